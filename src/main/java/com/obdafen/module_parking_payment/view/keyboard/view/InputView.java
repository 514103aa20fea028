package com.obdafen.module_parking_payment.view.keyboard.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdafen.commonlib.uiutils.DimensionUtils;

/**
 * The plate as typed on the plate keyboard: one box per character, 8 boxes (7 for a plain plate,
 * the last for a new-energy plate). A tap on it opens the keyboard (see PayTypeManager).
 */
public class InputView extends LinearLayout {

    public static final int MAX_LENGTH = 8;
    private String number = "";

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int margin = DimensionUtils.dp2px(context, 2);
        for (int i = 0; i < MAX_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(18);
            box.setTextColor(Color.parseColor("#E6000000"));
            box.setBackgroundColor(i == MAX_LENGTH - 1 ? Color.parseColor("#E8F5E9") : Color.parseColor("#F2F2F2"));
            LayoutParams params = new LayoutParams(0, DimensionUtils.dp2px(context, 44), 1);
            params.setMargins(margin, margin, margin, margin);
            addView(box, params);
        }
    }

    public String getNumber() {
        return number;
    }

    /** Shows the number, one character a box; longer numbers are cut to 8. */
    public void setNumber(String number) {
        this.number = number.length() > MAX_LENGTH ? number.substring(0, MAX_LENGTH) : number;
        for (int i = 0; i < MAX_LENGTH; i++) {
            ((TextView) getChildAt(i)).setText(i < this.number.length() ? String.valueOf(this.number.charAt(i)) : "");
        }
    }
}
