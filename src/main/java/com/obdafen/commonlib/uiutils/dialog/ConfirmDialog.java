/*
 * Collects the title, message and buttons on an AlertDialog.Builder and keeps the dialog it shows
 * so dismiss can close it. Setters must come before show to take effect.
 */
package com.obdafen.commonlib.uiutils.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * A question with a confirm and a cancel button; each runs its action (the action dismisses).
 */
public class ConfirmDialog {
    private final AlertDialog.Builder builder;
    private AlertDialog dialog;

    public ConfirmDialog(Context context) {
        // Back presses and outside taps do nothing; the dialog closes only through its buttons or
        // dismiss.
        builder = new AlertDialog.Builder(context).setCancelable(false);
    }

    public void setTitleText(String title) {
        builder.setTitle(title);
    }

    public void setContentText(String content) {
        builder.setMessage(content);
    }

    public void setPositiveButton(String text, Runnable action) {
        builder.setPositiveButton(text, (d, which) -> action.run());
    }

    public void setNegativeButton(String text, Runnable action) {
        builder.setNegativeButton(text, (d, which) -> action.run());
    }

    public void show() {
        // dismiss before show does nothing, since dialog stays null until here.
        dialog = builder.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
