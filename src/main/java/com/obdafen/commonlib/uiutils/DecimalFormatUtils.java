/*
 * Formats a float as text with exactly two decimal places, using DecimalFormat's default half-even
 * rounding.
 */
package com.obdafen.commonlib.uiutils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.text.DecimalFormat;

import com.obdafen.commonlib.user.App;

public class DecimalFormatUtils {

    static {
        // Loading this class calls App.getInstance().getResources(), so that instance must be
        // non-null before the first use.
        Context context = App.getInstance();
        Resources localResources = context.getResources();
        DisplayMetrics localDisplayMetrics = localResources.getDisplayMetrics();
        float density = localDisplayMetrics.density;
    }

    /**
     * 两位小数，四舍六入五成双.
     * <p>
     * 当an中的第一位数字小于5时，则舍去；
     * 当an中的第一位数字大于5时，则在an-1中的第n-1位上加1后舍去；
     * 当an中的第一位数字等于5时，5后的数字并非全部为零，则在an一1中的第n-1位上加1后舍去；
     * 当an中的第一位数字等于5时，5后的数字全部为零，则：
     * 若an一1中的第n-1位数字为奇数则入，；
     * 若an-1中的第n-1位数字为偶数（包括0）则舍去
     */
    public static String formatTwoDecimals(float mount) {
        // Example: 0.125f gives "0.12" and 0.375f gives "0.38"; the decimal separator follows the
        // default locale.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(mount);
    }

}
