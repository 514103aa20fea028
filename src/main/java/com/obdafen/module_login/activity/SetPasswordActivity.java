/*
 * Completes an SMS-code login for a number that has no password yet. The user types and confirms a
 * password, checkedPassword validates it, and register sends it to LoginApi.register with the
 * telephone and code extras. On success the returned login answer is saved through
 * App.saveUserInfo, the post-login route opens and the screen closes. ResetPwdActivity and
 * PasswordFragment also call the static togglePassword and checkedPassword, so changing those
 * helpers changes those screens too.
 */
package com.obdafen.module_login.activity;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdafen.commonlib.base.BaseFuncActivity;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.uiutils.PhoneValidator;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_login.R;
import com.obdafen.module_login.auth.LoginApi;

/**
 * A number that logged in by SMS code but has no password yet (VerifyFragment, answer 100) sets
 * one here; the account is then registered and logged in. Extras: telephone, code.
 */
public class SetPasswordActivity extends BaseFuncActivity implements View.OnClickListener {

    /** The app's password rule (as ModifyPwdActivity checks it) and its explanation. */
    static final String PASSWORD_RULE = "^(?![0-9]+$)(?![a-zA-Z]+$)(?![\\W]+$)[0-9A-Za-z`~!@#$%^&*()-_=+|{}\\[\\]\\\";:',<.>?]{8,18}$";
    /**
     * The rule's lookaheads reject strings made only of digits, only of letters or only of
     * non-word characters, and the length must be 8 to 18. For example, abcd1234 passes, while
     * abcdefgh fails as letters only and 12345678 fails as digits only.
     */
    static final String PASSWORD_TIPS = "密码必须是8-18位，至少包含如下两种字符的组合：大小写字母、数字、特殊字符（`~!@#$%^&*()-_=+\\|[{}];:'\",<.>/?），不能有空格，不可以与账号相同。";

    private EditText passwordEdit;
    private EditText confirmEdit;

    /** Shows or hides a password field's text and sets its eye icon to match. */
    public static void togglePassword(EditText edit, ImageView eye) {
        // The field counts as hidden while it uses PasswordTransformationMethod. show is then
        // true, so the eye switches to the see icon and the text is revealed, and the next call
        // reverses both.
        boolean show = edit.getTransformationMethod() instanceof PasswordTransformationMethod;
        eye.setBackgroundResource(show ? R.drawable.login_pass_see : R.drawable.login_pass_no_see);
        edit.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
    }

    /** The two passwords when they are filled in, equal and meet the rule; otherwise null, told by a toast. */
    static String checkedPassword(EditText passwordEdit, EditText confirmEdit) {
        // Both values are trimmed, so outer spaces are dropped before comparing and matching, and
        // a field of only spaces counts as empty.
        String password = passwordEdit.getText().toString().trim();
        String confirm = confirmEdit.getText().toString().trim();
        // The checks run in order and only the first failure is reported. For example, a filled
        // password with an empty confirmation shows only the confirm prompt.
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToastQuiet("请输入新密码");
        } else if (TextUtils.isEmpty(confirm)) {
            ToastUtils.showToastQuiet("请确认新密码");
        } else if (!password.equals(confirm)) {
            ToastUtils.showToastQuiet("两次输入的密码不一致，请重新输入");
        } else if (!PhoneValidator.matches2(PASSWORD_RULE, password)) {
            // The long rule text uses showMessage rather than the short quiet toast.
            ToastUtils.showMessage(PASSWORD_TIPS);
        } else {
            return password;
        }
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity_set_password;
    }

    @Override
    protected void initViews() {
        passwordEdit = findViewById(R.id.set_password_edit);
        confirmEdit = findViewById(R.id.set_password_edit_1);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.set_pass_no_see_linear).setOnClickListener(this);
        findViewById(R.id.set_pass_no_see_linear_1).setOnClickListener(this);
        findViewById(R.id.set_password_btn).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.set_pass_no_see_linear) {
            togglePassword(passwordEdit, findViewById(R.id.set_pass_no_see));
        } else if (id == R.id.set_pass_no_see_linear_1) {
            togglePassword(confirmEdit, findViewById(R.id.set_pass_no_see_1));
        } else if (id == R.id.set_password_btn) {
            String password = checkedPassword(passwordEdit, confirmEdit);
            if (password != null) {
                register(password);
            }
        }
    }

    private void register(String password) {
        showLoading("");
        LoginApi.register(getIntent().getStringExtra("telephone"), password, getIntent().getStringExtra("code"), new JsonCallback<String>() {
            @Override
            public void onSuccess(ServerTip tip, String s) {
                hideLoading();
                // s is the server's login answer; it is stored before the post-login route opens
                // and this screen finishes.
                App.getInstance().saveUserInfo(SetPasswordActivity.this, s);
                ToastUtils.showToastQuiet("登录成功");
                ARouter.getInstance().build("/qcloud/loginInit").withBoolean("isLogin", true).navigation();
                finish();
            }

            @Override
            public void onFailure(ServerTip tip) {
                super.onFailure(tip);
                hideLoading();
            }
        });
    }
}
