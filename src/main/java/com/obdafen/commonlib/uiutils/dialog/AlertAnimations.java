package com.obdafen.commonlib.uiutils.dialog;

import android.view.Gravity;

import com.obdafen.commonlib.R;

/**
 * The enter and leave animations of an AlertView: an action sheet slides from the bottom, an
 * alert in the centre fades.
 */
public class AlertAnimations {

    public static int getAnimationResource(int gravity, boolean isIn) {
        if (gravity == Gravity.BOTTOM) {
            return isIn ? R.anim.common_slide_in_bottom : R.anim.common_slide_out_bottom;
        }
        return isIn ? R.anim.common_fade_in_center : R.anim.common_fade_out_center;
    }
}
