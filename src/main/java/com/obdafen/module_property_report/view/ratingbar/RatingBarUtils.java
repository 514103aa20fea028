package com.obdafen.module_property_report.view.ratingbar;

import android.view.MotionEvent;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

class RatingBarUtils {

    private static DecimalFormat decimalFormat;

    /**
     * Checking either event is for touch or tap
     *
     * @param x     x value of down touch event
     * @param y     y value of down touch event
     * @param event Motion Event
     * @return is tap or not
     */
    static boolean isTap(float x, float y, MotionEvent event) {
        // Both times are in milliseconds. A tap lasts at most 200 and moves at most 5 px on each
        // axis, so 150 ms with a 4 px drift counts.
        long eventDuration = event.getEventTime() - event.getDownTime();
        boolean isTap = false;
        if (eventDuration > 200) return false;
        float slope = Math.abs(x - event.getX());
        float slope2 = Math.abs(y - event.getY());
        isTap = !(slope > 5) && !(slope2 > 5);
        return isTap;
    }

    /**
     * Calculate rating value based on parameter
     * @param selectedStar selected star view
     * @param scrollSpeedFactor rating bar scroll speed factor
     * @param x touch x point
     * @return rating value
     */
    static float getRatingFromTouch(PartialView selectedStar, float scrollSpeedFactor, float x) {
        // Tag is the 1-based star position. Take tag 3, left 200, width 100, x 260 and factor 0.5:
        // the fraction 0.6 rounds to 0.5, giving 3 - 0.5 = 2.5. A touch left of the star gives a
        // negative fraction, and nothing clamps it here.
        DecimalFormat decimalFormat = getDecimalFormat();
        float rawRatingX = x - selectedStar.getLeft();
        float rawRating = rawRatingX / selectedStar.getWidth();
        float roundedRating =
                (Math.round(Float.parseFloat(decimalFormat.format(rawRating)) / scrollSpeedFactor)) * scrollSpeedFactor;
        float normalizedRatings = ((Integer) selectedStar.getTag()) - (1 - roundedRating);

        return Float.parseFloat(decimalFormat.format(normalizedRatings));
    }

    static DecimalFormat getDecimalFormat() {
        // Built once and shared. English symbols with '.' keep the output readable by
        // Float.parseFloat whatever the device locale. "#.##" keeps at most two decimals, so 0.456
        // becomes "0.46".
        if (decimalFormat == null) {
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
            symbols.setDecimalSeparator('.');
            decimalFormat = new DecimalFormat("#.##", symbols);
        }
        return decimalFormat;
    }

    /**
     * Ensuring rating value range from 0.0 to particular maxStars
     * Returns scrollSpeedFactor if the clamped rating is not a multiple of it
     *
     * @param ratings           rating value
     * @param numberOfStars     max number of stars
     * @param scrollSpeedFactor rating bar scroll speed factor
     * @return rating value
     */
    static float clampRating(
            float ratings,
            int numberOfStars,
            float scrollSpeedFactor) {
        if (ratings < 0) {
            ratings = 0f;
        }

        if (ratings > numberOfStars) {
            ratings = numberOfStars;
        }

        // With factor 0.5, a rating of 2.5 is returned as is, but 2.3 returns 0.5. A factor of 0
        // makes % yield NaN, so 0 is returned.
        return (ratings % scrollSpeedFactor) == 0 ?
                ratings : scrollSpeedFactor;
    }
}
