/*
 * Thin static wrappers sending network messages to Android debug and error logs.
 */
package com.obdafen.commonlib.network;

import android.util.Log;

public class NetLog {

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }
}
