/*
 * Provides a reusable menu row that inflates a fixed layout into itself. Its shape comes from two
 * XML attributes: menuType picks which icons are shown, and title sets the label. After
 * construction the title and right-hand text can be changed through the two setters.
 */
package com.obdafen.module_main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdafen.commonlib.uiutils.CircleImageView;
import com.obdafen.module_main.R;

/**
 * 我的界面的列表元素view
 */
public class CustItemMenuView extends LinearLayout {
    private TextView titleView;
    private TextView rightTextView;
    private ImageView iconView;
    private CircleImageView rightImageView;
    private ImageView moreIconView;

    public CustItemMenuView(Context context) {
        // Chains to the attribute constructor with null attributes. The styled lookup then falls
        // back to its defaults: menuType 2 and a null title.
        this(context, null);
    }

    public CustItemMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so initView runs exactly once per instance.
     */
    public CustItemMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        View view = View.inflate(context, R.layout.main_view_item_menu_layout, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MainCustItemMenuView);
        // menuType defaults to 2 when the attribute is absent.
        int menuType = typedArray.getInt(R.styleable.MainCustItemMenuView_menuType, 2);
        String titleStr = typedArray.getString(R.styleable.MainCustItemMenuView_title);
        //读取完类型后必须进行资源回收
        typedArray.recycle();
        titleView = view.findViewById(R.id.tv_title);
        rightTextView = view.findViewById(R.id.tv_right);
        iconView = view.findViewById(R.id.iv_icon);
        rightImageView = view.findViewById(R.id.iv_right);
        moreIconView = view.findViewById(R.id.iv_more);
        // Type 1 hides the left icon and the arrow and shows the circular right image. Type 2
        // hides the left icon and the right image and keeps the arrow. Any other value leaves the
        // visibilities as set in the layout.
        if (menuType == 1) {
            iconView.setVisibility(GONE);
            moreIconView.setVisibility(GONE);
            rightImageView.setVisibility(VISIBLE);
        } else if (menuType == 2) {
            iconView.setVisibility(GONE);
            rightImageView.setVisibility(GONE);
        }

        // A missing title attribute yields null here, which leaves the label empty.
        titleView.setText(titleStr);
    }

    /**
     * 设置右边显示的文本文字
     */
    public void setTextRight(String str) {
        rightTextView.setText(str);
    }

    /**
     * 设置title
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }
}
