package com.obdafen.xiyuelife.home;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_login.AtLogin;
import com.obdafen.xiyuelife.host.AppHost;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.StubServer;

/**
 * What the tests of home need around the app: a later launch (consent and guide done) of a user
 * the login screen has signed in (the server's login answer kept by App.saveUserInfo), and calls to
 * the server stand-in as any client would make them.
 */
final class Session {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private Session() {
    }

    /** The server stand-in, started afresh from its seed. */
    static void freshServer() {
        try {
            StubServer.stop();
            AppHost.endEarlierRuns();
            StubServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app started and the user logged in on its login screen: home, with the server fresh. */
    static AppHost atHome(String phone, String password) {
        try {
            AppHost host = AtLogin.start();
            AtLogin.logIn(host, phone, password);
            host.waitMs(1000);
            return host;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in at the server and keeps the answer as the login screen does; a new process starts. */
    static void loggedIn(String phone, String password) {
        prefs().edit().putBoolean("firstProtocol", false).putBoolean("isFirstEnterGuide", true)
                .putBoolean("isFirstEnterHomeGuide", true).commit();
        JSONObject answer = call("v2/appBase/login", Map.of("telephone", phone, "password", password));
        App.getInstance().saveUserInfo(RuntimeEnvironment.getApplication(), answer.getString("result"));
        RuntimeEnvironment.getApplication().onCreate();
    }

    /** A form POST to the server stand-in; its envelope {errorCode, message, result}. */
    static JSONObject call(String path, Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        params.forEach(form::add);
        Request request = new Request.Builder().url("https://app.example:8443/" + path).post(form.build()).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The screen of the route is open (then it is left with back), or, while no screen of the
     * build has that route, ARouter said so (ARouter.openDebug() shows it as a toast).
     */
    static void assertOpened(AppHost host, String path) {
        Postcard postcard = ARouter.getInstance().build(path);
        try {
            LogisticsCenter.completion(postcard);
            if (postcard.getDestination() != host.current().getClass()) {
                throw new AssertionError(path + " did not open:\n" + host.show());
            }
            host.back();
        } catch (NoRouteFoundException e) {
            String toast = ShadowToast.getTextOfLatestToast();
            if (toast == null || !toast.contains("Path = [" + path + "]")) {
                throw new AssertionError(path + " was not asked for (last toast: " + toast + ")");
            }
        }
    }

    /** Taps an entry of home's function row, which scrolls sideways: later ones come by swiping. */
    static void tapEntry(AppHost host, String entry) {
        host.waitMs(1100); // entries take one tap a second
        for (int i = 0; i < 4; i++) {
            try {
                host.find(entry);
                break;
            } catch (IllegalArgumentException e) {
                host.swipe("rv_function");
            }
        }
        host.tap(entry);
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
    }
}
