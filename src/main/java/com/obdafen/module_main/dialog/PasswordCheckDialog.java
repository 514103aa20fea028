/*
 * Builds a centred, full-width dialog that cannot be cancelled and offers three choices about a
 * password reminder: no more reminders, later, or reset the password. The tapped choice is
 * reported through OnButtonClickListener, which must be set with setOnButtonClickListener. Each
 * button calls the listener and then dismisses the fragment.
 */
package com.obdafen.module_main.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.obdafen.module_main.R;

public class PasswordCheckDialog extends DialogFragment {

    private OnButtonClickListener listener;

    public interface OnButtonClickListener {
        void onResetPasswordClick();
        void onLaterClick();
        void onNoMoreRemindClick();
    }

    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.main_dialog_fragment_password_check);
        dialog.setCanceledOnTouchOutside(false);
        // Cancelable is turned off on both the Dialog and the DialogFragment, because
        // DialogFragment applies its own flag to the dialog it shows; with both off, neither
        // outside touches nor back close it.
        dialog.setCancelable(false);
        setCancelable(false);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // MATCH_PARENT width with CENTER gravity stretches the window across the screen; this
            // step is skipped when there is no window.
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
        }
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        TextView tvNoMoreRemind = dialog.findViewById(R.id.tv_no_more_remind);
        TextView tvLaterToSay = dialog.findViewById(R.id.tv_later_to_say);
        TextView tvResetPassword = dialog.findViewById(R.id.tv_reset_password);
        tvNoMoreRemind.setOnClickListener(v -> {
            // dismiss is only called inside this check, so without a listener a tap does nothing
            // and the non-cancellable dialog stays open.
            if (listener != null) {
                listener.onNoMoreRemindClick();
                dismiss();
            }
        });
        tvLaterToSay.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLaterClick();
                dismiss();
            }
        });
        tvResetPassword.setOnClickListener(v -> {
            if (listener != null) {
                listener.onResetPasswordClick();
                dismiss();
            }
        });
        return dialog;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }
}
