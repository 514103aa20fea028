/*
 * Wraps a BaseLoadingAnimator as an animatable Drawable that an ImageView can show. Drawing,
 * intrinsic size, alpha, color filter and start/stop are forwarded to the animator. The callback
 * set in the constructor turns each animation frame into invalidateSelf, so the host view redraws.
 */
package com.obdafen.commonlib.uiutils.dialog.loadingdialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public class LoadingDrawable extends Drawable implements Animatable {
    private final BaseLoadingAnimator animator;

    LoadingDrawable(BaseLoadingAnimator animator) {
        this.animator = animator;
        // This callback routes the animator's redraw and scheduling requests through this drawable
        // to its own host.
        animator.setCallback(new Callback() {
            @Override
            public void invalidateDrawable(@NonNull Drawable d) {
                LoadingDrawable.this.invalidateSelf();
            }

            @Override
            public void scheduleDrawable(@NonNull Drawable d, @NonNull Runnable what, long when) {
                LoadingDrawable.this.scheduleSelf(what, when);
            }

            @Override
            public void unscheduleDrawable(@NonNull Drawable d, @NonNull Runnable what) {
                LoadingDrawable.this.unscheduleSelf(what);
            }
        });
    }

    void bindContext(Context context) {
        if (null != this.animator) {
            // setup must come before initWithContext, because subclasses read the size and inset
            // that setup computes. Call this before start, stop or isRunning, which all use the
            // animator setup creates.
            this.animator.setup(context);
            this.animator.initWithContext(context);
        }

    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Nothing is drawn until the host gives the drawable non-empty bounds.
        if (!this.getBounds().isEmpty()) {
            this.animator.draw(canvas);
        }

    }

    @Override
    public int getIntrinsicHeight() {
        // The animator's size in pixels, truncated to int. It is 0 until bindContext has run.
        return (int)this.animator.getHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return (int)this.animator.getWidth();
    }

    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, matching dots drawn with varying alpha.
        return -3;
    }

    @Override
    public boolean isRunning() {
        return this.animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        this.animator.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        this.animator.setColorFilter(cf);
    }

    @Override
    public void start() {
        this.animator.start();
    }

    @Override
    public void stop() {
        this.animator.stop();
    }

}
