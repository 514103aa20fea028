/*
 * Stops a sound that AudioPlayer is playing when JPush reports a notification-settings check or a
 * dismissed notification, but only while a user is logged in. Both callbacks run the same steps:
 * call super, log, check login state, check whether audio is playing, stop it, then call
 * AppApi.setNotificationDisturb with the current token. Both response callbacks are empty, so the
 * request's outcome is never acted on.
 */
package com.obdafen.commonlib.jpush.receiver;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.obdafen.commonlib.user.App;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.BaseResult;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.network.AppApi;
import com.obdafen.commonlib.uiutils.helper.AudioPlayer;

public class JPushReceiver extends JPushMessageReceiver {
    /**
     * Runs on JPush's notification-settings check; the isOn and source values are only passed to
     * super and do not affect the branch taken.
     */
    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.e("aaa","onNotificationSettingsCheck========");
        // A logged-out user has no token to send, so both stopping and reporting are skipped.
        if (!App.getInstance().isLoggedOut()) {
            // The server request is sent only when something was actually playing, so a check with
            // no sound in progress makes no network call.
            if (AudioPlayer.getInstance().isPlaying()){
                AudioPlayer.getInstance().stop();
                AppApi.setNotificationDisturb(App.getInstance().getToken(), 1, 30, new JsonCallback<BaseResult>() {
                    @Override
                    public void onSuccess(ServerTip serverTip, BaseResult result) {
                    }

                    @Override
                    public void onFailure(ServerTip serverTip) {
                    }
                });
            }
        }
    }

    /**
     * Same sequence as the settings check, triggered when the user swipes away a notification.
     */
    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        super.onNotifyMessageDismiss(context, message);
        Log.e("aaa","onNotifyMessageDismiss========");
        if (!App.getInstance().isLoggedOut()) {
            if (AudioPlayer.getInstance().isPlaying()){
                AudioPlayer.getInstance().stop();
                AppApi.setNotificationDisturb(App.getInstance().getToken(), 1, 30, new JsonCallback<BaseResult>() {
                    @Override
                    public void onSuccess(ServerTip serverTip, BaseResult result) {
                    }

                    @Override
                    public void onFailure(ServerTip serverTip) {
                    }
                });
            }

        }
    }
}
