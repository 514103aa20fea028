/*
 * Static helpers that turn login, registration, verification-code, password, version and
 * account-deletion actions into HTTP requests. Each method copies its arguments into a new
 * RequestParams under fixed server keys, then hands the endpoint path, the params and the callback
 * to HttpClient.request. All methods except deleteAccount also pass a fresh map filled by
 * HeaderUtils.addAppHeaders. No state is kept between calls, so the order of calls is up to the
 * caller, and results come back only through the JsonCallback.
 */
package com.obdafen.module_login.auth;

import com.obdafen.commonlib.user.App;
import com.obdafen.commonlib.http.resp.BaseResult;
import com.obdafen.commonlib.http.callback.HeaderUtils;
import com.obdafen.commonlib.http.callback.HttpClient;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.callback.RequestParams;

import java.util.HashMap;

/**
 * 登录模块相关接口请求
 */
public class LoginApi {

    /**
     * 获取第三方登录的验证码
     * @param telephone 手机号码
     * @param openId    第三方 openId
     * @param callback  回调函数
     */
    public static void getThirdPartyVerifyCode(String telephone, String openId, JsonCallback<String> callback) {
        // A fresh RequestParams per call keeps one request's fields out of another. The key
        // strings are what goes on the wire: renaming a Java parameter changes nothing, while
        // changing a key changes the request.
        RequestParams requestParams = new RequestParams();
        requestParams.putParam("telephone", telephone);
        requestParams.putParam("openId", openId);

        // A new HashMap is given to HeaderUtils.addAppHeaders on every call, and the map it
        // returns is passed as the request headers. The path is relative and carries its own API
        // version prefix.
        HttpClient.request("v1/appBase/ThreeParty/getVerifyCode", requestParams, HeaderUtils.addAppHeaders(new HashMap<String, String>()), callback);
    }

    /**
     * 用户通过密码登录
     * @param telephone 手机号码
     * @param password  密码
     * @param callback  回调函数
     */
    public static void loginByPassword(String telephone, String password, JsonCallback<String> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putParam("telephone", telephone);
        requestParams.putParam("password", password);
        // The v2 prefix is part of this endpoint string, so each method fixes its own API version
        // independently of the others.
        HttpClient.request("v2/appBase/login", requestParams, HeaderUtils.addAppHeaders(new HashMap<String, String>()), callback);
    }

    /**
     * 利用密码注册帐号
     * @param telephone             注册手机号
     * @param password              注册密码
     * @param code                  消息验证码
     * @param callback              回调函数
     */
    public static void register(String telephone, String password, String code, JsonCallback<String> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putParam("telephone", telephone);
        requestParams.putParam("password", password);
        // The code travels under the key "verificatCode", as in testRegisterVerifyCode and
        // resetForgottenPassword. loginByVerifyCode and testThirdPartyVerifyCode use "verifyCode"
        // instead, so each key has to stay as its endpoint expects.
        requestParams.putParam("verificatCode", code);

        HttpClient.request("v1/appBase/register", requestParams, HeaderUtils.addAppHeaders(new HashMap<String, String>()), callback);
    }

    /**
     * 通过openId登录
     * @param openId   第三方 openId
     * @param flag     isNewVersion 参数
     * @param callback 回调函数
     */
    public static void loginByOpenId(String openId, String flag, JsonCallback<String> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putParam("openId", openId);
        // flag is sent unchanged under isNewVersion. VerifyFragment passes "1" for the same field
        // when it logs in by code.
        requestParams.putParam("isNewVersion", flag);
        HttpClient.request("v2/appBase/ThreeParty/login", requestParams, HeaderUtils.addAppHeaders(new HashMap<String, String>()), callback);
    }

    /**
     * 发送获取验证码的请求
     *
     * @param mode              发送验证码的方式
     * @param telephone         手机号码
     * @param callback          回调函数
     */
    public static void getVerifyCodeByType(int mode, String telephone, JsonCallback<String> callback) {
        RequestParams requestParams = new RequestParams();
        // The int mode becomes a decimal string by concatenation; for example, mode 0 is sent as
        // "0" and mode 12 as "12".
        requestParams.putParam("type", mode + "");
        requestParams.putParam("telephone", telephone);
        HttpClient.request("v1/appBase/getVerificatCodeByType", requestParams, HeaderUtils.addAppHeaders(new HashMap<String, String>()), callback);
    }

    /**
     * 登录后修改密码
     *
     * @param tel         手机号码
     * @param newPwd      新密码
     * @param oldPwd      原密码
     * @param callback    回调函数
     */
    public static void modifyPassword(String tel, String newPwd, String oldPwd, JsonCallback<String> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putParam("telephone", tel);
        // The passwords go out under newPsw and oldPsw, not under the password key used by login
        // and register.
        requestParams.putParam("newPsw", newPwd);
        requestParams.putParam("oldPsw", oldPwd);

        HttpClient.request("v2/appBase/modifyPassword", requestParams, HeaderUtils.addAppHeaders(new HashMap<String, String>()), callback);
    }


    /**
     * 利用验证码登录
     *
     * @param tel            手机号码
     * @param yzm            验证码
     * @param flag           isNewVersion 参数
     * @param callback       回调函数
     */
    public static void loginByVerifyCode(String tel, String yzm, String flag, JsonCallback<String> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putParam("telephone", tel);
        // The same telephone key as the other calls, paired with verifyCode and the isNewVersion
        // flag.
        requestParams.putParam("verifyCode", yzm);
        requestParams.putParam("isNewVersion", flag);

        HttpClient.request("v2/appBase/verifyCodeLogin", requestParams, HeaderUtils.addAppHeaders(new HashMap<String, String>()), callback);
    }

    /**
     * 测试注册验证码是否正确
     *
     * @param tel           手机号码
     * @param yzm           验证码
     * @param callback      回调函数
     */
    public static void testRegisterVerifyCode(String tel, String yzm, JsonCallback<String> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putParam("telephone", tel);
        // Checks a registration code without creating the account. It sends the same telephone and
        // verificatCode pair that register later sends together with the password.
        requestParams.putParam("verificatCode", yzm);
        HttpClient.request("v1/appBase/register/testVerificatCode", requestParams, HeaderUtils.addAppHeaders(new HashMap<String, String>()), callback);
    }

    /**
     * 测试第三方验证码
     */
    public static void testThirdPartyVerifyCode(String tel, String yzm, String openId, String imgUrl,
                         String nickName, String flag, int type, JsonCallback<String> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putParam("telephone", tel);
        requestParams.putParam("verifyCode", yzm);
        requestParams.putParam("openId", openId);
        requestParams.putParam("imageUrl", imgUrl);
        requestParams.putParam("nickName", nickName);
        requestParams.putParam("isNewVersion", flag);
        // type is converted to text the same way as in getVerifyCodeByType, so 2 becomes "2". The
        // other six values are strings passed as given.
        requestParams.putParam("type", type + "");
        HttpClient.request("v2/appBase/ThreeParty/testVerifyCode", requestParams, HeaderUtils.addAppHeaders(new HashMap<String, String>()), callback);
    }

    /**
     * 忘记密码，利用验证码重设置密码
     */
    public static void resetForgottenPassword(String tel, String yzm, String newPwd, JsonCallback<String> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putParam("telephone", tel);
        requestParams.putParam("verificatCode", yzm);
        requestParams.putParam("newPsw", newPwd);
        // Unlike modifyPassword, no old password is sent; the verification code takes its place,
        // and the new password uses the same newPsw key.
        HttpClient.request("v2/appBase/modifyPassword/forgetOldPsw", requestParams, HeaderUtils.addAppHeaders(new HashMap<String, String>()), callback);
    }

    /**
     * 获取软件最新版本
     *
     * @param flag     版本类型
     * @param callback 回调函数
     */
    public static void getNewestVersion(String flag, JsonCallback<String> callback) {
        RequestParams requestParams = new RequestParams();
        // flag is sent under the key type, with no other fields.
        requestParams.putParam("type", flag);
        HttpClient.request("version/getNewestVersion", requestParams, HeaderUtils.addAppHeaders(new HashMap<String, String>()), callback);
    }

    /**
     * 第三方注册并设置密码
     */
    public static void registerThirdParty(String telephone, String psw, String openId, String imgUrl, String nickName, int type, JsonCallback<String> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putParam("telephone", telephone);
        requestParams.putParam("password", psw);
        requestParams.putParam("openId", openId);
        requestParams.putParam("imageUrl", imgUrl);
        requestParams.putParam("nickName", nickName);
        // Sends the same profile fields as testThirdPartyVerifyCode plus the password, without
        // verifyCode or isNewVersion.
        requestParams.putParam("type", type + "");
        HttpClient.request("v1/appBase/ThreeParty/register", requestParams, HeaderUtils.addAppHeaders(new HashMap<String, String>()), callback);
    }

    /**
     * 注销账号
     * @param callback 回调函数
     */
    public static void deleteAccount(JsonCallback<BaseResult> callback) {
        RequestParams requestParams = new RequestParams();
        // Telephone and token are read from the current App user info rather than passed in.
        // getUserInfo() is dereferenced twice, so it must return a non-null object when this runs.
        requestParams.putParam("telephone", App.getUserInfo().getTelephone());
        requestParams.putParam("token", App.getUserInfo().getToken());
        // Uses the request overload without a header map and with a JsonCallback typed to
        // BaseResult, unlike the other methods, which pass app headers and a String callback.
        HttpClient.request("v2/appBase/delete", requestParams, callback);
    }

}
