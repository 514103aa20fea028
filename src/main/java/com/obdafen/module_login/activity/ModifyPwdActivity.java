/*
 * Lets a signed-in user change their password through the router path /login/modifyPwd. The user's
 * phone comes from the stored "userTelephone" value, and old, new and confirm passwords are read
 * from the fields. Checks on empty fields, matching and a strength pattern must all pass. Old and
 * new passwords are then encrypted with AesUtils and sent through LoginApi.modifyPassword. On
 * success the screen shows a toast, logs an analytics event and closes.
 */
package com.obdafen.module_login.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.analytics.MobclickAgent;
import com.obdafen.commonlib.base.BaseActivity;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.uiutils.AesUtils;
import com.obdafen.module_property_report.view.ClearEditText;
import com.obdafen.commonlib.uiutils.PhoneValidator;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.module_login.R;
import com.obdafen.module_login.auth.LoginApi;

@Route(path = "/login/modifyPwd")
public class ModifyPwdActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private ClearEditText oldPwdEdit;
    private ClearEditText newPwdEdit;

    private ImageView newPwdEyeIcon;
    private LinearLayout newPwdEyeLayout;

    private ClearEditText confirmPwdEdit;

    private ImageView confirmPwdEyeIcon;
    private LinearLayout confirmPwdEyeLayout;

    private TextView forgotPwdText;
    private Button submitButton;
    private TextView tipsText;


    /**
     * Each flag tracks whether its field currently shows plain text; a click flips it after
     * switching the icon and transformation.
     */
    private boolean passwordVisible = false;
    private boolean confirmPasswordVisible = false;
    private String newPassword;
    private String oldPassword;
    private String userPhone;

    /**
     * Takes its parameters in the order phone, new, old, and the submit branch passes the
     * encrypted new value before the old one.
     */
    private void requestChangePwd(String userPhone, String newPwd, String oldPwd) {
        LoginApi.modifyPassword(userPhone, newPwd, oldPwd, new JsonCallback<String>() {
            @Override
            public void onSuccess(ServerTip tip, String data) {
                ToastUtils.showMessage("修改成功");
                MobclickAgent.onEvent(ModifyPwdActivity.this, "c_account_security_password_s");
                ModifyPwdActivity.this.finish();
            }

            @Override
            public void onFailure(ServerTip tip) {
                // On failure the default JsonCallback handling runs and the screen stays open.
                super.onFailure(tip);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_modify_pwd);
        initView();
    }

    private void initView() {
        // Falls back to an empty string when no phone is stored, and that value is then sent as
        // is.
        userPhone = SpUtils.getString2(this, "userTelephone", "");
        backLayout = findViewById(R.id.back);
        backLayout.setOnClickListener(this);
        oldPwdEdit = findViewById(R.id.account_modifypwd_oldpwd);
        newPwdEdit = findViewById(R.id.account_modifypwd_newpwd);
        newPwdEyeIcon = findViewById(R.id.set_pass_no_see2);
        newPwdEyeLayout = findViewById(R.id.set_pass_no_see_linear2);
        newPwdEyeLayout.setOnClickListener(this);
        confirmPwdEdit = findViewById(R.id.account_modifypwd_newrepwd);
        confirmPwdEyeIcon = findViewById(R.id.set_pass_no_see3);
        confirmPwdEyeLayout = findViewById(R.id.set_pass_no_see_linear3);
        confirmPwdEyeLayout.setOnClickListener(this);
        forgotPwdText = findViewById(R.id.account_modifypwd_forgotpwd);
        forgotPwdText.setOnClickListener(this);
        submitButton = findViewById(R.id.account_modifypwd_submit);
        submitButton.setOnClickListener(this);
        tipsText = findViewById(R.id.tv_tips);
        tipsText.setText("密码必须是8-18位，至少包含如下两种字符的组合：大小写字母、数字、特殊字符（`~!@#$%^&*()-_=+\\|[{}];:'\",<.>/?），不能有空格，不可以与账号相同。");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a Back key-down is consumed, and it closes the screen; other keys get the default
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.set_pass_no_see_linear2) {
            // Each eye toggle keeps its own visibility flag.
            if (!passwordVisible) {
                newPwdEyeIcon.setBackgroundResource(R.drawable.login_pass_see);
                // HideReturnsTransformationMethod shows the text plainly;
                // PasswordTransformationMethod masks it again.
                newPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                newPwdEyeIcon.setBackgroundResource(R.drawable.login_pass_no_see);
                newPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            passwordVisible = !passwordVisible;
        } else if (id == R.id.set_pass_no_see_linear3) {
            if (!confirmPasswordVisible) {
                confirmPwdEyeIcon.setBackgroundResource(R.drawable.login_pass_see);
                confirmPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                confirmPwdEyeIcon.setBackgroundResource(R.drawable.login_pass_no_see);
                confirmPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            confirmPasswordVisible = !confirmPasswordVisible;
        } else if (id == R.id.account_modifypwd_forgotpwd) {
            // Opens the recovery screen without closing this one.
            openActivity(ForgetPwdActivity.class);
        } else if (id == R.id.account_modifypwd_submit) {
            // Submit checks run in order: old empty, new empty, confirm empty, mismatch, then
            // pattern. The first failure shows a toast and nothing is sent.
            if (TextUtils.isEmpty(oldPwdEdit.getText().toString().trim())) {
                ToastUtils.showToastQuiet("请输入旧密码");
            } else
            if (TextUtils.isEmpty(newPwdEdit.getText().toString().trim())) {
                ToastUtils.showToastQuiet("请输入新密码");
            } else if (TextUtils.isEmpty(confirmPwdEdit.getText().toString().trim())) {
                ToastUtils.showToastQuiet("请确认新密码");
            } else if (!confirmPwdEdit.getText().toString().trim().equals(newPwdEdit.getText().toString().trim())) {
                ToastUtils.showToastQuiet("两次输入的密码不一致，请重新输入");
            } else if (!PhoneValidator.matches2("^(?![0-9]+$)(?![a-zA-Z]+$)(?![\\W]+$)[0-9A-Za-z`~!@#$%^&*()-_=+|{}\\[\\]\\\";:',<.>?]{8,18}$", confirmPwdEdit.getText().toString().trim())) {
                ToastUtils.showMessage("密码必须是8-18位，至少包含如下两种字符的组合：大小写字母、数字、特殊字符（`~!@#$%^&*()-_=+\\|[{}];:'\",<.>/?），不能有空格，不可以与账号相同。");
            } else {
                // 点击提交修改
                newPwdEdit.getText().toString().trim();
                // The confirm text serves as the new password; the mismatch check has already made
                // it equal to the new field.
                newPassword = confirmPwdEdit.getText().toString().trim();
                oldPassword = oldPwdEdit.getText().toString().trim();
                // Both passwords are encrypted with the same key string before the request is
                // built.
                String encrypt = AesUtils.encrypt(oldPassword, "AES_KEY_16_BYTES");
                String encrypt1 = AesUtils.encrypt(newPassword, "AES_KEY_16_BYTES");
                requestChangePwd(userPhone, encrypt1, encrypt);

            }
        }
    }
}
