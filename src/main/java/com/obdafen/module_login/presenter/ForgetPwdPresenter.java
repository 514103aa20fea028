/*
 * Backs the password-recovery screen in two steps. verifyCode asks LoginApi to send a code to the
 * account and tells the view when it has gone out. verifyAccount then checks the entered code and,
 * on success, gives the account and code to the view to open the reset step. Each call shows a
 * loading indicator and hides it on either outcome; failures are also passed on to the base
 * JsonCallback.onFailure.
 */
package com.obdafen.module_login.presenter;

import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.status.BasePresenter;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_login.R;
import com.obdafen.module_login.activity.ForgetPwdActivity;
import com.obdafen.module_login.auth.LoginApi;

public class ForgetPwdPresenter extends BasePresenter<ForgetPwdActivity> {

    public ForgetPwdPresenter(ForgetPwdActivity view) {
        super(view);
    }

    /**
     * 验证码
     */
    public void verifyCode(int type, String account) {
        // The loading text here comes from a string resource, while verifyAccount shows an empty
        // message.
        view.showLoading(App.getResString(R.string.common_dialog_loading));
        LoginApi.getVerifyCodeByType(type, account, new JsonCallback<String>() {
            @Override
            public void onSuccess(ServerTip tip, String s) {
                view.hideLoading();
                view.onCodeSent();
            }

            @Override
            public void onFailure(ServerTip tip) {
                super.onFailure(tip);
                view.hideLoading();
            }
        });
    }

    /**
     * 验证账号
     */
    public void verifyAccount(String account, String code) {
        view.showLoading("");
        LoginApi.testRegisterVerifyCode(account, code, new JsonCallback<String>() {
            @Override
            public void onSuccess(ServerTip tip, String s) {
                view.hideLoading();
                view.openResetPwd(account, code);
            }

            @Override
            public void onFailure(ServerTip tip) {
                super.onFailure(tip);
                view.hideLoading();
            }
        });
    }
}
