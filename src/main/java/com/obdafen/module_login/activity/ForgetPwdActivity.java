/*
 * Runs a password-recovery screen where the user enters a phone number, requests a verification
 * code, then submits the phone and code together. initViews creates the views, validator, timer
 * and presenter, and initListeners attaches click handling to the views that initViews found.
 * Clicks go through onClick to helpers that validate the input. On bad input a helper shows a
 * toast and stops; otherwise it calls the presenter. onCodeSent starts a 60-second lockout on the
 * send label, and openResetPwd passes the phone and code to ResetPwdActivity and closes this
 * screen.
 */
package com.obdafen.module_login.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdafen.commonlib.user.App;
import com.obdafen.commonlib.base.BaseFuncActivity;
import com.obdafen.module_property_report.view.ClearEditText;
import com.obdafen.commonlib.uiutils.PhoneValidator;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.module_login.R;
import com.obdafen.module_login.presenter.ForgetPwdPresenter;

public class ForgetPwdActivity extends BaseFuncActivity implements View.OnClickListener {
    private LinearLayout backLayout;
    private ClearEditText phoneEdit;
    private TextView sendCodeText;
    private ClearEditText codeEdit;
    private Button nextButton;
    private CodeCountDownTimer countDownTimer;
    private ForgetPwdPresenter presenter;
    private PhoneValidator phoneValidator;

    /**
     * Checks run in order (empty phone, phone format, empty code), and the first failure returns
     * false.
     */
    private boolean isPhoneAndCodeValid() {
        if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
            ToastUtils.showMessage("请输入手机号");
            return false;
        } else if (!phoneValidator.checkPhone(phoneEdit.getText().toString().trim())) {
            return false;
        } else if (TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
            ToastUtils.showMessage("请输入验证码");
            return false;
        } else {
            return true;
        }
    }
    /**
     * Does the same phone checks as isPhoneAndCodeValid but leaves out the code, because no code
     * exists yet when one is being requested.
     */
    private boolean isPhoneValidForCode() {
        if (StringUtils.isBlank(phoneEdit.getText().toString().trim())) {
            ToastUtils.showMessage("请输入手机号");
            return false;
        }
        return phoneValidator.checkPhone(phoneEdit.getText().toString().trim());
    }

    private void sendVerifyCode() {
        if (isPhoneValidForCode()) {
            // The presenter gets the fixed value 2 and the trimmed phone.
            presenter.verifyCode(2, phoneEdit.getText().toString().trim());
        }
    }

    private void submitPhoneAndCode() {
        if (isPhoneAndCodeValid()) {
            // Both values are trimmed, so spaces typed around them never reach the presenter.
            presenter.verifyAccount(phoneEdit.getText().toString().trim(), codeEdit.getText().toString().trim());
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        phoneValidator = new PhoneValidator(this);
        backLayout = findViewById(R.id.back);
        phoneEdit = findViewById(R.id.forget_pwd_phone);
        sendCodeText = findViewById(R.id.forget_pwd_send);
        codeEdit = findViewById(R.id.forget_pwd_verificationcode);
        nextButton = findViewById(R.id.forget_pwd_next);
        // A 60000 ms total with 1000 ms ticks gives about one onTick per second, counting the
        // label down from 60.
        countDownTimer = new CodeCountDownTimer(60000, 1000);
        presenter = new ForgetPwdPresenter(this);
    }

    public void onCodeSent() {
        ToastUtils.showMessage("验证码已发送");
        countDownTimer.start();
        // Sets the 60-second label right after start so the label shows the full count at once.
        sendCodeText.setText("60" + App.getResString(R.string.login_second));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.forget_pwd_send) {
            sendVerifyCode();
        } else if (view.getId() == R.id.forget_pwd_next) {
            submitPhoneAndCode();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks, which would otherwise keep updating sendCodeText after
        // the screen is destroyed.
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the Back key is consumed here; other keys go to the default handling. Only a Back
        // key-down closes the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity_forget_pwd;
    }

    @Override
    protected void initListeners() {
        backLayout.setOnClickListener(this);
        sendCodeText.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    public void openResetPwd(String phone, String code) {
        Intent intent = new Intent(this, ResetPwdActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        // With CLEAR_TOP, if a ResetPwdActivity already sits in the task, the activities above it
        // are cleared. Calling finish next removes this screen, so Back from the reset screen does
        // not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * It is an inner class so its callbacks can reach sendCodeText and the activity's resources.
     */
    class CodeCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the label to its re-send text with the active color, and makes it enabled
            // and clickable so another code can be requested.
            sendCodeText.setText(App.getResString(R.string.login_reget));
            sendCodeText.setEnabled(true);
            sendCodeText.setTextColor(getResources().getColor(R.color.color_3871EA));
            sendCodeText.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sendCodeText.setTextColor(getResources().getColor(R.color.color_A5A5A5));
            // A disabled view does not fire its click listener, so taps during the countdown
            // cannot send another code.
            sendCodeText.setEnabled(false);
            // Integer division turns milliseconds into whole seconds. For example, 45300 ms left
            // becomes 45 followed by the seconds string.
            sendCodeText.setText(millisUntilFinished / 1000+ App.getResString(R.string.login_second));
        }
    }
}
