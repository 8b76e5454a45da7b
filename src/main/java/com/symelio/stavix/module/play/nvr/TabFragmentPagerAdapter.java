package com.symelio.stavix.module.play.nvr;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a player grid: one fragment per page, in list order.
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> mFragmentList;

    public TabFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragmentList) {
        super(fm);
        mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    /**
     * Each fragment its own id, so a new adapter's fragments (the grid switched to 9 or 16) are shown rather than
     * the old ones kept under the same page tag.
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(mFragmentList.get(position));
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }
}
