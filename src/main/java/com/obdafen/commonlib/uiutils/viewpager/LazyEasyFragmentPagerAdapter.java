package com.obdafen.commonlib.uiutils.viewpager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages through the given fragments; the list may grow after it is set.
 */
public class LazyEasyFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments;

    public LazyEasyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
