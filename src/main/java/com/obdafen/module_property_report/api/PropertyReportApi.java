/*
 * Wraps the report endpoints as static helpers. Each method copies its arguments into a new
 * RequestParams, turning ints into strings with String.valueOf, and posts them through HttpClient
 * to one fixed path. The parsed reply goes to the caller's JsonCallback, and that callback's type
 * parameter decides which bean the reply is read into. No state is kept between calls, so they can
 * be made in any order and from any screen.
 */
package com.obdafen.module_property_report.api;

import com.obdafen.commonlib.http.callback.HttpClient;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.callback.RequestParams;
import com.obdafen.commonlib.http.resp.BaseResult;
import com.obdafen.module_property_report.bean.AddressBean;
import com.obdafen.module_property_report.bean.PropertyReportBean;
import com.obdafen.module_property_report.bean.PublicAddressBean;
import com.obdafen.module_property_report.bean.RecordBean;
import com.obdafen.module_property_report.bean.WarningBean;

import java.util.List;

public class PropertyReportApi {
    /**
     * Sends the four service scores, the comment and the attachment string for the report
     * identified by warningId. PropertyEvaluateActivity builds evaluateImage as comma-joined
     * upload URLs, or an empty string when nothing was uploaded.
     */
    public static void addEvaluate(int etiquette, int attitude, int skill, int timely, int isMoney, String comment, int warningId, String evaluateImage, JsonCallback<BaseResult> callback) {
        RequestParams params = new RequestParams();
        params.putParam("etiquette", String.valueOf(etiquette));
        params.putParam("attitude", String.valueOf(attitude));
        params.putParam("skill", String.valueOf(skill));
        params.putParam("timely", String.valueOf(timely));
        params.putParam("isMoney", String.valueOf(isMoney));
        params.putParam("comment", comment);
        params.putParam("warningId", String.valueOf(warningId));
        params.putParam("evaluateImage",evaluateImage);
        HttpClient.post("/SysWarning/addEvaluate",params,callback);
    }

    /**
     * @apiNote 申报地址
     */
    public static void getWarningAddress(String projectCode,String phone, JsonCallback<AddressBean> callback){
        RequestParams params = new RequestParams();
        params.putParam("projectCode",projectCode);
        params.putParam("phone",phone);
        HttpClient.post("/SysWarning/getWarningAddress",params,callback);
    }

    /**
     * @apiNote 公共区域列表
     */
    public static void getPublicList(String projectCode,  JsonCallback<List<PublicAddressBean>> callback){
        RequestParams params = new RequestParams();
        params.putParam("projectCode",projectCode);
        HttpClient.post("/SysWarning/getPublicList",params,callback);
    }

    /**
     * Strings go to putParam as given, with no checks here. The int arguments are sent as their
     * decimal text, e.g. labelId 7 becomes "7".
     */
    public static void addWarning(int orgin, String projectCode, String roomCode, String publicId, int labelId, String remarks, String image, String video, String reportPerson, String reportPhone, String contactPerson, String contactPhone, int warningType, String warningPublic, String token, JsonCallback<PropertyReportBean> callback) {
        RequestParams params = new RequestParams();
        // The parameter orgin is sent under the key origin. Every other key matches its parameter
        // name.
        params.putParam("origin", String.valueOf(orgin));
        params.putParam("projectCode",projectCode);
        params.putParam("roomCode",roomCode);
        params.putParam("publicId",publicId);
        params.putParam("labelId",String.valueOf(labelId));
        params.putParam("remarks",remarks);
        params.putParam("image",image);
        params.putParam("video",video);
        params.putParam("reportPerson",reportPerson);
        params.putParam("reportPhone",reportPhone);
        params.putParam("contactPerson",contactPerson);
        params.putParam("contactPhone",contactPhone);
        params.putParam("warningType",String.valueOf(warningType));
        params.putParam("warningPublic",warningPublic);
        params.putParam("token",token);
        // The reply is read into PropertyReportBean.
        HttpClient.post("/SysWarning/addWarningYZNew",params,callback);
    }

    /**
     * Fetches one page of records for a project and phone. The paging values are sent exactly as
     * given, with no bounds check, so the page base and size limits are whatever the server
     * applies.
     */
    public static void getWarningRecord(int pageSize, int pageNumber, String projectCode, int recordType, String phone, JsonCallback<RecordBean> callback) {
        RequestParams params = new RequestParams();
        params.putParam("pageSize", String.valueOf(pageSize));
        params.putParam("pageNumber", String.valueOf(pageNumber));
        params.putParam("projectCode", projectCode);
        params.putParam("recordType", String.valueOf(recordType));
        params.putParam("phone", phone);
        HttpClient.post("SysWarning/getWarningRecord", params, callback);
    }

    /**
     * Sends only the report id. The reply is read into WarningBean.
     */
    public static void warningUrge(int warningId, JsonCallback<WarningBean> callback) {
        RequestParams params = new RequestParams();
        params.putParam("warningId", String.valueOf(warningId));
        HttpClient.post("/SysWarning/warningUrge", params, callback);
    }
}
