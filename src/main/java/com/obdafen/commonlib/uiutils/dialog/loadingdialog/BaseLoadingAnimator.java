/*
 * Base class for a looping loading animation hosted by a LoadingDrawable. setup must run first: it
 * derives a pixel size and inset from defaultSize dp and creates the ValueAnimator that the
 * control methods use. start registers this object as listener, so each frame passes the 0 to 1
 * fraction to onAnimationFrame and then asks the host callback to redraw. Subclasses paint in
 * drawContent from the state they stored there. stop unregisters the listeners and ends the
 * animator.
 */
package com.obdafen.commonlib.uiutils.dialog.loadingdialog;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.animation.LinearInterpolator;

import androidx.annotation.FloatRange;

public abstract class BaseLoadingAnimator implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
    /**
     * Side of the square drawing area in dp. Only setup reads it, so a change affects only
     * animators set up afterwards.
     */
    public static float defaultSize = 56.0f;
    private ValueAnimator animator;
    private Drawable.Callback callback;
    private double durationScale;
    private float width;
    private float height;
    private float inset;

    protected BaseLoadingAnimator() {
        this.durationScale = 1.0D;
    }

    private void initAnimator() {
        this.animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        // -1 is ValueAnimator.INFINITE, so the 0 to 1 sweep repeats until stop is called.
        this.animator.setRepeatCount(-1);
        this.animator.setDuration(this.getDuration());
        this.animator.setStartDelay(this.getStartDelay());
        this.animator.setInterpolator(new LinearInterpolator());
    }

    protected long getDuration() {
        // The base time is 1333 ms, scaled and rounded up. A scale of 0.5 gives 666.5, which
        // becomes 667 ms.
        return toMillis(1333.0D * this.durationScale);
    }

    protected long getStartDelay() {
        // There is a fixed 333 ms wait before the first sweep.
        return 333L;
    }

    private void invalidateCallback() {
        if (this.callback != null) {
            // The callback that LoadingDrawable installs ignores this argument and invalidates
            // itself.
            this.callback.invalidateDrawable((Drawable)null);
        }

    }

    void setup(Context context) {
        // At the default 56 dp the inset is 16 dp. On a density-2 screen that is 32 px inside a
        // 112 px square.
        this.inset = dpToPx(context, defaultSize * 0.5F - 12.0F);
        this.width = dpToPx(context, defaultSize);
        this.height = dpToPx(context, defaultSize);
        this.initAnimator();
    }

    protected abstract void initWithContext(Context context);

    protected float getHeight() {
        return this.height;
    }

    protected float getWidth() {
        return this.width;
    }

    protected final float getCenterX() {
        return this.getWidth() * 0.5F;
    }

    protected final float getCenterY() {
        return this.getHeight() * 0.5F;
    }

    protected abstract void drawContent(Canvas canvas);

    protected abstract void setAlpha(int alpha);

    protected abstract void setColorFilter(ColorFilter colorFilter);

    boolean isRunning() {
        return this.animator.isRunning();
    }

    void start() {
        // This guard keeps repeated start calls from adding the listeners twice.
        if (!this.animator.isStarted()) {
            this.animator.addUpdateListener(this);
            this.animator.addListener(this);
            this.animator.setRepeatCount(-1);
            // The duration is reapplied here because setDurationScale may have run after setup
            // built the animator.
            this.animator.setDuration(this.getDuration());
            this.setupAnimator(this.animator);
            this.animator.start();
        }

    }

    void stop() {
        // Listeners are removed first, so the end() call below delivers no final frame or end
        // callback to this object.
        this.animator.removeAllUpdateListeners();
        this.animator.removeAllListeners();
        this.animator.setRepeatCount(0);
        this.animator.setDuration(0L);
        this.onStop();
        this.animator.end();
    }

    protected abstract void setupAnimator(ValueAnimator animation);

    protected abstract void onStop();

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator is built with ofFloat(0, 1), so the animated value is a Float in that
        // range.
        float fraction = (Float)animation.getAnimatedValue();
        this.onAnimationFrame(animation, fraction);
        this.invalidateCallback();
    }

    protected abstract void onAnimationFrame(ValueAnimator animation, @FloatRange(
            from = 0.0D,
            to = 1.0D
    ) float fraction);

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    protected static long toMillis(double seconds) {
        // Rounds its argument up to a whole number.
        return (long)Math.ceil(seconds);
    }

    void setCallback(Drawable.Callback cb) {
        this.callback = cb;
    }

    void draw(Canvas canvas) {
        this.drawContent(canvas);
    }

    public void setDurationScale(double durationScale) {
        // A zero or negative scale falls back to 1. The new value takes effect at the next setup
        // or start.
        if (durationScale <= 0.0D) {
            durationScale = 1.0D;
        }

        this.durationScale = durationScale;
    }

    protected final float getInset() {
        return this.inset;
    }

    protected static float dpToPx(Context context, float dp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Multiplies by the display density. For example, 16 dp at density 3 is 48 px.
        return dm.density * dp;
    }
}
