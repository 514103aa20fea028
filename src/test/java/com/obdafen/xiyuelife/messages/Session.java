package com.obdafen.xiyuelife.messages;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obdafen.commonlib.http.callback.HttpClient;
import com.obdafen.commonlib.user.App;
import com.obdafen.xiyuelife.host.AppHost;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.StubServer;
import stubserver.Store;

/**
 * The tests' way in while home's entries are not there yet: a fresh server stand-in, a user logged
 * in as the login screen leaves them, and ARouter taking the app to a screen.
 */
final class Session {

    private Session() {
    }

    /** A fresh server seed and a started app (consent given, guide seen) with a logged-in user. */
    static AppHost login(String phone, String password) throws IOException {
        restartServer();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putBoolean("firstProtocol", false).putBoolean("isFirstEnterGuide", true)
                .putBoolean("isFirstEnterHomeGuide", true).commit();
        app.onCreate();
        AppHost.registerRoutes();
        Request request = new Request.Builder().url("https://app.example:8443/v2/appBase/login")
                .post(new FormBody.Builder().add("telephone", phone).add("password", password).build()).build();
        try (Response response = HttpClient.getInstance().newCall(request).execute()) {
            JSONObject answer = JSON.parseObject(response.body().string());
            if (answer.getIntValue("errorCode") != 200) {
                throw new IllegalStateException("login failed: " + answer);
            }
            App.getInstance().saveUserInfo(app, answer.getString("result"));
        }
        return new AppHost();
    }

    /** A fresh store from the seed. Another test run on this machine may hold the ports a while. */
    private static void restartServer() throws IOException {
        StubServer.stop();
        AppHost.endEarlierRuns();
        for (int attempt = 1; ; attempt++) {
            try {
                StubServer.start();
                return;
            } catch (IOException e) {
                if (attempt == 60) {
                    throw e;
                }
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException stop) {
                    Thread.currentThread().interrupt();
                    throw e;
                }
            }
        }
    }

    static Store store() {
        return StubServer.store();
    }

    /** Opens a screen by its route, as the app's own links do. */
    static AppHost open(AppHost host, String path) {
        ARouter.getInstance().build(path).navigation();
        host.settle();
        return host;
    }

    /** Waits (up to 10 s) until a view with that id or text shows, as the server's answer arrives. */
    static View waitFor(AppHost host, String key) {
        for (int i = 0; ; i++) {
            try {
                return host.find(key);
            } catch (RuntimeException e) {
                if (i == 100) {
                    throw e;
                }
                host.waitMs(100);
            }
        }
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The text of a view inside another one, by id. */
    static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    /** Types into a field that has no id of its own, as AppHost.type does. */
    static void type(AppHost host, EditText field, String text) {
        field.requestFocus();
        field.getText().replace(0, field.getText().length(), text);
        host.settle();
    }

    /** Pulls the list of a refresh layout up past its end, as to load more, and waits for the page. */
    static void pullUp(AppHost host, String refreshLayout) {
        ViewGroup view = (ViewGroup) host.find(refreshLayout);
        // first the list is flicked to its end
        RecyclerView list = (RecyclerView) view.getChildAt(0);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        host.settle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        float x = at[0] + view.getWidth() / 2f;
        float from = at[1] + view.getHeight() * 0.9f;
        float to = at[1] + view.getHeight() * 0.1f;
        long time = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x,
                    from + (to - from) * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, x, to, 0));
        host.settle();
        host.waitMs(1000);
    }
}
