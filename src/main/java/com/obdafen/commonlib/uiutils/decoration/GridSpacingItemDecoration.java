/*
 * Spreads a fixed spacing across grid columns by splitting each column's share between its left
 * and right offsets, so every cell keeps the same width. includeEdge decides whether the outer
 * edges and the first row's top also get spacing.
 */
package com.obdafen.commonlib.uiutils.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int n= parent.getChildAdapterPosition(view); //当前元素的位置
        int row = n%spanCount;//元素的列位置
        // Example with spanCount 3 and spacing 30: the columns get left/right offsets of 30/10,
        // 20/20 and 10/30. Every inner gap is then 30, and both edges are 30.
        if (includeEdge){
            //左边分割线
            outRect.left=spacing-row*spacing/spanCount;//列下标乘以分割线间距除列数,原理为每列少取一段;
            outRect.right=(row+1)*spacing/spanCount;//(列下标+1)*分割线间距/列数,原理为每列多取一段
            if (n<spanCount){//第一行顶部留间距
                outRect.top=spacing;
            }
            //下面分割线
            outRect.bottom=spacing;
        }else {
            // Without edges, the same 30 splits as 0/20, 10/10 and 20/0, giving inner gaps of 30
            // and edges of 0. Integer division truncates uneven shares.
            outRect.left=row*spacing/spanCount;
            outRect.right=spacing-(row+1)*spacing/spanCount;
            if (n>=spanCount){
                outRect.top=spacing;
            }
        }
    }
}
