/*
 * Builds a label and value row from its own layout. The name is read once from the android:text
 * attribute at inflation, and only the value changes later through setPropertyText.
 */
package com.obdafen.module_parking_payment.view.itemview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdafen.module_parking_payment.R;

/**
 * A read-only detail row: its name (android:text) and a value.
 */
public class LinearItemView extends LinearLayout {

    private final TextView valueView;

    public LinearItemView(Context context) {
        this(context, null);
    }

    public LinearItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.parking_view_linear_item, this);
        // Asks for android:text only, so index 0 of the returned array is that attribute; a row
        // declared without it gets null text.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        ((TextView) findViewById(R.id.tv_item_name)).setText(a.getText(0));
        a.recycle();
        valueView = findViewById(R.id.tv_item_value);
    }

    public void setPropertyText(String text) {
        valueView.setText(text);
    }
}
