/*
 * Hosts two DeviceSortFragment pages, built with types 6 and 7, in a ViewPager and keeps a pair of
 * tab labels and underline indicators in step with the visible page. Tab clicks and swipes both
 * end in switchTab, which recolours the labels, shows one indicator and moves the pager, so the
 * two inputs cannot disagree about which tab is active.
 */
package com.symelio.stavix.module.home;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 设备排序页面
 */

public class DeviceSortActivity extends BaseActionBarActivity {
    @BindView(R.id.sort_tab_1)
    AppCompatTextView sortTab1;
    @BindView(R.id.sort_tab_2)
    AppCompatTextView sortTab2;
    @BindView(R.id.sort_tab_indicator_left)
    View sortTabIndicatorLeft;
    @BindView(R.id.sort_tab_indicator_right)
    View sortTabIndicatorRight;
    @BindView(R.id.activity_sort_viewpager)
    ViewPager viewPager;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sort_device;
    }

    @Override
    protected void initView() {
        actionBar.setTitleRes(R.string.str_sort);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions are 0-based while switchTab takes 1-based indexes, so a swipe to
                // position 1 becomes switchTab(2).
                switchTab(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The order of this list fixes the page order: type 6 is page 0 and tab 1, and type 7 is
        // page 1 and tab 2.
        List<Fragment> list = new ArrayList<>();
        list.add(DeviceSortFragment.newInstance(6));
        list.add(DeviceSortFragment.newInstance(7));
        DeviceSortPagerAdapter adapter = new DeviceSortPagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void initPresenterData() {

    }

    /**
     * Both tab containers route here, and their ids map to the same 1-based indexes that the page
     * listener uses.
     */
    @OnClick({R.id.sort_tab_1_layout, R.id.sort_tab_2_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sort_tab_1_layout:
                switchTab(1);
                break;
            case R.id.sort_tab_2_layout:
                switchTab(2);
                break;
            default:
                break;
        }
    }

    /**
     * Index 1 highlights the first tab and selects page 0, and index 2 highlights the second tab
     * and selects page 1; any other value changes nothing. When this runs from onPageSelected,
     * setCurrentItem targets the page already shown, so it does not fire the listener again.
     */
    private void switchTab(int index) {
        switch (index) {
            case 1:
                sortTab1.setTextColor(ResourcesCompat.getColor(getResources(), R.color.newColorPrimary, null));
                sortTab2.setTextColor(ResourcesCompat.getColor(getResources(), R.color.newMainTextColor, null));
                sortTabIndicatorLeft.setVisibility(View.VISIBLE);
                sortTabIndicatorRight.setVisibility(View.INVISIBLE);
                viewPager.setCurrentItem(0);
                break;
            case 2:
                sortTab1.setTextColor(ResourcesCompat.getColor(getResources(), R.color.newMainTextColor, null));
                sortTab2.setTextColor(ResourcesCompat.getColor(getResources(), R.color.newColorPrimary, null));
                sortTabIndicatorLeft.setVisibility(View.INVISIBLE);
                sortTabIndicatorRight.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }
}
