/*
 * Builds an on-screen plate keyboard as a LinearLayout of rows of tappable TextViews and attaches
 * it to the bottom of the activity's content frame. bindInput must run before showPayTypes: it
 * stores the InputView, creates the PayTypeSelector that the keys drive, and makes a tap on the
 * input open the keyboard. Each showPayTypes call rebuilds every row, with province rows while the
 * input is empty and digit and letter rows otherwise, so each key press redraws the panel for the
 * new input. The done key hides the panel and then calls selector.done().
 */
package com.obdafen.module_parking_payment.widget.paytype;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdafen.commonlib.uiutils.DimensionUtils;
import com.obdafen.module_parking_payment.R;
import com.obdafen.module_parking_payment.view.keyboard.view.InputView;

/**
 * The plate keyboard: a panel at the bottom of the activity with the province keys while the
 * input is empty, then letters and digits, a delete key and a done key that closes it.
 */
public class PayTypeManager {

    /**
     * Each string is one row, and every character in it becomes one key.
     */
    private static final String[] PROVINCE_ROWS = {"京津沪渝冀晋蒙辽吉", "黑苏浙皖闽赣鲁豫鄂", "湘粤桂琼川贵云藏陕", "甘青宁新台港澳"};
    /**
     * Used for every position after the first; each character is one key, and the first row holds
     * the digits.
     */
    private static final String[] LETTER_ROWS = {"1234567890", "QWERTYUP", "ASDFGHJKL", "ZXCVBNM"};

    private final LinearLayout keyboard;
    private InputView inputView;
    private PayTypeSelector selector;

    public PayTypeManager(Activity activity) {
        keyboard = new LinearLayout(activity);
        keyboard.setId(R.id.parking_plate_keyboard);
        keyboard.setOrientation(LinearLayout.VERTICAL);
        keyboard.setBackgroundColor(Color.parseColor("#D1D5DB"));
        // Being clickable, the panel takes taps that land in the gaps between keys, so they don't
        // reach the views underneath it.
        keyboard.setClickable(true);
    }

    /** Joins the keyboard to the input: a tap on the input opens the keyboard. */
    public void bindInput(InputView inputView, Activity activity) {
        this.inputView = inputView;
        selector = new PayTypeSelector(inputView);
        inputView.setOnClickListener(v -> showPayTypes(activity));
    }

    public PayTypeSelector getSelector() {
        return selector;
    }

    /** Shows the keyboard with the keys for the next character. */
    public void showPayTypes(Activity activity) {
        // The panel is added only on the first call, and later calls reuse it; adding a view that
        // already has a parent would throw.
        if (keyboard.getParent() == null) {
            FrameLayout content = activity.findViewById(android.R.id.content);
            content.addView(keyboard, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        // Keys are rebuilt from nothing on every call, so the key set always matches the current
        // input.
        keyboard.removeAllViews();
        // Example: empty input shows the four province rows; once one province character is typed,
        // the next redraw shows the digit and letter rows.
        boolean province = inputView.getNumber().isEmpty();
        for (String row : province ? PROVINCE_ROWS : LETTER_ROWS) {
            LinearLayout keys = newRow();
            for (char key : row.toCharArray()) {
                // Each key appends its character through the selector and then redraws, so the
                // first character typed switches the panel from provinces to letters.
                addKey(keys, String.valueOf(key), () -> {
                    selector.input(String.valueOf(key));
                    showPayTypes(activity);
                });
            }
        }
        // Delete and done share a final row under either key set.
        LinearLayout last = newRow();
        // Deleting back to an empty input brings the province rows back on the redraw.
        addKey(last, "删除", () -> {
            selector.delete();
            showPayTypes(activity);
        });
        addKey(last, "完成", () -> {
            // The panel is hidden rather than removed, so the next showPayTypes only refills it
            // and makes it visible.
            keyboard.setVisibility(View.GONE);
            selector.done();
        });
        keyboard.setVisibility(View.VISIBLE);
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(keyboard.getContext());
        keyboard.addView(row);
        return row;
    }

    private void addKey(LinearLayout row, String text, Runnable action) {
        TextView key = new TextView(keyboard.getContext());
        key.setText(text);
        key.setGravity(Gravity.CENTER);
        key.setTextSize(16);
        key.setTextColor(Color.BLACK);
        key.setBackgroundColor(Color.WHITE);
        key.setOnClickListener(v -> action.run());
        int margin = DimensionUtils.dp2px(keyboard.getContext(), 2);
        // Width 0 with weight 1 splits each row evenly among its keys, so a 10-key row has
        // narrower keys than a 7-key row; height is a fixed 40dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, DimensionUtils.dp2px(keyboard.getContext(), 40), 1);
        params.setMargins(margin, margin, margin, margin);
        row.addView(key, params);
    }
}
