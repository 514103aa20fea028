/*
 * Shows the account-security screen: which of WeChat, QQ and Weibo are linked, plus rows for
 * changing the password, showing the phone number, and cancelling the account. onCreate creates
 * the presenter, finds the views and wires their click listeners, then restores stored nicknames,
 * which set the per-platform bound flags. onClick asks for confirmation in a dialog before calling
 * the presenter to authorize, unbind, log out or cancel. The public methods onThirdPartyBound,
 * unbindPlatform and dismissLoadingDialog apply outcomes to the views, the flags and the stored
 * nicknames. Each bound flag decides whether tapping its row offers binding or unbinding.
 */
package com.obdafen.module_login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.obdafen.commonlib.base.BaseActivity;
import com.obdafen.commonlib.bean.ThreeParty;
import com.obdafen.commonlib.uiutils.ClickUtils;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_login.R;
import com.obdafen.module_login.presenter.AccountSecurityPresenter;

/**
 * Registered with ARouter under this path, so other modules can open the screen by path string
 * instead of by class.
 */
@Route(path = "/login/accountBindSetting")
public class AccountSecurityActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout topBackLayout;

    private TextView topTitleView;

    private TextView wechatNicknameView;

    private LinearLayout wechatLinear;

    private TextView qqNicknameView;

    private LinearLayout qqLinear;

    private TextView weiboNicknameView;

    private LinearLayout weiboLinear;

    private LinearLayout modifyPwdLinear;

    private TextView modifyPwdText;

    private LinearLayout modifyPhoneLinear;

    private TextView modifyPhoneText;

    private Button cancelAccountButton;


    /**
     * Created in onCreate with this activity; bind, unbind, logout and cancellation requests in
     * onClick all go through it, and only from a dialog's confirm action.
     */
    private AccountSecurityPresenter securityPresenter;

    /**
     * Bound state for each platform, together with qqBound and weiboBound below. It is set from a
     * stored nickname or by onThirdPartyBound, cleared by unbindPlatform, and read by onClick to
     * choose between the unbind and bind dialogs.
     */
    private boolean wechatBound = false;

    private boolean qqBound = false;

    private boolean weiboBound = false;

    /**
     * Loaded only in restoreNicknames from shared preferences; an empty value means the platform
     * is treated as unbound.
     */
    private String wechatNickName;

    private String qqNickName;

    private String weiboNickName;

    /**
     * Read from App in initViews; restoreNicknames shows phone only when this token is non-empty.
     */
    private String token;

    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_account_security);

        securityPresenter = new AccountSecurityPresenter(this);
        // Must run before restoreNicknames, which writes to the nickname views and reads token and
        // phone, all assigned here.
        initViews();

        restoreNicknames();
    }

    /**
     * A non-empty stored nickname counts as bound: the row shows the name in the darker color and
     * its flag becomes true. An empty entry leaves the row as laid out and the flag false.
     */
    private void restoreNicknames() {
        wechatNickName = com.obdafen.commonlib.uiutils.SpUtils.getString2(this, "userWechatNickName","");
        qqNickName = SpUtils.getString2(this, "userQQNickName","");
        weiboNickName = SpUtils.getString2(this, "userWeiboNickName","");
        if (!StringUtils.isEmpty(wechatNickName)) {
            wechatNicknameView.setText(wechatNickName);
            wechatNicknameView.setTextColor(ContextCompat.getColor(this, R.color.color_78000000));
            wechatBound = true;
        }
        if (!StringUtils.isEmpty(weiboNickName)) {
            weiboNicknameView.setText(weiboNickName);
            weiboNicknameView.setTextColor(ContextCompat.getColor(this, R.color.color_78000000));
            weiboBound = true;
        }
        if (!StringUtils.isEmpty(qqNickName)) {
            qqNicknameView.setText(qqNickName);
            qqNicknameView.setTextColor(ContextCompat.getColor(this, R.color.color_78000000));
            qqBound = true;
        }
        // The phone number replaces the row text only when a token was loaded from App.
        if (!StringUtils.isEmpty(token)) {
            modifyPhoneText.setText(phone);
            modifyPhoneText.setTextColor(ContextCompat.getColor(this, R.color.color_78000000));
        }
    }

    private void initViews() {
        phone = App.getInstance().getPhone();
        token = App.getInstance().getToken();
        topBackLayout = findViewById(R.id.top_back_new);
        topBackLayout.setOnClickListener(this);

        topTitleView = findViewById(R.id.top_title_new);
        topTitleView.setText("");

        modifyPwdText = findViewById(R.id.account_modifypwd_text);
        wechatNicknameView = findViewById(R.id.account_wechat_nickname);
        wechatLinear = findViewById(R.id.account_wechat_linear);
        wechatLinear.setOnClickListener(this);
        weiboNicknameView = findViewById(R.id.account_weibo_nickname);
        weiboLinear = findViewById(R.id.account_weibo_linear);
        weiboLinear.setOnClickListener(this);
        qqNicknameView = findViewById(R.id.account_qq_nickname);
        qqLinear = findViewById(R.id.account_qq_linear);
        qqLinear.setOnClickListener(this);

        modifyPwdLinear = findViewById(R.id.account_modifypwd_linear);
        modifyPwdLinear.setOnClickListener(this);

        modifyPhoneLinear = findViewById(R.id.account_modify_phone_linear);
        modifyPhoneLinear.setOnClickListener(this);

        modifyPhoneText = findViewById(R.id.account_modify_phone_text);

        cancelAccountButton = findViewById(R.id.btn_cancel_account);
        cancelAccountButton.setOnClickListener(this);
    }

    /**
     * 退出登录
     */
    private void logoutUser(String phone) {
        securityPresenter.logout();
    }

    /**
     * 第三方帐号绑定成功
     */
    public void onThirdPartyBound(ThreeParty threeParty, int isMain) {
        ToastUtils.showMessage("");
        // isMain uses the same platform codes as unbindPlatform and unbindAccount: 1 WeChat, 2 QQ,
        // 3 Weibo. Any other value only shows the toast. This updates the view, the flag and the
        // analytics event; it writes nothing to shared preferences.
        if (isMain == 1) {
            wechatNicknameView.setText(threeParty.getName());
            wechatNicknameView.setTextColor(ContextCompat.getColor(this, R.color.color_78000000));
            wechatBound = true;
            MobclickAgent.onEvent(this, "c_account_security_wechat_s");
        } else if (isMain == 2) {
            qqNicknameView.setText(threeParty.getName());
            qqNicknameView.setTextColor(ContextCompat.getColor(this, R.color.color_78000000));
            qqBound = true;
            MobclickAgent.onEvent(this, "c_account_security_QQ_s");
        } else if (isMain == 3) {
            weiboNicknameView.setText(threeParty.getName());
            weiboNicknameView.setTextColor(ContextCompat.getColor(this, R.color.color_78000000));
            weiboBound = true;
            MobclickAgent.onEvent(this, "c_account_security_SINA_s");
        }
    }

    /**
     * Hands the result to the Umeng share SDK as well, so an authorization started through
     * securityPresenter.authorize can complete.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View v) {
        // The three platform rows share one sequence: return early when ClickUtils reports a fast
        // click, toast if the platform app is not installed, otherwise open the unbind dialog when
        // bound or the bind dialog when not.
        if (v.getId() == R.id.top_back_new) {
            finish();
        } else if (v.getId() == R.id.top_btn_new) { //退出登陆
            showMessageDialog("", "退出后将无法接收到应用通知", "", "", () -> dismissMessageDialog(), () -> {
                logoutUser(phone);
                dismissMessageDialog();
            });

        } else if (v.getId() == R.id.account_wechat_linear) {
            if (ClickUtils.isFastClick(1500)) {
                return;
            }
            if (StringUtils.isWechatInstalled(this)) {
                // Confirming unbinding sends code 1, the WeChat code that unbindPlatform also
                // expects.
                if (wechatBound) {
                    showMessageDialog("","解除绑定后将无法通过微信登陆账号", "", "", () -> dismissMessageDialog(), () -> {
                        securityPresenter.unbindAccount(1);
                        dismissMessageDialog();
                    });
                } else {
                    showMessageDialog("","绑定后可以直接使用微信登录", "", "", () -> dismissMessageDialog(), () -> {
                        securityPresenter.authorize(SHARE_MEDIA.WEIXIN);
                        dismissMessageDialog();
                    });
                }
            } else {
                ToastUtils.showToastQuiet("");
            }
        } else if (v.getId() == R.id.account_qq_linear) {
            if (ClickUtils.isFastClick(1500)) {
                return;
            }
            if (StringUtils.isQQInstalled(this)) {
                if (qqBound) {
                    showMessageDialog("","解除绑定后将无法通过QQ登陆账号", "", "", () -> dismissMessageDialog(), () -> {
                        securityPresenter.unbindAccount(2);
                        dismissMessageDialog();
                    });
                } else {
                    showMessageDialog("","绑定后可以直接使用QQ登录", "", "", () -> dismissMessageDialog(), () -> {
                        securityPresenter.authorize(SHARE_MEDIA.QQ);
                        dismissMessageDialog();
                    });
                }
            } else {
                ToastUtils.showToastQuiet("");
            }
        } else if (v.getId() == R.id.account_weibo_linear) {
            if (ClickUtils.isFastClick(1500)) {
                return;
            }
            // Weibo has no dedicated helper, so its presence is checked by package name.
            if (StringUtils.isAppInstalled(this, "com.sina.weibo")) {
                if (weiboBound) {
                    showMessageDialog("","解除绑定后将无法通过微博登陆账号", "", "", () -> dismissMessageDialog(), () -> {
                        securityPresenter.unbindAccount(3);
                        dismissMessageDialog();
                    });
                } else {
                    showMessageDialog("","绑定后可以直接使用微博登录", "", "", () -> dismissMessageDialog(), () -> {
                        securityPresenter.authorize(SHARE_MEDIA.SINA);
                        dismissMessageDialog();
                    });
                }
            } else {
                ToastUtils.showToastQuiet("");
            }
        } else if (v.getId() == R.id.account_modifypwd_linear) {
            openActivity(ModifyPwdActivity.class);
        } else if (v.getId() == R.id.account_modify_phone_linear) {
            ToastUtils.showMessage("");
        } else if (v.getId() == R.id.btn_cancel_account) {
            // The cancel action is null here, and the confirm action dismisses the dialog before
            // calling unbindPhone, the reverse order of the other dialogs.
            showMessageDialog("","账号注销后，将删除所有数据且无法继续使用APP，是否注销", "", "", null, () -> {
                dismissMessageDialog();
                securityPresenter.unbindPhone();
            });
        }
    }

    /**
     * Consumes the back key: it finishes on ACTION_DOWN and returns true either way, so the
     * default back handling never runs. Other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监控/拦截/屏蔽返回键
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                finish();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Ends the session from this screen: opens LoginActivity, clears stored user info through App,
     * and finishes so this screen is removed.
     */
    public void dismissLoadingDialog() {
        ToastUtils.showMessage("");
        startActivity(new Intent(this, LoginActivity.class));
        App.clearUserInfo(this);
        finish();
    }

    /**
     * type uses the codes 1 WeChat, 2 QQ, 3 Weibo. A matching branch blanks the name, switches to
     * the lighter color, and clears the flag so the next tap offers binding. It also empties the
     * stored nickname, so restoreNicknames treats the platform as unbound on the next launch.
     * Other values only show the toast.
     */
    public void unbindPlatform(int type) {
        ToastUtils.showMessage("");
        if (type == 1) {
            wechatNicknameView.setText("");
            wechatNicknameView.setTextColor(ContextCompat.getColor(this, R.color.color_32000000));
            wechatBound = false;
            Context context = AccountSecurityActivity.this;
            SpUtils.put(context, "userWechatNickName", "");
            MobclickAgent.onEvent(this, "c_account_security_wechat_f");
        } else if (type == 2) {
            qqNicknameView.setText("");
            qqNicknameView.setTextColor(ContextCompat.getColor(this, R.color.color_32000000));
            qqBound = false;
            Context context = AccountSecurityActivity.this;
            SpUtils.put(context, "userQQNickName", "");
            MobclickAgent.onEvent(this, "c_account_security_QQ_f");
        } else if (type == 3) {
            weiboNicknameView.setText("");
            weiboNicknameView.setTextColor(ContextCompat.getColor(this, R.color.color_32000000));
            weiboBound = false;
            Context context = AccountSecurityActivity.this;
            SpUtils.put(context, "userWeiboNickName", "");
            MobclickAgent.onEvent(this, "c_account_security_SINA_f");
        }
    }
}
