package com.obdafen.qcloudsdk.util;

import android.os.SystemClock;

/** Lets one click through per interval. */
public class ClickThrottle {

    private static long lastClick;

    /** True when at least intervalMs passed since the last allowed click. */
    public static boolean isClickAllowed(int intervalMs) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < intervalMs) {
            return false;
        }
        lastClick = now;
        return true;
    }
}
