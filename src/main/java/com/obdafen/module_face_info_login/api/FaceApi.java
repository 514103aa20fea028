/*
 * Static wrappers over HttpClient.request for the face-entry feature. Each one fills a
 * RequestParams with string fields, sends it to a fixed endpoint path, and hands the parsed reply
 * to the caller's JsonCallback. The methods share no state. addFace and deleteFace take the token
 * as an argument, while getFaceDetail reads it from the App singleton.
 */
package com.obdafen.module_face_info_login.api;

import com.obdafen.commonlib.http.callback.HttpClient;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.callback.RequestParams;
import com.obdafen.commonlib.http.resp.BaseResult;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_face_info_login.bean.FaceDetailVo;
import com.obdafen.module_my_device.bean.UserRoomInfo;

public class FaceApi {

    /**
     * 新增用户脸
     */
    public static void addFace(String faceUrl, String token, String projectCode, String relation, String userName, String telephone, String roomCode, JsonCallback<BaseResult> callback) {
        RequestParams p = new RequestParams();
        p.putParam("faceUrl", faceUrl);
        p.putParam("token", token);
        p.putParam("projectCode", projectCode);
        p.putParam("relation", relation);
        p.putParam("userName", userName);
        // The single roomCode argument goes out under the plural key roomCodes as one string
        // value.
        p.putParam("roomCodes", roomCode);
        // The phone key is left out of the request whenever StringUtils.isEmpty reports the
        // telephone as empty.
        if (!StringUtils.isEmpty(telephone)) {
            p.putParam("phone", telephone);
        }
        HttpClient.request("HWAI/user/face/add", p, callback);
    }

    /**
     * 查询用户的项目及房屋信息
     */
    public static void getUserRoomInfo(String projectCode, String token, JsonCallback<UserRoomInfo> jsonCallback) {
        RequestParams p = new RequestParams();
        p.putParam("projectCode", projectCode);
        p.putParam("token", token);
        HttpClient.request("/v1/appBusiness/getUserRoomInfo", p, jsonCallback);
    }


    /**
     * 脸库删除脸型
     */
    public static void deleteFace(String token, int faceId, JsonCallback<BaseResult> baseCallBack) {
        RequestParams p = new RequestParams();
        p.putParam("token", token);
        // Numeric ids are converted with String.valueOf because every value put into RequestParams
        // here is a string.
        p.putParam("id", String.valueOf(faceId));
        HttpClient.request("HWAI/user/face/delete", p, baseCallBack);
    }

    /**
     * 获取用户脸详情
     */
    public static void getFaceDetail(int id, JsonCallback<FaceDetailVo> callback) {
        RequestParams p = new RequestParams();
        // The token is read at call time, so the request carries whatever user session the App
        // instance holds at that moment.
        p.putParam("token", App.getInstance().getToken());
        p.putParam("id", String.valueOf(id));
        HttpClient.request("HWAI/user/face/detail", p, callback);
    }

}
