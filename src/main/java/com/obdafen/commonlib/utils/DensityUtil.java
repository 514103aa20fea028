package com.obdafen.commonlib.utils;

import com.obdafen.commonlib.uiutils.ResourceUtils;

public class DensityUtil {

    /** dp to pixels on this device, rounded. */
    public static int dp2px(float dp) {
        return ResourceUtils.dpToPx(dp);
    }
}
