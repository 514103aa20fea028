/*
 * A TabLayout whose tabs show inflated title views: the selected one at 18sp, fake bold and dark,
 * the others at 14sp, plain and grey. setTabTitles must run after the tabs are added. It gives
 * each existing tab its view, pre-styles the first one, and registers the listener that restyles
 * tabs as the selection changes.
 */
package com.obdafen.module_property_report.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.obdafen.module_property_report.R;

import java.util.List;

public class PropertyTabLayout extends TabLayout {

    public PropertyTabLayout(Context context) {
        super(context);
    }

    public PropertyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PropertyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setTabTitles(List<String> tabTitles){

        // tabTitles needs at least getTabCount entries, indexed by tab position.
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            if(tab!=null){
                tab.setCustomView(createTabView(i,tabTitles));
            }
        }

        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                View customView = tab.getCustomView();
                // Restyling applies only when the custom view's root is a LinearLayout; tabs
                // without a custom view are skipped.
                if(customView instanceof LinearLayout){
                    TextView tabItemTv = customView.findViewById(R.id.tab_item_tv);
                    tabItemTv.setTextSize(18);
                    tabItemTv.getPaint().setFakeBoldText(true);
                    tabItemTv.setTextColor(ContextCompat.getColor(getContext(),R.color.color_202020));
                }

            }

            @Override
            public void onTabUnselected(Tab tab) {
                View customView = tab.getCustomView();
                if(customView instanceof LinearLayout){
                    TextView tabItemTv = customView.findViewById(R.id.tab_item_tv);
                    tabItemTv.setTextSize(14);
                    // Unselected tabs shrink to 14sp and drop the bold style.
                    tabItemTv.getPaint().setFakeBoldText(false);
                    tabItemTv.setTextColor(ContextCompat.getColor(getContext(),R.color.color_9f9f9f));
                }
            }

            @Override
            public void onTabReselected(Tab tab) {

            }
        });
        setSelected(true);
    }

    /**
     * 创建tablayout的每个tab的布局
     */
    private View createTabView(int position, List<String> tabTitles) {
        // Inflating with a null parent drops the root's layout_ attributes.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.property_detail_item_tab, null);

        TextView tabItemTv = view.findViewById(R.id.tab_item_tv);
        tabItemTv.setText(tabTitles.get(position));
        // The first tab is pre-styled because adding the listener does not fire for a tab that is
        // already selected.
        if(position == 0){
            tabItemTv.setTextSize(18);
            tabItemTv.getPaint().setFakeBoldText(true);
            tabItemTv.setTextColor(ContextCompat.getColor(getContext(),R.color.color_202020));
        }

        return view;
    }
}
