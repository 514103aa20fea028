// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served by Maven Central: only the members this app calls.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

/** dp to pixel conversion with the system display density. */
public class DensityUtil {

    public static int dp2px(float dpValue) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
