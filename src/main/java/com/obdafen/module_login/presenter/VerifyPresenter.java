/*
 * Handles code-based login by phone for the verify fragment. verifyCode requests a code of the
 * given type and starts the view's countdown once the request succeeds. loginByVerifyCode sends
 * telephone, code and face, saves the returned user info and reports 200. Send failures go to the
 * view as the raw error code; login failures are turned into a fixed set of result codes.
 */
package com.obdafen.module_login.presenter;

import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.status.BasePresenter;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_login.auth.LoginApi;
import com.obdafen.module_login.fragment.VerifyFragment;

public class VerifyPresenter extends BasePresenter<VerifyFragment> {

    public VerifyPresenter(VerifyFragment view) {
        super(view);
    }

    /**
     * 请求验证码
     */
    public void verifyCode(int type, String telephone) {
        view.showLoading("");
        LoginApi.getVerifyCodeByType(type, telephone, new JsonCallback<String>() {
            @Override
            public void onSuccess(ServerTip tip, String s) {
                view.hideLoading();
                // The countdown starts only after the server accepts the request; a failure
                // instead hands the error code to onSendCodeResult.
                view.startCountDown();
            }

            @Override
            public void onFailure(ServerTip tip) {
                view.hideLoading();
                view.onSendCodeResult(tip.errorCode);
            }
        });
    }

    /**
     * 验证码登录
     */
    public void loginByVerifyCode(String telephone, String code, String face) {
        view.showLoading("加载中...");
        LoginApi.loginByVerifyCode(telephone, code, face, new JsonCallback<String>() {
            @Override
            public void onSuccess(ServerTip tip, String s) {
                view.hideLoading();
                App.getInstance().saveUserInfo(view.getContext(), s);
                view.onLoginResult(200);
            }

            @Override
            public void onFailure(ServerTip tip) {
                super.onFailure(tip);
                view.hideLoading();
                // Codes -2, 100, 110, 111, 115 and 404 reach the view unchanged; every other code
                // becomes 500. For example, a server error code of 403 is reported to the view as
                // 500.
                if (tip.errorCode == -2) {
                    view.onLoginResult(-2);
                } else if (tip.errorCode == 110) {
                    view.onLoginResult(110);
                } else if (tip.errorCode == 100) {
                    view.onLoginResult(100);
                } else if (tip.errorCode == 111) {
                    view.onLoginResult(111);
                } else if (tip.errorCode == 115 || tip.errorCode == 404) {
                    view.onLoginResult(tip.errorCode);
                } else {
                    view.onLoginResult(500);
                }
            }
        });
    }
}
