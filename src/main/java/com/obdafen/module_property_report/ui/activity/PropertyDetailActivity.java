/*
 * Shows the property record screen: a ViewPager of PropertyDetailFragment pages linked to a
 * PropertyTabLayout, with one page per entry in the property_detail_tab_title string array.
 * initViews builds every fragment up front and then attaches the adapter. The adapter returns
 * those prebuilt fragments by position and passes each one its type in a Bundle. The back button
 * in the title bar closes the activity.
 */
package com.obdafen.module_property_report.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obdafen.commonlib.base.BaseFuncActivity;
import com.obdafen.commonlib.base.BaseTitleFragment;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_property_report.R;
import com.obdafen.module_property_report.ui.fragment.PropertyDetailFragment;
import com.obdafen.module_property_report.view.PropertyTabLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PropertyDetailActivity extends BaseFuncActivity implements View.OnClickListener {
    private AutoLinearLayout topBack;
    private TextView topTitle;
    private PropertyTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Filled once in initViews, one fragment per tab title. The adapter reads it by position, so
     * its size and order must match titles.
     */
    private List<BaseTitleFragment> fragments = new ArrayList<>();
    private List<String> titles;
    private View titleLine;

    @Override
    public void initViews() {
        topBack = findViewById(R.id.top_back);
        topTitle = findViewById(R.id.top_title);
        titleLine = findViewById(R.id.title_line);
        titleLine.setVisibility(View.GONE);
        topTitle.setText(App.getResString(R.string.property_property_record));
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);

        String[] spTitles;
        spTitles = getResources().getStringArray(R.array.property_detail_tab_title);
        titles = Arrays.asList(spTitles);
        // Creates one fragment per title. For example, three titles give three pages.
        for (int i = 0; i < spTitles.length; i++) {
            fragments.add(new PropertyDetailFragment());
        }

        viewPager.setAdapter(new DetailPagerAdapter(getSupportFragmentManager()));
        viewPager.setOffscreenPageLimit(3);//设置默认加载前后三个页面
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabTitles(titles);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.top_back) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.property_activity_property_detail;
    }

    @Override
    protected void initListeners() {
        topBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    private class DetailPagerAdapter extends FragmentStatePagerAdapter {

        public DetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count comes from the fragment list, not from titles.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment instead of a new one. The cast holds only because
            // initViews fills the list with PropertyDetailFragment.
            PropertyDetailFragment item = (PropertyDetailFragment) fragments.get(position);
            Bundle bundle = new Bundle();
            // Maps position to propertyType: 0 gives 1, 1 gives 2 and 2 gives 3. Any later
            // position keeps the default 1, so a fourth tab would also get 1.
            byte type = 1;
            switch (position) {
                case 1:
                    type = 2;
                    break;
                case 2:
                    type = 3;
                    break;
            }
            bundle.putByte("propertyType", type);
            item.setArguments(bundle);
            return item;
        }
    }


}
