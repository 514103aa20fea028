// Stand-in for the JPush Android client SDK (cn.jpush.android), not served by Maven Central: a plain stand-in with only the members this app calls; pushes arrive through service.PushService, which a test (playing the push server) calls.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.NotificationMessage;

/**
 * Receiver of JPush SDK callbacks: the client's RECEIVE_MESSAGE broadcasts (PushService) are
 * turned into the callback they name; the callbacks do nothing unless overridden.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!PushService.ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            return;
        }
        String callback = intent.getStringExtra(PushService.EXTRA_CALLBACK);
        if (PushService.CALLBACK_DISMISS.equals(callback)) {
            onNotifyMessageDismiss(context, new NotificationMessage(intent.getExtras()));
        } else if (PushService.CALLBACK_SETTINGS_CHECK.equals(callback)) {
            onNotificationSettingsCheck(context, intent.getBooleanExtra(PushService.EXTRA_SETTINGS_ON, false), 0);
        }
    }

    /** The notification permission state, checked by the SDK. */
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }

    /** The user dismissed a notification. */
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }
}
