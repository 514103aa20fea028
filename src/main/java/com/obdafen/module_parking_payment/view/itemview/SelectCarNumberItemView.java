package com.obdafen.module_parking_payment.view.itemview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdafen.module_parking_payment.R;

/**
 * A form row for a plate: its name (android:text), the province prefix and the rest of the
 * number, each typed in its own field.
 */
public class SelectCarNumberItemView extends LinearLayout {

    /** The field for the number after the prefix. */
    public EditText editView;
    private final EditText prefixView;

    public SelectCarNumberItemView(Context context) {
        this(context, null);
    }

    public SelectCarNumberItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.parking_view_select_car_number_item, this);
        TextView nameView = findViewById(R.id.tv_plate_name);
        prefixView = findViewById(R.id.et_plate_prefix);
        editView = findViewById(R.id.et_plate_number);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        nameView.setText(a.getText(0));
        editView.setHint(a.getText(1));
        a.recycle();
    }

    /** The province prefix. */
    public void setInputText(String prefix) {
        prefixView.setText(prefix);
    }

    /** The number after the prefix. */
    public void setText(String number) {
        editView.setText(number);
    }

    /** The whole plate (prefix and number), or "" while no number is typed. */
    public String getText() {
        String number = editView.getText().toString().trim();
        return number.isEmpty() ? "" : prefixView.getText().toString().trim() + number;
    }
}
