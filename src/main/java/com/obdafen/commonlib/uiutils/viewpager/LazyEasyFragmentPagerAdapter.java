package com.obdafen.commonlib.uiutils.viewpager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a live list of fragments (add to it, then notifyDataSetChanged); only the page shown
 * is resumed.
 */
public class LazyEasyFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public LazyEasyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
