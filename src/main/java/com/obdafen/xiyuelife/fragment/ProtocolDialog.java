/*
 * Shows a full-screen agreement dialog that cannot be dismissed by outside touches or Back, with
 * three clickable link phrases in its body, each opening the web view activity on its own page.
 * onCreateDialog builds and sizes the window, wires both buttons to the listener held in the
 * fragment, and styles the link text. The host supplies that listener through
 * setOnButtonClickListener, and because the button handlers never dismiss the dialog, the host's
 * callbacks must do it.
 */
package com.obdafen.xiyuelife.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.obdafen.commonlib.base.BaseWebViewActivity;
import com.obdafen.commonlib.user.App;
import com.obdafen.commonlib.utils.span.LinkTouchMovementMethod;
import com.obdafen.commonlib.utils.span.SpanUtils;
import com.obdafen.xiyuelife.R;

/**
 * @desc: 隐私协议弹窗
 */
public class ProtocolDialog extends DialogFragment {

    /**
     * Null until the host sets it; each click handler checks for null, so clicks before then are
     * ignored.
     */
    private OnButtonClickListener listener;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.ProtocolDialogStyle);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_protocol);
        // 点击外部区域不可关闭
        dialog.setCanceledOnTouchOutside(false);
        // 不可按返回键关闭
        dialog.setCancelable(false);
        // The fragment-level flag is needed as well, because DialogFragment applies its own
        // cancelable setting to the dialog it shows, which would otherwise override the dialog's
        // call above.
        setCancelable(false);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            //为对话框设置居中显示
            params.gravity = Gravity.CENTER;
            // -1 is MATCH_PARENT, so the window fills the screen in both directions.
            params.width = -1;
            params.height = -1;
            window.setAttributes(params);
        }

        // The lookups assume the layout has all four ids; a missing one yields null, and the
        // setText or setOnClickListener call below then throws.
        TextView tvTitle = dialog.findViewById(R.id.dialog_title);
        TextView tvContent = dialog.findViewById(R.id.dialog_content);
        Button btnCancel = dialog.findViewById(R.id.dialog_cancel);
        Button btnConfirm = dialog.findViewById(R.id.dialog_confirm);

        btnCancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        btnConfirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });

        tvTitle.setText(App.getResString(R.string.protocol_title));
        // The three link strings and the link color go to SpanUtils.addSpan, and the lambda
        // receives the clicked text as content.
        tvContent.setText(
                SpanUtils.addSpan(
                        App.getResString(R.string.protocol_content),
                        new String[]{
                                App.getResString(R.string.protocol_user_agreement),
                                App.getResString(R.string.protocol_privacy_policy),
                                App.getResString(R.string.protocol_licensing)
                        },
                        null,
                        App.getAppResources().getColor(R.color.protocol_link),
                        false,
                        (content, view) -> {
                            // The clicked text is compared against the same string resources that
                            // were passed in as links, so the two always match; text matching none
                            // of the three opens nothing.
                            if (content.equals(App.getResString(R.string.protocol_user_agreement))) {
                                Intent intent = new Intent(getActivity(), BaseWebViewActivity.class);
                                intent.putExtra("key.url", "https://agreement.example:9443/user.html");
                                // Every branch sends the same three extras (URL, a byte page flag
                                // of 1, and title), and only the URL and title differ.
                                intent.putExtra("key.page", (byte) 1);
                                intent.putExtra("title", "用户协议");
                                startActivity(intent);
                            } else if (content.equals(App.getResString(R.string.protocol_privacy_policy))) {
                                Intent intent = new Intent(getActivity(), BaseWebViewActivity.class);
                                intent.putExtra("key.url", "https://agreement.example:9443/privacy.html");
                                intent.putExtra("key.page", (byte) 1);
                                intent.putExtra("title", "隐私政策");
                                startActivity(intent);
                            } else if (content.equals(App.getResString(R.string.protocol_licensing))) {
                                Intent intent = new Intent(getActivity(), BaseWebViewActivity.class);
                                intent.putExtra("key.url", "https://agreement.example:9443/licensing.html");
                                intent.putExtra("key.page", (byte) 1);
                                intent.putExtra("title", "授权协议");
                                startActivity(intent);
                            }
                        }));
        // Installing LinkTouchMovementMethod as a touch listener rather than as a movement method
        // is what the ClickableViewAccessibility suppression on this method covers.
        tvContent.setOnTouchListener(new LinkTouchMovementMethod());

        return dialog;
    }

    /**
     * Works before or after the dialog is shown, because the click handlers read the field at
     * click time.
     */
    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public interface OnButtonClickListener {
        void onCancel();

        void onConfirm();
    }
}
