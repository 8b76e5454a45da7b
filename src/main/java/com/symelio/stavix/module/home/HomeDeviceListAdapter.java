/*
 * Serves a fixed list of fragments to a ViewPager, taking each page title from a parallel list at
 * the same index.
 */
package com.symelio.stavix.module.home;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeDeviceListAdapter extends FragmentPagerAdapter {
    private final ArrayList<String> titles;
    private final List<Fragment> fragments;

    /**
     * Both lists are kept by reference, and behavior is passed to FragmentPagerAdapter unchanged.
     */
    public HomeDeviceListAdapter(FragmentManager fm, int behavior, ArrayList<String> titles, List<Fragment> fragments) {
        super(fm, behavior);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from fragments alone, so titles needs an entry for every fragment or
        // getPageTitle throws for the missing index.
        return this.fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Adds nothing beyond the base class's lookup and reuse of fragments.
        return super.instantiateItem(container, position);
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }
}
