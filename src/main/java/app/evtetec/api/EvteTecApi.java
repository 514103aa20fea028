/*
 * Builds one form post that asks the server for a page of prevent-loss alerts. The signed-in
 * user's token, project code and phone are read from the App singleton on each call. The filters
 * and paging come from the caller, and the parsed EvteTecResult or the error goes to the callback.
 */
package app.evtetec.api;

import app.feature.evtetec.bean.EvteTecResult;

import com.obdafen.commonlib.http.callback.HttpClient;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.callback.RequestParams;
import com.obdafen.commonlib.user.App;

/**
 * The prevent-loss (EvteTec) alerts of the signed-in user's project, a page at a time.
 */
public class EvteTecApi {

    public static void queryStatus(String status, int type, String deviceType, String userType, int pageNumber,
                                   int pageSize, JsonCallback<EvteTecResult> callback) {
        RequestParams params = new RequestParams();
        params.putParam("token", App.getInstance().getToken());
        params.putParam("projectCode", App.getInstance().getProjectCode());
        params.putParam("telephone", App.getInstance().getPhone());
        params.putParam("status", status);
        // The form carries text, so type, pageNumber and pageSize go out as decimal strings; for
        // example, page 3 is sent as "3".
        params.putParam("type", String.valueOf(type));
        params.putParam("deviceType", deviceType);
        params.putParam("userType", userType);
        params.putParam("pageNumber", String.valueOf(pageNumber));
        params.putParam("pageSize", String.valueOf(pageSize));
        // A relative path, so HttpClient prefixes the base URL. The request is queued and this
        // returns at once.
        HttpClient.post("v1/evtetec/queryStatus", params, callback);
    }
}
