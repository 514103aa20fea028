/*
 * Shows a yes/no dialog. Its text, colors and button count are kept in fields and applied to the
 * views once, in onCreate, so the setters and showSingleButton take effect only if called before
 * the first show. Button taps and back or outside cancels go to the matching listener. When a
 * listener is set it must dismiss the dialog itself; when none is set, the dialog dismisses
 * itself.
 */
package com.obdafen.commonlib.uiutils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obdafen.commonlib.R;

public class CommonDialog extends Dialog {
    private TextView titleView;
    private TextView messageView;
    private OnYesClickListener yesListener;
    private OnNoClickListener noListener;
    private String title;
    private String message;
    private String yesText;
    private String noText;
    private Button yesButton;
    private Button noButton;
    /**
     * Read only in updateViews, which runs in onCreate.
     */
    private boolean singleButton;
    /**
     * Color resource IDs, not color values; 0 means keep the color from the layout.
     */
    private int yesColor;
    private int noColor;

    public CommonDialog(Context context, String title, String message, String yesText, String noText, OnNoClickListener noListener, OnYesClickListener yesListener) {
        super(context, R.style.MyDialog);
        this.title = title;
        this.message = message;
        this.yesText = yesText;
        this.noText = noText;
        this.yesListener = yesListener;
        this.noListener = noListener;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: findViews must run before updateViews and bindListeners use the views.
        this.setContentView(R.layout.common_layout_common_dialog);
        this.findViews();
        this.updateViews();
        this.bindListeners();
    }

    public void show() {
        super.show();
    }


    private void updateViews() {
        // A null or an empty title hides the title view.
        if (!TextUtils.isEmpty(this.title)) {
            this.titleView.setText(this.title);
            this.titleView.setVisibility(View.VISIBLE);
        } else {
            this.titleView.setVisibility(View.GONE);
        }

        // A null message, yes text or no text leaves the layout's default text.
        if (this.message != null) {
            this.messageView.setText(this.message);
        }

        if (this.yesText != null) {
            this.yesButton.setText(this.yesText);
        }

        if (this.noText != null) {
            this.noButton.setText(this.noText);
        }

        if (this.yesColor != 0) {
            this.yesButton.setTextColor(this.getContext().getResources().getColor(this.yesColor));
        }

        if (this.noColor != 0) {
            this.noButton.setTextColor(this.getContext().getResources().getColor(this.noColor));
        }

        this.noButton.setVisibility(this.singleButton ? View.GONE : View.VISIBLE);
    }

    private void bindListeners() {
        this.yesButton.setOnClickListener(new ButtonClickHandler());
        this.noButton.setOnClickListener(new ButtonClickHandler());
        // Back presses, and outside touches if enabled, reach here, so a cancel is treated as a
        // no.
        this.setOnCancelListener(new OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                if (CommonDialog.this.noListener != null) {
                    CommonDialog.this.noListener.onNoClick();
                } else {
                    CommonDialog.this.dismiss();
                }

            }
        });
    }

    private void findViews() {
        this.yesButton = this.findViewById(R.id.yes);
        this.noButton = this.findViewById(R.id.no);
        this.titleView = this.findViewById(R.id.title);
        this.messageView = this.findViewById(R.id.message);
    }

    /**
     * Sets the flag before show so that onCreate hides the no button. On a dialog already created,
     * onCreate does not run again and the flag has no effect.
     */
    public void showSingleButton() {
        this.singleButton = true;
        this.show();
    }

    public CommonDialog setNoButtonColor(int color) {
        this.noColor = color;
        return this;
    }

    public CommonDialog setBackCancelable(boolean cancelable) {
        this.setCancelable(cancelable);
        return this;
    }

    public CommonDialog setYesButtonColor(int color) {
        this.yesColor = color;
        return this;
    }

    public CommonDialog setOutsideCancelable(boolean cancelable) {
        this.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public interface OnNoClickListener {
        void onNoClick();
    }

    public interface OnYesClickListener {
        void onYesClick();
    }

    private class ButtonClickHandler implements View.OnClickListener {
        private ButtonClickHandler() {
        }

        public void onClick(View v) {
            // Identity comparison finds which button was tapped, since one handler class serves
            // both buttons.
            if (v == CommonDialog.this.yesButton) {
                if (CommonDialog.this.yesListener != null) {
                    CommonDialog.this.yesListener.onYesClick();
                } else {
                    CommonDialog.this.dismiss();
                }
            } else if (v == CommonDialog.this.noButton) {
                if (CommonDialog.this.noListener != null) {
                    CommonDialog.this.noListener.onNoClick();
                } else {
                    CommonDialog.this.dismiss();
                }
            }

        }
    }
}
