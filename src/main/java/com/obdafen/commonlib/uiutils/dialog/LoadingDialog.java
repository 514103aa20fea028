/*
 * Shows a progress dialog with optional text and builds its view in onCreate. A setMessage call
 * made before creation only stores the text for initView to apply; after creation it updates the
 * label directly.
 */
package com.obdafen.commonlib.uiutils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obdafen.commonlib.R;
import com.obdafen.commonlib.user.App;

public class LoadingDialog extends Dialog {
    private String message;
    private Context context;
    private TextView messageView;

    public LoadingDialog(@NonNull Context context, String message) {
        super(context, R.style.LoadingDialog);
        this.context = context;
        this.message = message;

    }


    protected void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.common_dialog_loading_view, null);
        ((FrameLayout) contentView.findViewById(R.id.fl_root)).setBackgroundColor(App.getInstance().getColor(R.color.common_transparent));
        this.messageView = contentView.findViewById(R.id.progress_text);
        // A null or empty message keeps the layout's default text.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        setContentView(contentView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView in initView, because window features can only be
        // requested before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();

    }

    public void setMessage(String msg) {
        message = msg;
        if (messageView != null) {
            messageView.setText(msg);
        }
    }
}
