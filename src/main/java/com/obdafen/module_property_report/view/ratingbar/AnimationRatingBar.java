/*
 * Gives BaseRatingBar subclasses a Handler for scheduling rating animation steps. Each instance
 * generates a random UUID string as a token, and postRunnable tags every runnable with it. A
 * subclass can then cancel all of its pending steps at once with
 * removeCallbacksAndMessages(handlerToken). pendingTask is left for subclasses to record the last
 * scheduled runnable.
 */
package com.obdafen.module_property_report.view.ratingbar;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import java.util.UUID;

public class AnimationRatingBar extends BaseRatingBar {
    protected Handler                handler;
    // token shared by all posted runnables so they can be removed together
    protected String                 handlerToken;
    protected Runnable               pendingTask;

    protected AnimationRatingBar(Context context) {
        super(context);
        handlerToken = UUID.randomUUID().toString();
        initHandler();
    }

    private void initHandler() {
        // The no-argument Handler binds to the Looper of the thread creating the view, so posted
        // runnables run on that thread.
        handler = new Handler();
    }

    /**
     * timeDifference is a delay in milliseconds on the uptime clock; for example, 15 schedules the
     * runnable about 15 ms from now, and the handler is recreated first if it is null.
     */
    protected void postRunnable(Runnable runnable, long timeDifference) {
        if (handler == null) {
            initHandler();
        }
        handler.postAtTime(runnable, handlerToken, SystemClock.uptimeMillis() + timeDifference);
    }

    protected AnimationRatingBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        handlerToken = UUID.randomUUID().toString();
        initHandler();
    }

    protected AnimationRatingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handlerToken = UUID.randomUUID().toString();
        initHandler();
    }

}
