// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served by Maven Central: only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A FrameLayout around the scrolling content. Pulling down while the content is at its top starts
 * a refresh; pulling up while it is at its end starts a load-more. autoRefresh() starts a refresh
 * directly. A refresh or load-more stays running until the app calls the matching finish method;
 * none starts while another is running, while its kind is disabled, or (for load-more) while
 * noMoreData is set. The content follows the finger at half speed during a pull, without any
 * header or footer graphics.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int NO_DRAG = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    /** Pull distance, in dp of content movement, that starts a refresh or a load-more on release. */
    private static final float TRIGGER_DP = 60f;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loadingMore;

    private final int touchSlop;
    private final float triggerDistance;
    private float downY;
    private int dragMode = NO_DRAG;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = TRIGGER_DP * context.getResources().getDisplayMetrics().density;
    }

    // ---- RefreshLayout ----

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        loadingMore = false;
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        loadingMore = false;
        noMoreData = true;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        return startRefresh();
    }

    // ---- starting ----

    private boolean canRefresh() {
        return enableRefresh && !refreshing && !loadingMore;
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && !refreshing && !loadingMore;
    }

    private boolean startRefresh() {
        if (!canRefresh()) {
            return false;
        }
        if (refreshListener == null) {
            // Nothing would ever finish it, so there is nothing to run.
            return false;
        }
        refreshing = true;
        refreshListener.onRefresh(this);
        return true;
    }

    private boolean startLoadMore() {
        if (!canLoadMore() || loadMoreListener == null) {
            return false;
        }
        loadingMore = true;
        loadMoreListener.onLoadMore(this);
        return true;
    }

    // ---- pull gestures ----

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                return child;
            }
        }
        return null;
    }

    private boolean contentAtTop() {
        View content = content();
        return content == null || !content.canScrollVertically(-1);
    }

    private boolean contentAtEnd() {
        View content = content();
        return content == null || !content.canScrollVertically(1);
    }

    /** Starts a drag when the finger moved past the slop toward a pull that may start. */
    private boolean beginDragIfPulling(float y) {
        float dy = y - downY;
        if (dy > touchSlop && canRefresh() && refreshListener != null && contentAtTop()) {
            dragMode = DRAG_DOWN;
        } else if (dy < -touchSlop && canLoadMore() && loadMoreListener != null && contentAtEnd()) {
            dragMode = DRAG_UP;
        }
        return dragMode != NO_DRAG;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = NO_DRAG;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == NO_DRAG && beginDragIfPulling(ev.getY())) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = NO_DRAG;
                break;
            default:
                break;
        }
        return dragMode != NO_DRAG;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = NO_DRAG;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == NO_DRAG) {
                    beginDragIfPulling(ev.getY());
                }
                moveContent(pullOffset(ev.getY()));
                return true;
            case MotionEvent.ACTION_UP:
                float offset = pullOffset(ev.getY());
                int mode = dragMode;
                dragMode = NO_DRAG;
                moveContent(0f);
                if (mode == DRAG_DOWN && offset >= triggerDistance) {
                    startRefresh();
                } else if (mode == DRAG_UP && -offset >= triggerDistance) {
                    startLoadMore();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragMode = NO_DRAG;
                moveContent(0f);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** Content movement for the current finger position: half the finger travel, in the pull's direction. */
    private float pullOffset(float y) {
        float dy = (y - downY) / 2f;
        if (dragMode == DRAG_DOWN) {
            return Math.max(0f, dy);
        }
        if (dragMode == DRAG_UP) {
            return Math.min(0f, dy);
        }
        return 0f;
    }

    private void moveContent(float offset) {
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
    }
}
