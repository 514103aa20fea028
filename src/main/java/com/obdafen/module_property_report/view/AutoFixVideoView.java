/*
 * A VideoView that takes the whole size its parent offers instead of a size fitted to the video's
 * aspect ratio.
 */
package com.obdafen.module_property_report.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * desc ：修复-----显示视频大小不能自适应的问题
 */

public class AutoFixVideoView extends VideoView {
    public AutoFixVideoView(Context context) {
        this(context, null);
    }

    public AutoFixVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFixVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getDefaultSize returns the spec size for EXACTLY and AT_MOST and 0 for UNSPECIFIED. This
        // overwrites what super just measured, so the video stretches to fill.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
