// Stand-in for the JPush Android client SDK (cn.jpush.android), not served by Maven Central: the
// client's part that receives pushes. With no push server here, a test (or the driver) plays the
// server: each call delivers a push to this app the way the real client does, as broadcasts with
// JPushInterface's actions and extras to the app's receivers (category = the package name), and a
// notification in the status bar for notification pushes.
package cn.jpush.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class PushService {

    /** Sent to JPushMessageReceivers, with EXTRA_CALLBACK naming the callback. */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    static final String EXTRA_CALLBACK = "cn.jpush.android.CALLBACK";
    static final String CALLBACK_DISMISS = "notify_dismiss";
    static final String CALLBACK_SETTINGS_CHECK = "settings_check";
    static final String EXTRA_SETTINGS_ON = "cn.jpush.android.SETTINGS_ON";

    private static final String CHANNEL = "jpush";
    private static final AtomicInteger nextId = new AtomicInteger(1);
    private static final Map<Integer, Bundle> shown = new HashMap<>();

    /** A notification push: shown in the status bar, then NOTIFICATION_RECEIVED; its id. */
    public static int notify(Context context, String title, String alert, String extrasJson) {
        int id = nextId.getAndIncrement();
        Bundle extras = new Bundle();
        extras.putInt(JPushInterface.EXTRA_NOTIFICATION_ID, id);
        extras.putString(JPushInterface.EXTRA_NOTIFICATION_TITLE, title);
        extras.putString(JPushInterface.EXTRA_ALERT, alert);
        extras.putString(JPushInterface.EXTRA_EXTRA, extrasJson);
        shown.put(id, extras);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, "推送", NotificationManager.IMPORTANCE_DEFAULT));
        manager.notify(id, new Notification.Builder(context, CHANNEL)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(alert)
                .setExtras(new Bundle(extras))
                .build());
        send(context, JPushInterface.ACTION_NOTIFICATION_RECEIVED, extras);
        return id;
    }

    /** A custom (pass-through) message: MESSAGE_RECEIVED, nothing shown. */
    public static void message(Context context, String message, String extrasJson) {
        Bundle extras = new Bundle();
        extras.putString(JPushInterface.EXTRA_MESSAGE, message);
        extras.putString(JPushInterface.EXTRA_EXTRA, extrasJson);
        send(context, JPushInterface.ACTION_MESSAGE_RECEIVED, extras);
    }

    /** The user taps a shown notification: it goes away, NOTIFICATION_OPENED with its extras. */
    public static void open(Context context, int notificationId) {
        Bundle extras = remove(context, notificationId);
        send(context, JPushInterface.ACTION_NOTIFICATION_OPENED, extras);
    }

    /** The user swipes a shown notification away: JPushMessageReceiver.onNotifyMessageDismiss. */
    public static void dismiss(Context context, int notificationId) {
        Bundle extras = remove(context, notificationId);
        extras.putString(EXTRA_CALLBACK, CALLBACK_DISMISS);
        send(context, ACTION_RECEIVE_MESSAGE, extras);
    }

    /** The client checked whether notifications are on: onNotificationSettingsCheck. */
    public static void checkNotificationSettings(Context context, boolean isOn) {
        Bundle extras = new Bundle();
        extras.putString(EXTRA_CALLBACK, CALLBACK_SETTINGS_CHECK);
        extras.putBoolean(EXTRA_SETTINGS_ON, isOn);
        send(context, ACTION_RECEIVE_MESSAGE, extras);
    }

    private static Bundle remove(Context context, int notificationId) {
        Bundle extras = shown.remove(notificationId);
        if (extras == null) {
            throw new IllegalArgumentException("no notification " + notificationId + " is shown");
        }
        JPushInterface.clearNotificationById(context, notificationId);
        return extras;
    }

    private static void send(Context context, String action, Bundle extras) {
        Intent intent = new Intent(action)
                .addCategory(context.getPackageName())
                .setPackage(context.getPackageName())
                .putExtras(extras);
        context.sendBroadcast(intent);
    }
}
