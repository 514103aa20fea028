/*
 * A FrameLayout that stacks one child per page state and shows one state at a time. It is driven
 * by StatusLayoutManager, which must be set before any show or bind call, because every method
 * reads it. Content and loading views are inflated as soon as the manager is set, while the empty
 * and error views stay as ViewStubs until first shown. statusViews maps each StatusType code to a
 * view that is already inflated, and showStatus switches only among those.
 */
package com.obdafen.commonlib.status;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

public class StatusLayout extends FrameLayout {

    /**
     * Keyed by the StatusType int code; a key is present only once its view exists.
     */
    private SparseArray<View> statusViews = new SparseArray<>();
    private StatusLayoutManager layoutManager;

    public StatusLayout(Context context) {
        super(context);
    }

    public StatusLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Content is added first, so views added later draw above it; until a show method runs,
     * content and loading are both visible.
     */
    private void initStatusViews() {
        if (layoutManager.getContentLayoutId() != 0) {
            addStatusView(layoutManager.getContentLayoutId(), StatusType.CONTENT.getType());
        }
        if (layoutManager.getLoadingLayoutId() != 0) {
            addStatusView(layoutManager.getLoadingLayoutId(), StatusType.LOADING.getType());
        } else if (layoutManager.getLoadingView() != null) {
            statusViews.put(StatusType.LOADING.getType(), layoutManager.getLoadingView());
            addView(layoutManager.getLoadingView());
        }
        // The stubs are added as children now because ViewStub.inflate needs a parent to replace
        // itself in; an uninflated stub is GONE, so it shows nothing.
        if (layoutManager.getEmptyStub() != null) {
            addView(layoutManager.getEmptyStub());
        }

        if (layoutManager.getOtherErrorStub() != null) {
            addView(layoutManager.getOtherErrorStub());
        }

        if (layoutManager.getNetworkErrorStub() != null) {
            addView(layoutManager.getNetworkErrorStub());
        }
    }

    public void showEmpty() {
        // The empty view is inflated the first time it is needed; if no stub exists, the call does
        // nothing.
        if (ensureStatusView(StatusType.EMPTY.getType())) {
            showStatus(StatusType.EMPTY.getType());
        }
    }

    public void showContent() {
        // Content and loading are never inflated lazily, so this is a no-op unless their view was
        // created in initStatusViews.
        if (statusViews.get(StatusType.CONTENT.getType()) != null) {
            showStatus(StatusType.CONTENT.getType());
        }
    }

    public void showLoading() {
        if (statusViews.get(StatusType.LOADING.getType()) != null) {
            showStatus(StatusType.LOADING.getType());
        }
    }

    public void showNetworkError() {
        if (ensureStatusView(StatusType.NETWORK_ERROR.getType())) {
            showStatus(StatusType.NETWORK_ERROR.getType());
        }
    }

    public void setStatusLayoutManager(StatusLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        initStatusViews();
    }

    private void addStatusView(@LayoutRes int layoutId, int statusType) {
        // Inflated without a parent, so addView gives the view FrameLayout's default layout
        // params.
        View statusView = LayoutInflater.from(layoutManager.getContext()).inflate(layoutId, null);
        statusViews.put(statusType, statusView);
        addView(statusView);
    }

    /**
     * Walks only inflated views: the chosen type becomes VISIBLE, and each other view not already
     * GONE is hidden; onHide fires only for views that actually change.
     */
    private void showStatus(int type) {
        for (int i = 0; i < statusViews.size(); i++) {
            int key = statusViews.keyAt(i);
            View view = statusViews.valueAt(i);
            if (key == type) {
                view.setVisibility(VISIBLE);
                if (layoutManager.getStatusListener() != null) {
                    layoutManager.getStatusListener().onShow(view, key);
                }
            } else if (view.getVisibility() != GONE) {
                view.setVisibility(GONE);
                if (layoutManager.getStatusListener() != null) {
                    layoutManager.getStatusListener().onHide(view, key);
                }
            }
        }
    }

    public void bindRetryClick(View rootView, int retryViewId) {
        // A non-zero retry id from the manager overrides the id passed in.
        int finalRetryViewId = layoutManager.getRetryViewId() != 0 ? layoutManager.getRetryViewId() : retryViewId;
        View retryView = rootView.findViewById(finalRetryViewId);
        // Without a matching view or a retry listener, no click handler is attached.
        if (retryView == null || layoutManager.getRetryListener() == null) {
            return;
        }

        retryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutManager.getRetryListener().onRetry();
            }
        });
    }

    private boolean ensureStatusView(int type) {
        // A cached view means the stub was already inflated, so it is not inflated a second time.
        Object exist = statusViews.get(type);
        if (exist != null) {
            return true;
        }

        // Each branch inflates its stub, binds retry on the new view and caches it so later calls
        // take the early return.
        if (type == StatusType.NETWORK_ERROR.getType() && layoutManager.getNetworkErrorStub() != null) {
            View networkErrorView = layoutManager.getNetworkErrorStub().inflate();
            bindRetryClick(networkErrorView, layoutManager.getNetworkErrorLayoutId());
            statusViews.put(type, networkErrorView);
            return true;
        } else if (type == StatusType.EMPTY.getType() && layoutManager.getEmptyStub() != null) {
            View emptyView = layoutManager.getEmptyStub().inflate();
            bindRetryClick(emptyView, layoutManager.getEmptyLayoutId());
            statusViews.put(type, emptyView);
            return true;
        } else if (type == StatusType.OTHER_ERROR.getType() && layoutManager.getOtherErrorStub() != null) {
            View otherErrorView = layoutManager.getOtherErrorStub().inflate();
            bindRetryClick(otherErrorView, layoutManager.getOtherErrorLayoutId());
            statusViews.put(type, otherErrorView);
            return true;
        }

        return false;
    }
}
