package com.obdafen.commonlib.uiutils;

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
}
