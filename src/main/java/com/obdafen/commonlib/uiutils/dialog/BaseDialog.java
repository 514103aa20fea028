/*
 * Shows a fixed-size, centered confirm dialog from one layout that has title, message, confirm and
 * cancel views. The style code passed to the constructor decides which of the message and cancel
 * views are shown, and the text setters check the same code to decide which view gets the text.
 * Clicks only forward to the registered listeners; nothing here dismisses the dialog, so the
 * listeners must do that.
 */
package com.obdafen.commonlib.uiutils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obdafen.commonlib.R;
import com.obdafen.commonlib.uiutils.DimensionUtils;

public class BaseDialog extends Dialog {
    private int dialogStyle = -1;//1显示提示内容、隐藏取消按钮；2隐藏提示内容、显示取消按钮；3两者都显示
    private Context context;
    private View contentView;
    private TextView titleView;
    private TextView messageView;
    private TextView confirmView;
    private TextView cancelView;
    private OnPositiveClickListener positiveListener;
    private OnNegativeClickListener negativeListener;

    public BaseDialog(@NonNull Context context, int style) {
        super(context, R.style.BaseDialogStyle);
        // Kept so that setTitleText and setMessageText can route text by style.
        dialogStyle = style;
        this.context = context;

        contentView = View.inflate(context, R.layout.common_base_dialog, null);
        setContentView(contentView);
        titleView = findViewById(R.id.base_dialog_title);
        messageView = findViewById(R.id.base_dialog_info_tv);
        confirmView = findViewById(R.id.base_dialog_confirm_tv);
        cancelView = findViewById(R.id.base_dialog_cancel_tv);

        //按钮设置监听
        confirmView.setOnClickListener(v -> {
            // The listener fields are read at click time, so listeners set after construction
            // still work.
            if (null != positiveListener) positiveListener.onPositiveClick();
        });
        cancelView.setOnClickListener(v -> {
            if (null != negativeListener) negativeListener.onNegativeClick();
        });

        // Any other style code leaves the visibility as set in the layout.
        if (1 == style) {
            cancelView.setVisibility(View.GONE);
            messageView.setVisibility(View.VISIBLE);
        } else if (2 == style) {
            cancelView.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.GONE);
        } else if (3 == style) {
            cancelView.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first show triggers onCreate, and the window size is applied then.
        applyWindowLayout();
    }

    public void applyWindowLayout() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // A fixed size of 280 by 168 dp, converted to pixels for the screen density.
        lp.width = DimensionUtils.dp2px(getContext(), 280.0F);
        lp.height = DimensionUtils.dp2px(getContext(), 168.0F);
        window.setAttributes(lp);
    }


    /**
     * 设置显示的文字内容
     *
     * @param message
     */
    public BaseDialog setTitleText(String message) {
        // Only style 1 updates the title; in other styles this call is ignored.
        if (1 == dialogStyle) {
            titleView.setText(message);
        }
        return this;
    }

    /**
     * 设置取消按钮是否显示
     */
    public BaseDialog setCancelButtonVisible(Boolean visible) {
        // A null Boolean would throw here when unboxed.
        if (visible) {
            cancelView.setVisibility(View.VISIBLE);
        } else {
            cancelView.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 设置显示的文字内容
     *
     * @param message
     */
    public BaseDialog setMessageText(String message) {
        // Style 2 hides the message view, so the text goes into the title instead; style 3 ignores
        // this call.
        if (1 == dialogStyle) {
            messageView.setText(message);
        } else if (2 == dialogStyle) {
            titleView.setText(message);
        }
        return this;
    }

    /**
     * 确认按钮的监听事件
     *
     * @param listener
     */
    public BaseDialog setPositiveListener(OnPositiveClickListener listener) {
        this.positiveListener = listener;
        return this;
    }

    /**
     * 取消按钮监听
     *
     * @param listener
     */
    public BaseDialog setNegativeListener(OnNegativeClickListener listener) {
        this.negativeListener = listener;
        return this;
    }

    public interface OnPositiveClickListener {
        void onPositiveClick();
    }

    public interface OnNegativeClickListener {
        void onNegativeClick();
    }


}
