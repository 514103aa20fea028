/*
 * Wraps a styled Dialog whose content comes from one layout holding a title, a message and two
 * button views. The constructor looks up the four views once, and every setter writes straight
 * into them, so texts and handlers can be set before or after show(). A button tap only calls its
 * listener, so the dialog stays on screen until that listener or other code calls dismiss().
 */
package com.obdafen.commonlib.uiutils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.obdafen.commonlib.R;

/**
 * A title, a message and two buttons; each button runs its action (the dialog stays until the
 * action dismisses it).
 */
public class MessageDialog {

    public interface OnButtonClickListener {
        void onClick();
    }

    private final Dialog dialog;
    private final TextView titleView;
    private final TextView messageView;
    private final TextView positiveView;
    private final TextView negativeView;

    public MessageDialog(Activity activity) {
        dialog = new Dialog(activity, R.style.MyDialog);
        dialog.setContentView(R.layout.common_dialog_message);
        titleView = dialog.findViewById(R.id.txt_title);
        messageView = dialog.findViewById(R.id.txt_msg);
        positiveView = dialog.findViewById(R.id.btn_pos);
        negativeView = dialog.findViewById(R.id.btn_neg);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setPositiveButton(String text, OnButtonClickListener listener) {
        positiveView.setText(text);
        // The listener is captured when this runs, and calling the method again replaces the
        // earlier click handler.
        positiveView.setOnClickListener(v -> listener.onClick());
    }

    public void setNegativeButton(String text, OnButtonClickListener listener) {
        negativeView.setText(text);
        negativeView.setOnClickListener(v -> listener.onClick());
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
