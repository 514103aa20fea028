/*
 * Builds the network requests for the question module, filling user-specific values from
 * App.getUserInfo() and handing the parsed result to the caller's JsonCallback.
 */
package com.obdafen.module_my_question.api;

import com.obdafen.commonlib.http.callback.HttpClient;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.callback.RequestParams;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_my_question.bean.EvaluateRecordBean;
import com.obdafen.module_my_question.bean.QuestionBean;

import java.util.List;
import java.util.Map;

public class QuestionApi {

    /**
     * 获取调查问卷列表
     */
    public static void querySatisfactionInfo(int pageNumber, int pageSize, final JsonCallback<QuestionBean> callback) {
        // Telephone and project code come from the logged-in user, and paging values are sent as
        // strings, e.g. page 2 with size 10 gives pageNumber "2" and pageSize "10".
        RequestParams params = new RequestParams();
        params.putParam("telephone", App.getUserInfo().getTelephone());
        params.putParam("projectCode", App.getUserInfo().getProjectCode());
        params.putParam("pageSize", String.valueOf(pageSize));
        params.putParam("pageNumber", String.valueOf(pageNumber));
         HttpClient.requestWithParams("/v1/appBusiness/querySatisfactionInfo" ,params, callback);
    }

    /**
     * 加载评价记录
     */
    public static void loadEvaluateRecords(int pageNumber, int pageSize, JsonCallback<List<EvaluateRecordBean>> callback) {
        // Parameters are appended straight into the query string, so sysUserId 7, page 1 and size
        // 20 yield ...?sysUserId=7&pageNumber=1&pageSize=20.
        HttpClient.request("evaluate/reply/list/by/sys-user?sysUserId=" + App.getUserInfo().getSysUserId()
                + "&pageNumber=" + pageNumber + "&pageSize=" + pageSize, callback);
    }

    /**
     * 加载项目具体维度的评分明细
     */
    public static void loadEvaluateStats(JsonCallback<Map<String, Number>> callback) {
        // The project code is sent as itemCode, and the response is read as a map from String keys
        // to Number values.
        HttpClient.request("evaluate/reply/stat/detail/by/item-code?itemCode=" + App.getUserInfo().getProjectCode(), callback);
    }
}
