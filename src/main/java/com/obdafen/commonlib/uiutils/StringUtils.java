package com.obdafen.commonlib.uiutils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.obdafen.commonlib.user.App;

import java.util.List;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmptyList(List<?> list) {
        return isEmpty(list);
    }

    /** Whether WeChat is installed on the device. */
    public static boolean isWeixinInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The text in a typeface style (android.graphics.Typeface.BOLD, ITALIC, ...). */
    public static CharSequence toStyledText(String text, int style) {
        SpannableString styled = new SpannableString(text);
        styled.setSpan(new StyleSpan(style), 0, styled.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styled;
    }

    /** The text in the colour of a colour resource. */
    public static SpannableString getColoredText(String text, @ColorRes int color) {
        SpannableString colored = new SpannableString(text);
        colored.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.getAppContext(), color)), 0,
                colored.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return colored;
    }

    /**
     * The app's string for the id, or null when the id is not a string resource.
     */
    public static String getString(int resId) {
        try {
            return App.getResString(resId);
        } catch (Exception e) {
            return null;
        }
    }
}
