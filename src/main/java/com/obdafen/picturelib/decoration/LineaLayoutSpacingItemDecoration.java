package com.obdafen.picturelib.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gap between the items of a horizontal list; none before the first one.
 */
public class LineaLayoutSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public LineaLayoutSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = spacing;
        }
    }
}
