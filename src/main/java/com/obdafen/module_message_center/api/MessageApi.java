/*
 * Static helpers that send message-center requests and hand each reply to the caller's
 * JsonCallback, typed to the expected bean. Five of the six methods fill a RequestParams with
 * string values and pass it, with an endpoint path, to HttpClient.request. getWarningNewsList
 * instead writes its query string itself and calls HttpClient.get. The class keeps no state, so
 * calls are independent and may come in any order.
 */
package com.obdafen.module_message_center.api;

import com.obdafen.commonlib.user.App;
import com.obdafen.commonlib.bean.NotifyItemBean;
import com.obdafen.commonlib.http.callback.HttpClient;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.callback.RequestParams;
import com.obdafen.commonlib.http.resp.BaseResult;
import com.obdafen.module_message_center.bean.AlarmRecordBean;
import com.obdafen.module_message_center.bean.CommentBean;
import com.obdafen.module_message_center.bean.PublishMessageListBean;

import java.util.List;

public class MessageApi {

    /**
     * 标记单条消息已读
     */
    public static void markNewsRead(int msgId, JsonCallback<String> callback) {
        // msgId goes in as a string, so 42 becomes "42". The mobile value is not a parameter: it
        // is read from the App instance at the moment this call runs.
        RequestParams params = new RequestParams();
        params.putParam("msgId", String.valueOf(msgId));
        params.putParam("mobile", App.getInstance().getPhone());
        HttpClient.request("parkingLot/SetupInfo/setReadNews", params, callback);

    }

    public static void getNewsByIdAndType(int newsType, int id, JsonCallback<NotifyItemBean> callback) {
        RequestParams params = new RequestParams();
        params.putParam("newsType", String.valueOf(newsType));
        params.putParam("id", String.valueOf(id));
        HttpClient.request("v1/appBusiness/queryNewsByIdAndType", params, callback);
    }

    public static void getMyChildrenMessages(String projectCode, String userCode, int pageSize, int pageNumber, JsonCallback<PublishMessageListBean> callback) {
        RequestParams params = new RequestParams();
        params.putParam("projectCode", projectCode);
        params.putParam("userCode", userCode);
        params.putParam("pageSize", String.valueOf(pageSize));
        params.putParam("pageNumber", String.valueOf(pageNumber));
        HttpClient.request("adjacent/questMyChildrenInfo", params, callback);
    }

    public static void postComment(int adjacentId, String userCode, String userName, String content, String userHeadImage, int floorId, JsonCallback<CommentBean> callback) {
        // Every argument is put as given, so a null content or userHeadImage reaches putParam as
        // null; the two ints are turned into their decimal strings.
        RequestParams params = new RequestParams();
        params.putParam("adjacentId", String.valueOf(adjacentId));
        params.putParam("userCode", userCode);
        params.putParam("userName", userName);
        params.putParam("content", content);
        params.putParam("userHeadImage", userHeadImage);
        params.putParam("floorId", String.valueOf(floorId));
        HttpClient.request("/adjacent/app/comment", params, callback);
    }

    public static void deleteComment(int id, String userCode, int commentId, JsonCallback<BaseResult> callback) {
        RequestParams params = new RequestParams();
        params.putParam("id", String.valueOf(id));
        // type is always "1" for this call, and callers cannot choose another value.
        params.putParam("type", "1");
        params.putParam("userCode", userCode);
        params.putParam("commentId", String.valueOf(commentId));
        HttpClient.request("/adjacent/delete", params, callback);
    }

    public static void getWarningNewsList(String projectCode, String mobile, int areaNumber, String date, int pageNumber, int pageSize, JsonCallback<List<AlarmRecordBean>> callback) {
        // The query is built by hand in this order: projectCode, mobile, areaNumber, date,
        // receiveChannel, pageSize, pageNumber. Values are appended as given with no URL encoding,
        // and StringBuffer.append writes a null String as the text "null". For example, P1, m,
        // area 2, date d, and page 1 of size 10 give
        // "/parkingLot/getupInfo/getWarningNewsList?projectCode=P1&mobile=m&areaNumber=2&date=d&receiveChannel=70&pageSize=10&pageNumber=1".
        StringBuffer sbf = new StringBuffer();
        sbf.append("/parkingLot/getupInfo/getWarningNewsList").append("?");
        sbf.append("projectCode").append("=").append(projectCode).append("&");
        sbf.append("mobile").append("=").append(mobile).append("&");
        sbf.append("areaNumber").append("=").append(areaNumber).append("&");
        sbf.append("date").append("=").append(date).append("&");
        // receiveChannel is fixed at 70 on every call.
        sbf.append("receiveChannel").append("=").append("70").append("&");
        sbf.append("pageSize").append("=").append(pageSize).append("&");
        sbf.append("pageNumber").append("=").append(pageNumber);
        String url = sbf.toString();
        HttpClient.get(url, callback);
    }
}
