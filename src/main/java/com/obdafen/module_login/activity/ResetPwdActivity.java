/*
 * Sets a new password once the SMS check has passed. SetPasswordActivity.checkedPassword validates
 * the two fields. Only a non-null result is encrypted with AesUtils and sent, together with the
 * intent's phone and code, to LoginApi.resetForgottenPassword. A loading indicator covers the
 * request. Success shows a toast and closes the screen; failure runs the callback's default
 * handling and leaves the screen open for another try.
 */
package com.obdafen.module_login.activity;

import android.view.View;
import android.widget.EditText;

import com.obdafen.commonlib.base.BaseFuncActivity;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.uiutils.AesUtils;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.module_login.R;
import com.obdafen.module_login.auth.LoginApi;

/**
 * The new password after ForgetPwdActivity checked the phone's SMS code. Extras: phone, code.
 */
public class ResetPwdActivity extends BaseFuncActivity implements View.OnClickListener {

    private EditText passwordEdit;
    private EditText confirmEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity_reset_pwd;
    }

    @Override
    protected void initViews() {
        passwordEdit = findViewById(R.id.set_password_edit);
        confirmEdit = findViewById(R.id.set_repassword_edit);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.reset_pass_no_see_linear).setOnClickListener(this);
        findViewById(R.id.reset_repass_no_see_linear).setOnClickListener(this);
        findViewById(R.id.reset_pass_confirm).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.reset_pass_no_see_linear) {
            // The eye toggles are shared with SetPasswordActivity; each one flips one field and
            // the icon beside it.
            SetPasswordActivity.togglePassword(passwordEdit, findViewById(R.id.reset_pass_no_see));
        } else if (id == R.id.reset_repass_no_see_linear) {
            SetPasswordActivity.togglePassword(confirmEdit, findViewById(R.id.reset_repass_no_see));
        } else if (id == R.id.reset_pass_confirm) {
            String password = SetPasswordActivity.checkedPassword(passwordEdit, confirmEdit);
            // Null means checkedPassword has already shown the reason by toast, so nothing more
            // happens.
            if (password != null) {
                reset(password);
            }
        }
    }

    private void reset(String password) {
        // Shown before the request and hidden in both callbacks, so every outcome ends with it
        // off.
        showLoading("");
        // encrypted as ModifyPwdActivity sends its new password
        LoginApi.resetForgottenPassword(getIntent().getStringExtra("phone"), getIntent().getStringExtra("code"),
                AesUtils.encrypt(password, "AES_KEY_16_BYTES"), new JsonCallback<String>() {
                    @Override
                    public void onSuccess(ServerTip tip, String s) {
                        hideLoading();
                        ToastUtils.showToastQuiet("密码重置成功，请重新登录");
                        finish();
                    }

                    @Override
                    public void onFailure(ServerTip tip) {
                        // super runs first, so the base callback's own failure handling still
                        // happens before the indicator is hidden.
                        super.onFailure(tip);
                        hideLoading();
                    }
                });
    }
}
