package com.obdafen.qcloudsdk.network.api;

import android.util.Log;

import com.obdafen.commonlib.http.resp.ServerTip;

/** Receives an intercom server answer on the main thread. */
public abstract class ResponseCallback<T> {

    public abstract void onSuccess(ServerTip serverTip, T data);

    public void onFailure(ServerTip serverTip) {
        Log.w("ResponseCallback", serverTip.errorCode + " " + serverTip.message);
    }
}
