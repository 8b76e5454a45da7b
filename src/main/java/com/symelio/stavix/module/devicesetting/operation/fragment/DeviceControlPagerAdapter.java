/*
 * Serves a fixed list of child fragments to a ViewPager, page i showing mFragments[i] titled
 * mTitles[i]; the caller picks the lifecycle behavior handed to FragmentPagerAdapter.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over a device page's child fragments, with one title per page.
 */
public class DeviceControlPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;
    private final String[] mTitles;

    public DeviceControlPagerAdapter(@NonNull FragmentManager fm, int behavior, List<Fragment> fragments, String[] titles) {
        super(fm, behavior);
        mFragments = fragments;
        mTitles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed by the same position as fragments, so the array needs at least
        // getCount() entries.
        return mTitles[position];
    }
}
