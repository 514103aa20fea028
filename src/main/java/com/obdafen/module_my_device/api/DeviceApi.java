/*
 * Static request builders for the indoor-machine and room endpoints. Each method packs its
 * arguments into a RequestParams map, picks an absolute or relative URL, and passes both to
 * HttpClient.request together with the caller's callback, which receives the parsed result. No
 * state is kept between calls. The listing and add-or-update requests send type "2", which the
 * inline comment marks as indoor machine.
 */
package com.obdafen.module_my_device.api;

import com.obdafen.commonlib.user.App;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.callback.RequestParams;
import com.obdafen.commonlib.http.callback.HttpClient;
import com.obdafen.module_my_device.bean.IndoorDevVo;
import com.obdafen.module_my_device.bean.UserRoomInfo;

public class DeviceApi {

    /**
     * 根据用户的手机号获取用户绑定的室内机信息
     *
     * @param phone          用户手机号
     */
    public static void getIndoorMachinesByPhone(String phone, String projectCodes, final JsonCallback<IndoorDevVo> jsonCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putParam("phone", phone);
        requestParams.putParam("type", "2");
        requestParams.putParam("projectCodes", projectCodes);

        String url = "https://intercom.example:8181/door_machine/" +
                "indoorMachine/getPhoneIndoorMachine";
        HttpClient.request(url, requestParams, jsonCallback);
    }

    public static void getUserRoomInfo(String phone, String token, final JsonCallback<UserRoomInfo> jsonCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putParam("projectCode", phone);
        // The token is read from the App singleton at call time.
        requestParams.putParam("token", App.getInstance().getToken());
        // This is a relative path, unlike the full URLs of the other endpoints, so resolving it is
        // left to HttpClient.
        String url = "/v1/appBusiness/getUserRoomInfo";
        HttpClient.request(url, requestParams, jsonCallback);
    }

    /**
     * Sends only the record id, with no type or project code.
     */
    public static void deleteIndoorMachine(String id, final JsonCallback<Object> jsonCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putParam("id", id);
        String url = "https://intercom.example:8181/door_machine/" +
                "indoorMachine/deleteId";
        HttpClient.request(url, requestParams, jsonCallback);
    }

    /**
     * All five string arguments are sent as given, together with the fixed type.
     */
    public static void addOrUpdateIndoorMachine(String projectCode, String roomId, String machineId, String version, String wifiName, final JsonCallback<Object> jsonCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putParam("projectCode", projectCode);
        requestParams.putParam("roomId", roomId);
        requestParams.putParam("machineId", machineId);
        requestParams.putParam("version", version);
        //室内机
        requestParams.putParam("type", "2");
        requestParams.putParam("wifiName", wifiName);
        String url = "https://intercom.example:8181/door_machine/" +
                "indoorMachine/addOrUpdateIndoorMachine";

        HttpClient.request(url, requestParams, jsonCallback);
    }
}
