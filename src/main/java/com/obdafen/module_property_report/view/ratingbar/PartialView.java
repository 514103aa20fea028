/*
 * One cell of a rating bar: two centred ImageViews stacked in a RelativeLayout, each showing a
 * horizontally clipped copy of a drawable. The left copy fills from the start edge and the right
 * copy from the end edge. Fill is set through drawable levels from 0 to 10000. setFull, setEmpty
 * and setPartialRating always give the two images levels that add up to 10000, so together they
 * cover the cell once. The integer tag set in the first constructor gives the cell's position,
 * which RotationRatingBar reads back.
 */
package com.obdafen.module_property_report.view.ratingbar;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

class PartialView extends RelativeLayout {
    private ImageView leftImage;
    private ImageView rightImage;
    /**
     * A width or height of 0 means wrap content when initViews builds the image layout params.
     */
    private int width = 0;
    private int height = 0;


    public PartialView(Context context, int id, int width, int height, int padding) {
        super(context);
        this.width = width;
        this.height = height;
        setTag(id);
        setPadding(padding, padding, padding, padding);
        // initViews must run after width and height are stored because it reads them; the
        // attribute constructors leave both at 0.
        initViews();
    }

    public PartialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PartialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Weight 1 makes cells in a horizontal LinearLayout parent share the available width
        // equally.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        setLayoutParams(layoutParams);

        // One params object is shared by both images, and both are centred, so the two images
        // overlap exactly.
        android.widget.RelativeLayout.LayoutParams rLayoutParams = new android.widget.RelativeLayout.LayoutParams(width == 0 ? LayoutParams.WRAP_CONTENT : width, height == 0 ? LayoutParams.WRAP_CONTENT : height);
        rLayoutParams.addRule(CENTER_IN_PARENT);
        leftImage = new ImageView(getContext());
        leftImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(leftImage, rLayoutParams);
        rightImage = new ImageView(getContext());
        rightImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(rightImage, rLayoutParams);
        setEmpty();
    }

    public void setRightDrawable(@NonNull Drawable drawable) {
        // A constant state is needed to make an independent copy; without one the image is left
        // unchanged.
        if (drawable.getConstantState() == null) {
            return;
        }
        // newDrawable gives this cell its own instance, so setting its level does not change other
        // cells using the same source drawable.
        ClipDrawable rightDrawable = new ClipDrawable(drawable.getConstantState().newDrawable(), Gravity.END, ClipDrawable.HORIZONTAL);
        rightImage.setImageDrawable(rightDrawable);
    }

    public void setLeftDrawable(@NonNull Drawable drawable) {
        if (drawable.getConstantState() == null) {
            return;
        }
        ClipDrawable leftDrawable = new ClipDrawable(drawable.getConstantState().newDrawable(), Gravity.START, ClipDrawable.HORIZONTAL);
        leftImage.setImageDrawable(leftDrawable);
    }

    public void setPartialRating(float rating) {
        // Only the fractional part counts: 2.3 gives about 3000, so the left image shows roughly
        // 30% and the right image the rest. A whole number such as 3.0 gives 0, which is raised to
        // 10000, so a whole rating shows a full cell.
        int level = (int) ((rating % 1.0f) * 10000);
        if (level == 0) {
            level = 10000;
        }
        leftImage.setImageLevel(level);
        rightImage.setImageLevel(10000 - level);
    }

    public void setFull() {
        leftImage.setImageLevel(10000);
        rightImage.setImageLevel(0);
    }

    public void setEmpty() {
        leftImage.setImageLevel(0);
        rightImage.setImageLevel(10000);
    }

    public void setWidth(@IntRange(from = 0) int width) {
        this.width = width;
        // Both images share the LayoutParams object from initViews, so one update applied to both
        // resizes them together.
        android.view.ViewGroup.LayoutParams layoutParams = leftImage.getLayoutParams();
        layoutParams.width = this.width;
        leftImage.setLayoutParams(layoutParams);
        rightImage.setLayoutParams(layoutParams);
    }

    public void setHeight(@IntRange(from = 0) int height) {
        this.height = height;
        android.view.ViewGroup.LayoutParams layoutParams = leftImage.getLayoutParams();
        layoutParams.height = this.height;
        leftImage.setLayoutParams(layoutParams);
        rightImage.setLayoutParams(layoutParams);
    }
}
