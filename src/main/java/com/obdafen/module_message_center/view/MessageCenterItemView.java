/*
 * Inflates a fixed row layout into this ConstraintLayout and reads a name text and an icon
 * drawable from XML attributes once, at construction. It keeps references to the count, time and
 * content text views so callers can fill them later through setters. Each setter returns this, so
 * several calls can be chained in one expression. The name and icon are fixed after construction
 * because no setter changes them.
 */
package com.obdafen.module_message_center.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obdafen.module_message_center.R;

public class MessageCenterItemView extends ConstraintLayout {

    /**
     * 消息数量
     */
    private TextView countView;


    /**
     * 消息时间
     */
    private TextView timeView;


    /**
     * 消息详情
     */
    private TextView contentView;

    public MessageCenterItemView(Context context) {
        this(context, null);
    }

    public MessageCenterItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors funnel here, so inflation and attribute reading run exactly once
     * however the view is created.
     */
    public MessageCenterItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);


    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflating with this as the root attaches the layout's children directly to this view, so
        // the later findViewById lookups search those new children.
        View rootView = inflate(context, R.layout.message_item_message_center, this);
        String itemName;
        Drawable resourceId;
        // This two-argument form does not take defStyleAttr, so the value received here is not
        // used when resolving these attributes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MessageCenterItemView);


        itemName = typedArray.getString(R.styleable.MessageCenterItemView_item_name);
        resourceId = typedArray.getDrawable(R.styleable.MessageCenterItemView_src_type);
        // Both values are read before recycling, because the TypedArray must not be used after
        // recycle.
        typedArray.recycle();

        // 子view
        ImageView typeImageView = rootView.findViewById(R.id.iv_message_type);
        TextView nameTextView = rootView.findViewById(R.id.tv_message_name);
        countView = rootView.findViewById(R.id.tv_message_count);
        timeView = rootView.findViewById(R.id.tv_message_time);
        contentView = rootView.findViewById(R.id.tv_message_content);

        // Without a src_type attribute the drawable is null, and the image from the layout stays.
        if (resourceId != null)
            typeImageView.setImageDrawable(resourceId);

        // A missing item_name attribute gives null, which setText shows as empty text.
        nameTextView.setText(itemName);
    }


    /**
     * 设置消息数
     *
     * @param count 消息数
     */
    public MessageCenterItemView setUnreadCount(int count) {

        // A zero count hides the badge, but the text is still set. Any other count leaves the
        // current visibility as it is; setUnreadVisible controls visibility directly.
        if (count == 0) {
            countView.setVisibility(GONE);
        }

        countView.setText(String.valueOf(count));
        return this;
    }


    /**
     * 设置消息内容
     *
     * @param textContent 消息内容
     */
    public MessageCenterItemView setContent(String textContent) {

        contentView.setText(textContent);
        return this;
    }


    /**
     * 设置消息时间
     *
     * @param content 消息时间
     */
    public MessageCenterItemView setTime(String content) {

        timeView.setText(content);
        return this;
    }


    /**
     * 设置时间是否可见
     *
     * @param timeVisible 是否可见参数
     */
    public MessageCenterItemView setTimeVisible(boolean timeVisible) {

        // GONE rather than INVISIBLE, so the hidden time takes no space in the layout.
        timeView.setVisibility(timeVisible ? VISIBLE : GONE);
        return this;
    }


    /**
     * 设置消息数量是否可见
     *
     * @param countVisible 是否可见参数
     */
    public MessageCenterItemView setUnreadVisible(boolean countVisible) {

        countView.setVisibility(countVisible ? VISIBLE : GONE);
        return this;
    }


}
