/*
 * Flags a click as too fast when it comes within timeOut ms of the last accepted click, using one
 * static timestamp that all callers share.
 */
package com.obdafen.commonlib.uiutils;

/**
 * @des 监听点击事件工具类
 */

public class ClickUtils {
    private static long lastClickTime;

    public static boolean isFastClick(int timeOut) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A gap of zero or less, from the same millisecond or a clock set back, counts as a fresh
        // click.
        if (timeD > 0 && timeD < timeOut) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

}
