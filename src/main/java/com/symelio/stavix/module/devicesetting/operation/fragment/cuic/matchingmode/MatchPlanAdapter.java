/*
 * Hands the caller's list of code-group fragments to a ViewPager as pages in list order; being a
 * state adapter, it may drop off-screen fragments and keep only their saved state.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.cuic.matchingmode;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager over the code groups (one GroupSchemaFragment each) offered while matching a remote.
 */
public class MatchPlanAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> mFragmentList;

    public MatchPlanAdapter(@NonNull FragmentManager fm, List<Fragment> fragmentList) {
        // With this behavior only the page on screen is resumed; the others stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
