package com.obdafen.commonlib.http.resp;

/**
 * Every answer's envelope: the verdict, and in result the payload as JSON text.
 */
public class BaseResult extends ServerTip {

    public String result;

    public BaseResult() {
    }
}
