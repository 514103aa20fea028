/*
 * Drives the screen where a user logs in with a phone number and an SMS code. initView sets up a
 * phone validator, an 11-character length watcher, a 60-second resend countdown, the presenter and
 * a tappable agreement text. Taps on the send and login buttons are checked locally and then
 * forwarded to VerifyPresenter. The public startCountDown, onSendCodeResult and onLoginResult
 * methods take the outcomes and update the UI. The typed phone number is mirrored into
 * AppConfig.cachedPhone and restored from it in initData, and the countdown is cancelled and
 * dropped when the view is destroyed.
 */
package com.obdafen.module_login.fragment;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.analytics.MobclickAgent;
import com.obdafen.commonlib.user.App;
import com.obdafen.commonlib.base.BaseFuncFragment;
import com.obdafen.commonlib.base.BaseWebViewActivity;
import com.obdafen.commonlib.config.AppConfig;
import com.obdafen.commonlib.utils.span.LinkTouchMovementMethod;
import com.obdafen.commonlib.utils.span.SpanUtils;
import com.obdafen.module_property_report.view.ClearEditText;
import com.obdafen.commonlib.uiutils.ClickUtils;
import com.obdafen.commonlib.uiutils.PhoneValidator;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.module_login.R;
import com.obdafen.module_login.R2;
import com.obdafen.module_login.presenter.VerifyPresenter;
import com.obdafen.module_login.activity.SetPasswordActivity;

/**
 * 验证码登录页面
 */
public class VerifyFragment extends BaseFuncFragment {
    @BindView(R2.id.login_yzm_userphone)
    ClearEditText mLoginYzmUserphone;
    @BindView(R2.id.verification_code_checkout)
    ClearEditText mVerificationCodeCheckout;
    @BindView(R2.id.verification_code_send)
    TextView mVerificationCodeSend;
    @BindView(R2.id.checkbox)
    CheckBox mCheckBox;
    @BindView(R2.id.tv_protocol)
    TextView mTvProtocol;
    /**
     * Created in initView and attached in initListeners, so initView has to run first for the
     * watcher to exist when it is added.
     */
    private LengthLimitWatcher lengthWatcher;
    private PhoneValidator phoneValidator;

    /**
     * Set to null in onDestroyView. startCountDown and onSendCodeResult use it without a null
     * check, so they must be called while the view still exists.
     */
    private CodeCountDownTimer countDownTimer;
    private VerifyPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.login_fragment_yzm;
    }

    @Override
    protected void initView(View view) {
        phoneValidator = new PhoneValidator(getActivity());
        lengthWatcher = new LengthLimitWatcher(mLoginYzmUserphone, 11);
        StringUtils.applyInputFilter(mLoginYzmUserphone);
        // 60 000 ms in total with a tick every 1 000 ms. onTick therefore shows whole seconds
        // counting down, and onFinish then restores the button.
        countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
        presenter = new VerifyPresenter(this);
        // SpanUtils.addSpan marks the three agreement titles inside the login_tips text in the
        // accent color. The click handler compares the name it receives with each title resource
        // to choose the page that BaseWebViewActivity opens. It also passes page type 1 as a byte
        // and the matching title.
        mTvProtocol.setText(SpanUtils.addSpan(App.getStringRes(R.string.login_tips), new String[]{App.getStringRes(R.string.common_user_protocol_tips), App.getStringRes(R.string.common_security_protocol_tips), App.getStringRes(R.string.common_licensing_protocol_tips)}, null,
                App.getAppContext().getColor(R.color.color_ffa949), false, (name, index) -> {
                    if (name.equals(App.getStringRes(R.string.common_user_protocol_tips))) {
                        Intent intent = new Intent(getActivity(), BaseWebViewActivity.class);
                        intent.putExtra("key.url", "https://docs.example:9443/xyshyh.html");
                        intent.putExtra("key.page", (byte) 1);
                        intent.putExtra("title", App.getStringRes(R.string.common_user_protocol_tips));
                        startActivity(intent);
                    } else if (name.equals(App.getStringRes(R.string.common_security_protocol_tips))) {
                        Intent intent = new Intent(getActivity(), BaseWebViewActivity.class);
                        intent.putExtra("key.url", "https://docs.example:9443/xyshys.html");
                        intent.putExtra("key.page", (byte) 1);
                        intent.putExtra("title", App.getStringRes(R.string.common_security_protocol_tips));
                        startActivity(intent);
                    } else if (name.equals(App.getStringRes(R.string.common_licensing_protocol_tips))) {
                        Intent intent = new Intent(getActivity(), BaseWebViewActivity.class);
                        intent.putExtra("key.url", "https://docs.example:9443/licensing.html");
                        intent.putExtra("key.page", (byte) 1);
                        intent.putExtra("title", App.getStringRes(R.string.common_licensing_protocol_tips));
                        startActivity(intent);
                    }
                }));
        mTvProtocol.setOnTouchListener(new LinkTouchMovementMethod());
    }

    /**
     * Used only before sending a code. A blank field shows a toast. Otherwise the untrimmed text
     * goes to PhoneValidator, and if that returns false, this method returns false without a toast
     * of its own.
     */
    private boolean isPhoneValid() {
        if (TextUtils.isEmpty(mLoginYzmUserphone.getText().toString().trim())) {
            ToastUtils.showToastQuiet("请输入手机号");
            return false;
        }

        if (!phoneValidator.checkPhone(mLoginYzmUserphone.getText().toString())) {
            return false;
        }

        return true;

    }

    /**
     * Used only before login. It checks both trimmed fields for emptiness and checks the agreement
     * checkbox, stopping at the first failure with its own toast. It does not run PhoneValidator
     * on the number.
     */
    private boolean checkLoginInput() {
        if (StringUtils.isEmpty(mLoginYzmUserphone.getText().toString().trim())) {
            ToastUtils.showToastQuiet("请输入手机号");
            return false;
        }

        if (StringUtils.isEmpty(mVerificationCodeCheckout.getText().toString().trim())) {
            ToastUtils.showToastQuiet("请输入验证码");
            return false;
        }

        if (!mCheckBox.isChecked()) {
            ToastUtils.showToastQuiet("请先勾选同意用户协议、隐私政策和授权协议");
            return false;
        }

        return true;
    }


    @Override
    protected void initData() {
        // Restores a phone number that LengthLimitWatcher cached from an earlier edit; the null
        // check guards the bound view.
        if (mLoginYzmUserphone != null && !StringUtils.isEmpty(AppConfig.cachedPhone)) {
            mLoginYzmUserphone.setText(AppConfig.cachedPhone);
        }
    }

    @Override
    protected void initListeners() {
        mLoginYzmUserphone.addTextChangedListener(lengthWatcher);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops pending ticks that would otherwise touch mVerificationCodeSend after
        // the views are gone. Setting the field to null makes a repeated call skip this block.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @OnClick({R2.id.yzm_login_btn, R2.id.verification_code_send})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.verification_code_send) {
            // A tap on send within 1 500 ms of the previous one is dropped, so a double tap
            // results in a single code request.
            if (ClickUtils.isFastClick(1500)) {
                return;
            }

            if (isPhoneValid()) {
                // 0 is passed as the mode. The countdown is not started here; that happens in
                // startCountDown.
                presenter.verifyCode(0, mLoginYzmUserphone.getText().toString().trim());
            }
        } else if (view.getId() == R.id.yzm_login_btn) {
            if (checkLoginInput()) {
                // Both phone and code are trimmed, and "1" is passed as the isNewVersion flag.
                presenter.loginByVerifyCode(mLoginYzmUserphone.getText().toString().trim(),
                        mVerificationCodeCheckout.getText().toString().trim(), "1");
            }
        }
    }

    public void startCountDown() {
        countDownTimer.start();
        // The label is set to 60 at once. The first onTick comes after start() with slightly less
        // than 60 000 ms left, so integer division already shows 59.
        mVerificationCodeSend.setText("60" + App.getStringRes(R.string.login_second));
    }

    public void onLoginResult(int result) {
        // Each listed code shows its own message. 200 opens the /qcloud/loginInit route and logs
        // the c_code_login_s event. 100 opens SetPasswordActivity with the entered phone and code,
        // so they need not be typed again.
        if (result == 200) {
            ToastUtils.showToastQuiet("登录成功");
            ARouter.getInstance().build("/qcloud/loginInit").navigation();
            MobclickAgent.onEvent(getActivity(), "c_code_login_s");
        } else if (result == -2) {
            ToastUtils.showToastQuiet("验证码有误,请重新输入");
        } else if (result == 110) {
            ToastUtils.showToastQuiet("验证码过期,请重新获取");
        } else if (result == 100) {
            ToastUtils.showToastQuiet("该手机号未设置密码，请设置密码");
            Intent intent = new Intent(getActivity(), SetPasswordActivity.class);
            intent.putExtra("telephone", mLoginYzmUserphone.getText().toString().trim());
            intent.putExtra("code", mVerificationCodeCheckout.getText().toString().trim());
            startActivity(intent);
        }  else if (result == 111) {
            ToastUtils.showToastQuiet("数据有误");
        }  else if (result == 115) {
            // Code 115 shows a one-button dialog instead of a toast, and its action only dismisses
            // that dialog.
            showSingleButtonDialog("", "帐号已注销，请联系管理员重新开通","知道了", () -> dismissMessageDialog());
        }  else if (result == 404) {
            ToastUtils.showToastQuiet("用户没有访问权限,请联系物业管理人员");
        }

        // 500 is tested by a separate if, outside the else-if chain. Any code not listed in either
        // place gives no feedback.
        if (result == 500) {
            ToastUtils.showToastQuiet("请检查网络");
        }
    }

    public void onSendCodeResult(int result) {
        // onFinish is called directly to return the send button to its enabled re-get state.
        // cancel stops any pending ticks that would disable it again. Both happen for every
        // result, including codes with no toast.
        countDownTimer.onFinish();
        countDownTimer.cancel();
        if (result == -3) {
            ToastUtils.showToastQuiet("请勿频繁操作");
        } else if (result == -2) {
            ToastUtils.showToastQuiet("该手机未注册");
        } else if (result == -4) {
            ToastUtils.showToastQuiet("短信发送失败");
        } else if (result == -1) {
            ToastUtils.showToastQuiet("该手机已经注册");
        }
    }

    /**
     * An inner class, so ticks can reach the fragment's button and getResources(). The fragment
     * must still be attached when a tick or onFinish runs.
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick greys and disables the button. For example, 42 300 ms left shows 42
            // followed by the seconds suffix.
            mVerificationCodeSend.setTextColor(getResources().getColor(R.color.color_A5A5A5));
            mVerificationCodeSend.setEnabled(false);
            mVerificationCodeSend.setText(millisUntilFinished / 1000 + App.getStringRes(R.string.login_second));
        }

        @Override
        public void onFinish() {
            // Restores the re-get label, the enabled and clickable state and the accent color
            // together, so the button accepts the next send tap.
            mVerificationCodeSend.setText(App.getStringRes(R.string.login_reget));
            mVerificationCodeSend.setEnabled(true);
            mVerificationCodeSend.setTextColor(getResources().getColor(R.color.color_ffa949));
            mVerificationCodeSend.setClickable(true);
        }
    }

    /**
     * 限制输入长度，并缓存输入的手机号
     */
    private class LengthLimitWatcher implements TextWatcher {
        /**
         * 11 for the phone field, as set in initView.
         */
        private int maxLength;
        private EditText editText;

        LengthLimitWatcher(EditText editText, int maxLength) {
            this.editText = editText;
            this.maxLength = maxLength;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Every change, including the one made by the truncation below, is copied into the
            // shared AppConfig.cachedPhone, so the cache ends up holding the final text.
            AppConfig.cachedPhone = charSequence.toString();
        }

        @Override
        public void afterTextChanged(Editable editable) {

            int length = editable.length();
            // Text longer than maxLength is cut to its first maxLength characters; for example, 13
            // pasted digits with a limit of 11 become the first 11. setText re-enters this watcher
            // with length 11, which fails this check and ends the recursion.
            if (length > maxLength) {
                editText.setText(editable.subSequence(0, maxLength));
                // setText moves the cursor, so it is placed back at the end of the kept text.
                Selection.setSelection(editText.getText(), maxLength);
            }
        }
    }
}
