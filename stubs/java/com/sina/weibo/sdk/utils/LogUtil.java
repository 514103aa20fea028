// Stand-in for the Sina Weibo SDK's LogUtil (com.sina.weibo.sdk.utils), not served by Maven Central: only the members this app calls.
package com.sina.weibo.sdk.utils;

import android.util.Log;

/** Logging through android.util.Log. */
public class LogUtil {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
