/*
 * Wraps the module's backend calls as static methods that share one pattern. Each builds a
 * RequestParams, puts string fields into it, and hands an endpoint plus the typed JsonCallback to
 * HttpClient.request, and the result reaches the caller through that callback. Several methods
 * read the token, telephone or project code from App.getUserInfo(), so the logged-in user's info
 * has to be in place before they run. Integer arguments are sent as decimal strings.
 */
package com.obdafen.module_cloud_task.api;

import com.obdafen.commonlib.user.App;
import com.obdafen.commonlib.http.callback.HttpClient;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.callback.RequestParams;
import com.obdafen.commonlib.http.resp.BaseResult;
import com.obdafen.module_cloud_task.bean.dpcloud.DpMachineStatus;
import com.obdafen.module_cloud_task.bean.tencentcloud.OnlineInfos;
import com.obdafen.module_cloud_task.bean.tencentcloud.OuterDoors;
import com.obdafen.module_cloud_task.bean.tencentcloud.TalkbackHistory;
import com.obdafen.module_cloud_task.bean.tencentcloud.VideoHistoryVo;
import com.obdafen.qcloudsdk.net.vo.WorkUserInfoVo;

public class CloudTaskApi {

    /**
     * 查询设备在线状态
     */
    public static void getDpMachineStatus(String uid, JsonCallback<DpMachineStatus> callback) {
        RequestParams params = new RequestParams();
        params.putParam("uid", uid);
        HttpClient.request("doorMachine/getDPMachineStatus", params, callback);
    }

    /**
     * 获取用户登陆信息
     */
    public static void getUserLoginInfo(String userId, JsonCallback<OnlineInfos> callback) {
        RequestParams params = new RequestParams();
        params.putParam("userId", userId);
        HttpClient.request("webRTC/getUserLoginInfo", params, callback);
    }

    /**
     * 删除对讲历史记录
     */
    public static void deleteTalkbackHistory(String id, String callType, JsonCallback<BaseResult> callback) {
        RequestParams params = new RequestParams();
        // The token comes from the current user, while id and callType are passed through from the
        // caller unchanged.
        params.putParam("token", App.getUserInfo().getToken());
        params.putParam("id", id);
        params.putParam("callType", callType);
        HttpClient.request("v1/wyBusiness/talkingBack/history/delete", params, callback);
    }

    /**
     * 获取对讲历史记录ID
     */
    public static void getTalkbackHistory(String uid, String isCall, JsonCallback<TalkbackHistory> callback) {
        RequestParams params = new RequestParams();
        params.putParam("uid", uid);
        params.putParam("isCall", isCall);
        // Unlike the other methods, this one passes a full URL with its own host and port rather
        // than a bare endpoint path.
        HttpClient.request("https://intercom.example:8181/door_machine/talkbackHistory/owner/getTalkBackHistoryId", params, callback);
    }

    /**
     * 对讲历史呼出记录
     */
    public static void getTalkOutHistory(int pageSize, int pageNumber, JsonCallback<VideoHistoryVo> callback) {
        RequestParams params = new RequestParams();
        // The user's token, telephone and project code select whose outgoing history is returned.
        // As a paging example, pageSize 20 and pageNumber 1 are sent as "20" and "1".
        params.putParam("token", App.getUserInfo().getToken());
        params.putParam("telephone", App.getUserInfo().getTelephone());
        params.putParam("projectCode", App.getUserInfo().getProjectCode());
        params.putParam("pageSize", String.valueOf(pageSize));
        params.putParam("pageNumber", String.valueOf(pageNumber));
        HttpClient.request("v1/wyBusiness/talkingBack/history/talkOut", params, callback);
    }

    /**
     * 获取门禁机数据
     */
    public static void getOuterDoors(String phone, int type, JsonCallback<OuterDoors> callback) {
        RequestParams params = new RequestParams();
        params.putParam("phone", phone);
        // The phone comes from the caller but the project code comes from the current user; type
        // is sent as its decimal string, so 2 becomes "2".
        params.putParam("projectCode", App.getUserInfo().getProjectCode());
        params.putParam("type", String.valueOf(type));
        HttpClient.request("doorMachine/getByUser", params, callback);
    }

    /**
     * 获取用户信息列表
     */
    public static void getWorkUserInfos(String roleType, String pageSize, String pageNumber, JsonCallback<WorkUserInfoVo> callback) {
        RequestParams params = new RequestParams();
        params.putParam("token", App.getUserInfo().getToken());
        params.putParam("projectCode", App.getUserInfo().getProjectCode());
        params.putParam("roleType", roleType);
        // webFlag is always sent as "1". Here pageSize and pageNumber already arrive as strings
        // and are passed on unchanged.
        params.putParam("webFlag", "1");
        params.putParam("pageSize", pageSize);
        params.putParam("pageNumber", pageNumber);
        HttpClient.request("v1/wyBusiness/talkback/getUids", params, callback);
    }

    /**
     * 添加对讲评价
     */
    public static void addTalkbackEvaluate(String talkbackHistoryId,
                                           String projectCode,
                                           String type,
                                           String msg,
                                           String source,
                                           String appraiser,
                                           String appraiserUid,
                                           String telephone,
                                           int realName,
                                           JsonCallback<BaseResult> callback) {
        // projectCode and telephone come from the caller here rather than from App.getUserInfo().
        // realName is sent as its decimal string, so 1 becomes "1".
        RequestParams params = new RequestParams();
        params.putParam("talkbackHistoryId", talkbackHistoryId);
        params.putParam("projectCode", projectCode);
        params.putParam("type", type);
        params.putParam("msg", msg);
        params.putParam("source", source);
        params.putParam("appraiser", appraiser);
        params.putParam("appraiserUid", appraiserUid);
        params.putParam("telephone", telephone);
        params.putParam("realName", String.valueOf(realName));
        HttpClient.request("talkbackEvaluate/owner/add", params, callback);
    }

    /**
     * 对讲历史呼入记录
     * @param pageSize 每页记录数
     * @param pageNumber 当前页
     */
    public static void getTalkInHistory(int pageSize, int pageNumber, JsonCallback<VideoHistoryVo> callback) {
        RequestParams params = new RequestParams();
        // Sends the same parameters as getTalkOutHistory; only the endpoint differs, asking for
        // incoming rather than outgoing records.
        params.putParam("token", App.getUserInfo().getToken());
        params.putParam("telephone", App.getUserInfo().getTelephone());
        params.putParam("projectCode", App.getUserInfo().getProjectCode());
        params.putParam("pageSize", String.valueOf(pageSize));
        params.putParam("pageNumber", String.valueOf(pageNumber));
        HttpClient.request("v1/wyBusiness/talkingBack/history/talkIn", params, callback);
    }
}
