/*
 * With gravity START and a horizontal layout manager, picks the first visible item, or the next
 * one once the first is more than half scrolled off. It then scrolls that item flush with the
 * list's start padding. Any other gravity or orientation falls back to PagerSnapHelper's centring.
 */
package com.obdafen.commonlib.uiutils.gravitysnaphelper;

import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a horizontal list page by page to its start (Gravity.START) instead of its centre.
 */
public class GravityPagerSnapHelper extends PagerSnapHelper {
    private final int gravity;

    public GravityPagerSnapHelper(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        if (gravity != Gravity.START || !layoutManager.canScrollHorizontally()) {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView);
        }
        OrientationHelper helper = OrientationHelper.createHorizontalHelper(layoutManager);
        // The distance is the target's left edge minus the start padding: an edge at 120 px with
        // 16 px of padding gives 104 px to scroll forward, and a negative value scrolls back.
        return new int[]{helper.getDecoratedStart(targetView) - helper.getStartAfterPadding(), 0};
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (gravity != Gravity.START || !(layoutManager instanceof LinearLayoutManager)) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        int first = manager.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return null;
        }
        // Example: an item 300 px wide whose end sits at 140 px has more than half (150) off
        // screen, so the next item is chosen; at 160 px the first one stays.
        View view = manager.findViewByPosition(first);
        OrientationHelper helper = OrientationHelper.createHorizontalHelper(layoutManager);
        // past half of the first page: snap to the next one
        if (view != null && helper.getDecoratedEnd(view) < helper.getDecoratedMeasurement(view) / 2
                && first + 1 < manager.getItemCount()) {
            return manager.findViewByPosition(first + 1);
        }
        return view;
    }
}
