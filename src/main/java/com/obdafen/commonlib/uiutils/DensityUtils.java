package com.obdafen.commonlib.uiutils;

import com.obdafen.commonlib.user.App;

/**
 * Converts dp to pixels on the app's screen.
 */
public class DensityUtils {

    public static int dp2px(float dp) {
        return (int) (dp * App.getAppResources().getDisplayMetrics().density + 0.5f);
    }
}
