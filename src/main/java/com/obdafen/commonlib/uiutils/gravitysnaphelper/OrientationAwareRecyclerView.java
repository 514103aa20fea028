/*
 * Declines to intercept a drag that runs across the list's scroll axis, so a parent scrolling the
 * other way gets those moves.
 */
package com.obdafen.commonlib.uiutils.gravitysnaphelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that leaves drags across its scroll direction to its parent.
 */
public class OrientationAwareRecyclerView extends RecyclerView {
    private float downX;
    private float downY;

    public OrientationAwareRecyclerView(Context context) {
        super(context);
    }

    public OrientationAwareRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OrientationAwareRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // The down point is the origin for every later move of the gesture.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && getLayoutManager() != null) {
            // Example: a move of 30 px across and 10 px down counts as horizontal. On a vertical
            // list that differs from canScrollHorizontally(), so the event is not intercepted.
            // Equal distances count as vertical.
            boolean horizontal = Math.abs(e.getX() - downX) > Math.abs(e.getY() - downY);
            if (horizontal != getLayoutManager().canScrollHorizontally()) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
