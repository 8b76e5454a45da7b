/*
 * Shows one house's devices split into room tabs, with each tab backed by a
 * HouseDeviceListFragment page. setNewHouse stores the house, marks whether it changed, and asks
 * FamilyDevicePresenter for the area list. The result comes back in getHouseAreaListResult, which
 * builds an "all rooms" entry plus one entry per non-default area. It hands them to
 * FamilyHouseAdapter, then restores or resets the selected tab. selectPosition and changeHouse
 * carry state across these requests, so setNewHouse has to run before results arrive and before
 * the area button is clicked, both of which read mHouseInfo.
 */
package com.symelio.stavix.module.house;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gaohui.xtablayout.XTabLayout;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseFragment;
import com.symelio.stavix.eventbus.UpdateTabSwitchEvent;
import com.symelio.stavix.module.family.FamilyAreaListActivity;

import garrovex.houseList.HouseInfo;
import garrovex.housearealist.AreaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭界面-设备
 */
public class FamilyDeviceFragment extends BaseFragment<FamilyDevicePresenter> implements FamilyDeviceView {

    @BindView(R.id.fragment_family_device_room_slider)
    XTabLayout tabLayoutFour;
    @BindView(R.id.fragment_family_device_room_pager)
    ViewPager roomPager;

    /**
     * Pager adapter created in initView; getHouseAreaListResult assumes initView already ran.
     */
    private FamilyHouseAdapter houseAdapter;
    private HouseInfo mHouseInfo;
    /**
     * Tab index kept across reloads; it is updated by tab selection and reset on a house change or
     * when it goes out of range.
     */
    private int selectPosition = 0;
    private final ArrayList<FamilyBean> familyList = new ArrayList<>();
    /**
     * Set true by setNewHouse when the house differs from the previous one, and read on the next
     * successful result.
     */
    private boolean changeHouse = false;
    /**
     * Remembers which tab layout already has the selection listener, so it is not added again on
     * each reload.
     */
    private XTabLayout listenedTabLayout;

    /**
     * The key name is stored under "ARGS" in the fragment arguments.
     */
    public static Fragment newInstance(String keyName) {
        Bundle args = new Bundle();
        args.putString("ARGS", keyName);
        FamilyDeviceFragment fragment = new FamilyDeviceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_family_device;
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new FamilyDevicePresenter(this);
    }

    @Override
    protected void initView() {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible room page is resumed.
        houseAdapter = new FamilyHouseAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        roomPager.setAdapter(houseAdapter);
        // Keeps one room page alive on each side of the current one.
        roomPager.setOffscreenPageLimit(1);
        //关联TabLayout
        tabLayoutFour.setupWithViewPager(roomPager);
    }

    @Override
    public void getHouseAreaListResult(long result, List<AreaInfo> data) {

        // Any non-success result leaves the current tabs and selection untouched.
        if (result == MkIot.RESPONSE_SUCCESS) {
            familyList.clear();
            // An empty or null area list leaves familyList empty, and the adapter gets zero pages.
            if (ObjUtil.notEmpty(data)) {
                FamilyBean bean = new FamilyBean();
                // The "all rooms" entry takes its house id from the first area, so it assumes all
                // areas share one house.
                bean.setHouseId(data.get(0).getHouseGuid());
                bean.setAreaName(getString(R.string.str_all_room));
                bean.setHouseName(mHouseInfo.getHouseName());
                // AreaName为“全屋”时，roomId设置为空
                bean.setRoomId("");
                bean.setRole(mHouseInfo.getRole());
                familyList.add(bean);
                for (AreaInfo info : data) {
                    // Only areas with isDefault 0 become tabs. For example, 3 areas with one
                    // default give 1 + 2 = 3 tabs.
                    if (info.getIsDefault() == 0) {
                        FamilyBean areaBean = new FamilyBean();
                        areaBean.setHouseId(info.getHouseGuid());
                        areaBean.setRoomId(info.getAreaGuid());
                        areaBean.setAreaName(info.getAreaName());
                        areaBean.setHouseName(mHouseInfo.getHouseName());
                        areaBean.setRole(mHouseInfo.getRole());
                        familyList.add(areaBean);
                    }
                }
            }
            // The adapter copies the list, so clearing familyList on the next result does not
            // change pages already handed over.
            houseAdapter.setNewData(familyList);
            // Clamps a stale index. With 3 tabs and selectPosition 4, the test 4 > 2 passes and
            // the selection goes back to 0.
            if (selectPosition > (familyList.size() - 1)) selectPosition = 0;
            //定位到Sort到"全部"
            if (changeHouse) selectPosition = 0;
            // Switches without animation, so a reload does not scroll through the pages in
            // between.
            roomPager.setCurrentItem(selectPosition, false);

            // Registers the listener once per tab layout instance; a re-bound layout gets a new
            // listener.
            if (listenedTabLayout == tabLayoutFour) return;
            listenedTabLayout = tabLayoutFour;
            tabLayoutFour.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(XTabLayout.Tab tab) {
                    // Stores the new index for later reloads, then tells that tab's page about the
                    // switch through updateTabSwitchEvent.
                    selectPosition = tab.getPosition();
                    HouseDeviceListFragment fragment = (HouseDeviceListFragment) ((FamilyHouseAdapter) roomPager.getAdapter())
                            .getItem(selectPosition);
                    fragment.updateTabSwitchEvent(new UpdateTabSwitchEvent(selectPosition));
                }

                @Override
                public void onTabUnselected(XTabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(XTabLayout.Tab tab) {

                }
            });
        }
    }

    /**
     * Reloads the rooms for the house passed in, the same as setNewHouse.
     */
    void onHiddenChanged(HouseInfo houseInfo) {
        setNewHouse(houseInfo);
    }

    /**
     * houseInfo must be non-null, because equals is called on it. The area request is skipped
     * while the presenter is null, but the house is still stored.
     */
    void setNewHouse(HouseInfo houseInfo) {
        if (houseInfo.equals(mHouseInfo)) {
            changeHouse = false;
        } else {
            changeHouse = true;
        }
        mHouseInfo = houseInfo;
        if (mPresenter != null) mPresenter.getHouseAreaList(mHouseInfo.getHouseGuid());
    }

    /**
     * Opens the area list for the current house with its role, id, name, the "viewFamily" action
     * and this class's simple name as the caller.
     */
    @OnClick(R.id.fragment_family_device_all_area)
    public void onViewClicked() {
        Intent intent = new Intent(mActivity, FamilyAreaListActivity.class);
        intent.putExtra("role", mHouseInfo.getRole());
        intent.putExtra("familyId", mHouseInfo.getHouseGuid());
        intent.putExtra("familyName", mHouseInfo.getHouseName());
        intent.setAction("viewFamily");
        intent.putExtra("FromActivity", FamilyDeviceFragment.class.getSimpleName());
        startActivity(intent);
    }
}
