package com.obdafen.commonlib.status;

/**
 * A screen's presenter: it loads data for its view and reports back to it, page by page for lists.
 */
public class BasePresenter<V> {

    protected V view;
    /** The same view, under the name some presenters use. */
    protected V activity;

    /** The page to request next, from 1. */
    public int pageNum = 1;
    public int pageSize = 10;

    public BasePresenter(V view) {
        this.view = view;
        this.activity = view;
    }

    public void resetPage() {
        pageNum = 1;
    }

    public void nextPage() {
        pageNum++;
    }

    public void refresh() {
        resetPage();
    }

    public void loadMore() {
        nextPage();
    }

    /** True when a page of this many rows is the last one (it is not full). */
    public boolean isLastPage(int size) {
        return size < pageSize;
    }

    /** The same test under the name other presenters use: true means no page follows. */
    public boolean hasMore(int size) {
        return isLastPage(size);
    }
}
