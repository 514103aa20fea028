/*
 * Draws a centred square scan frame over a dimmed view, along with the recent candidate points
 * inside it. Points arrive from the decode thread through addPossibleResultPoint, so the list is
 * guarded by the view's lock there, in drawViewfinder and in onDraw.
 */
package com.obdafen.zxinglib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * The frame to hold the code in, dimming the rest, with the points the decoder noticed.
 */
public class ViewfinderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<ResultPoint> points = new ArrayList<>();

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public synchronized void addPossibleResultPoint(ResultPoint point) {
        points.add(point);
        // Keeps at most 20 points by dropping the oldest.
        if (points.size() > 20) {
            points.remove(0);
        }
        // postInvalidate, because this runs off the main thread.
        postInvalidate();
    }

    public void drawViewfinder() {
        synchronized (this) {
            points.clear();
        }
        invalidate();
    }

    private Rect frame() {
        // A square five eighths of the shorter side; a 1080 x 1920 view gives size 675, left 202
        // and top 622.
        int size = Math.min(getWidth(), getHeight()) * 5 / 8;
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        return new Rect(left, top, left + size, top + size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = frame();
        // Semi-transparent black, drawn over the four bands around the frame.
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, getWidth(), frame.top, paint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, paint);
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(frame, paint);
        paint.setStyle(Paint.Style.FILL);
        synchronized (this) {
            for (ResultPoint p : points) {
                // Point coordinates are scaled from the whole view into the frame, so a point at
                // the view's centre lands at the frame's centre.
                canvas.drawCircle(frame.left + p.getX() * frame.width() / getWidth(),
                        frame.top + p.getY() * frame.height() / getHeight(), 4, paint);
            }
        }
    }
}
