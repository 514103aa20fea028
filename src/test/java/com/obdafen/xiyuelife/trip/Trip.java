package com.obdafen.xiyuelife.trip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obdafen.commonlib.user.App;
import com.obdafen.xiyuelife.host.AppHost;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.StubServer;

/** What the visitor and door page tests need: a fresh server, a logged-in user at home, the page's WebView. */
final class Trip {

    private Trip() {
    }

    /** The server fresh from its seed, the user logged in as the login screen keeps it, home started. */
    static AppHost atHome(String phone, String password) throws IOException {
        StubServer.stop();
        AppHost.endEarlierRuns();
        StubServer.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putBoolean("firstProtocol", false).putBoolean("isFirstEnterGuide", true)
                .putBoolean("isFirstEnterHomeGuide", true).commit();
        Request request = new Request.Builder().url("https://app.example:8443/v2/appBase/login")
                .post(new FormBody.Builder().add("telephone", phone).add("password", password).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JSONObject answer = JSON.parseObject(response.body().string());
            App.getInstance().saveUserInfo(RuntimeEnvironment.getApplication(), answer.getString("result"));
        }
        RuntimeEnvironment.getApplication().onCreate();
        AppHost host = new AppHost().launch();
        host.waitMs(2500);
        return host;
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

    /** The WebView shown inside the view of that id on the current screen. */
    static WebView page(AppHost host, String containerId) {
        WebView web = first(host.find(containerId));
        if (web == null) throw new AssertionError("no page in " + containerId + ":\n" + host.show());
        return web;
    }

    private static WebView first(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = first(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
