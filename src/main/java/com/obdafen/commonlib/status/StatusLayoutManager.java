/*
 * Builds and owns a StatusLayout that swaps a screen between content, loading, empty and
 * network-error views. Callers configure layouts through Builder, call build(), add
 * getStatusLayout() to their view hierarchy, then call the show methods. The constructor copies
 * every builder field and only then hands itself to the new StatusLayout, which reads these
 * getters at once to inflate the content and loading views. The many show and hide methods are
 * aliases, and each forwards to one of four StatusLayout calls.
 */
package com.obdafen.commonlib.status;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.LayoutRes;

public class StatusLayoutManager {
    private Context context;
    private ViewStub emptyStub;
    private int emptyLayoutId;

    private ViewStub networkErrorStub;
    private int networkErrorLayoutId;

    private ViewStub otherErrorStub;
    private int otherErrorLayoutId;

    private View loadingView;
    private int loadingLayoutId;

    private int contentLayoutId;
    private int retryViewId;

    private StatusListener statusListener;
    private RetryListener retryListener;

    /**
     * Created in the constructor and never replaced; callers add it to their own hierarchy through
     * getStatusLayout.
     */
    private StatusLayout statusLayout;

    /**
     * Fields must be assigned before setStatusLayoutManager runs, because that call reads them
     * through the getters.
     */
    public StatusLayoutManager(Builder builder) {
        this.context = builder.context;
        this.emptyStub = builder.emptyStub;
        this.emptyLayoutId = builder.emptyLayoutId;

        this.networkErrorStub = builder.networkErrorStub;
        this.networkErrorLayoutId = builder.networkErrorLayoutId;

        this.otherErrorStub = builder.otherErrorStub;
        this.otherErrorLayoutId = builder.otherErrorLayoutId;

        this.loadingView = builder.loadingView;
        this.loadingLayoutId = builder.loadingLayoutId;

        this.contentLayoutId = builder.contentLayoutId;

        this.retryViewId = builder.retryViewId;
        this.statusListener = builder.statusListener;
        this.retryListener = builder.retryListener;

        statusLayout = new StatusLayout(context);
        // The layout fills its parent in both directions.
        statusLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        statusLayout.setStatusLayoutManager(this);
    }

    public int getContentLayoutId() {
        return contentLayoutId;
    }

    public Context getContext() {
        return context;
    }

    public int getEmptyLayoutId() {
        return emptyLayoutId;
    }

    public ViewStub getEmptyStub() {
        return emptyStub;
    }

    public int getLoadingLayoutId() {
        return loadingLayoutId;
    }

    public View getLoadingView() {
        return loadingView;
    }

    public int getNetworkErrorLayoutId() {
        return networkErrorLayoutId;
    }

    public ViewStub getNetworkErrorStub() {
        return networkErrorStub;
    }

    public int getOtherErrorLayoutId() {
        return otherErrorLayoutId;
    }

    public ViewStub getOtherErrorStub() {
        return otherErrorStub;
    }

    public RetryListener getRetryListener() {
        return retryListener;
    }

    public int getRetryViewId() {
        return retryViewId;
    }

    /**
     * The view callers must attach; the show methods have no visible effect until it is in a
     * hierarchy.
     */
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    public StatusListener getStatusListener() {
        return statusListener;
    }

    public void showContentStatus() {
        statusLayout.showContent();
    }

    public void showEmptyStatus() {
        statusLayout.showEmpty();
    }

    public void showLoadingStatus() {
        statusLayout.showLoading();
    }

    public void showNetworkErrorStatus() {
        statusLayout.showNetworkError();
    }

    /**
     * Alias of showLoadingStatus, like showLoadingLayout.
     */
    public void showLoading() {
        showLoadingStatus();
    }

    public void showContent() {
        showContentStatus();
    }

    /**
     * Hiding loading is the same as showing content; it does not return to whatever state came
     * before.
     */
    public void hideLoading() {
        showContentStatus();
    }

    public void showEmpty() {
        showEmptyStatus();
    }

    /**
     * Shows the network-error view, which is inflated on first use.
     */
    public void showError() {
        showNetworkErrorStatus();
    }

    public void showLoadingLayout() {
        showLoadingStatus();
    }

    /**
     * Shows the content view, like showContent and showContentLayout.
     */
    public void showSuccessLayout() {
        showContentStatus();
    }

    public void showContentLayout() {
        showContentStatus();
    }

    public void showEmptyLayout() {
        showEmptyStatus();
    }

    public void showErrorLayout() {
        showNetworkErrorStatus();
    }

    /**
     * Entry point for configuration; the context given here is used for the stubs and for the
     * final StatusLayout.
     */
    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Collects configuration; fields left unset stay 0 or null, and StatusLayout skips any state
     * whose id or view is missing.
     */
    public static final class Builder {
        private Context context;
        private ViewStub emptyStub;
        private int emptyLayoutId;

        private ViewStub networkErrorStub;
        private int networkErrorLayoutId;

        private ViewStub otherErrorStub;
        private int otherErrorLayoutId;

        private View loadingView;
        private int loadingLayoutId;

        private int contentLayoutId;
        private int retryViewId;

        private StatusListener statusListener;
        private RetryListener retryListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentLayoutId(@LayoutRes int layoutId) {
            this.contentLayoutId = layoutId;
            return this;
        }

        /**
         * Wraps the layout in a ViewStub at once, so the empty view is inflated only when first
         * shown; emptyLayoutId itself stays 0. Calling it again replaces the stub.
         */
        public Builder setEmptyLayoutId(@LayoutRes int layoutId) {
            emptyStub = new ViewStub(context);
            emptyStub.setLayoutResource(layoutId);
            return this;
        }

        /**
         * Stored as an id; StatusLayout inflates this layout as soon as the manager is built.
         */
        public Builder setLoadingLayoutId(@LayoutRes int layoutId) {
            loadingLayoutId = layoutId;
            return this;
        }

        /**
         * Like setEmptyLayoutId, this creates a lazily inflated stub and leaves
         * networkErrorLayoutId at 0.
         */
        public Builder setNetworkErrorLayoutId(@LayoutRes int layoutId) {
            networkErrorStub = new ViewStub(context);
            networkErrorStub.setLayoutResource(layoutId);
            return this;
        }

        /**
         * When non-zero, this id takes priority over the per-view id in
         * StatusLayout.bindRetryClick.
         */
        public Builder setRetryViewId(int retryViewId) {
            this.retryViewId = retryViewId;
            return this;
        }

        public Builder setRetryListener(RetryListener retryListener) {
            this.retryListener = retryListener;
            return this;
        }

        /**
         * Each call creates a new manager with its own StatusLayout.
         */
        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
