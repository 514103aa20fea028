package com.obdafen.picturelib.utils;

import android.text.TextUtils;

/**
 * The add cell of an upload list is an item with an empty url.
 */
public class PlaceholderUtils {

    public static boolean isPlaceholder(String url) {
        return TextUtils.isEmpty(url);
    }
}
