/*
 * Builds one TextView per title, each given an equal share of the row. It keeps the highlighted
 * tab in step with the pager in both directions: a tap sets the pager's item, and the page
 * listener calls select. setTabTitles highlights the pager's current item when a pager is already
 * attached, else tab 0.
 */
package com.obdafen.commonlib.uiutils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.obdafen.commonlib.R;

import java.util.List;

/**
 * A row of equal tabs over a ViewPager: a tap shows that page, paging marks that tab.
 */
public class CommonTabLayout extends LinearLayout {

    private ViewPager viewPager;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    /** One tab per title, in order. */
    public void setTabTitles(List<?> titles) {
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            // A copy of the loop index for the click lambda, which can only capture effectively
            // final variables.
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(String.valueOf(titles.get(i)));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            tab.setOnClickListener(v -> {
                if (viewPager != null) {
                    // false switches pages without the scroll animation; select is also called
                    // directly, so the tab updates even with no pager attached.
                    viewPager.setCurrentItem(index, false);
                }
                select(index);
            });
            // Width 0 with weight 1 shares the row equally: four tabs in a 400 px row get 100 px
            // each.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            // Every tab is repainted, so only the one at position is blue, or none when position
            // is beyond the tab count, as with a pager that has more pages than titles.
            tab.setTextColor(ContextCompat.getColor(getContext(),
                    i == position ? R.color.common_base_blue : R.color.common_text_gray));
        }
    }
}
