/*
 * ImageView that shows a CircleDotsLoading spinner through a LoadingDrawable and runs it only
 * while attached and visible. On construction it reads a tint color and a duration factor from the
 * CommonWhiteLoadingView styled attributes and builds the drawable. It then tints the drawable
 * through the ImageView color filter, which reaches the dot paint by way of LoadingDrawable and
 * the animator.
 */
package com.obdafen.commonlib.uiutils.dialog.loadingdialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.obdafen.commonlib.R;

public class WhiteLoadingView extends AppCompatImageView {
    private LoadingDrawable loadingDrawable;
    public BaseLoadingAnimator loadingBuilder;

    public WhiteLoadingView(Context context) {
        this(context, null);
    }

    public WhiteLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public WhiteLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Any failure here is printed and swallowed. The view is then left without a drawable, and
        // start and stop do nothing.
        try {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommonWhiteLoadingView);
            // The defaults are opaque black and a duration factor of 1.
            int color = array.getColor(R.styleable.CommonWhiteLoadingView_z_color, -16777216);
            float durationPercent = array.getFloat(R.styleable.CommonWhiteLoadingView_z_duration_percent, 1.0F);
            array.recycle();
            this.setBuilderAndDuration(new CircleDotsLoading(), durationPercent);
            // ImageView forwards this tint to the drawable, which hands it to the dot paint.
            this.setColorFilter(color);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setBuilderAndDuration(@NonNull CircleDotsLoading builder, double durationScale) {
        // The builder must be set first, because setDurationPercent throws while no builder is
        // set.
        this.setLoadingBuilder(builder);
        this.setDurationPercent(durationScale);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attach and visibility changes can both call start. The animator's isStarted check
        // ignores repeat calls.
        this.startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.stopAnimation();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Both the view whose visibility changed, such as a hidden parent, and this view itself
        // must be VISIBLE. Otherwise the spinner stops.
        boolean visible = visibility == View.VISIBLE && this.getVisibility() == View.VISIBLE;
        if (visible) {
            this.startAnimation();
        } else {
            this.stopAnimation();
        }

    }

    public void setLoadingBuilder(@NonNull CircleDotsLoading builder) {
        this.loadingBuilder = builder;
        // Each call builds and binds a fresh LoadingDrawable around the builder.
        this.applyLoadingDrawable();
    }

    private void setDurationPercent(double durationPercent) {
        if (this.loadingBuilder == null) {
            throw new RuntimeException("mWhiteLoadingBuilder is null.");
        } else {
            // The scale is stored on the animator and takes effect when the animation next starts.
            this.loadingBuilder.setDurationScale(durationPercent);
        }
    }

    private void applyLoadingDrawable() {
        if (this.loadingBuilder == null) {
            throw new RuntimeException("mWhiteLoadingBuilder is null.");
        } else {
            this.loadingDrawable = new LoadingDrawable(this.loadingBuilder);
            this.loadingDrawable.bindContext(this.getContext());
            this.setImageDrawable(this.loadingDrawable);
        }
    }

    private void startAnimation() {
        // The drawable is null only if init failed before a drawable was applied.
        if (this.loadingDrawable != null) {
            this.loadingDrawable.start();
        }

    }

    private void stopAnimation() {
        if (this.loadingDrawable != null) {
            this.loadingDrawable.stop();
        }

    }

}
