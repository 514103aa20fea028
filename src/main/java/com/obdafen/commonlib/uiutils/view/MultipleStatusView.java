/*
 * Swaps a RelativeLayout between a content state and loading, error, empty and no-network states
 * by toggling child visibility. The constructor reads the layout resources and creates the
 * LayoutInflater. showContent creates or finds the content view on first use and then calls
 * updateStatus, which makes only the view matching the current status visible. When the view
 * leaves the window, the four state views are removed but the content view stays.
 */
package com.obdafen.commonlib.uiutils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obdafen.commonlib.R;

/**
 * function: 多状态切换View
 */

public class MultipleStatusView extends RelativeLayout {
    // View
    private View errorView; // 错误View实例
    private View emptyView; // 空View实例
    private View loadingView; // 加载View实例
    private View noNetworkView; // 网络View实例
    private View contentView; // 显示View实例

    // View资源ID
    private int contentViewId = -1; // 内容页面
    /**
     * Holds -1 when the contentView attribute is absent, which sends showContent to the
     * contentViewId lookup instead.
     */
    private int contentLayoutRes;

    // 状态
    private static final int STATUS_CONTENT = 0x00; // 内容
    private static final int STATUS_LOADING = 0x01; // 加载
    private static final int STATUS_ERROR = 0x02; // 错误
    private static final int STATUS_EMPTY = 0x03; // 空视图
    private static final int STATUS_NO_NETWORK = 0x04; // 网络错误
    /**
     * -1 means no state has been shown yet.
     */
    private int status = -1; // 当前的状态

    // LayoutInflater
    private LayoutInflater layoutInflater;

    /**
     * A single MATCH_PARENT params object is reused so the inflated content fills this layout.
     */
    private final ViewGroup.LayoutParams defaultLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    static {
        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // 获取自定义属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonMultipleStateViewAttrs, defStyle, 0);
        int emptyResource = a.getResourceId(R.styleable.CommonMultipleStateViewAttrs_emptyView, R.layout.common_custom_empty_view);
        int errorResource = a.getResourceId(R.styleable.CommonMultipleStateViewAttrs_errorView, R.layout.common_custom_error_view);
        int loadingResource = a.getResourceId(R.styleable.CommonMultipleStateViewAttrs_loadingView, R.layout.common_custom_loading_view);
        int noNetworkResource = a.getResourceId(R.styleable.CommonMultipleStateViewAttrs_noNetworkView, R.layout.common_custom_no_network_view);
        // The content layout has no fallback, unlike the state layouts above, so its default is
        // -1.
        contentLayoutRes = a.getResourceId(R.styleable.CommonMultipleStateViewAttrs_contentView, -1);
        a.recycle();

        layoutInflater = LayoutInflater.from(getContext());
    }

    /**
     * 显示内容视图
     */
    public final void showContent() {
        status = STATUS_CONTENT;

        // The content view is resolved only once. A view passed to setContentView, or one found on
        // an earlier call, skips both branches.
        if (contentView == null) {
            if (contentLayoutRes != -1) {
                // The layout is inflated without a parent, so its root layout_* attributes are
                // dropped; that is why defaultLayoutParams is given to addView.
                contentView = layoutInflater.inflate(contentLayoutRes, null);
                // Index 0 puts the content first among the children, so views added later draw on
                // top of it.
                addView(contentView, 0, defaultLayoutParams);
            } else if (contentViewId != -1) {
                contentView = findViewById(contentViewId);
            }
        }

        updateStatus(status);
    }

    public void setOnRetryClickListener(OnClickListener onRetryClickListener) {
    }

    /**
     * The view is only stored here, not added as a child, so it has to be in this layout already
     * for showContent's visibility change to appear.
     */
    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    /**
     * 根据状态更新视图
     *
     * @param status
     */
    private void updateStatus(int status) {
        // Each non-null view is VISIBLE only when its constant equals status and GONE otherwise.
        // For STATUS_CONTENT (0), the content view shows and all four state views are hidden.
        if (loadingView != null) {
            loadingView.setVisibility(status == STATUS_LOADING ? View.VISIBLE : View.GONE);
        }

        if (errorView != null) {
            errorView.setVisibility(status == STATUS_ERROR ? View.VISIBLE : View.GONE);
        }

        if (emptyView != null) {
            emptyView.setVisibility(status == STATUS_EMPTY ? View.VISIBLE : View.GONE);
        }

        if (noNetworkView != null) {
            noNetworkView.setVisibility(status == STATUS_NO_NETWORK ? View.VISIBLE : View.GONE);
        }

        if (contentView != null) {
            contentView.setVisibility(status == STATUS_CONTENT ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the state views are removed; the content view remains a child across detach and
        // reattach.
        removeViews(errorView, loadingView, emptyView, noNetworkView);
    }

    private void removeViews(View... removeViews) {
        if (removeViews == null) {
            return;
        }

        // An exception from one removal is printed and ends the loop, so the views after it in the
        // array stay attached.
        try {
            for (View v : removeViews) {
                if (v != null) {
                    this.removeView(v);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
