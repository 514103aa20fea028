/*
 * Fills fixed text tables by level and wires each view to an optional listener. The dialog never
 * records which reason was picked: it only relays clicks, and the caller marks the choice with
 * selectOption. The level and reason text appear only after setLevel or selectOption. Submit
 * reports only the real-name checkbox, as 1 or 0.
 */
package com.obdafen.commonlib.uiutils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obdafen.commonlib.R;

/**
 * The second step of rating a call: for the chosen level (1 超满意 .. 5 非常不满意) one of three
 * reasons, whether the rating carries the user's real name, then submit (or close).
 */
public class EvaluateSubmitDialog extends Dialog {

    public interface OnDialogSubmitCloseListener {
        void onClose();
    }

    public interface OnFirstOptionClickListener {
        void onClick();
    }

    public interface OnSecondOptionClickListener {
        void onClick();
    }

    public interface OnThirdOptionClickListener {
        void onClick();
    }

    public interface OnSubmitClickListener {
        /** realName: 1 when the rating carries the user's real name, else 0. */
        void onSubmit(int realName);
    }

    /**
     * Indexed by level - 1, so level 1 is LEVELS[0] and level 5 is LEVELS[4]; a level outside 1..5
     * throws ArrayIndexOutOfBoundsException in setLevel.
     */
    private static final String[] LEVELS = {"超满意", "满意", "一般", "不满意", "非常不满意"};
    /**
     * One row of three reasons per level, in the same order as LEVELS, with columns matching the
     * three option views.
     */
    private static final String[][] OPTIONS = {
            {"服务热情周到", "响应非常及时", "问题完美解决"},
            {"服务态度好", "响应及时", "问题已解决"},
            {"服务态度一般", "响应较慢", "问题部分解决"},
            {"服务态度差", "响应慢", "问题未解决"},
            {"服务态度恶劣", "无人响应", "问题完全没有解决"}};

    private final TextView levelView;
    /**
     * The first, second and third reason views at indexes 0..2, matching the OPTIONS columns and
     * selectOption's option - 1.
     */
    private final TextView[] optionViews;
    private final CheckBox realNameView;
    /**
     * Each listener is optional; a click with none set does nothing.
     */
    private OnDialogSubmitCloseListener closeListener;
    private OnFirstOptionClickListener firstListener;
    private OnSecondOptionClickListener secondListener;
    private OnThirdOptionClickListener thirdListener;
    private OnSubmitClickListener submitListener;

    public EvaluateSubmitDialog(@NonNull Context context) {
        super(context, R.style.BaseDialogStyle);
        setContentView(R.layout.common_dialog_evaluate_submit);
        // Back presses and outside taps do nothing, and no click handler here dismisses the
        // dialog, so the listeners must call dismiss.
        setCancelable(false);
        levelView = findViewById(R.id.evaluate_level);
        optionViews = new TextView[]{findViewById(R.id.evaluate_option_first),
                findViewById(R.id.evaluate_option_second), findViewById(R.id.evaluate_option_third)};
        realNameView = findViewById(R.id.evaluate_real_name);
        findViewById(R.id.evaluate_close).setOnClickListener(v -> {
            if (closeListener != null) closeListener.onClose();
        });
        optionViews[0].setOnClickListener(v -> {
            if (firstListener != null) firstListener.onClick();
        });
        optionViews[1].setOnClickListener(v -> {
            if (secondListener != null) secondListener.onClick();
        });
        optionViews[2].setOnClickListener(v -> {
            if (thirdListener != null) thirdListener.onClick();
        });
        findViewById(R.id.evaluate_submit).setOnClickListener(v -> {
            // Submit passes only the checkbox state; the caller keeps track of the level and
            // reason it set.
            if (submitListener != null) submitListener.onSubmit(realNameView.isChecked() ? 1 : 0);
        });
    }

    /** Shows the level and its three reasons, none chosen. */
    public void setLevel(int level) {
        // Example: level 3 shows 一般 with the reasons 服务态度一般, 响应较慢 and 问题部分解决.
        levelView.setText(LEVELS[level - 1]);
        for (int i = 0; i < optionViews.length; i++) {
            optionViews[i].setText(OPTIONS[level - 1][i]);
            // Clearing the selection here means a change of level also drops any earlier reason.
            optionViews[i].setSelected(false);
        }
    }

    /** Marks reason option (1..3) of the level as the chosen one. */
    public void selectOption(int option, int level) {
        // Going through setLevel first clears the other options, so at most one reason is
        // selected; an option outside 1..3 throws.
        setLevel(level);
        optionViews[option - 1].setSelected(true);
    }

    public void setOnDialogSubmitCloseListener(OnDialogSubmitCloseListener listener) {
        closeListener = listener;
    }

    public void setOnFirstOptionClickListener(OnFirstOptionClickListener listener) {
        firstListener = listener;
    }

    public void setOnSecondOptionClickListener(OnSecondOptionClickListener listener) {
        secondListener = listener;
    }

    public void setOnThirdOptionClickListener(OnThirdOptionClickListener listener) {
        thirdListener = listener;
    }

    public void setOnSubmitClickListener(OnSubmitClickListener listener) {
        submitListener = listener;
    }
}
