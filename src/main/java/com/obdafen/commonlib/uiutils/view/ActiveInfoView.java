/*
 * Builds a labelled single-field input row from a layout and reads its label, hint, editability
 * and input mode from XML attributes. All three constructors funnel into initView, which must run
 * before getEditInfo or setEditInfo because both use the editView it finds. Input mode 1 selects
 * the phone keyboard and mode 2 the numeric keyboard, each capped at 11 characters; any other
 * value gives plain text.
 */
package com.obdafen.commonlib.uiutils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdafen.commonlib.R;

public class ActiveInfoView extends LinearLayout {
    private TextView nameView;   //编辑信息名字
    private EditText editView;   //编辑信息

    /**
     * Chains to the two-argument constructor with null attrs, which passes defStyle 0 to the
     * three-argument one.
     */
    public ActiveInfoView(Context context) {
        this(context, null);
    }

    private void initView(final Context context, AttributeSet attrs, int defStyle) {
        View view = View.inflate(context, R.layout.common_active_info_view, this);
        // With null attrs every lookup below falls back to its default: input type 0 (plain text),
        // editable true, and null hint and name, which leave the layout's own text untouched.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonActiveInfoEdit);
        int inputType = typedArray.getInt(R.styleable.CommonActiveInfoEdit_activeInputType, 0);
        String hint = typedArray.getString(R.styleable.CommonActiveInfoEdit_hint);
        String attrName = typedArray.getString(R.styleable.CommonActiveInfoEdit_attrName);
        boolean canEdit = typedArray.getBoolean(R.styleable.CommonActiveInfoEdit_editable, true);
        // All values are copied out before recycling, since a recycled TypedArray must not be read
        // again.
        typedArray.recycle();
        nameView = view.findViewById(R.id.tv_attribute);
        editView = view.findViewById(R.id.edit_view);
        if (!TextUtils.isEmpty(attrName)) {
            nameView.setText(attrName);
        }
        if (!TextUtils.isEmpty(hint)) {
            editView.setHint(hint);
        }
        editView.setEnabled(canEdit);   //是否可编辑
        switch (inputType) {
            case 1:  //手机号输入
                editView.setInputType(InputType.TYPE_CLASS_PHONE);
                // setFilters replaces any filters set in the layout, so the 11-character cap is
                // the only one left; a paste of 13 digits keeps the first 11.
                InputFilter[] filters = {new InputFilter.LengthFilter(11)};
                editView.setFilters(filters);
                break;
            case 2:  //电话号码输入
                editView.setInputType(InputType.TYPE_CLASS_NUMBER);
                InputFilter[] filters1 = {new InputFilter.LengthFilter(11)};
                editView.setFilters(filters1);
                break;
            default:
                editView.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }
        addTextWatcher();   //设置监听事件
    }

    public String getEditInfo() {      //返回编辑的值
        String info_value = "";
        // The emptiness test runs before trimming, so whitespace-only input such as "   " passes
        // it and then trims to "". Text like " 138 " comes back as "138".
        if (!TextUtils.isEmpty(editView.getText())) {
            info_value = editView.getText().toString().trim();
        }
        return info_value;
    }

    public void setEditInfo(String info_value) {         //设置名称值
        editView.setText(info_value);
    }


    public ActiveInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Calls super before initView, because initView inflates children into this LinearLayout.
     */
    public ActiveInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    private void addTextWatcher() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editView.addTextChangedListener(textWatcher);
    }
}
