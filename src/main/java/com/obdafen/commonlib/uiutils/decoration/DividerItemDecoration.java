/*
 * Adds fixed-size gaps between RecyclerView items and paints them with one solid color. The
 * orientation value picks the mode: 0 leaves a gap below each item, 1 leaves a gap to its right,
 * and 2 treats the list as a grid, where the span helpers decide which of the two gaps each cell
 * gets. getItemOffsets reserves the space and onDraw paints a band into it for every attached
 * child, so both read the same dividerSize and orientation. create turns a dp size into pixels and
 * resolves a color resource before calling the constructor.
 */
package com.obdafen.commonlib.uiutils.decoration;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.obdafen.commonlib.uiutils.ResourceUtils;

@SuppressLint("DuplicateDivider")
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Gap thickness in pixels. The constructor stores its dpSize argument unchanged, so only
     * create converts dp.
     */
    private int dividerSize = 2;
    private Drawable divider;
    private Paint paint;

    /**
     * Holds 0, 1 or 2, as checked by setOrientation. 0 and 1 match the LinearLayoutManager
     * constants, and 2 means grid.
     */
    private int orientation;


    public DividerItemDecoration(Context context, int orientation,int dpSize,int color) {
        // Validation runs first, so an invalid orientation throws before the paint is built.
        setOrientation(orientation);
        this.dividerSize = dpSize;
        // This anti-aliased fill paint is used by both draw helpers.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }


    public static DividerItemDecoration create(Context context, int dpSize,int color) {
        // The orientation is fixed at horizontal, giving gaps below items. color must be a color
        // resource id, which is resolved here.
        return new DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL, ResourceUtils.dpToPx((float) dpSize), context.getResources().getColor(color));
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The layout position is compared with the adapter's item count to find the last item.
        int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams())
                .getViewLayoutPosition();
        int itemCount = parent.getAdapter().getItemCount();

        switch(orientation){
            case LinearLayoutManager.HORIZONTAL:
                // Every item except the last gets dividerSize of bottom space. With 5 items,
                // positions 0 to 3 get it and position 4 gets 0.
                outRect.set(0, 0, 0, itemPosition != itemCount - 1 ? dividerSize : 0);
                break;
            case LinearLayoutManager.VERTICAL:
                // The same rule applies to the right edge, for items laid out side by side.
                outRect.set(0, 0, itemPosition != itemCount - 1 ? dividerSize : 0, 0);
                break;
            case 2:
                // The span count is -1 when the manager is neither grid type. Both helpers then
                // return false, so every cell falls to the last branch and gets both gaps.
                int spancount = getSpanCount2(parent);
                if (isInLastRow(parent, itemPosition, spancount, itemCount)) {
                    //最后一行
                    outRect.set(0, 0, dividerSize, 0);
                } else if(isInLastColumn(parent, itemPosition, spancount, itemCount)){
                    // Cells judged to be in the last column get only a bottom gap. All other cells
                    // get both a right gap and a bottom gap.
                    outRect.set(0, 0, 0, dividerSize);
                } else{
                    outRect.set(0, 0, dividerSize, dividerSize);
                }
                break;
        }
    }

    /**
     * Vertical grids: i rounds itemCount down to a multiple of spanCount, or to itemCount - spanCount
     * for a GridLayoutManager whose last row is full. For example, 10 items
     * with 3 spans gives i = 9, so only position 9 counts. The i % spanCount term is always 0.
     * Horizontal grids: every spanCount-th item counts.
     */
    private boolean isInLastRow(RecyclerView recyclerView, int position, int spanCount, int itemCount) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager layoutManager = (GridLayoutManager) manager;
            if (layoutManager.getOrientation() == OrientationHelper.VERTICAL) {
                int i = itemCount - (itemCount % spanCount == 0 ? spanCount : itemCount % spanCount);
                return position >= i - (i % spanCount);
            } else {
                // Horizontal grids fill columns first, so spanCount 3 marks positions 2, 5 and 8.
                return (position + 1) % spanCount == 0;
            }
        } else if (manager instanceof StaggeredGridLayoutManager) {
            final StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) manager;
            if (layoutManager.getOrientation() == OrientationHelper.VERTICAL) {
                // For staggered vertical grids, i is itemCount minus its remainder. 10 items with
                // 3 spans gives i = 9, so only position 9 counts.
                int i = itemCount - (itemCount % spanCount);
                return position >= i;
            } else {
                return (position + 1) % spanCount == 0;
            }
        }
        return false;
    }

    /**
     * Mirrors isInLastRow with the orientations swapped. In a vertical grid every spanCount-th
     * position ends a row (2, 5, 8 for 3 spans). In a horizontal grid the final group counts: 10
     * items with 3 spans gives i = 9.
     */
    private boolean isInLastColumn(RecyclerView recyclerView, int position, int spanCount, int itemCount) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager layoutManager = (GridLayoutManager) manager;
            if (layoutManager.getOrientation() == OrientationHelper.VERTICAL) {
                return (position + 1) % spanCount == 0;
            } else {
                int i = itemCount - (itemCount % spanCount == 0 ? spanCount : itemCount % spanCount);
                return position >= i;
            }
        } else if (manager instanceof StaggeredGridLayoutManager) {
            final StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) manager;
            if (layoutManager.getOrientation() == OrientationHelper.VERTICAL) {
                return (position + 1) % spanCount == 0;
            } else {
                int i = itemCount - (itemCount % spanCount);
                return position >= i;
            }
        }
        return false;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // The OrientationHelper constants equal LinearLayoutManager's, so 1 draws strips to the
        // right of each child and 0 draws bands below. Painting happens in onDraw, beneath the
        // item views.
        if(orientation == OrientationHelper.VERTICAL){
            drawVertical(c, parent);
        }else if(orientation == OrientationHelper.HORIZONTAL){
            drawHorizontal(c, parent);
        }else{  //网格
            drawHorizontal(c, parent);
            drawVertical(c, parent);
        }
    }

    /**
     * For each attached child, including the last, this paints a band dividerSize tall. The band
     * starts just below the child's bottom margin and spans the parent's padded width.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * This is the counterpart of drawHorizontal. It paints a strip dividerSize wide right of each
     * child's right margin and spanning the full padded height, so in grid mode the strips cross
     * every row.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * 设置分割线的方向
     *
     * @param orientation 方向
     */
    public void setOrientation(int orientation) {
        // RecyclerView.HORIZONTAL is 0, so the accepted range is 0 to 2.
        if (orientation < RecyclerView.HORIZONTAL || orientation > 2) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }





    /**
     * 获取每行的列数
     */
    private int getSpanCount2(RecyclerView parent) {
        final int spanCount = -1;
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

}
