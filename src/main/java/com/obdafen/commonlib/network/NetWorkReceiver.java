/*
 * Turns connectivity broadcasts into one of three status codes for a single listener. On each
 * broadcast it reads the active network and reports none, mobile or Wi-Fi. The receiver does not
 * register itself for those broadcasts; its owner does that.
 */
package com.obdafen.commonlib.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells its listener when the phone's network changes: the status is NETWORK_NONE,
 * NETWORK_MOBILE or NETWORK_WIFI.
 */
public class NetWorkReceiver extends BroadcastReceiver {
    public static final int NETWORK_NONE = -1;
    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_WIFI = 1;

    private OnNetChangeListener listener;

    public void setOnNetChangeListener(OnNetChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener set, the broadcast is dropped, so set the listener before registering.
        if (listener == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // No active network, or one that is not connected, stays NETWORK_NONE (-1).
        int status = NETWORK_NONE;
        if (info != null && info.isConnected()) {
            // Any connected type other than Wi-Fi, ethernet included, counts as NETWORK_MOBILE.
            status = info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
        }
        listener.onNetChange(status);
    }

    public interface OnNetChangeListener {
        void onNetChange(int status);
    }
}
