/*
 * Runs password login for the password fragment. It shows a loading indicator and calls
 * LoginApi.loginByPassword. On success it saves the returned user info into the App singleton and
 * then tells the view; on failure it hands the server tip to the view.
 */
package com.obdafen.module_login.presenter;

import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.status.BasePresenter;
import com.obdafen.commonlib.uiutils.LogUtils;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_login.auth.LoginApi;
import com.obdafen.module_login.fragment.PasswordFragment;

public class PasswordPresenter extends BasePresenter<PasswordFragment> {

    private String logTag;

    public PasswordPresenter(PasswordFragment view) {
        super(view);
        logTag = "PasswordModel";
    }

    /**
     * 密码登录
     */
    public void loginByPassword(String account, String pwd) {
        view.showLoading("加载中...");
        LoginApi.loginByPassword(account, pwd, new JsonCallback<String>() {
            @Override
            public void onSuccess(ServerTip tip, String s) {
                view.hideLoading();
                // 登录返回的用户信息含凭证，不写入日志
                LogUtils.info(logTag, "login success");
                // Saved before onLoginSuccess is called, and with the fragment's activity as the
                // context.
                App.getInstance().saveUserInfo(view.getActivity(), s);
                view.onLoginSuccess();
            }

            @Override
            public void onFailure(ServerTip tip) {
                view.hideLoading();
                view.onLoginFailed(tip);
            }
        });
    }
}
