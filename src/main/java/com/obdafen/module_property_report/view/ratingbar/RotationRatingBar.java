/*
 * An animated rating bar. On each rating change it cancels earlier pending steps and posts one
 * task, 15 ms later, for every cell at or below ceil(rating). Cells whose tag is above the ceiling
 * are emptied at once. The cell equal to the ceiling gets a partial fill and lower cells are
 * filled completely. For a rating of 3.5 the ceiling is 4, so cells 1–3 fill, cell 4 fills halfway
 * and cell 5 empties. For 3.0, cell 3 shows full and also plays the property_rotation animation,
 * because its index equals the rating exactly.
 */
package com.obdafen.module_property_report.view.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obdafen.module_property_report.R;

public class RotationRatingBar extends AnimationRatingBar {
    public RotationRatingBar(Context context) {
        super(context);
    }

    @Override
    protected void animateRating(final float rating) {
        // All earlier tasks share handlerToken, so a single call removes every step still queued
        // from the previous rating.
        if (pendingTask != null) {
            handler.removeCallbacksAndMessages(handlerToken);
        }
        for (final PartialView partialView : partialViews) {
            // The tag must hold an Integer, as set by PartialView's first constructor; any other
            // tag makes this cast throw.
            final int index = (int) partialView.getTag();

            double ceil = Math.ceil(rating);
            if (index > ceil) {
                partialView.setEmpty();
                continue;
            }

            // pendingTask ends up referring to the last task posted in this pass.
            postRunnable(pendingTask = createAnimationTask(rating, partialView, index, ceil), 15);
        }
    }

    @NonNull
    private Runnable createAnimationTask(final float rating, final PartialView partialView, final int index, final double ceil) {
        return new Runnable() {
            @Override
            public void run() {
                if (index == ceil) {
                    partialView.setPartialRating(rating);
                } else {
                    partialView.setFull();
                }
                if (index == rating) {
                    Animation animation = AnimationUtils.loadAnimation(RotationRatingBar.this.getContext(), R.anim.property_rotation);
                    partialView.startAnimation(animation);
                }
            }
        };
    }

    public RotationRatingBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RotationRatingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
