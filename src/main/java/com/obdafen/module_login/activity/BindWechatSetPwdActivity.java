/*
 * Collects a new password for a third-party account, registers the account, then logs in with it.
 * onCreate finds the views, then reads telephone, openId, nickName, imageUrl and type from the
 * launching intent into fields. The confirm button validates both fields before registerWechat
 * calls LoginApi.registerThirdParty. On success, loginWithAccount logs in with the phone and the
 * AES-encrypted password, saves the login info and navigates through ARouter. Two eye toggles
 * switch their own field between masked and plain text.
 */
package com.obdafen.module_login.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdafen.commonlib.base.BaseActivity;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.uiutils.AesUtils;
import com.obdafen.module_property_report.view.ClearEditText;
import com.obdafen.commonlib.uiutils.PhoneValidator;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_login.R;
import com.obdafen.module_login.auth.LoginApi;

public class BindWechatSetPwdActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;

    private ClearEditText passwordEdit;

    private LinearLayout passwordEyeLayout;

    private ImageView passwordEyeIcon;

    private Button confirmButton;

    private ClearEditText confirmPasswordEdit;

    private LinearLayout confirmEyeLayout;

    private ImageView confirmEyeIcon;

    private TextView tipsView;

    private String openId;

    private String imageUrl;

    private int loginType;

    private String telephone;

    private String nickName;

    /**
     * Each flag tracks whether its field shows plain text. Both start false, so the first tap
     * switches to plain text, and each click flips its flag after setting the icon and
     * transformation.
     */
    private boolean passwordVisible = false;

    private boolean confirmVisible = false;


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.wechat_set_pass_no_see_linear) {
            if (!passwordVisible) {
                // 默认隐藏密码——点击后明文显示密码，正常的话有个眼睛图标应为“看见”的眼睛
                passwordEyeIcon.setBackgroundResource(R.drawable.login_pass_see);
                // 密码显示格式
                passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                // 默认显示明文密码——点击后“****”显示密码，正常的话有个眼睛图标应为“看不见”的眼睛
                passwordEyeIcon.setBackgroundResource(R.drawable.login_pass_no_see);
                passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            passwordVisible = !passwordVisible;
        } else if (v.getId() == R.id.wechat_set_password_btn) {
            // The checks run in order: empty password, empty confirmation, mismatch, then format;
            // the first failure shows its toast and stops. Text is trimmed, so "Abc12345" and "
            // Abc12345 " count as equal.
            if (TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
                ToastUtils.showMessage("密码不能为空");
                return;
            }
            if (TextUtils.isEmpty(confirmPasswordEdit.getText().toString().trim())) {
                ToastUtils.showMessage("确认密码不能为空");
                return;
            }
            if (!confirmPasswordEdit.getText().toString().trim().equals(passwordEdit.getText().toString().trim())) {
                ToastUtils.showMessage("两次密码不一致，请重新输入");
                return;
            }
            // Only the confirmation is format-checked; it already equals the trimmed password
            // here.
            if (!PhoneValidator.matches2("", confirmPasswordEdit.getText().toString().trim())) {
                ToastUtils.showMessage("密码必须是8-18位，至少包含如下两种字符的组合：大小写字母、数字、特殊字符（`~!@#$%^&*()-_=+\\|[{}];:'\",<.>/?），不能有空格，不可以与账号相同。");
                return;
            }
            Log.e("Bind", telephone + " " + openId + " " + imageUrl);
            // The trimmed confirmation text goes in as verifyCode, and loginType goes in as
            // isMain.
            registerWechat(telephone, confirmPasswordEdit.getText().toString().trim(), openId, imageUrl, nickName, loginType);
        } else if (v.getId() == R.id.wechat_set_pass_no_see_linear_1) {
            if (!confirmVisible) {
                // 默认隐藏密码——点击后明文显示密码，正常的话有个眼睛图标应为“看见”的眼睛
                confirmEyeIcon.setBackgroundResource(R.drawable.login_pass_see);
                // 密码显示格式
                confirmPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                // 默认显示明文密码——点击后“****”显示密码，正常的话有个眼睛图标应为“看不见”的眼睛
                confirmEyeIcon.setBackgroundResource(R.drawable.login_pass_no_see);
                confirmPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            confirmVisible = !confirmVisible;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_bind_wechat_set_pwd);

        initViews();

        dismissLoadingDialog();
    }

    /**
     * Reads the launching intent's extras into fields. A missing string extra leaves its field
     * null, and a missing type gives loginType 0.
     */
    private void dismissLoadingDialog() {
        telephone = getIntent().getStringExtra("telephone");
        openId = getIntent().getStringExtra("openId");
        nickName = getIntent().getStringExtra("nickName");
        imageUrl = getIntent().getStringExtra("imageUrl");
        loginType = getIntent().getIntExtra("type", 0);
    }

    private void initViews() {
        backLayout = findViewById(R.id.back);
        backLayout.setOnClickListener(this);

        passwordEdit = findViewById(R.id.wechat_set_password_edit);
        passwordEyeLayout = findViewById(R.id.wechat_set_pass_no_see_linear);
        passwordEyeLayout.setOnClickListener(this);
        passwordEyeIcon = findViewById(R.id.wechat_set_pass_no_see);

        confirmButton = findViewById(R.id.wechat_set_password_btn);
        confirmButton.setOnClickListener(this);

        confirmPasswordEdit = findViewById(R.id.wechat_set_password_edit_1);
        confirmEyeLayout = findViewById(R.id.wechat_set_pass_no_see_linear_1);
        confirmEyeLayout.setOnClickListener(this);
        confirmEyeIcon = findViewById(R.id.wechat_set_pass_no_see_1);

        tipsView = findViewById(R.id.tv_tips);
        // Shows the same rule text that onClick toasts when the format check fails.
        tipsView.setText("密码必须是8-18位，至少包含如下两种字符的组合：大小写字母、数字、特殊字符（`~!@#$%^&*()-_=+\\|[{}];:'\",<.>/?），不能有空格，不可以与账号相同。");
    }

    /**
     * 注册第三方账号，成功后用新密码登录
     */
    private void registerWechat(String phone, String verifyCode, String openId, String headImgURL, String name, int isMain) {
        // On success the password is re-read from passwordEdit and encrypted with AesUtils, then
        // used with the same phone to log in. On failure the base callback handles the error and
        // the loading indicator is hidden.
        LoginApi.registerThirdParty(phone, verifyCode, openId, headImgURL, name, isMain, new JsonCallback<String>() {
            @Override
            public void onSuccess(ServerTip serverTip, String s) {
                ToastUtils.showMessage("");
                String account = phone;
                // loginByPassword receives this encrypted form, while registration received the
                // plain trimmed text.
                String newPwd = AesUtils.encrypt(passwordEdit.getText().toString().trim(), "");
                loginWithAccount(account, newPwd);
            }

            @Override
            public void onFailure(ServerTip serverTip) {
                super.onFailure(serverTip);
                hideLoading();
            }
        });
    }

    /**
     * 密码登录
     */
    private void loginWithAccount(String phone, String pwd) {
        // Loading is shown before the request and hidden in both callbacks. On success,
        // App.saveLoginInfo stores the response before ARouter opens /qcloud/loginInit with
        // isLogin true.
        showLoading("");
        LoginApi.loginByPassword(phone, pwd, new JsonCallback<String>() {
            @Override
            public void onSuccess(ServerTip serverTip, String s) {
                hideLoading();
                ToastUtils.showMessage("");
                App.getInstance().saveLoginInfo(BindWechatSetPwdActivity.this, s);
                ARouter.getInstance().build("/qcloud/loginInit").withBoolean("isLogin", true).navigation();
            }

            @Override
            public void onFailure(ServerTip serverTip) {
                super.onFailure(serverTip);
                hideLoading();
            }
        });
    }

}
