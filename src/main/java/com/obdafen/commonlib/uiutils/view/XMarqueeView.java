package com.obdafen.commonlib.uiutils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

/**
 * A vertical ticker: the adapter's items shown a page at a time (two to a page, or one in single
 * line mode), flipping to the next page every few seconds.
 */
public class XMarqueeView extends ViewFlipper implements MarqueeAdapter.OnDataChangedListener {

    private static final int FLIP_INTERVAL = 3000;

    private MarqueeAdapter adapter;
    private boolean singleLine;

    public XMarqueeView(Context context) {
        this(context, null);
    }

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL);
    }

    public void setAdapter(MarqueeAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnDataChangedListener(this);
        onChanged();
    }

    /** One item to a page instead of two; takes effect with the next data change. */
    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    @Override
    public void onChanged() {
        stopFlipping();
        removeAllViews();
        int perPage = singleLine ? 1 : 2;
        for (int start = 0; start < adapter.getCount(); start += perPage) {
            LinearLayout page = new LinearLayout(getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            for (int i = start; i < Math.min(start + perPage, adapter.getCount()); i++) {
                android.view.View child = adapter.createView(this);
                adapter.updateView(page, child, i);
                page.addView(child);
            }
            addView(page);
        }
        startFlipping();
    }

    @Override
    public void startFlipping() {
        if (getChildCount() > 1) {
            super.startFlipping();
        }
    }
}
