/*
 * A ViewGroup that builds one TextView per data item and flows them left to right, wrapping to a
 * new line when the next label no longer fits. onMeasure and onLayout apply the same wrapping
 * rule, so sizes and positions agree. Child order, labelData and positions all share one index. A
 * tap clears the previous selection first, so selected never holds more than one position.
 */
package com.obdafen.commonlib.uiutils.labelsview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdafen.commonlib.uiutils.DimensionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Labels laid out in lines that wrap; a tap selects one label (and clears the others).
 */
public class LabelsView extends ViewGroup {

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    /**
     * A spacing of 8 dp between labels and between lines; it also sets each label's padding.
     */
    private final int gap;
    private final List<Object> labelData = new ArrayList<>();
    private final List<Integer> selected = new ArrayList<>();
    private OnLabelClickListener listener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = DimensionUtils.dp2px(context, 8);
    }

    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        // Children, data and selection are reset together so their indexes stay in step.
        removeAllViews();
        labelData.clear();
        selected.clear();
        for (int i = 0; i < labels.size(); i++) {
            final int position = i;
            TextView label = new TextView(getContext());
            // Horizontal padding is twice the gap, and vertical padding is one gap.
            label.setPadding(gap * 2, gap, gap * 2, gap);
            label.setText(provider.getLabelText(label, i, labels.get(i)));
            label.setOnClickListener(v -> {
                // Tapping the selected label again clears it and selects it again, so it stays
                // selected.
                clearAllSelect();
                selected.add(position);
                paint(label, true);
                if (listener != null) {
                    listener.onLabelClick(label, labelData.get(position), position);
                }
            });
            paint(label, false);
            labelData.add(labels.get(i));
            addView(label);
        }
    }

    private static void paint(TextView label, boolean isSelected) {
        label.setSelected(isSelected);
        label.setBackgroundColor(isSelected ? Color.parseColor("#FFA949") : Color.parseColor("#F2F2F2"));
        label.setTextColor(isSelected ? Color.WHITE : Color.parseColor("#E6000000"));
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.listener = listener;
    }

    /** Positions of the selected labels. */
    public List<Integer> getSelectLabels() {
        // Returns a copy, so callers cannot change the internal selection.
        return new ArrayList<>(selected);
    }

    public void clearAllSelect() {
        for (int position : selected) {
            // Positions index children directly, which holds because labels are added in data
            // order.
            paint((TextView) getChildAt(position), false);
        }
        selected.clear();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With no width limit, every label goes on one line.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            maxWidth = Integer.MAX_VALUE;
        }
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A label only wraps when it is not first on its line, so a label wider than maxWidth
            // still gets a line of its own.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                height += lineHeight + gap;
                x = 0;
                lineHeight = 0;
            }
            // Example: maxWidth 300, gap 20, three labels 120 wide. x becomes 140 and then 280;
            // the third label would end at 400, so it wraps, leaving width 260 and two lines.
            x += child.getMeasuredWidth() + gap;
            width = Math.max(width, x - gap);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // Adds the last line, which the loop never closed, plus the vertical padding.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            // Same test as in onMeasure, shifted by the left padding, so lines break at the same
            // labels.
            if (x > getPaddingLeft() && x + w > maxRight) {
                y += lineHeight + gap;
                x = getPaddingLeft();
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w + gap;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
