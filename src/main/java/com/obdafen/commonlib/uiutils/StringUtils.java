package com.obdafen.commonlib.uiutils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.InputFilter;
import android.widget.EditText;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.obdafen.commonlib.user.App;

import java.util.ArrayList;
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

    public static boolean isListEmpty(List<?> list) {
        return isEmpty(list);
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

    public static boolean isEmptyList(List<?> list) {
        return isEmpty(list);
    }

    /** The entries of a comma-separated list, blanks left out; empty for null. */
    public static List<String> split(String text) {
        List<String> parts = new ArrayList<>();
        if (text != null) {
            for (String part : text.split(",")) {
                if (!part.trim().isEmpty()) {
                    parts.add(part.trim());
                }
            }
        }
        return parts;
    }

    /** The text in the colour of the resource. */
    public static SpannableString getColoredText(String text, int colorRes) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        span.setSpan(new ForegroundColorSpan(App.getAppResources().getColor(colorRes)), 0, span.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** The text in a typeface style (android.graphics.Typeface.BOLD, ITALIC, ...). */
    public static CharSequence toStyledText(String text, int style) {
        SpannableString styled = new SpannableString(text);
        styled.setSpan(new StyleSpan(style), 0, styled.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styled;
    }

    /** A plate as it is printed: province and city letter, a dot, then the rest ("粤B·12345"). */
    public static CharSequence formatPlateNumber(String plate) {
        if (plate == null || plate.length() <= 2) {
            return plate;
        }
        return plate.substring(0, 2) + "·" + plate.substring(2);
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
