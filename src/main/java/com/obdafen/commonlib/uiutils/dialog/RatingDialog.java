/*
 * A non-cancelable dialog with six tappable choices, five satisfaction levels and a close view,
 * each wired in the constructor to fire() with its own listener field. The fields are read at tap
 * time, so listeners may be set after construction or even after show(). A choice whose listener
 * is unset does nothing. No choice dismisses the dialog here; that is left to the listeners.
 */
package com.obdafen.commonlib.uiutils.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.obdafen.commonlib.R;

/**
 * Asks how satisfied the user was with a call: five levels from 超满意 to 非常不满意, or close.
 */
public class RatingDialog extends Dialog {

    /** A tap on one of the dialog's choices. */
    public interface OnChoiceClickListener {
        void onClick();
    }

    /**
     * One listener per choice, all null until their setter runs.
     */
    private OnChoiceClickListener superPraise, praise, general, bad, veryBad, cancel;

    public RatingDialog(@NonNull Context context) {
        super(context, R.style.BaseDialogStyle);
        setContentView(R.layout.common_dialog_rating);
        // Back presses and outside taps do not close it, so only a listener or the caller can
        // dismiss it.
        setCancelable(false);
        findViewById(R.id.rating_super_praise).setOnClickListener(v -> fire(superPraise));
        findViewById(R.id.rating_praise).setOnClickListener(v -> fire(praise));
        findViewById(R.id.rating_general).setOnClickListener(v -> fire(general));
        findViewById(R.id.rating_bad).setOnClickListener(v -> fire(bad));
        findViewById(R.id.rating_very_bad).setOnClickListener(v -> fire(veryBad));
        findViewById(R.id.rating_close).setOnClickListener(v -> fire(cancel));
    }

    private static void fire(OnChoiceClickListener listener) {
        if (listener != null) {
            listener.onClick();
        }
    }

    public void setOnSuperPraiseClickListener(OnChoiceClickListener listener) {
        superPraise = listener;
    }

    public void setOnPraiseClickListener(OnChoiceClickListener listener) {
        praise = listener;
    }

    public void setOnGeneralClickListener(OnChoiceClickListener listener) {
        general = listener;
    }

    public void setOnBadClickListener(OnChoiceClickListener listener) {
        bad = listener;
    }

    public void setOnVeryBadClickListener(OnChoiceClickListener listener) {
        veryBad = listener;
    }

    public void setOnCancelClickListener(OnChoiceClickListener listener) {
        cancel = listener;
    }
}
