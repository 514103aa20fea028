/*
 * Parses text that starts with a brace or bracket into the requested class with fastjson,
 * returning null when parsing fails; other text comes back unchanged under an unchecked cast to T.
 */
package com.obdafen.commonlib.uiutils;

import com.alibaba.fastjson.JSON;

/**
 * 三方jar包 com.alibaba.fastjson.JSON
 * 提供Json工具类.
 */
public class FastJsonUtils {


    @SuppressWarnings("unchecked")
    public static <T> T parseObject(String text, Class<T> clazz) {
        if (text.startsWith("{") || text.startsWith("[")) {
            try {
                return JSON.parseObject(text, clazz);
            } catch (Exception e) {
                e.printStackTrace();
                // LogUtils.error has an empty body, so the printed stack trace is the only output.
                LogUtils.error("JsonError", "Json解析错误. " + e.toString());
                LogUtils.error("JsonError", "json =  " + text);
                return null;
            }
        }
        return (T) text;
    }
}
