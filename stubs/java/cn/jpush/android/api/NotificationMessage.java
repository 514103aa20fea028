// Stand-in for the JPush Android client SDK (cn.jpush.android), not served by Maven Central: a plain stand-in with only the members this app calls; no push service runs.
package cn.jpush.android.api;

/** A notification as passed to JPushMessageReceiver callbacks. */
public class NotificationMessage {
}
