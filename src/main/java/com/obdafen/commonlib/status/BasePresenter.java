package com.obdafen.commonlib.status;

/**
 * A screen's presenter: it loads data for its view and reports back to it. List screens page
 * through their data with pageIndex (from 1) and pageSize.
 */
public class BasePresenter<V> {

    protected V view;
    public int pageIndex = 1;
    protected int pageSize = 10;

    public BasePresenter(V view) {
        this.view = view;
    }

    public void refresh() {
        pageIndex = 1;
    }

    public void loadMore() {
        pageIndex++;
    }

    /** A page with fewer rows than pageSize is the last one. */
    public boolean isLastPage(int count) {
        return count < pageSize;
    }
}
