/*
 * Static pass-throughs to Logger that print nothing unless the shared enabled flag has been set to
 * true; as a static boolean it starts out false.
 */
package com.obdafen.commonlib.uiutils;

import com.orhanobut.logger.Logger;

public class AppLog {

    /**
     * 日志开关，默认关闭.
     */
    public static boolean enabled;

    public static void debug(Object object) {
        if (enabled) {
            Logger.d(object);
        }
    }

    public static void logWarn(String text) {
        if (enabled) {
            Logger.w(text);
        }
    }

    public static void logInfo(String text) {
        if (enabled) {
            Logger.i(text);
        }
    }

    public static void logJson(String json) {
        if (enabled) {
            Logger.json(json);
        }
    }

    public static void debugWithTag(String tag, Object msg) {
        if (enabled) {
            // Sets the tag through Logger.t, then logs the message at debug level.
            Logger.t(tag).d(msg);
        }
    }
}
