/*
 * Puts two pages in a ViewPager under a two-tab strip: DeviceCmswFragment first and
 * DeviceSpowFragment second, each handed this fragment's arguments. The tab listener moves the
 * pager, and the page listener moves the tab, which keeps the two in step in both directions. Tab
 * titles are stored in mTitles, which initTab fills and which the pager adapter and the tab
 * entities both read. observerDeviceStatus is left empty here; DeviceSpowFragment observes device
 * status through its own view model.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.multiswitch;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.module.devicesetting.BaseDeviceFragment;
import com.symelio.stavix.module.devicesetting.operation.fragment.DeviceControlPagerAdapter;
import com.symelio.stavix.module.devicesetting.operation.fragment.support.OperateFragmentViewModel;

import java.util.ArrayList;

public class DevicePwswFragment extends BaseDeviceFragment {


    @BindView(R.id.tab)
    CommonTabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mVp;

    /**
     * Two titles, one per tab; index i must match mTabEntities and mFragments at index i.
     */
    private String[] mTitles = new String[2];
    private DeviceControlPagerAdapter mAdapter;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Page order is fixed by the add calls below: index 0 is the key switch page and index 1 the
     * power page.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    DeviceCmswFragment mDeviceCmswFragment;
    DeviceSpowFragment mDeviceSpowFragment;

    /**
     * The view model is scoped to this fragment with the application factory; the child pages
     * request their own with their own scope, so they do not share this instance.
     */
    @Override
    protected OperateFragmentViewModel createViewModel() {
        return new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(
                        SmartHomeApplication.getApplication())).get(OperateFragmentViewModel.class);
    }

    @Override
    protected void initPresenterData() {
        super.initPresenterData();
        // initTab has to run before the adapter is built, since it fills mTitles, which the
        // adapter receives.
        initTab();
        mDeviceCmswFragment = new DeviceCmswFragment();
        mDeviceSpowFragment = new DeviceSpowFragment();
        // Both pages get the same arguments bundle, so they see the same device parameters as this
        // fragment.
        mDeviceCmswFragment.setArguments(getArguments());
        mDeviceSpowFragment.setArguments(getArguments());
        mFragments.add(mDeviceCmswFragment);
        mFragments.add(mDeviceSpowFragment);
        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        mAdapter = new DeviceControlPagerAdapter(getChildFragmentManager(), 1, mFragments, mTitles);
        mVp.setAdapter(mAdapter);
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the key switch page.
        mVp.setCurrentItem(0);
    }

    private void initTab() {
        // The first title is a fixed string, while the second comes from string resources.
        mTitles[0] = "8键开关";
        mTitles[1] = getString(R.string.prodt_name_SPOW);
        // Each tab entity reads its title from mTitles when asked and returns 0, which is no icon
        // resource id, for both icon states.
        mTabEntities.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return mTitles[0];
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        });
        mTabEntities.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return mTitles[1];
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        });

        mTabLayout.setTabData(mTabEntities);
        // Tapping a tab moves the pager; tapping the tab that is already selected does nothing.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void observerDeviceStatus() {

    }

    /**
     * Layout that must contain the tab and vp ids that the binding looks up.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_device_pwsw;
    }
}
