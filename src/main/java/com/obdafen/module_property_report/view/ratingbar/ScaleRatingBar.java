/*
 * Draws a star rating by filling each star view up to the rating, partially filling the last one,
 * and scaling the star whose position equals a whole-number rating. Each redraw drops queued
 * callbacks, empties the stars above the rounded-up rating at once, and posts a fill runnable for
 * every other star.
 */
package com.obdafen.module_property_report.view.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obdafen.module_property_report.R;

public class ScaleRatingBar extends AnimationRatingBar {

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleRatingBar(Context context, @Nullable AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawRating(final float ratings) {
        // Queued fill runnables from an earlier rating are removed first, so they cannot overwrite
        // the stars for this rating.
        if (pendingTask != null) {
            handler.removeCallbacksAndMessages(handlerToken);
        }
        for (final PartialView view : partialViews) {
            int viewPos = (int) view.getTag();
            // Tags hold each star's position. With a rating of 2.5 the ceiling is 3, so star 4 and
            // above are emptied here.
            if (viewPos > Math.ceil(ratings)) {
                view.setEmpty();
            } else {
                final Runnable runnable = createAnimationRunnable(ratings, view, viewPos, Math.ceil(ratings));
                pendingTask = runnable;
                postRunnable(runnable, 15);
            }
        }
    }

    @NonNull
    private Runnable createAnimationRunnable(final float ratings, final PartialView view, final int viewPos, final double ceil) {
        return new Runnable() {
            @Override
            public void run() {
                // The star at the ceiling gets the partial fill, passed the whole rating value.
                // Lower stars are filled, so for 2.5 stars 1 and 2 are full and star 3 is partial.
                if (viewPos == ceil) {
                    view.setPartialRating(ratings);
                } else {
                    view.setFull();
                }
                // This holds only for a whole rating such as 3.0, which animates star 3. A rating
                // of 2.5 animates no star.
                if (viewPos == ratings) {
                    Animation bigAnim = AnimationUtils.loadAnimation(getContext(), R.anim.property_scale_up);
                    Animation smallAnim = AnimationUtils.loadAnimation(getContext(), R.anim.property_scale_down);
                    view.startAnimation(bigAnim);
                    view.startAnimation(smallAnim);
                }
            }
        };
    }

}
