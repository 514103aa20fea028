/*
 * Blends two colors by interpolating each ARGB channel in a straight line.
 */
package com.obdafen.commonlib.uiutils;

import android.graphics.Color;

public class ColorUtils {
    //计算渐变色 fraction 0.0-1.0
    public static int blendColor(int colorStart, int colorEnd, float fraction) {
        // Clamping keeps every channel between its two endpoint values, so the result stays inside
        // 0-255.
        if (fraction < 0f) {
            fraction = 0f;
        }
        if (fraction > 1f) {
            fraction = 1f;
        }
        final int transparentEnd = Color.alpha(colorEnd) - Color.alpha(colorStart);
        final int redEnd = Color.red(colorEnd) - Color.red(colorStart);
        final int greenEnd = Color.green(colorEnd) - Color.green(colorStart);
        final int blueEnd = Color.blue(colorEnd) - Color.blue(colorStart);

        // Each channel is start + difference * fraction, then rounded; red from 0 to 255 at 0.5
        // gives 0 + 255 * 0.5 = 127.5, which rounds to 128.
        return Color.argb(Math.round(Color.alpha(colorStart) + transparentEnd * fraction),
                Math.round(Color.red(colorStart) + redEnd * fraction),
                Math.round(Color.green(colorStart) + greenEnd * fraction),
                Math.round(Color.blue(colorStart) + blueEnd * fraction));
    }
}
