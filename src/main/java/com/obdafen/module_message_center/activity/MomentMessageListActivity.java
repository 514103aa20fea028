/*
 * Shows three moment-message fragments (comments, likes, deletions) in a ViewPager tied to a tab
 * bar whose titles come from a string array. initView builds the fragments once into a shared
 * list, and the inner pager adapter serves pages straight from it. initData and afterInit do
 * nothing here.
 */
package com.obdafen.module_message_center.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obdafen.commonlib.user.App;
import com.obdafen.commonlib.base.BaseTitleActivity;
import com.obdafen.commonlib.base.BaseTitleFragment;
import com.obdafen.commonlib.uiutils.CommonTabLayout;
import com.obdafen.module_message_center.R;
import com.obdafen.module_message_center.fragment.CommentMineFragment;
import com.obdafen.module_message_center.fragment.DeleteMineFragment;
import com.obdafen.module_message_center.fragment.LikesMineFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MomentMessageListActivity extends BaseTitleActivity {

    private CommonTabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Page order in this list fixes tab order: index 0 comments, 1 likes, 2 deletions.
     */
    private List<BaseTitleFragment> fragments = new ArrayList<>();
    /**
     * Raw list filled from the message_moment_type array; its entries label the tabs in order,
     * matching the fragments by position.
     */
    private List titles;

    @Override
    protected int getLayoutId() {
        return R.layout.message_activity_message_moments;
    }

    @Override
    protected void initView() {
        topTitle.setText(App.getResString(R.string.message_moment));
        titleLine.setVisibility(View.GONE);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);
        CommentMineFragment commentMineFragment = new CommentMineFragment();
        LikesMineFragment likesMineFragment = new LikesMineFragment();
        DeleteMineFragment deleteMineFragment = new DeleteMineFragment();
        fragments.add(commentMineFragment);
        fragments.add(likesMineFragment);
        fragments.add(deleteMineFragment);

        titles = Arrays.asList(getResources().getStringArray(R.array.message_moment_type));
        viewPager.setAdapter(new MomentPagerAdapter(getSupportFragmentManager()));
        // With only three pages, a limit of 3 covers every neighbour, so no page is torn down
        // while swiping.
        viewPager.setOffscreenPageLimit(3);

        tabLayout.setupWithViewPager(viewPager);
        // Titles are set after setupWithViewPager, after the tabs exist for the adapter's three
        // pages.
        tabLayout.setTabTitles(titles);

        viewPager.setCurrentItem(0);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void afterInit() {

    }

    /**
     * Returns the pre-built instances rather than creating fragments, so each page keeps the same
     * object the activity added.
     */
    private class MomentPagerAdapter extends FragmentStatePagerAdapter {

        public MomentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
