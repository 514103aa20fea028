/*
 * Presenter for WechatRegBindPhoneActivity that makes the verification-code and registration
 * requests for the third-party phone flow. Each method shows loading, sends one LoginApi request,
 * and hides loading in both callbacks before calling back into the view.
 */
package com.obdafen.module_login.presenter;

import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.status.BasePresenter;
import com.obdafen.module_login.activity.WechatRegBindPhoneActivity;
import com.obdafen.module_login.auth.LoginApi;

public class WechatRegBindPhonePresenter extends BasePresenter<WechatRegBindPhoneActivity> {

    public WechatRegBindPhonePresenter(WechatRegBindPhoneActivity wechatRegBindPhoneActivity) {
        super(wechatRegBindPhoneActivity);
    }

    /**
     * Sends phone and code to getThirdPartyVerifyCode; success calls view.onVerifyCodeSent.
     * Failure runs only the base handling and hides loading, so the view gets no failure callback.
     */
    public void bindPhone(String phone, String code) {
        view.showLoading("");
        LoginApi.getThirdPartyVerifyCode(phone, code, new JsonCallback<String>() {
            @Override
            public void onSuccess(ServerTip serverTip, String s) {
                view.hideLoading();
                view.onVerifyCodeSent();
            }

            @Override
            public void onFailure(ServerTip serverTip) {
                super.onFailure(serverTip);
                view.hideLoading();
            }
        });
    }

    /**
     * Sends the code with the third-party profile to testThirdPartyVerifyCode. Success passes the
     * raw response string to onRegisterSuccess; failure passes errorCode and message to
     * onRegisterFailure after the base handling.
     */
    public void registerWechatUser(String phone, String code, String openId, String headImgURL, String name, int isMain) {
        view.showLoading("");
        LoginApi.testThirdPartyVerifyCode(phone, code, openId, headImgURL, name, "", isMain, new JsonCallback<String>() {
            @Override
            public void onSuccess(ServerTip serverTip, String s) {
                view.hideLoading();
                view.onRegisterSuccess(s);
            }
            @Override
            public void onFailure(ServerTip serverTip) {
                super.onFailure(serverTip);
                view.hideLoading();
                view.onRegisterFailure(serverTip.errorCode, serverTip.message);
            }
        });
    }
}
