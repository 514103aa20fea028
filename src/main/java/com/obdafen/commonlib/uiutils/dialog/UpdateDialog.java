package com.obdafen.commonlib.uiutils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obdafen.commonlib.R;

/**
 * Tells of a new version: title, what changed, and "update" / "later". A forced update (type 1)
 * has no "later".
 */
public class UpdateDialog extends Dialog {

    public interface OnButtonClickListener {
        void onClick();
    }

    private final TextView titleView;
    private final TextView descriptionView;
    private final TextView positiveView;
    private final TextView negativeView;

    public UpdateDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.common_dialog_update);
        titleView = findViewById(R.id.tv_update_title);
        descriptionView = findViewById(R.id.tv_update_description);
        positiveView = findViewById(R.id.tv_update_confirm);
        negativeView = findViewById(R.id.tv_update_cancel);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setDescription(String description) {
        descriptionView.setText(description);
    }

    /** 0: the user may update later; 1: the update is required. */
    public void setUpdateType(int type) {
        negativeView.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
    }

    public void setPositiveButton(String text, OnButtonClickListener listener) {
        positiveView.setText(text);
        positiveView.setOnClickListener(v -> listener.onClick());
    }

    public void setNegativeButton(String text, OnButtonClickListener listener) {
        negativeView.setText(text);
        negativeView.setOnClickListener(v -> listener.onClick());
    }
}
