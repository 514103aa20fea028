/*
 * Wraps three activity endpoints as static calls. Each one builds a RequestParams form, turning
 * int arguments into decimal strings, and hands it with a relative path to HttpClient.post.
 * Results come back only through the supplied JsonCallback, typed per call.
 */
package com.obdafen.module_active.api;

import com.obdafen.commonlib.bean.ActiveVo;
import com.obdafen.commonlib.http.callback.HttpClient;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.callback.RequestParams;
import com.obdafen.commonlib.http.resp.BaseResult;
import com.obdafen.module_active.bean.ActiveDetailVo;

public class ActiveApi {

    /**
     * pageSize and pageNumber go out as strings, e.g. 20 and 1 become "20" and "1". The token,
     * projectCode and phone are passed through unchanged.
     */
    public static void getMyActivityList(int pageSize, int pageNumber, String token, String projectCode,String phone,JsonCallback<ActiveVo> jsonCallback) {
        RequestParams params = new RequestParams();
        params.putParam("pageSize", pageSize+"");
        params.putParam("pageNumber", pageNumber+"");
        params.putParam("token",token);
        params.putParam("projectCode", projectCode);
        params.putParam("phone", phone);
        HttpClient.post("v1/appBase/getMyActivity/", params, jsonCallback);
    }

    public static void getActivityDetail(int activityId, String applyPhone,String projectCode,JsonCallback<ActiveDetailVo> jsonCallback) {
        RequestParams params = new RequestParams();
        params.putParam("activityId", activityId+"");
        params.putParam("applyPhone", applyPhone);
        params.putParam("projectCode", projectCode);
        HttpClient.post("v1/appBase/getActivityDetail", params, jsonCallback);
    }

    /**
     * Sends the activity id under activityId, the same key getActivityDetail uses. So an int id
     * read from CommunityActivityBean.getId can be passed straight in, and "42" goes out for id
     * 42.
     */
    public static void applyActivity(int id,String applyName , String applyPhone ,
                                     String applyNumber ,String projectCode,String ownerTelephone,JsonCallback<BaseResult> jsonCallback) {
        RequestParams params = new RequestParams();
        params.putParam("activityId",id+"") ;
        params.putParam("applyName",applyName) ;
        params.putParam("applyPhone",applyPhone);
        params.putParam("applyNumber",applyNumber);
        params.putParam("projectCode",projectCode);
        params.putParam("ownerTelephone",ownerTelephone);
        HttpClient.post("v1/appBase/activityApply",params,jsonCallback);
    }
}
