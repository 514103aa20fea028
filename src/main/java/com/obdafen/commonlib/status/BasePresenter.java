package com.obdafen.commonlib.status;

/**
 * A screen's presenter: it loads data for its view and reports back to it, page by page for lists.
 */
public class BasePresenter<V> {

    protected V view;
    /** The same view, under the name some presenters use. */
    protected V fragment;
    protected V activity;
    public int pageSize = 10;
    /** The page to request next, from 1. */
    public int pageNum = 1;

    public BasePresenter(V view) {
        this.view = view;
        this.fragment = view;
        this.activity = view;
    }

    /** Back to the first page. */
    public void refresh() {
        pageNum = 1;
    }

    public void loadMore() {
        pageNum++;
    }

    public void resetPage() {
        refresh();
    }

    public void nextPage() {
        loadMore();
    }

    /** Whether a page of this many rows was the last one (it came back short). */
    public boolean isLastPage(int size) {
        return size < pageSize;
    }
}
