package com.obdafen.commonlib.status;

/**
 * A screen's presenter: it loads data for its view and reports back to it.
 */
public class BasePresenter<V> {

    protected V view;

    public BasePresenter(V view) {
        this.view = view;
    }
}
