/*
 * Pages over FamilyBean entries, one HouseDeviceListFragment each. setNewData replaces both the
 * beans and the fragments, then notifies the pager. getItemPosition returns POSITION_NONE, so
 * every page is rebuilt after that notification. instantiateItem pushes the current bean into
 * whichever fragment the framework returns. That fragment may be one it restored, so this step
 * keeps the shown room in step with familyBeans.
 */
package com.symelio.stavix.module.house;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FamilyHouseAdapter extends FragmentPagerAdapter {
    private final ArrayList<FamilyBean> familyBeans = new ArrayList<>();
    /**
     * Kept index-aligned with familyBeans: entry i was built from bean i.
     */
    private final List<HouseDeviceListFragment> fragmentList = new ArrayList<>();

    public FamilyHouseAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    /**
     * Copies the beans instead of keeping the caller's list, and builds one new fragment per bean
     * before notifying.
     */
    public void setNewData(ArrayList<FamilyBean> beans) {
        familyBeans.clear();
        familyBeans.addAll(beans);
        fragmentList.clear();
        for (FamilyBean bean : beans) {
            fragmentList.add(HouseDeviceListFragment.newInstance(bean));
        }
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return familyBeans.get(position).getAreaName();
    }

    @Override
    public int getCount() {
        return familyBeans.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super may return a fragment already held by the FragmentManager instead of the one from
        // getItem. updateArguments makes sure it shows the bean now at this position.
        HouseDeviceListFragment fragment = (HouseDeviceListFragment) super.instantiateItem(container, position);
        fragment.updateArguments(familyBeans.get(position));
        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    /**
     * Marks every page as changed, so after notifyDataSetChanged the pager re-instantiates each
     * visible page instead of keeping the old rooms.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
