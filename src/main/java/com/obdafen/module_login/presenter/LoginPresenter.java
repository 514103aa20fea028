/*
 * Supports the login screen with third-party login and a version check. authorize starts
 * ThreePartyLogin, and onLoginComplete picks the platform identifier and logs in through LoginApi,
 * saving the returned user info and sending a result code to the view. checkVersion records the
 * installed version and fetches the newest version record into fields. showUpdateDialog then
 * compares the codes to choose a forced update dialog, an optional one, or none. Those fields are
 * shared state: the network callback writes them, and the dialog and its button lambdas read them.
 */
package com.obdafen.module_login.presenter;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.obdafen.commonlib.bean.ThreeParty;
import com.obdafen.commonlib.model.ThreePartyLogin;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.status.BasePresenter;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.commonlib.uiutils.dialog.UpdateDialog;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_login.activity.LoginActivity;
import com.obdafen.module_login.auth.LoginApi;

import org.json.JSONObject;

public class LoginPresenter extends BasePresenter<LoginActivity> implements ThreePartyLogin.LoginCallback {

    private UpdateDialog updateDialog;
    private ThreePartyLogin shareHelper;
    private String logTag;
    private String currentVersionName;
    private int currentVersionCode;
    private String serverVersionName;
    private int latestVersionCode;
    private String updateDescription;
    private String downloadUrl;
    private int mustVersionCode;
    private int updateDialogType;

    public LoginPresenter(LoginActivity view) {
        super(view);
        logTag = "LoginModel";
        updateDialog = new UpdateDialog(view);
        shareHelper = new ThreePartyLogin();
    }

    /**
     * @param runMode 运行模式，仅为 512 时检查并提示更新
     */
    private void showUpdateDialog(int runMode) {
        // The method is private and checkVersion is its only caller, always passing 512, so the
        // comparison runs after every successful version reply.
        if (runMode == 512) {
            final int currentVersionCode = this.currentVersionCode;
            // Forced when the installed code is at or below mustVersionCode (type 1). For example,
            // with must 5 and latest 8: installed 5 gets the forced dialog, installed 6 gets the
            // optional one, and installed 8 gets nothing.
            if (currentVersionCode <= this.mustVersionCode) {
                updateDialogType = 1;
                updateDialog.setDescription(updateDescription);
                updateDialog.setTitle("版本更新");
                // With outside touch and back both disabled, the dialog closes only through one of
                // its buttons.
                updateDialog.setCanceledOnTouchOutside(false);
                updateDialog.setUpdateType(updateDialogType);
                updateDialog.setCancelable(false);
                // Sends downloadUrl as an ACTION_VIEW intent, so whichever app resolves the link
                // opens it.
                updateDialog.setPositiveButton("确定", () -> {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(downloadUrl));
                    view.startActivity(intent);
                    updateDialog.dismiss();
                });
                updateDialog.setNegativeButton("取消", () -> updateDialog.dismiss());
                updateDialog.show();
            } else if (currentVersionCode < this.latestVersionCode) {
                updateDialogType = 0;
                updateDialog.setDescription(updateDescription);
                updateDialog.setTitle("版本更新");
                updateDialog.setCanceledOnTouchOutside(false);
                updateDialog.setUpdateType(updateDialogType);
                updateDialog.setCancelable(false);
                updateDialog.setPositiveButton("确定", () -> {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(downloadUrl));
                    view.startActivity(intent);
                    updateDialog.dismiss();
                });
                // Only the optional dialog writes the hideUpdate preference on cancel; the forced
                // dialog's cancel just dismisses.
                updateDialog.setNegativeButton("取消", () -> {
                    updateDialog.dismiss();
                    //保存 hideUpdate 标志位
                    SpUtils.put(view, "hideUpdate", true);
                });
                updateDialog.show();
            }
        }
    }

    public ThreeParty getThreePartyInfo() {
        return shareHelper.getThreeParty();
    }

    public void authorize(SHARE_MEDIA type) {
        shareHelper.login(view, view, type, this);
    }

    /**
     * 第三方账号登录
     */
    private void loginThirdParty(String account, String pwd) {
        view.showLoading("加载中...");
        LoginApi.loginByOpenId(account, pwd, new JsonCallback<String>() {
            @Override
            public void onSuccess(ServerTip tip, String s) {
                // Success reports 200 to the view before the user info is saved; failure forwards
                // the server's error code unchanged.
                view.onLoginResult(200);
                App.getInstance().saveUserInfo(view, s);
                view.hideLoading();
            }

            @Override
            public void onFailure(ServerTip tip) {
                view.onLoginResult(tip.errorCode);
                view.hideLoading();
            }
        });
    }

    /**
     * 检查版本更新
     */
    public void checkVersion(String updateCode) {
        currentVersionName = App.getVersionName(view.getApplicationContext());
        // Kept in a field because showUpdateDialog compares it only after the asynchronous reply
        // arrives.
        currentVersionCode = App.getVersionCode(view.getApplicationContext());
        Log.e(logTag, currentVersionName + "");
        LoginApi.getNewestVersion(updateCode, new JsonCallback<String>() {
            @Override
            public void onSuccess(ServerTip tip, String s) {
                try {
                    Log.e(logTag, s + "");
                    // optInt returns 0 for a missing key. So a reply without mustVersionCode or
                    // newstVersionCode leaves that code at 0, and any installed code above 0 gets
                    // no dialog from it.
                    JSONObject jsonObject = new JSONObject(s);
                    downloadUrl = jsonObject.optString("link");
                    serverVersionName = jsonObject.optString("versionNo");
                    updateDescription = jsonObject.optString("description");
                    latestVersionCode = jsonObject.optInt("newstVersionCode");
                    mustVersionCode = jsonObject.optInt("mustVersionCode");

                    showUpdateDialog(512);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ServerTip tip) {
                super.onFailure(tip);
            }
        });
    }

    @Override
    public void onLoginComplete(SHARE_MEDIA type, ThreeParty party) {
        // Every branch passes the same fixed second argument, "1". QQ and WeChat supply the openid
        // and Sina supplies the uid; any other platform starts no login.
        if (SHARE_MEDIA.QQ.equals(type)) {
            loginThirdParty(party.getOpenid(), "1");
        } else if (SHARE_MEDIA.WEIXIN.equals(type)) {
            loginThirdParty(party.getOpenid(), "1");
        } else if (SHARE_MEDIA.SINA.equals(type)) {
            loginThirdParty(party.getUid(), "1");
        }
    }
}
