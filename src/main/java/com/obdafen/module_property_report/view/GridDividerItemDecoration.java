/*
 * Spaces grid cells in a RecyclerView and, when a paint is set, draws bars under and to the right
 * of each attached child. For each item, getItemOffsets refreshes the span count from the layout
 * manager and gets from computeItemSize the horizontal space the cells leave over. It splits that
 * space into left and right insets by column, and first-row and last-row checks choose the top and
 * bottom insets. computeItemSize also stores the context that computeColumnWidth reads, and it
 * calls that method only after storing it.
 */
package com.obdafen.module_property_report.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Context context;
    private Paint dividerPaint;

    private int dividerSize;
    /**
     * Refreshed on every getItemOffsets; it is -1 when the layout manager is neither grid type.
     */
    int spanCount;
    private boolean includeEdge;
    private int topOffset;
    private boolean includeLastRow;

    /**
     * Returns the width left after spanCount cells of the child's width, measured against the
     * shorter screen side so rotation does not change it. Example: shorter side 1080 and 3 cells
     * of 300 leave 180. A negative size such as MATCH_PARENT or WRAP_CONTENT, or too little room
     * when edges are included, makes the child a square of computeColumnWidth and recomputes the
     * leftover.
     */
    private int computeItemSize(View childView) {
        context = childView.getContext();
        int width = childView.getLayoutParams().width;
        int height = childView.getLayoutParams().height;

        int screenWidth = context.getResources().getDisplayMetrics().widthPixels > context.getResources().getDisplayMetrics().heightPixels ? context.getResources().getDisplayMetrics().heightPixels : context.getResources().getDisplayMetrics().widthPixels;
        int imageWidth = screenWidth - width * spanCount;

        if (height >= 0 && width >= 0) {
            if (!this.includeEdge || (imageWidth > (this.spanCount - 1) * dividerSize)) {
                return imageWidth;
            }
        }

        // 尺寸无效或剩余空间不足时，按列宽重新设置子View尺寸
        childView.getLayoutParams().width = computeColumnWidth();
        childView.getLayoutParams().height = computeColumnWidth();

        imageWidth = screenWidth - childView.getLayoutParams().width * this.spanCount;
        return imageWidth;
    }

    private boolean isLastRow(RecyclerView parent, int position, int column, int childSize) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // The row count rounds up: 7 items in 3 columns give 3 rows, so positions 6 and above
            // are last. Other layout managers return false.
            int rowCount = childSize % column != 0 ? childSize / column + 1 : childSize / column;
            return rowCount == position / column + 1;
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The column is position % spanCount, so each item is treated as one span wide.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

        this.spanCount = getSpanCount3(parent);
        // Needs an adapter attached to the parent.
        int childCount = parent.getAdapter().getItemCount();

        int size = computeItemSize(view);

        int edge = this.includeEdge ? this.dividerSize : 0;
        int itemSpace = size / this.spanCount;
        int innerSpace = this.spanCount > 1 ? (size - edge * 2) / (this.spanCount - 1) : 0;

        // Each cell's left and right insets add up to itemSpace, and neighbouring right and left
        // insets add up to innerSpace. Example: leftover 180, 3 columns and no edge give itemSpace
        // 60 and innerSpace 90. Columns 0, 1 and 2 get left 0, 30, 60 and right 60, 30, 0, so both
        // inner gaps are 90.
        int left = position % this.spanCount * (innerSpace - itemSpace) + edge;
        int top = this.topOffset > 0 && isFirstRow(parent, position, this.spanCount, childCount) ? this.topOffset : 0;
        int right = itemSpace - left;
        // Every row gets a bottom gap except the last, unless includeLastRow is set.
        int bottom = this.includeLastRow || !isLastRow(parent, position, this.spanCount, childCount) ? this.dividerSize : 0;

        outRect.set(left, top, right, bottom);

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawDividers(c, parent);
    }

    /**
     * Only children currently attached are drawn.
     */
    private void drawDividers(Canvas canvas, final RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            //如果dividerPaint不为null,则绘制横向分割线
            if (dividerPaint != null) {
                // The horizontal bar spans the child's width just below its bottom margin.
                int left = child.getLeft();
                int right = child.getRight();
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + dividerSize;
                canvas.drawRect(left, top, right, bottom, dividerPaint);
            }
            //如果dividerPaint不为null,则绘制纵向分割线,这里与绘制横向分割线代码一样（无非是left,top,right,bottom不同）
            if (dividerPaint != null) {
                // The vertical bar reaches dividerSize below the child so it meets the horizontal
                // bar at the corner.
                int top = child.getTop();
                final int bottom = child.getBottom() + dividerSize;
                int left = child.getRight() + params.rightMargin;
                final int right = left + dividerSize;
                canvas.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    private boolean isFirstRow(RecyclerView parent, int pos, int spanCount, int childSize) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // True for positions below spanCount, and only with GridLayoutManager.
            if ((pos / spanCount) + 1 == 1) {
                return true;
            }
        }
        return false;
    }

    private int getSpanCount3(RecyclerView parent) {
        // 列数
        int spanCount3 = -1;
        // 获取 RecyclerView 的 layoutManager
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount3 = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount3 = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount3;
    }

    private int computeColumnWidth() {
        // Example: shorter side 1080, divider 10 with edges and 3 columns give (1080 - 20) / 3 -
        // 40 = 313. Any exception yields 0.
        try {
            int imageWidth = context.getResources().getDisplayMetrics().widthPixels > context.getResources().getDisplayMetrics().heightPixels ? context.getResources().getDisplayMetrics().heightPixels : context.getResources().getDisplayMetrics().widthPixels;
            if (this.includeEdge) {
                imageWidth -= this.dividerSize * 2;
            }
            return (imageWidth / this.spanCount) - 40;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
