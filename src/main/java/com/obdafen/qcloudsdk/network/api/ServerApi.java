/*
 * Wraps the intercom server's SDK endpoints. Each method builds form parameters and sends them
 * through HttpClient to the base address plus the endpoint name. It then forwards the
 * JsonCallback's success or failure, unchanged, to the caller's ResponseCallback. The parsed data
 * is typed per endpoint: RebootVo, a raw JSON string, or RtcLinkVo.
 */
package com.obdafen.qcloudsdk.network.api;

import com.obdafen.commonlib.http.callback.HttpClient;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.callback.RequestParams;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.qcloudsdk.net.vo.RebootVo;
import com.obdafen.commonlib.entity.tencentcloud.RtcLinkVo;

/**
 * The intercom server's SDK endpoints (RTC app ids, IM user signatures, RTC link type).
 */
public class ServerApi {

    /**
     * Every endpoint name is appended to this base, which ends in a slash.
     */
    private static final String HOST = "https://intercom.example:8181/door_machine/sdk/";

    /**
     * Sends the RTC app ids held now as decimal text, along with the group; for example, ids 1400
     * and 0 go as "1400" and "0".
     */
    public static void requestReboot(String groupId, int rtcAppIdT1, int rtcAppIdT2, ResponseCallback<RebootVo> callback) {
        RequestParams params = new RequestParams();
        params.putParam("groupId", groupId);
        params.putParam("rtcAppidT1", String.valueOf(rtcAppIdT1));
        params.putParam("rtcAppidT2", String.valueOf(rtcAppIdT2));
        HttpClient.request(HOST + "reboot", params, new JsonCallback<RebootVo>() {
            @Override
            public void onSuccess(ServerTip tip, RebootVo data) {
                // The server tip travels with the data, so callers can read its message.
                callback.onSuccess(tip, data);
            }

            @Override
            public void onFailure(ServerTip tip) {
                // Failures pass through as they are; a ResponseCallback that doesn't override
                // onFailure only logs a warning.
                callback.onFailure(tip);
            }
        });
    }

    /** The answer's data is a JSON text holding "userSig". */
    public static void getUserSig(String userId, String telephone, ResponseCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.putParam("userId", userId);
        params.putParam("telephone", telephone);
        // The data is typed as String, so the caller must parse it to read the signature.
        HttpClient.request(HOST + "getUserSig", params, new JsonCallback<String>() {
            @Override
            public void onSuccess(ServerTip tip, String data) {
                callback.onSuccess(tip, data);
            }

            @Override
            public void onFailure(ServerTip tip) {
                callback.onFailure(tip);
            }
        });
    }

    /**
     * Asks for the link type the server set for this group; the JSON callback parses the answer
     * into RtcLinkVo.
     */
    public static void getRtcLink(String groupId, ResponseCallback<RtcLinkVo> callback) {
        RequestParams params = new RequestParams();
        params.putParam("groupId", groupId);
        HttpClient.request(HOST + "getRtcLink", params, new JsonCallback<RtcLinkVo>() {
            @Override
            public void onSuccess(ServerTip tip, RtcLinkVo data) {
                callback.onSuccess(tip, data);
            }

            @Override
            public void onFailure(ServerTip tip) {
                callback.onFailure(tip);
            }
        });
    }

}
