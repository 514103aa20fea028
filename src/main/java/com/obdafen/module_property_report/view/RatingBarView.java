/*
 * A labelled rating widget that inflates its layout into itself. It sets the label and starting
 * rating from the rating_name and default_star_num attributes, the latter 5 when absent. The
 * public methods pass through to the inner BaseRatingBar.
 */
package com.obdafen.module_property_report.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdafen.module_property_report.R;
import com.obdafen.module_property_report.view.ratingbar.BaseRatingBar;

/**
 * desc ：包含一个评分组件
 */

public class RatingBarView extends RelativeLayout {

    private BaseRatingBar ratingBar;

    public RatingBarView(Context context) {
        this(context, null);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Both shorter constructors chain here, so initView runs once per instance.
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        View view = View.inflate(context, R.layout.property_rating_bar_view, this);

        // With a null attribute set, as from the one-argument constructor, the label is empty and
        // the rating starts at 5.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PropertyRatingBarView);

        String ratingName = typedArray.getString(R.styleable.PropertyRatingBarView_rating_name);
        int ratingDefNums = typedArray.getInt(R.styleable.PropertyRatingBarView_default_star_num, 5);

        typedArray.recycle();

        TextView ratingNameTv = view.findViewById(R.id.tv_name);
        ratingBar = view.findViewById(R.id.rating_bar);

        ratingNameTv.setText(ratingName);
        ratingBar.setRating(ratingDefNums);
    }

    public int getRatingNums(){
        // Drops any fraction: a rating of 3.5 returns 3.
        return (int) ratingBar.getRating();
    }

    public void setRatingClickable(boolean clickale){
        ratingBar.setClickable(clickale);
    }

    public void setRatingNums(int rating){
        ratingBar.setRating(rating);
    }
}
