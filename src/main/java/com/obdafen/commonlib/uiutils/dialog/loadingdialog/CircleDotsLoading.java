/*
 * Draws ten dots evenly spaced on a circle of radius getInset() around the center and rotates them
 * one full turn per animation cycle. onAnimationFrame only stores the angle, and drawContent reads
 * it on the next redraw. The host's alpha and color filter are applied through the single shared
 * paint.
 */
package com.obdafen.commonlib.uiutils.dialog.loadingdialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;

import androidx.annotation.FloatRange;

public class CircleDotsLoading extends BaseLoadingAnimator {

    private Paint paint;
    private float radius;
    private float angle;
    private float dotRadius;
    private int alpha = 255;

    private void drawDots(Canvas canvas) {
        for (int i = 0; i < 10; i++) {
            // The dots are 36 degrees apart, so ten cover the circle. Each angle is cut to whole
            // degrees before the trig helpers use it.
            int angleInt = (int) (angle + 36 * i);
            float x = cosAngle(angleInt) * radius + this.getCenterX();
            float y = sinAngle(angleInt) * radius + this.getCenterY();
            // Dot i gets alpha 25*i (0 to 225), scaled by the host's alpha, and radius dotRadius + i px,
            // so the trail fades and shrinks.
            paint.setAlpha(25 * i * alpha / 255);
            canvas.drawCircle(x, y, dotRadius + i, paint);
        }

    }

    private void initPaint() {
        this.paint = new Paint(1);
        this.paint.setStyle(Paint.Style.FILL);
        // The paint color is opaque black (0xFF000000). WhiteLoadingView tints it through
        // setColorFilter.
        this.paint.setColor(-16777216);
        this.paint.setDither(true);
        this.paint.setFilterBitmap(true);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void drawContent(Canvas canvas) {
        this.drawDots(canvas);
    }

    @Override
    protected void setAlpha(int alpha) {
        // The host alpha (0 to 255) is stored here and applied per dot at draw time.
        this.alpha = alpha;
    }

    @Override
    protected void setColorFilter(ColorFilter cf) {
        this.paint.setColorFilter(cf);
    }

    protected final float cosAngle(int angle) {
        // Converts degrees to radians before the trig call. For example, 90 gives a cosine of 0.
        return (float) Math.cos((double) angle * Math.PI / (double) 180);
    }

    protected final float sinAngle(int angle) {
        return (float) Math.sin((double) angle * Math.PI / (double) 180);
    }

    @Override
    protected void setupAnimator(ValueAnimator animation) {
    }

    @Override
    protected void onStop() {
    }

    @Override
    protected void onAnimationFrame(ValueAnimator animation, @FloatRange(from = 0.0D, to = 1.0D) float fraction) {
        // A fraction of 0.25 puts the first dot at 90 degrees, straight below the center, because
        // canvas y grows downward.
        this.angle = fraction * 360.0F;
    }

    @Override
    protected void initWithContext(Context context) {
        // The inset exists only after setup, so this must run after it, as
        // LoadingDrawable.bindContext does. dotRadius is 2 dp, e.g. 4 px at density 2, so the dots
        // range from 4 to 13 px.
        this.radius = this.getInset();
        this.initPaint();
        this.dotRadius = dpToPx(context, 2.0F);
    }
}
