/*
 * Sends door-open records and fetches QR-code and authorization data. Each static method fills its
 * request from the current user's profile and posts it to a relative path with HttpClient,
 * replying only through the given JsonCallback.
 */
package com.obdafen.module_ble_opendoor.request;

import com.obdafen.commonlib.bean.MatchDoorVo;
import com.obdafen.commonlib.http.callback.HttpClient;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.callback.RequestParams;
import com.obdafen.commonlib.http.resp.BaseResult;
import com.obdafen.commonlib.uiutils.JsonUtils;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_ble_opendoor.bean.DoorCodeInof;
import com.obdafen.module_ble_opendoor.bean.DoorRecord;

/**
 * Door-open endpoints. Every call reads App.getUserInfo(), so a user must be set before any of these
 * runs.
 */
public class DoorApi {


    /**
     * Builds a DoorRecord from the caller's source, phone, door and openStatus plus the user's
     * code and project, with clientType fixed at 1. The record is serialized to JSON, and that
     * JSON string is what gets posted.
     */
    public static void insertOpenRecord(String openDoorType, String phone, MatchDoorVo.Door door, int openStatus, JsonCallback<BaseResult> callback) {
        DoorRecord doorRecord = new DoorRecord();
        doorRecord.setSource(openDoorType);
        doorRecord.setUserCode(App.getUserInfo().getUserCode());
        doorRecord.setUserName(phone);
        doorRecord.setDoorId(door.getDoorID());
        doorRecord.setDoorName(door.getDoorName());
        doorRecord.setOpenStatus(openStatus);
        doorRecord.setProjectCode(App.getUserInfo().getProjectCode());
        doorRecord.setProjectName(App.getUserInfo().getProjectName());
        doorRecord.setClientType(1);
        doorRecord.setManufacturerId(door.getManufacturerId());

        RequestParams requestParams = new RequestParams();
        requestParams.putParam("doorOpenRecord", JsonUtils.toJson(doorRecord));
        HttpClient.post("openDoor/insertDoorOpenRecord", JsonUtils.toJson(doorRecord), callback);
    }

    public static void queryQrCode(JsonCallback<String> callback) {
        RequestParams requestParams = new RequestParams();
        // userId and projectCode are read at call time, so the next request reflects whichever
        // user is current then.
        requestParams.putParam("userId", App.getUserInfo().getUserId());
        requestParams.putParam("projectCode", App.getUserInfo().getProjectCode());
        HttpClient.post("openDoor/queryQrCode", requestParams, callback);
    }

    public static void getAuthorizeDetail(JsonCallback<DoorCodeInof> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putParam("projectCode", App.getUserInfo().getProjectCode());
        // The phone parameter is filled from the user code, not from a separate phone field.
        requestParams.putParam("phone", App.getUserInfo().getUserCode());
        HttpClient.post("openDoor/getAuthorizeDetail", requestParams, callback);
    }

}
