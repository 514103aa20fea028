package com.obdafen.commonlib.uiutils;

import android.content.Context;
import android.content.Intent;

/**
 * The file path of the picture an album answer points at.
 */
public class ContentPathUtils {

    public static String getPath(Context context, Intent data) {
        return FilePathUtils.getPath(context, data);
    }
}
