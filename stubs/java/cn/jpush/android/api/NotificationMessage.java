// Stand-in for the JPush Android client SDK (cn.jpush.android), not served by Maven Central: a plain stand-in with only the members this app calls; pushes arrive through service.PushService, which a test (playing the push server) calls.
package cn.jpush.android.api;

import android.os.Bundle;

/** A notification as passed to JPushMessageReceiver callbacks. */
public class NotificationMessage {

    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    public NotificationMessage(Bundle extras) {
        notificationId = extras.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
        notificationTitle = extras.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        notificationContent = extras.getString(JPushInterface.EXTRA_ALERT);
        notificationExtras = extras.getString(JPushInterface.EXTRA_EXTRA);
    }
}
