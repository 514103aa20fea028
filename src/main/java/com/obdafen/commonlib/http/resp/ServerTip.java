package com.obdafen.commonlib.http.resp;

/**
 * The server's verdict on a request: errorCode 200 is success, anything else an error whose
 * message is meant for the user.
 */
public class ServerTip {

    public int errorCode;
    public String message;
    public boolean success;
    public String desc;

    public ServerTip() {
    }

    public ServerTip(int errorCode, String message, boolean success, String desc) {
        this.errorCode = errorCode;
        this.message = message;
        this.success = success;
        this.desc = desc;
    }

    public int errorCode() {
        return errorCode;
    }

    public String message() {
        return message;
    }
}
