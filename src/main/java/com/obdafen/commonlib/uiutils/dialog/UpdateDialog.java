/*
 * Stores the title, description, button texts, listeners and update type in fields, and copies
 * them into the layout only in onCreate, which Dialog runs when the dialog is first shown. The
 * setters therefore have to run before the first show(); later calls change the fields but not the
 * views already filled. Neither button dismisses the dialog itself; that is up to the listeners.
 */
package com.obdafen.commonlib.uiutils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obdafen.commonlib.R;

/**
 * The new-version prompt: title, description, and "update" / "cancel"; update type 1 (a forced
 * update) hides "cancel". Set everything before show().
 */
public class UpdateDialog extends Dialog {

    public interface OnButtonClickListener {
        void onClick();
    }

    private String title;
    private String description;
    private int updateType;
    private String positiveText;
    private String negativeText;
    private OnButtonClickListener positiveListener;
    private OnButtonClickListener negativeListener;

    public UpdateDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_layout_common_dialog);
        ((TextView) findViewById(R.id.title)).setText(title);
        ((TextView) findViewById(R.id.message)).setText(description);
        Button yes = findViewById(R.id.yes);
        Button no = findViewById(R.id.no);
        yes.setText(positiveText);
        no.setText(negativeText);
        // Only updateType 1 hides the negative button; 0 (the default when setUpdateType is never
        // called) or any other value keeps it visible.
        no.setVisibility(updateType == 1 ? View.GONE : View.VISIBLE);
        // Listeners are read from the fields when a button is tapped, not when onCreate runs.
        yes.setOnClickListener(v -> positiveListener.onClick());
        no.setOnClickListener(v -> negativeListener.onClick());
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public void setPositiveButton(String text, OnButtonClickListener listener) {
        positiveText = text;
        positiveListener = listener;
    }

    public void setNegativeButton(String text, OnButtonClickListener listener) {
        negativeText = text;
        negativeListener = listener;
    }
}
