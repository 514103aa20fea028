/*
 * Runs the password tab of the login screen. The form is checked in order: phone present, phone
 * valid, password present, agreement box ticked. Then the password is encrypted and handed to
 * PasswordPresenter.loginByPassword. The agreement text under the form is built with clickable
 * spans, and each span opens its page in BaseWebViewActivity. onLoginSuccess lets
 * LoginActivity.onLoginResult(200) do the navigation. onLoginFailed shows the closed-account
 * dialog for 115 and otherwise the server's message.
 */
package com.obdafen.module_login.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdafen.commonlib.base.BaseFuncFragment;
import com.obdafen.commonlib.base.BaseWebViewActivity;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.uiutils.AesUtils;
import com.obdafen.commonlib.uiutils.PhoneValidator;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.commonlib.user.App;
import com.obdafen.commonlib.utils.span.LinkTouchMovementMethod;
import com.obdafen.commonlib.utils.span.SpanUtils;
import com.obdafen.module_login.R;
import com.obdafen.module_login.activity.LoginActivity;
import com.obdafen.module_login.activity.SetPasswordActivity;
import com.obdafen.module_login.presenter.PasswordPresenter;

import java.util.Arrays;

/**
 * 密码登录页面
 */
public class PasswordFragment extends BaseFuncFragment implements View.OnClickListener {

    private EditText phoneEdit;
    private EditText passwordEdit;
    private ImageView eyeIcon;
    private CheckBox protocolBox;
    private PhoneValidator phoneValidator;
    private PasswordPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.login_fragment_password;
    }

    @Override
    protected void initView(View view) {
        presenter = new PasswordPresenter(this);
        phoneValidator = new PhoneValidator(getActivity());
        phoneEdit = view.findViewById(R.id.login_password_userphone);
        passwordEdit = view.findViewById(R.id.login_password_userpwd);
        eyeIcon = view.findViewById(R.id.login_pass_no_see);
        protocolBox = view.findViewById(R.id.checkbox_mm_protocol);
        // the same agreements as on the SMS login page, each opening its page
        final String[] names = {App.getStringRes(R.string.common_user_protocol_tips),
                App.getStringRes(R.string.common_security_protocol_tips), App.getStringRes(R.string.common_licensing_protocol_tips)};
        // Kept in the same order as names. The click handler maps a tapped name to its URL by
        // index, so the two arrays must stay aligned and the names distinct.
        final String[] urls = {"https://docs.example:9443/xyshyh.html", "https://docs.example:9443/xyshys.html",
                "https://docs.example:9443/licensing.html"};
        TextView tips = view.findViewById(R.id.tv_mm_protocol_tips);
        tips.setText(SpanUtils.addSpan(App.getStringRes(R.string.login_tips), names, null,
                App.getAppContext().getColor(R.color.color_ffa949), false, (name, widget) -> {
                    Intent intent = new Intent(getActivity(), BaseWebViewActivity.class);
                    // indexOf returns the position of the tapped name. For example, the second
                    // agreement gives index 1 and so the second URL.
                    intent.putExtra("key.url", urls[Arrays.asList(names).indexOf(name)]);
                    // Passed as a byte, the same way AboutActivity passes it.
                    intent.putExtra("key.page", (byte) 1);
                    intent.putExtra("title", name);
                    startActivity(intent);
                }));
        tips.setOnTouchListener(new LinkTouchMovementMethod());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        rootView.findViewById(R.id.login_pwd_btn).setOnClickListener(this);
        rootView.findViewById(R.id.login_pass_no_see_liner).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The eye toggle is handled first and returns, so it works without any form checks.
        if (v.getId() == R.id.login_pass_no_see_liner) {
            SetPasswordActivity.togglePassword(passwordEdit, eyeIcon);
            return;
        }
        String phone = phoneEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        // The checks stop at the first failure. The agreement box is checked last, so a valid
        // phone and password with the box unticked show only the agreement toast.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToastQuiet("请输入手机号");
        } else if (!phoneValidator.checkPhone(phone)) {
            return;
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showToastQuiet("请输入密码");
        } else if (!protocolBox.isChecked()) {
            ToastUtils.showToastQuiet("请先勾选同意用户协议、隐私政策和授权协议");
        } else {
            // sent AES-encrypted, as ModifyPwdActivity sends passwords
            presenter.loginByPassword(phone, AesUtils.encrypt(password, "AES_KEY_16_BYTES"));
        }
    }

    /**
     * Requires the host activity to be LoginActivity because of the cast. Success is reported as
     * 200 so that the activity's result handling is reused.
     */
    public void onLoginSuccess() {
        ((LoginActivity) getActivity()).onLoginResult(200);
    }

    public void onLoginFailed(ServerTip tip) {
        // 115 gets the same closed-account dialog that LoginActivity shows; every other code shows
        // the tip's message as a toast.
        if (tip.errorCode == 115) {
            showSingleButtonDialog("", "帐号已注销，请联系管理员重新开通", "知道了", () -> dismissMessageDialog());
        } else {
            ToastUtils.showToastQuiet(tip.message);
        }
    }
}
