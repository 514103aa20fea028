package com.obdafen.commonlib.uiutils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.InputFilter;
import android.widget.EditText;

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

    /**
     * Refuses typed or pasted text holding a space or an emoji.
     */
    public static void applyInputFilter(EditText editText) {
        editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            String text = source.subSequence(start, end).toString();
            return text.contains(" ") || TextSanitizer.containsEmoji(text) ? "" : null;
        }});
    }

    public static boolean isWechatInstalled(Context context) {
        return isAppInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQInstalled(Context context) {
        return isAppInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
