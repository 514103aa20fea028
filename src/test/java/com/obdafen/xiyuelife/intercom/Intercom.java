package com.obdafen.xiyuelife.intercom;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obdafen.commonlib.user.App;
import com.obdafen.xiyuelife.host.AppHost;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSignalingListener;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.StubServer;

/**
 * What the intercom tests need around the app: a fresh server, a user whose login answer the app
 * kept, home started, and the far end of calls (a device or worker that the invitations reach).
 */
final class Intercom {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private Intercom() {
    }

    /** The server fresh from its seed, the user logged in, the app started at home. */
    static AppHost atHome(String phone, String password) {
        try {
            StubServer.stop();
            AppHost.endEarlierRuns();
            StubServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        prefs().edit().putBoolean("firstProtocol", false).putBoolean("isFirstEnterGuide", true)
                .putBoolean("isFirstEnterHomeGuide", true).commit();
        JSONObject answer = call("v2/appBase/login", Map.of("telephone", phone, "password", password));
        App.getInstance().saveUserInfo(RuntimeEnvironment.getApplication(), answer.getString("result"));
        RuntimeEnvironment.getApplication().onCreate();
        AppHost host = new AppHost().launch();
        host.waitMs(2500);
        return host;
    }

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

    /** The far ends of calls: the invitations that reach them, answered as their user does. */
    static final class FarEnd extends V2TIMSignalingListener {
        final List<String[]> invitations = new ArrayList<>(); // {inviteID, invitee}

        FarEnd() {
            V2TIMManager.getSignalingManager().addSignalingListener(this);
        }

        @Override
        public void onReceiveNewInvitation(String inviteID, String inviter, String groupID, List<String> inviteeList, String data) {
            invitations.add(new String[]{inviteID, inviteeList.get(0)});
        }

        String lastInvitee() {
            return invitations.isEmpty() ? null : invitations.get(invitations.size() - 1)[1];
        }

        String lastInvitation() {
            return invitations.get(invitations.size() - 1)[0];
        }

        void close() {
            V2TIMManager.getSignalingManager().removeSignalingListener(this);
        }
    }
}
