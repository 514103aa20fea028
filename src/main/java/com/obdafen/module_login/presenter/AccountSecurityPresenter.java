/*
 * Drives the account-security screen: it binds or unbinds third-party accounts, deletes the
 * account, and logs out. Binding takes two steps. authorize starts ThreePartyLogin with this
 * presenter as the callback. onLoginComplete then maps the platform to a numeric type and passes
 * the platform identity to bindThirdParty, and on success the view is told which type was bound.
 * The system account used by bind and unbind is read from SharedPreferences once, in the
 * constructor.
 */
package com.obdafen.module_login.presenter;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.obdafen.commonlib.bean.ThreeParty;
import com.obdafen.commonlib.model.ThreePartyLogin;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.BaseResult;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.network.AppApi;
import com.obdafen.commonlib.status.BasePresenter;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_login.activity.AccountSecurityActivity;
import com.obdafen.module_login.activity.LoginActivity;
import com.obdafen.module_login.auth.LoginApi;

public class AccountSecurityPresenter extends BasePresenter<AccountSecurityActivity> implements ThreePartyLogin.LoginCallback {

    private ThreePartyLogin shareHelper;
    private String userAccount;

    public AccountSecurityPresenter(AccountSecurityActivity view) {
        super(view);
        shareHelper = new ThreePartyLogin();
        // Read only here, so if the stored account changes later, this presenter keeps the old
        // value.
        userAccount = SpUtils.getString2(view, "userSysAccount", "");
    }

    public void authorize(SHARE_MEDIA type) {
        // The call returns at once; the platform identity arrives later in onLoginComplete, and
        // nothing is bound before then.
        shareHelper.login(view, view, type, this);
    }

    /**
     * 解绑第三方账号
     *
     * @param type 类型1，微信；类型2，QQ；类型3，微博
     */
    public void unbindAccount(final int type) {
        // Unbinding uses the same bind endpoint, passing null for account, name and icon with the
        // type to clear.
        AppApi.bindThirdParty(userAccount, type, null, null, null, new JsonCallback<String>() {
            @Override
            public void onSuccess(ServerTip tip, String s) {
                view.unbindPlatform(type);
            }

            @Override
            public void onFailure(ServerTip tip) {
                super.onFailure(tip);
            }
        });
    }

    public void unbindPhone() {
        view.showLoading("");
        // Loading is hidden on both outcomes; only a failure shows the retry toast ("操作失败，请重试").
        LoginApi.deleteAccount(new JsonCallback<BaseResult>() {
            @Override
            public void onSuccess(ServerTip tip, BaseResult baseResult) {
                view.hideLoading();
                view.dismissLoadingDialog();
            }

            @Override
            public void onFailure(ServerTip tip) {
                view.hideLoading();
                ToastUtils.showMessage("操作失败，请重试");
            }
        });
    }

    public void logout() {
        // On success the login screen is opened, then the stored user info is cleared, then this
        // screen finishes. On failure the user info is left as it is, but the user is still sent
        // to login.
        AppApi.logout(new JsonCallback<BaseResult>() {
            @Override
            public void onSuccess(ServerTip tip, BaseResult baseResult) {
                ToastUtils.showToastQuiet("登出成功");
                view.openActivity(LoginActivity.class);
                App.clearUserInfo(view);
                view.finish();
            }

            @Override
            public void onFailure(ServerTip tip) {
                super.onFailure(tip);
                view.openActivity(LoginActivity.class);
                view.finish();
            }
        });
    }

    /**
     * 绑定第三方账号
     *
     * @param type 1 微信， 2 QQ, 3 新浪微博
     */
    private void bindThirdParty(String userAccount, final int type, String account, String name, String icon, final ThreeParty thirdParty) {
        AppApi.bindThirdParty(userAccount, type, account, name, icon, new JsonCallback<String>() {
            @Override
            public void onSuccess(ServerTip tip, String s) {
                view.onThirdPartyBound(thirdParty, type);
            }

            @Override
            public void onFailure(ServerTip tip) {
                super.onFailure(tip);
            }
        });
    }

    @Override
    public void onLoginComplete(SHARE_MEDIA type, ThreeParty party) {
        // WeChat maps to type 1, QQ to 2 and Sina Weibo to 3, the same codes unbindAccount uses.
        // QQ and WeChat send the openid and Sina sends the uid. Any other platform binds nothing.
        if (SHARE_MEDIA.QQ.equals(type)) {
            bindThirdParty(userAccount, 2, party.getOpenid(), party.getName(), party.getIconurl(), party);
        } else if (SHARE_MEDIA.WEIXIN.equals(type)) {
            bindThirdParty(userAccount, 1, party.getOpenid(), party.getName(), party.getIconurl(), party);
        } else if (SHARE_MEDIA.SINA.equals(type)) {
            bindThirdParty(userAccount, 3, party.getUid(), party.getName(), party.getIconurl(), party);
        }
    }
}
