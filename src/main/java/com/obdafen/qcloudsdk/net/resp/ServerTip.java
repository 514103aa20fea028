package com.obdafen.qcloudsdk.net.resp;

/** The outcome of an intercom server request: its code and message. */
public class ServerTip {

    public final int errorCode;
    public final String message;

    public ServerTip(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }
}
