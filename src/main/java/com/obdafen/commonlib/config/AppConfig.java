package com.obdafen.commonlib.config;

/**
 * Process-wide static settings; every reader sees whatever value was last assigned.
 */
public class AppConfig {
    public static boolean loggingEnabled;
    public static boolean debugEnabled;
    /** The face library is in manage (delete) mode. */
    public static boolean isDebug;

    public static String appTag;
    /** The phone number last typed on the SMS login screen. */
    public static String cachedPhone;
}
