/*
 * An edit text that shows a clear icon in the right compound drawable slot while it is focused and
 * not empty, and empties the text when that icon is tapped. It can also draw a current/maximum
 * character count in its lower right corner. It registers itself as its own touch, focus and text
 * listener. The public touch and focus setters only store outside listeners, which are called
 * after the internal handling, so the icon logic cannot be replaced through them. afterTextChanged
 * keeps the count that onDraw shows.
 */
package com.obdafen.module_property_report.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.obdafen.module_property_report.R;

public class ClearEditText extends AppCompatEditText
        implements View.OnTouchListener,
        View.OnFocusChangeListener,
        TextWatcher {

    //右图标
    private Drawable clearIcon;

    /**
     * Shown as the counter's denominator, 150 unless the max_edit_length attribute is set; nothing
     * else here uses it.
     */
    private  int maxLength;

    /**
     * The counter is drawn only when the edit_count_visible attribute is true.
     */
    private boolean countVisible;

    //外部设置的OnTouchListener
    private OnTouchListener touchListener;

    //外部设置的OnFocusChangeListener
    private OnFocusChangeListener focusChangeListener;

    private OnClearClickListener clearClickListener;

    private Paint countPaint;
    private int currentCount;
    private Rect textBounds;
    private int countPadding;


    public ClearEditText(Context context) {
        super(context);

        initView(context,null,0);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context,attrs,0);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);

        initView(context,attrs,defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.PropertyClearEditText,defStyleAttr,0);

        maxLength = typedArray.getInt(R.styleable.PropertyClearEditText_max_edit_length, 150);
        countVisible = typedArray.getBoolean(R.styleable.PropertyClearEditText_edit_count_visible, false);

        typedArray.recycle();

        countPaint = new Paint();
        countPaint.setColor(ContextCompat.getColor(context, R.color.common_text_minor_gray));
        countPaint.setAntiAlias(true);
        countPaint.setTextSize(DensityUtil.dp2px(10));

        countPadding = DensityUtil.dp2px(5);

        textBounds = new Rect();

        //获取清除图标的Drawable实例
        clearIcon = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.property_ic_edit_clear));

        // 将右边的图标的颜色设置为当前提示文字颜色
        DrawableCompat.setTint(clearIcon, super.getCurrentHintTextColor());

        // setCompoundDrawables needs bounds already set. Both sides use the intrinsic height,
        // giving a square, while onTouch hit-tests with the intrinsic width.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicHeight(), clearIcon.getIntrinsicHeight());

        // Starts hidden; focus or typing reveals it. The listener registrations after this go
        // through super because this class's overridden setters only store outside listeners and
        // would not install the internal handlers.
        setClearIconVisible(false);

        //设置OnTouchListener事件
        super.setOnTouchListener(this);

        //设置OnFocusChangeListener事件
        super.setOnFocusChangeListener(this);

        //添加文本的输入监听事件
        addTextChangedListener(this);

        // Counts text the super constructor already applied, such as an android:text attribute,
        // before any change event fires.
        currentCount = getText().length();

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only changes made while focused toggle the icon, so setText on an unfocused field leaves
        // it hidden.
        if (isFocused()) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        currentCount = getText().length();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (countVisible) {
            // For example, 12 characters with the default limit draw as 12/150.
            String textSize = currentCount + "/" + maxLength;
            float drawSize = countPaint.measureText(textSize);
            // EditText宽度
            int width = getWidth();
            // EditText高度
            int height = getHeight();

            // 文本高度
            Paint.FontMetricsInt fontMetrics = countPaint.getFontMetricsInt();
            int baseline = fontMetrics.bottom - fontMetrics.top;

            countPaint.getTextBounds(textSize,0,textSize.length(),textBounds);

            // Adding the scroll offsets keeps the counter at the visible lower right while the
            // content scrolls. x leaves countPadding from the right edge, and y sits one
            // text-bounds height above the bottom.
            canvas.drawText(textSize, getScrollX() + width - textBounds.width() - countPadding, getScrollY() + height-textBounds.height(), countPaint);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int eventX = (int) event.getX();

        // 点击位置是否落在右侧清除图标的区域内
        boolean isInnerWidth = (getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()) < eventX;

        // Example: width 500, right padding 20 and a 48 px icon make any touch with x above 432
        // hit, whatever its y. Every event there is consumed, so the field itself never sees it.
        // The text clears only on ACTION_UP, after the listener has seen the old text.
        if (clearIcon.isVisible() && isInnerWidth) {
            if (event.getAction() == MotionEvent.ACTION_UP) {

                // 通知监听并删除文本
                if (clearClickListener != null) {
                    clearClickListener.onClearClick(view);
                }

                setError(null);
                setText("");

            }
            // 返回true,告知系统此事件已经处理完毕。
            return true;
        }

        // 否则交给外部设置的OnTouchListener处理
        return touchListener != null && touchListener.onTouch(view, event);
    }


    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        //如果EditText获取焦点，并且有文本，那么应该显示删除图标；反之，则不显示。
        if (hasFocus) {
            // This is the same rule as onTextChanged, applied when focus lands on text that is
            // already present.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
        //如果外部有在执行OnFocusChangeListener事件的话，也一并执行。
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(view, hasFocus);
        }
    }


    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        // The internal focus handler stays registered with super; this listener runs from
        // onFocusChange after the icon is updated.
        this.focusChangeListener = onFocusChangeListener;
    }

    /**
     * 处理touch事件，保证内部事处理完毕的前提下，能添加额外的touch事件。
     */
    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        // With null, only the internal icon handling remains.
        this.touchListener = onTouchListener;
    }


    /**
     * 设置删除图标的显示与隐藏，并刷新
     */
    private void setClearIconVisible(boolean visible) {
        // Keeps isVisible in step for onTouch, and keeps the left, top and bottom drawables,
        // swapping only the right slot.
        clearIcon.setVisible(visible, false);
        Drawable[] compoundDrawables = getCompoundDrawables();
        setCompoundDrawables(
                compoundDrawables[0],
                compoundDrawables[1],
                visible ? clearIcon : null,
                compoundDrawables[3]);
    }




    /**
     * 添加删除监听
     */
    public interface OnClearClickListener {
        /**
         * Called on finger lift over the visible icon, before the text is emptied.
         */
        void onClearClick(View v);
    }
}
