/*
 * Feeds a ViewPager a fixed list of fragments and matching tab titles. The page count follows the
 * fragment list, so titles needs at least as many entries as there are fragments.
 */
package com.obdafen.module_cloud_task.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CallHistoryTypeAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private List<Fragment> fragments = new ArrayList<>();

    public CallHistoryTypeAdapter(FragmentManager fragmentManager, String[] titles, List<Fragment> fragments) {
        super(fragmentManager);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
    /**
     * The empty body skips FragmentPagerAdapter's detach step, so a page's fragment stays attached
     * after the page scrolls away.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {   }
}
