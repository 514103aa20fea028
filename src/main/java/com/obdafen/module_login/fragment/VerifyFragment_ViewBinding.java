/*
 * Wires VerifyFragment's views in the ButterKnife style. The constructor looks up each required
 * view in source, stores it in the fragment's fields and puts debouncing click listeners on the
 * two buttons. unbind undoes this once, nulling the fields and removing the listeners. The binding
 * must be built before the fields are used and unbound at most once.
 */
package com.obdafen.module_login.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdafen.module_login.R;
import com.obdafen.module_property_report.view.ClearEditText;

/**
 * Binds VerifyFragment's fields and its two clicks (login, send code) to onViewClicked.
 */
public class VerifyFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind uses null to detect a second call.
     */
    private VerifyFragment target;

    /**
     * The two clicked views are kept only so unbind can remove their listeners.
     */
    private View loginView, sendView;

    @UiThread
    public VerifyFragment_ViewBinding(final VerifyFragment target, View source) {
        this.target = target;

        View view;
        target.mLoginYzmUserphone = Utils.findRequiredViewAsType(source, R.id.login_yzm_userphone, "field 'mLoginYzmUserphone'", ClearEditText.class);
        target.mVerificationCodeCheckout = Utils.findRequiredViewAsType(source, R.id.verification_code_checkout, "field 'mVerificationCodeCheckout'", ClearEditText.class);
        // findRequiredView throws when the id is absent from source, and the description string
        // names the field and method that needed the view in that error.
        view = Utils.findRequiredView(source, R.id.verification_code_send, "field 'mVerificationCodeSend' and method 'onViewClicked'");
        target.mVerificationCodeSend = Utils.castView(view, R.id.verification_code_send, "field 'mVerificationCodeSend'", TextView.class);
        sendView = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so quick
        // repeated taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
        target.mTvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
        view = Utils.findRequiredView(source, R.id.yzm_login_btn, "method 'onViewClicked'");
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        VerifyFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLoginYzmUserphone = null;
        target.mVerificationCodeCheckout = null;
        target.mVerificationCodeSend = null;
        target.mCheckBox = null;
        target.mTvProtocol = null;

        sendView.setOnClickListener(null);
        sendView = null;
        loginView.setOnClickListener(null);
        loginView = null;
    }
}
