/*
 * Base adapter for XMarqueeView that holds the item list and leaves view creation and binding to
 * subclasses. notifyDataSetChanged forwards to the one registered OnDataChangedListener, if any.
 */
package com.obdafen.commonlib.uiutils.view;

import android.view.View;

import java.util.List;

public abstract class MarqueeAdapter<T> {
    protected List<T> datas;
    private OnDataChangedListener onDataChangedListener;

    public MarqueeAdapter(List<T> datas) {
        this.datas = datas;
        // Rejects a null list at construction time. getCount still guards against null because the
        // field is protected and a subclass can reassign it.
        if (this.datas == null) {
            throw new RuntimeException("XMarqueeView datas is Null");
        }
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public abstract View createView(XMarqueeView parent);

    public abstract void updateView(View view, View child, int position);

    public void notifyDataSetChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }


    /**
     * 设置数据改变监听事件
     *
     * @param onDataChangedListener 数据改变监听事件
     */
    public void setOnDataChangedListener(OnDataChangedListener onDataChangedListener) {
        // Only one listener is kept, so a later call replaces the earlier one.
        this.onDataChangedListener = onDataChangedListener;
    }

    /**
     * 轮播控件数据改变监听事件
     */
    public interface OnDataChangedListener {
        void onChanged();
    }
}
