package com.obdafen.commonlib.user;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.obdafen.commonlib.uiutils.FastJsonUtils;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.commonlib.uiutils.helper.AppInitializer;

/**
 * The application: resources and the main thread for code without a Context, and the signed-in
 * user's session, kept in the "config" preferences under "userInfo".
 */
public class App extends Application {

    private static App instance;
    private static Handler mainHandler;

    private UserInfo userInfo;
    private long lastInteraction;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mainHandler = new Handler(Looper.getMainLooper());
        // Once the protocol was accepted, later launches initialise at start.
        if (!SpUtils.getBoolean2(this, "firstProtocol", true)) {
            AppInitializer.init();
        }
    }

    public static App getInstance() {
        return instance;
    }

    public static Resources getAppResources() {
        return instance.getResources();
    }

    public static String getResString(int resId) {
        return instance.getResources().getString(resId);
    }

    public static Drawable getResDrawable(int resId) {
        return instance.getResources().getDrawable(resId, null);
    }

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, int delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * Runs at once when called on the main thread, otherwise posts to it.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void runOnUiThread(Runnable runnable) {
        runOnMainThread(runnable);
    }

    public static UserInfo getAccount() {
        return instance.loadUserInfo();
    }

    /**
     * Ends the session on this device; the caller opens the login screen.
     */
    public static void logout(Context context) {
        SpUtils.put(context, "userInfo", "");
        instance.userInfo = null;
    }

    public void onUserInteraction() {
        lastInteraction = System.currentTimeMillis();
    }

    public boolean isLoggedOut() {
        return StringUtils.isEmpty(getToken());
    }

    public String getToken() {
        return loadUserInfo().getToken();
    }

    public String getPhone() {
        return loadUserInfo().getTelephone();
    }

    public String getProjectCode() {
        return loadUserInfo().getProjectCode();
    }

    private UserInfo loadUserInfo() {
        if (userInfo == null) {
            String json = SpUtils.getString2(this, "userInfo", "");
            userInfo = StringUtils.isEmpty(json) ? null : FastJsonUtils.parseObject(json, UserInfo.class);
            if (userInfo == null) {
                userInfo = new UserInfo();
            }
        }
        return userInfo;
    }
}
