/*
 * Static wrappers that build a request path or parameter set and hand it to HttpClient with a
 * typed JsonCallback, so results arrive through the callback rather than as return values. Several
 * calls read the session token, project code or phone from the App singleton when they are called,
 * so that user state must already be set. Optional values are added only when non-empty, and one
 * call also attaches device headers.
 */
package com.obdafen.module_main.api;

import android.text.TextUtils;

import com.obdafen.commonlib.http.callback.HeaderUtils;
import com.obdafen.commonlib.http.callback.HttpClient;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.callback.RequestParams;
import com.obdafen.commonlib.bean.HomeMenuVo;
import com.obdafen.commonlib.bean.KingdeeTokenVo;
import com.obdafen.commonlib.bean.VersionInfo;
import com.obdafen.commonlib.user.App;
import com.obdafen.commonlib.http.resp.BaseResult;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.module_main.bean.NotDisturbRoomInfo;

import java.util.HashMap;

public class MainApi {


	public static void getPuluoProjectMenu(JsonCallback<HomeMenuVo> callback){
		// The token is concatenated into the query string rather than passed as a parameter, and
		// isPuluo is fixed at 70.
		HttpClient.request("projectController/getProjectMenu/?token="+ App.getInstance().getToken() +"&isPuluo=70" , callback);
	}

	public static void getRoomInfoForNotDisturb(String phone,JsonCallback<NotDisturbRoomInfo> callback){
		RequestParams params = new RequestParams();
		params.putParam("telephone",phone);
		HttpClient.request("v1/appBusiness/getRoomInfoByTelephoneForNotDisturb/v2", params,callback);
	}

	public static void getProjectMenuByCode(JsonCallback<HomeMenuVo> callback){
		// Same endpoint as getPuluoProjectMenu, but it sends the current project code from App in
		// place of the fixed isPuluo value.
		HttpClient.request("projectController/getProjectMenu?token=" + App.getInstance().getToken() + "&projectCode=" + App.getInstance().getProjectCode(), callback);
	}

	public static void submitInfoFeedback(String token,String infoType,String description,String imageUrls,JsonCallback<BaseResult> jsonCallback){
		RequestParams params=new RequestParams();
		params.putParam("token",token);
		params.putParam("infoTpes",infoType);
		params.putParam("description",description);
		// imageUrls is sent only when non-empty, so feedback without pictures leaves the key out
		// of the request.
		if(!StringUtils.isEmpty(imageUrls)){
			params.putParam("imageUrls",imageUrls);
		}
		// This is the only call here that passes a header map: an empty HashMap that HeaderUtils
		// fills with device headers.
		HttpClient.request("v1/appBusiness/infomationFeedback", params,HeaderUtils.addDeviceHeaders(new HashMap<>()),jsonCallback);
	}

	public static void getKingdeeAccessToken(JsonCallback<KingdeeTokenVo> jsonCallback){
		RequestParams params=new RequestParams();
		// Project code, token and phone are all read from App at the moment of the call, not
		// captured earlier.
		params.putParam("projectCode", App.getInstance().getProjectCode());
		params.putParam("token", App.getInstance().getToken());
		params.putParam("phone", App.getInstance().getPhone());
		HttpClient.request("/v1/appBusiness/getKingDeeAccessToken", params,jsonCallback);
	}

	public static void getNewestVersion(String type,JsonCallback<VersionInfo> jsonCallback){
		RequestParams params=new RequestParams();
		params.putParam("type",type);
		HttpClient.request("version/getNewestVersion", params,jsonCallback);
	}

	public static void setNotDisturb(String roomCode,String phone,boolean dataBean,JsonCallback<BaseResult> jsonCallback){
		RequestParams params=new RequestParams();
		params.putParam("roomCode",roomCode);
		params.putParam("phone",phone);
		// The boolean is sent as the text "true" or "false".
		params.putParam("notdisturb",String.valueOf(dataBean));
		HttpClient.request("v1/appBusiness/setNotDisturb", params,jsonCallback);
	}

	public static void updateUserInfo(String imageUrl, String nickName, String sex, JsonCallback<KingdeeTokenVo> jsonCallback){
		RequestParams params = new RequestParams();
		// The id comes from App.getUserInfo(). Each of the three profile fields is added only when
		// non-empty, so an empty argument leaves that field out of the request.
		params.putParam("id",App.getUserInfo().getUserId());
		params.putParam("token", App.getInstance().getToken());
		if(!TextUtils.isEmpty(imageUrl)){
			params.putParam("imageUrl", imageUrl);
		}
		if(!TextUtils.isEmpty(nickName)){
			params.putParam("nickName", nickName);
		}
		if(!TextUtils.isEmpty(sex)){
			params.putParam("sex", sex);
		}
		HttpClient.request("/v1/appBase/updateUserInfo", params,jsonCallback);
	}
}
