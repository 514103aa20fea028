/*
 * Static request builders for the app's backend, each passing a relative path and either form
 * parameters or a query string to HttpClient. The typed JsonCallback receives the parsed response.
 * The token, phone number and project code come from the App singleton at call time, so the user
 * session should exist before these calls. GET requests build their query strings by plain
 * concatenation of the values.
 */
package com.obdafen.commonlib.network;

import android.text.TextUtils;

import com.obdafen.commonlib.bean.ActiveVo;
import com.obdafen.commonlib.bean.FaceInfoVo;
import com.obdafen.commonlib.bean.FileUrl;
import com.obdafen.commonlib.bean.MessageCenterBean;
import com.obdafen.commonlib.bean.PayResultBean;
import com.obdafen.commonlib.http.callback.HttpClient;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.callback.RequestParams;
import com.obdafen.commonlib.http.resp.BaseResult;
import com.obdafen.commonlib.user.App;

import java.io.File;

public class AppApi {
    /**
     * Always sends type and id; phoneNumber is posted under the key "id".
     */
    public static void bindThirdParty(String phoneNumber, int type, String code, String nickname, String imageUrl, JsonCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.putParam("type", String.valueOf(type));
        params.putParam("id", phoneNumber);
        // The third-party fields are sent only if all three are non-empty; if any one is empty,
        // none of them is sent.
        if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(imageUrl)) {
            params.putParam("openId", code);
            params.putParam("nickName", nickname);
            params.putParam("imageUrl", imageUrl);
        }
        HttpClient.post("v1/appBase/ThreeParty/bind", params, callback);
    }

    public static void getFaceList(JsonCallback<FaceInfoVo> callback) {
        // The token goes into the URL path, not a parameter, and the project code goes into the
        // query string.
        HttpClient.get("/HWAI/user/face/list/" + App.getInstance().getToken() + "?projectCode=" + App.getInstance().getProjectCode(), callback);
    }

    public static void getMessageCenter(JsonCallback<MessageCenterBean> callback) {
        String url = "parkingLot/getupInfo/getNavbar?mobile=" + App.getInstance().getPhone() + "&projectCode=" + App.getInstance().getProjectCode() + "&receiveChannel=" + 70;
        HttpClient.get(url, callback);
    }

    public static void logout(JsonCallback<BaseResult> callback) {
        RequestParams params = new RequestParams();
        params.putParam("token", App.getInstance().getToken());
        HttpClient.post("v1/appBase/appLogout", params, callback);
    }

    /**
     * Posts the file as multipart under the field name "files" through HttpClient.upload instead
     * of a form post.
     */
    public static void uploadFile(File file, JsonCallback<FileUrl> callback) {
        RequestParams params = new RequestParams();
        params.putFile("files", file);
        HttpClient.upload("v1/appBase/filesUpload", params, callback);
    }

    /**
     * Numbers are sent as strings, for example pageSize 20 and pageNumber 1 post as "20" and "1".
     */
    public static void getAllActivities(int pageSize, int pageNumber, JsonCallback<ActiveVo> callback) {
        RequestParams params = new RequestParams();
        params.putParam("pageSize", String.valueOf(pageSize));
        params.putParam("pageNumber", String.valueOf(pageNumber));
        params.putParam("token", App.getInstance().getToken());
        params.putParam("projectCode", App.getInstance().getProjectCode());
        HttpClient.post("v1/appBase/getAllActivity/", params, callback);
    }

    public static void getAuthorizedDoors(JsonCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.putParam("projectCode", App.getInstance().getProjectCode());
        params.putParam("phone", App.getInstance().getPhone());
        HttpClient.post("openDoor/getAuthorizedDoors", params, callback);
    }

    public static void getNewsList(int messageTopicId, int pageIndex, int pageSize, JsonCallback<String> callback) {
        String url = "parkingLot/getupInfo/getNewsList?mobile=" + App.getInstance().getPhone() + "&projectCode=" + App.getInstance().getProjectCode() + "&type=" + messageTopicId + "&receiveChannel=70&pageNumber=" + pageIndex + "&pageSize=" + pageSize;
        HttpClient.get(url, callback);
    }

    /**
     * The caller supplies the whole request body as a ready-made string, posted as-is with no form
     * parameters added.
     */
    public static void unifiedOrder(String message, JsonCallback<PayResultBean> callback) {
        HttpClient.postBody("parkingLot/setupInfo/unifiedOrder/", message, callback);
    }

    /**
     * Parameters are renamed on the wire: orderNumber becomes outTradeNo, code becomes itemCode,
     * payType becomes payWay.
     */
    public static void queryPayStatus(String orderNumber, String code, String payType, JsonCallback<BaseResult> callback) {
        HttpClient.get("parkingLot/getupInfo/status/query?outTradeNo=" + orderNumber + "&itemCode=" + code + "&payWay=" + payType, callback);
    }

    /**
     * aid is posted as "keyId" and methodType as "time".
     */
    public static void setNotificationDisturb(String aid, int type, int methodType, JsonCallback<BaseResult> callback) {
        RequestParams params = new RequestParams();
        params.putParam("keyId", aid);
        params.putParam("type", String.valueOf(type));
        params.putParam("time", String.valueOf(methodType));
        HttpClient.post("notification-disturb/put", params, callback);
    }
}
