/*
 * Switches the status bar icons between dark and light by toggling one system UI flag on the
 * window's decor view.
 */
package com.obdafen.commonlib.uiutils.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class WindowUtils {

    /**
     * Dark status bar icons on a light bar (API 23+), light icons otherwise.
     */
    public static void setStatusBarDark(Activity activity, boolean dark) {
        // Below API 23 this does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Reading the current flags first keeps any other flags already set.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
