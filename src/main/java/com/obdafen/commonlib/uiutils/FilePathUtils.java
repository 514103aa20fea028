package com.obdafen.commonlib.uiutils;

import android.content.Context;
import android.content.Intent;

import com.obdafen.commonlib.uiutils.helper.UriPathUtils;

/**
 * The file path of the picture an album answer points at.
 */
public class FilePathUtils {

    public static String getPath(Context context, Intent data) {
        return data.getData() == null ? "" : UriPathUtils.getPath(context, data.getData());
    }
}
