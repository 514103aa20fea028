/*
 * Writes a message to the debug log under the given tag.
 */
package com.obdafen.qcloudsdk.util;

import android.util.Log;

public class Logger2 {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
