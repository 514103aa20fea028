// Stand-in for the JPush Android client SDK (cn.jpush.android), not served by Maven Central: a plain stand-in with only the members this app calls; no push service runs.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.NotificationMessage;

/**
 * Receiver of JPush SDK callbacks. Without the push service no SDK events arrive, so onReceive
 * has nothing to dispatch; the callbacks do nothing unless overridden.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /** The notification permission state, checked by the SDK. */
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }

    /** The user dismissed a notification. */
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }
}
