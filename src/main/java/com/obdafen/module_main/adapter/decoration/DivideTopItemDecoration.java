/*
 * Adds a top gap to adapter positions 0 and 1 of a RecyclerView and paints filled bands with one
 * shared Paint. getItemOffsets sets the gap for each item, and onDraw paints one band directly
 * under the first visible child and one along the top edge of the list.
 */
package com.obdafen.module_main.adapter.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdafen.commonlib.uiutils.LogUtils;

public class DivideTopItemDecoration extends RecyclerView.ItemDecoration {

    private Paint dividerPaint = new Paint();

    private int dividerHeight;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Adapter positions 0 and 1 get dividerHeight of space above them. Every other item gets
        // zero on top and bottom.
        if (parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) == 1) {
            outRect.bottom = 0;
            outRect.top = dividerHeight;
        } else {
            outRect.bottom = 0;
            outRect.top = 0;
        }

        LogUtils.info("DivideTopItemDecoration", "getItemOffsets --- parent.getChildCount():" + parent.getChildCount());
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        int parentWidth = parent.getWidth();

        // getChildAt(0) is the first laid-out child, which need not be adapter position 0 once the
        // list has scrolled. With no children there is nothing to draw.
        View view = parent.getChildAt(0);
        if (view == null) {
            return;
        }

        // The band starts at the child's bottom edge and extends dividerHeight down, e.g. a bottom
        // of 120 and a height of 10 fill 120 to 130.
        float top = view.getBottom();
        float bottom = view.getBottom() + dividerHeight;

        c.drawRect(0, top, parentWidth, bottom, dividerPaint);

        // 画顶部
        c.drawRect(0, 0, parentWidth, dividerHeight, dividerPaint);
        LogUtils.info("DivideTopItemDecoration", "getItemOffsets --- parent.getChildCount():" + parent.getChildCount());
    }
}
