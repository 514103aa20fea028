/*
 * Binds a phone to a third-party account that has none. The send button calls
 * WechatRegBindPhonePresenter.bindPhone. onVerifyCodeSent starts a 60-second countdown on that
 * button. Submit passes the phone, the code and the intent extras to registerWechatUser. Results
 * arrive through onRegisterSuccess or onRegisterFailure. On success, hasPassword in the JSON
 * answer decides between two paths: either the login is saved and the post-login route opens, or
 * the phone and all extras go on to BindWechatSetPwdActivity. Either way this screen closes.
 */
package com.obdafen.module_login.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.obdafen.commonlib.base.BaseFuncActivity;
import com.obdafen.commonlib.uiutils.PhoneValidator;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_login.R;
import com.obdafen.module_login.presenter.WechatRegBindPhonePresenter;

/**
 * After a third-party login that no phone is bound to: the user binds a phone by SMS code. A phone
 * that already has a password is logged in; a new one goes on to BindWechatSetPwdActivity.
 * Extras: openId, nickName, imageUrl, type (1 WeChat, 2 QQ, 3 Weibo).
 */
public class WechatRegBindPhoneActivity extends BaseFuncActivity implements View.OnClickListener {

    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView sendView;
    private PhoneValidator phoneValidator;
    private WechatRegBindPhonePresenter presenter;
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity_wechat_reg_bind_phone;
    }

    @Override
    protected void initViews() {
        phoneEdit = findViewById(R.id.bind_wechat_user_phone);
        codeEdit = findViewById(R.id.bind_wechat_yzm);
        sendView = findViewById(R.id.bind_wechat_send_yzm);
        phoneValidator = new PhoneValidator(this);
        presenter = new WechatRegBindPhonePresenter(this);
        // Runs 60 000 ms in all and ticks every 1 000 ms. On each tick the button is disabled and
        // shows the whole seconds left: 59 500 ms left shows 59. On finish it is enabled again
        // with the re-get text.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendView.setEnabled(false);
                sendView.setText(millisUntilFinished / 1000 + App.getResString(R.string.login_second));
            }

            @Override
            public void onFinish() {
                sendView.setEnabled(true);
                sendView.setText(App.getResString(R.string.login_reget));
            }
        };
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.back).setOnClickListener(this);
        sendView.setOnClickListener(this);
        findViewById(R.id.bind_wechat_submit).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // The phone is read and checked before the clicked button is identified, so both send and
        // submit need a valid number; only back skips the checks.
        String phone = phoneEdit.getText().toString().trim();
        if (v.getId() == R.id.back) {
            finish();
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToastQuiet("请输入手机号");
        } else if (!phoneValidator.checkPhone(phone)) {
            // When checkPhone rejects the number the click just ends; this method shows no message
            // of its own.
            return;
        } else if (v.getId() == R.id.bind_wechat_send_yzm) {
            presenter.bindPhone(phone, getIntent().getStringExtra("openId"));
        } else if (TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
            ToastUtils.showToastQuiet("请输入验证码");
        } else {
            // The last argument falls back to 1 when the type extra is missing.
            presenter.registerWechatUser(phone, codeEdit.getText().toString().trim(), getIntent().getStringExtra("openId"),
                    getIntent().getStringExtra("imageUrl"), getIntent().getStringExtra("nickName"), getIntent().getIntExtra("type", 1));
        }
    }

    public void onVerifyCodeSent() {
        ToastUtils.showToastQuiet("验证码已发送");
        countDownTimer.start();
    }

    /** The phone is bound; s is the login answer of its account. */
    public void onRegisterSuccess(String s) {
        // fastjson's getBooleanValue reads a missing hasPassword as false, so such an answer sends
        // the user on to set a password.
        if (JSON.parseObject(s).getBooleanValue("hasPassword")) {
            App.getInstance().saveUserInfo(this, s);
            ToastUtils.showToastQuiet("登录成功");
            ARouter.getInstance().build("/qcloud/loginInit").withBoolean("isLogin", true).navigation();
        } else {
            Intent intent = new Intent(this, BindWechatSetPwdActivity.class);
            intent.putExtra("telephone", phoneEdit.getText().toString().trim());
            // Copies all incoming extras (openId, nickName, imageUrl, type) along with the
            // telephone.
            intent.putExtras(getIntent());
            startActivity(intent);
        }
        finish();
    }

    /** The server's message was shown already; the code must be typed again. */
    public void onRegisterFailure(int errorCode, String message) {
        // Only the code is cleared; the phone stays and any running countdown continues.
        codeEdit.setText("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled so the timer no longer updates the button once the screen is gone.
        countDownTimer.cancel();
    }
}
