/*
 * A form row with a name label, an optional required-field flag and two alternative value areas: a
 * tappable property text (currentItem not 1) and an editable field (currentItem 1). initView reads
 * all settings from XML attributes, wires the click listeners and applies the mode once. Later,
 * setCurrentItemVisible switches the mode through updateItemVisibility. Taps on the container go
 * to OnContainerClickListener, and taps on either arrow icon go to OnEditRightArrowClickListener.
 * setText and getText choose the area by checking whether currentItem is 0.
 */
package com.obdafen.commonlib.uiutils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.obdafen.commonlib.R;
import com.obdafen.commonlib.user.App;

public class SelectItemView extends LinearLayout {
    public TextView propertyView;   //属性值
    private TextView nameView;  //属性名字
    private LinearLayout containerView;//点击跳转（属性选择）
    private RelativeLayout editContainer;//输入内容（点击弹出键盘）
    public AppCompatEditText editView;  //可编辑
    private ImageView rightArrowView;//右箭头（点击跳转）
    private View bottomLineView;//底部线条
    private OnContainerClickListener containerClickListener;//点击跳转监听
    private OnEditRightArrowClickListener editRightArrowClickListener;   //点击箭头，弹出关联列表
    private ImageView editArrowView;         //输入状态时，右边箭头
    /**
     * Any value other than 1 shows the property area in initView and updateItemVisibility. setText
     * and getText treat only 0 as the property area, so a value such as 2 shows the property area
     * but reads and writes editView.
     */
    private int currentItem;   //选择变换区域 （属性区域 0 编辑区域 1）

    public SelectItemView(Context context) {
        this(context, null);
    }

    private void initView(final Context context, AttributeSet attrs, int defStyle) {
        View view = View.inflate(context, R.layout.common_select_item_view, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonSelectItemView);
        boolean enableItem = typedArray.getBoolean(R.styleable.CommonSelectItemView_enable_item, true);//是否可用
        boolean reFlag = typedArray.getBoolean(R.styleable.CommonSelectItemView_red_flag_visible, false);//是否显示必填项标志
        boolean isShowArrow = typedArray.getBoolean(R.styleable.CommonSelectItemView_right_arrow_visible, true);//是否显示跳转指向箭头
        boolean isEditArrow = typedArray.getBoolean(R.styleable.CommonSelectItemView_edit_arrow_visible, false);//是否显示关联列表箭头
        boolean isShowLine = typedArray.getBoolean(R.styleable.CommonSelectItemView_bottom_line_visible, true);//是否显示底部线条
        currentItem = typedArray.getInt(R.styleable.CommonSelectItemView_current_item_visible, 0);  //当前显示项（属性0,编辑1）
        // When the attribute is missing, the default name colour comes from the App singleton, so
        // that instance must exist before this view is inflated.
        int nameColor = typedArray.getColor(R.styleable.CommonSelectItemView_select_item_name_color, App.getInstance().getColor(R.color.color_202020));   //item名字颜色
        int inputType = typedArray.getInt(R.styleable.CommonSelectItemView_selectInputType,0);//编辑输入类型
        String name = typedArray.getString(R.styleable.CommonSelectItemView_select_item_name);    //item名字
        String hint = typedArray.getString(R.styleable.CommonSelectItemView_edit_hint);  //编辑hint默认

        typedArray.recycle();
        propertyView = view.findViewById(R.id.tv_property);
        nameView = view.findViewById(R.id.tv_name);
        ImageView flagView = view.findViewById(R.id.iv_left);
        containerView = view.findViewById(R.id.rl_container);   //跳转点击
        editContainer = view.findViewById(R.id.rl_edit); //点击输入属性
        editView = view.findViewById(R.id.edit_view_common);
        editArrowView = view.findViewById(R.id.iv_right_edit_arrow);
        editArrowView.setVisibility(isEditArrow ? VISIBLE : GONE);
        bottomLineView = view.findViewById(R.id.view_line);        //底部线条
        // The same hint is shown in both areas, so it appears whichever mode is active. A null
        // hint clears any hint set in the layout.
        editView.setHint(hint);
        propertyView.setHint(hint);
        containerView.setOnClickListener(v -> {
            if (containerClickListener != null) {
                // View.inflate with this as root returns this view, so listeners receive the
                // SelectItemView itself, not the inner child that was tapped.
                containerClickListener.onContainerClick(view);
            }
        });
        rightArrowView = view.findViewById(R.id.iv_right_arrow);
        rightArrowView.setVisibility(isShowArrow ? VISIBLE : GONE);
        bottomLineView.setVisibility(isShowLine ? VISIBLE : GONE);
        // The right arrow and the edit arrow report through the same listener, so a receiver
        // cannot tell which one was tapped.
        rightArrowView.setOnClickListener(v -> {
            if (editRightArrowClickListener != null) {
                editRightArrowClickListener.onEditRightArrowClick(view);
            }
        });
        editArrowView.setOnClickListener(v -> {
            if (editRightArrowClickListener != null) {
                editRightArrowClickListener.onEditRightArrowClick(view);
            }
        });
        // Disabling is done per mode. In property mode it disables the container and hides the
        // right arrow, overriding the visibility set from right_arrow_visible a few lines earlier.
        // In edit mode only the field is disabled.
        if(currentItem != 1) {
            containerView.setVisibility(View.VISIBLE);
            editContainer.setVisibility(View.GONE);
            if (!enableItem) {
                containerView.setEnabled(false);
                rightArrowView.setVisibility(GONE);
            }
        }else{
            containerView.setVisibility(View.GONE);
            editContainer.setVisibility(View.VISIBLE);
            editView.clearFocus();
            if (!enableItem) {
                editView.setEnabled(false);
            }
        }

        switch (inputType){
            case 1:  //手机号输入
                editView.setInputType(InputType.TYPE_CLASS_PHONE);
                // As in the phone case, setFilters replaces any layout filters, leaving an
                // 11-character cap; mode 2 differs only by using the numeric keyboard.
                InputFilter[] filters = {new InputFilter.LengthFilter(11)};
                editView.setFilters(filters);
                break;
            case 2:  //电话号码输入
                editView.setInputType(InputType.TYPE_CLASS_NUMBER);
                InputFilter[] filters1 = {new InputFilter.LengthFilter(11)};
                editView.setFilters(filters1);
                break;
            default: //普通输入
                editView.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        flagView.setVisibility(reFlag ? VISIBLE : GONE);//必填项标志
        nameView.setText(name);
        nameView.setTextColor(nameColor);
    }


    public String getPropertyText() {
        // The text is returned untrimmed, unlike getEditText, and "" is returned when it is empty.
        if(!TextUtils.isEmpty(propertyView.getText())){
            return propertyView.getText().toString();
        }
        return "";
    }

    public void setPropertyText(CharSequence properties_value) {         //设置属性名称值
        propertyView.setText(properties_value);
    }

    /**
     * A String argument resolves to this overload instead of the CharSequence one; both set the
     * text the same way.
     */
    public void setPropertyText(String property_value) {
        propertyView.setText(property_value);
    }

    /**
     * 设置propertyView的最大行数
     * @param maxLines
     */
    public void setPropertyMaxLines(int maxLines) {
        // Single-line mode is turned off first, because while it is on the text stays on one line
        // whatever maxLines says.
        propertyView.setSingleLine(false);
        propertyView.setMaxLines(maxLines);
    }

    /**
     * 设置propertyView里的文字颜色
     * @param color
     */
    public void setPropertyTextColor(int color) {
        propertyView.setTextColor(color);
    }

    public interface OnContainerClickListener {
        void onContainerClick(View view);
    }

    public interface OnEditRightArrowClickListener {
        void onEditRightArrowClick(View view);
    }


    public SelectItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }
    /**
     * 设置右边箭头图标是否显示
     * @param isShow
     */
    public void setRightArrowVisible(boolean isShow) {
        rightArrowView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置item是否可用
     * @param isEnable
     */
    public void setEnableItem(boolean isEnable) {
        // Only the area active at call time is changed. After setCurrentItemVisible switches
        // modes, the other area keeps its earlier enabled state, and a right arrow hidden by
        // initView is not shown again.
        if(currentItem != 1){
            containerView.setEnabled(isEnable);
        }else{
            editView.setEnabled(isEnable);
        }

    }

    /**
     * 设置右边编辑箭头是否显示
     * @param isShow
     */
    public void setEditArrowVisible(boolean isShow) {
        editArrowView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setOnContainerClickListener(OnContainerClickListener containerClickListener) {
        this.containerClickListener = containerClickListener;
    }

    public void setOnEditRightArrowClickListener(OnEditRightArrowClickListener onEditRightArrowClickListener) {
        this.editRightArrowClickListener = onEditRightArrowClickListener;
    }


    /**
     * 根据不同值相应区域可见
     */
    private void updateItemVisibility() {
        if(currentItem != 1) {
            containerView.setVisibility(View.VISIBLE);
            editContainer.setVisibility(View.GONE);
        }else{
            containerView.setVisibility(View.GONE);
            editContainer.setVisibility(View.VISIBLE);
            // Clearing focus when the edit area appears keeps the field from holding focus it had
            // before the switch.
            editView.clearFocus();
        }
    }

    /**
     * 设置编辑框的最大行数
     * @param maxLines
     */
    public void setEditMaxLines(int maxLines) {
        editView.setSingleLine(false);
        editView.setMaxLines(maxLines);
    }

    /**
     * 设置选中项目
     * @param propertyId
     */
    public void setCurrentItemVisible(int propertyId) {
        // Any int is accepted; 1 selects the edit area and every other value selects the property
        // area.
        currentItem = propertyId;
        updateItemVisibility();
    }

    public void setEditText(String propertyValue) {
        editView.setText(propertyValue);
    }

    public void setText(String propertyValue) {
        // Only 0 writes propertyView; every other value, including ones that display the property
        // area, writes editView.
        if(currentItem == 0){
            propertyView.setText(propertyValue);
        }else{
            editView.setText(propertyValue);
        }
    }
    public void setEditSelection(int position){
        // EditText.setSelection throws IndexOutOfBoundsException when position is beyond the
        // current text length, so set the text first. For example, use position 5 only after text
        // of 5 or more characters is in place.
        editView.setSelection(position);
    }

    /**
     * 返回当前显示的文本内容
     * @return
     */
    public String getText() {
        String info_value = "";
        // Property text comes back untrimmed, and edit text is trimmed. Either way "" is returned
        // when the chosen view is empty.
        if (currentItem == 0) {
            if(!TextUtils.isEmpty(propertyView.getText())){
                return  propertyView.getText().toString();
            }
        } else {
            if (!TextUtils.isEmpty(editView.getText())) {
                info_value = editView.getText().toString().trim();
            }
        }
        return info_value;
    }

    public String getEditText() {      //返回编辑的值
        String info_value = "";

        if (!TextUtils.isEmpty(editView.getText())) {
            info_value = editView.getText().toString().trim();
        }

        return info_value;
    }

    /**
     * 设置名字的字体大小
     * @param textSize
     */
    public void setNameTextSize(float textSize) {
        // The size is in sp, so 14 gives 14sp scaled by the user's font-size setting.
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
    }

    /**
     * 设置propertyView的字体样式
     * @param textStyle
     */
    public void setNameTextStyle(int textStyle) {
        // The style is applied to propertyView, not nameView. Typeface.defaultFromStyle maps a
        // constant such as Typeface.BOLD to the default font in that style.
        propertyView.setTypeface(Typeface.defaultFromStyle(textStyle));//Typeface.BOLD
    }
}
