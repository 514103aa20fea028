package com.obdafen.commonlib.status;

/**
 * A screen's presenter: it loads data for its view and reports back to it.
 */
public class BasePresenter<V> {

    protected V view;
    public int pageSize = 10;
    public int pageNum = 1;

    public BasePresenter(V view) {
        this.view = view;
    }

    /** Back to the first page. */
    public void refresh() {
        pageNum = 1;
    }

    public void loadMore() {
        pageNum++;
    }

    /** Whether a page of this many rows was the last one (it came back short). */
    public boolean isFullPage(int size) {
        return size < pageSize;
    }
}
