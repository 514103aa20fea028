/*
 * Every logging method has an empty body, so calls here, including FastJsonUtils's error logging,
 * print nothing.
 */
package com.obdafen.commonlib.uiutils;

/**
 * 空实现，不输出日志.
 */
public final class LogUtils {

    public static void debug(String tag, String msg) {
    }


    public static void error(String tag, String msg) {
    }

    public static void warn(String tag, String msg) {
    }

    public static void info(String tag, String msg) {
    }

}
