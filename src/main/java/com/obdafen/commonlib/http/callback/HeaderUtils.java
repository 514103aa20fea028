/*
 * Fills HTTP header maps with device and app details. Each method takes an existing map or null,
 * creating a HashMap for null. It writes its entries into that same map, overwriting keys already
 * present, and returns it, so the two methods can be chained. Version strings are fixed literals,
 * while device fields come from android.os.Build.
 */
package com.obdafen.commonlib.http.callback;

import android.os.Build;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.obdafen.commonlib.uiutils.LogUtils;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.commonlib.user.App;

import java.util.HashMap;
import java.util.Map;

/**
 * header 工具类
 */

public class HeaderUtils {

    public static Map<String, String> addDeviceHeaders(Map<String, String> headers) {
        if (headers == null) {
            headers = new HashMap<>();
        }

        headers.put("phoneSystemVersion", Build.VERSION.RELEASE);  //手机系统版本号
        // phoneType joins manufacturer and model with an underscore; maker A and model B give A_B.
        headers.put("phoneType", Build.MANUFACTURER + "_" + Build.MODEL); //手机型号
        headers.put("appVersion", "1.0.0");
        headers.put("serverVersion", "1.4.6");


        // The log repeats the same four values, one per line, at warning level.
        Log.w("HeaderParams",new StringBuilder().append("phoneSystemVersion: ").append(Build.VERSION.RELEASE)
                .append("\n").append("phoneType：").append(Build.MANUFACTURER).append("_").append(Build.MODEL)
                .append("\n").append("appVersion：").append("1.0.0")
                .append("\n").append("serverVersion：").append("1.4.6").toString());


        return headers;
    }

    public static Map<String, String> addAppHeaders(Map<String, String> headers) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        String registrationId = JPushInterface.getRegistrationID(App.getInstance());
        // The registration ID is cached in shared preferences only when StringUtils reports it
        // non-empty. clientCode below is set from it either way, so that header can carry an empty
        // value.
        if (!StringUtils.isEmpty(registrationId)) {
            SpUtils.put(App.getInstance(), "jPushRegistrationId", registrationId);
        }

        headers.put("serverVersion", "1.4.6");

        headers.put("clientCode", registrationId);

        headers.put("clientType", "70");
        headers.put("modelType", Build.MANUFACTURER + "_" + Build.MODEL);
        headers.put("appVersion", "1.0.0");
        headers.put("systemVersion", Build.VERSION.RELEASE);

        // des is built only for the debug log below and is not added to the headers.
        String des = Build.MANUFACTURER //手机制造商
                + "/" + Build.MODEL //手机型号
                + "/" + Build.PRODUCT //手机产品信息
                + "/" + Build.DEVICE
                + "/" + Build.VERSION.SDK_INT // 手机SDK版本
                + "/" + System.getProperty("os.version") // 手机系统内核
                + "/" + Build.VERSION.CODENAME //当前开发代号
                + "/" + Build.VERSION.RELEASE;//手机系统版本号

        LogUtils.debug("HeaderParams",des + "jpushId=====" + registrationId);
        return headers;
    }

}
