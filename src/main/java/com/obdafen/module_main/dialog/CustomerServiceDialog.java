/*
 * Shows a customer-service dialog that hands the phone number already printed in its layout to a
 * call listener when the call view is tapped. onCreate sets the layout, looks up the views, reads
 * the number and then wires the clicks. The close view and the back key both go to the close
 * listener rather than closing the dialog themselves.
 */
package com.obdafen.module_main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obdafen.module_main.R;

public class CustomerServiceDialog extends Dialog {

    TextView callView;
    TextView phoneView;
    View closeView;
    private OnDialogCallListener callListener;
    private OnDialogCloseListener closeListener;
    private String phone;

    public CustomerServiceDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    private void bindViews() {
        callView = findViewById(R.id.tv_call);
        phoneView = findViewById(R.id.tv_phone);
        closeView = findViewById(R.id.v_closed);
    }

    private void bindListeners() {
        callView.setOnClickListener(v -> {
            if (callListener != null) {
                callListener.onCall(phone);
            }
        });
        closeView.setOnClickListener(v -> {
            if (closeListener != null) {
                closeListener.onClose();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_customer_service);
        setCanceledOnTouchOutside(false);
        // bindViews must run before loadPhone, which reads phoneView and would otherwise find it
        // null.
        bindViews();
        loadPhone();
        bindListeners();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back calls the close listener and returns false without calling super for this key, so
        // the dialog's own back handling is skipped and closing is left to the listener.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (closeListener != null) {
                closeListener.onClose();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setOnDialogCallListener(OnDialogCallListener listener) {
        this.callListener = listener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener listener) {
        this.closeListener = listener;
    }

    public interface OnDialogCallListener {
        void onCall(String phone);
    }

    public interface OnDialogCloseListener {
        void onClose();
    }

    private void loadPhone() {
        // The number is the layout text with surrounding whitespace trimmed; it is read once in
        // onCreate, so later changes to phoneView never reach onCall.
        phone = phoneView.getText().toString().trim();
    }

}
