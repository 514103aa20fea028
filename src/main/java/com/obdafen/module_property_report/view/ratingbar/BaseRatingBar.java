/*
 * Draws a horizontal row of five star views and keeps a float rating. setRating clamps the value
 * through RatingBarUtils and passes it to animateRating, which by default only calls drawRating,
 * so subclasses can override it to animate. In onTouchEvent, a down records the point, and an up
 * that RatingBarUtils accepts as a tap sets the rating to the star under the finger. The
 * overridden clickable flag decides whether touches are handled at all.
 */
package com.obdafen.module_property_report.view.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.obdafen.module_property_report.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of five stars; a tap sets the rating to the tapped star (whole stars), unless the bar is
 * not clickable.
 */
public class BaseRatingBar extends LinearLayout {
    private static final int NUM_STARS = 5;
    /**
     * Passed to clampRating with NUM_STARS; touch input itself only ever sets whole numbers from 1
     * to 5.
     */
    private static final float STEP = 1f;

    protected List<PartialView> partialViews = new ArrayList<>();
    private float rating;
    private boolean clickable = true;
    private float downX;
    private float downY;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRatingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        // 4dp in pixels, for example 8px at density 2.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 1; i <= NUM_STARS; i++) {
            // i, from 1 to 5, is the star's position; drawRating and onTouchEvent read it back
            // from the star's tag.
            PartialView star = new PartialView(context, i, 0, 0, padding);
            star.setLeftDrawable(ContextCompat.getDrawable(context, R.drawable.property_icon_star_full));
            star.setRightDrawable(ContextCompat.getDrawable(context, R.drawable.property_icon_star_empty));
            partialViews.add(star);
            addView(star);
        }
    }

    public void setRating(float rating) {
        this.rating = RatingBarUtils.clampRating(rating, NUM_STARS, STEP);
        animateRating(this.rating);
    }

    public float getRating() {
        return rating;
    }

    @Override
    public void setClickable(boolean clickable) {
        // Only this field is set, and super.setClickable is not called, so the flag affects only
        // this class's touch handling.
        this.clickable = clickable;
    }

    @Override
    public boolean isClickable() {
        return clickable;
    }

    /** Shows a new rating; subclasses animate it. */
    protected void animateRating(float rating) {
        drawRating(rating);
    }

    protected void drawRating(float rating) {
        for (PartialView star : partialViews) {
            int index = (int) star.getTag();
            // Stars are compared against the rating's ceiling: for 3.0, star 3 gets
            // setPartialRating(3.0), stars 1 and 2 are full and 4 and 5 are empty; for 0, every
            // star is empty.
            if (index > Math.ceil(rating)) {
                star.setEmpty();
            } else if (index == Math.ceil(rating)) {
                // The ceiling star receives the whole rating value, not just its fractional part.
                star.setPartialRating(rating);
            } else {
                star.setFull();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!clickable) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Returning true on down is needed to receive the matching up event.
                return true;
            case MotionEvent.ACTION_UP:
                if (RatingBarUtils.isTap(downX, downY, event)) {
                    for (PartialView star : partialViews) {
                        // Hit testing uses horizontal bounds only, so an up between stars matches
                        // none of them and leaves the rating as it is; an x on a shared edge picks
                        // the earlier star.
                        if (event.getX() >= star.getLeft() && event.getX() <= star.getRight()) {
                            setRating((int) star.getTag());
                            break;
                        }
                    }
                }
                return true;
            default:
                // Other actions, such as moves and cancels, are taken without changing the rating.
                return true;
        }
    }
}
