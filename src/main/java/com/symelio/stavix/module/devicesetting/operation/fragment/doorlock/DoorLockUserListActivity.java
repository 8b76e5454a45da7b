/*
 * Shows a device's door lock users on three tabs, each a DoorLockUserListFragment with its own key
 * type string. initView reads the device data from the launching intent and sizes the status bar
 * placeholder. It then builds tab titles and fragments in matching order, and the pager adapter
 * reads both lists by position. The add-user button opens DoorLockUserMgrActivity with request 22.
 * Its result code is forwarded to the fragment of the last selected tab.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.doorlock;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gaohui.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActivity;
import com.symelio.stavix.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DoorLockUserListActivity extends BaseActivity {

    @BindView(R.id.status_bar)
    View mStatusBar;

    @BindView(R.id.appbar_layout)
    AppBarLayout mAppBar;

    @BindView(R.id.actionbar_left)
    ImageView mIvBack;

    @BindView(R.id.actionbar_title)
    TextView mTvTitle;

    @BindView(R.id.tab_layout)
    XTabLayout mTabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.btn_add_user)
    Button mBtnAddUser;


    private MyPagerAdapter mPageAdapter;
    /**
     * Kept index-aligned with mPageTitleList: title i belongs to fragment i.
     */
    private List<DoorLockUserListFragment> mTabFragments = new ArrayList<>();
    private List<String> mPageTitleList = new ArrayList<>();
    /**
     * Index of the last selected tab, used to route activity results. It starts at 0 and changes
     * only through the tab listener.
     */
    private int mLastPosition = 0;

    private String mDevId;
    private String mSubDevId;
    private String mProdtCode;
    /**
     * 12 is also the default when the intent lacks device_time_out.
     */
    private int mDeviceTimeout = 12;
    private boolean mOnline = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_door_lock_user_list;
    }

    @Override
    protected void initPresenterData() {
    }

    /**
     * Throws if the app bar wasn't bound. It then sets the placeholder view's height to the system
     * status bar height.
     */
    protected void initToolbar() {
        if (mAppBar == null) {
            throw new IllegalStateException("No toolbar");
        }
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        AppBarLayout.LayoutParams mLayoutParams =
                (AppBarLayout.LayoutParams) mStatusBar.getLayoutParams();
        mLayoutParams.height = getStatusBarHeight();
        mStatusBar.setLayoutParams(mLayoutParams);
    }

    /**
     * 获得状态栏高度
     *
     * @return 状态栏高度
     */
    protected int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform dimen "status_bar_height" by name. An id of 0 means it doesn't
        // exist, so the height stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        //判断是否存在对应资源
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected void initView() {
        mDevId = getIntent().getStringExtra("DEVICE_ID");
        mSubDevId = getIntent().getStringExtra("SUB_DEVICE_ID");
        mDeviceTimeout = getIntent().getIntExtra("device_time_out", 12);
        mOnline = getIntent().getBooleanExtra("DEVICE_ONLINE", false);
        mProdtCode = getIntent().getStringExtra("prodt_code");
        // initToolbar runs after the extras are read and after view binding has filled the fields
        // it uses.
        initToolbar();
        mTvTitle.setText(R.string.str_user_manage);
        mPageTitleList.add(getString(R.string.fragment_connect_device_default_pwd_str));
        // Tab fragments receive key type strings "3", then "11" or "1", then "2".
        mTabFragments.add(DoorLockUserListFragment.newInstance(mDevId, mSubDevId, "3", mDeviceTimeout, mOnline));
        // A product code of "CZDL" picks the finger title and type "11". Any other code, including
        // null (Objects.equals tolerates it), picks vein and type "1".
        mPageTitleList.add(getString(Objects.equals(mProdtCode, "CZDL") ? R.string.str_finger : R.string.str_vein));
        mTabFragments.add(DoorLockUserListFragment.newInstance(mDevId, mSubDevId, Objects.equals(mProdtCode, "CZDL") ? "11" : "1", mDeviceTimeout, mOnline));
        mPageTitleList.add(getString(R.string.str_door_card));
        mTabFragments.add(DoorLockUserListFragment.newInstance(mDevId, mSubDevId, "2", mDeviceTimeout, mOnline));
        // The page count comes from the titles list. A new tab needs an entry in both lists before
        // this line.
        mPageAdapter = new MyPagerAdapter(getSupportFragmentManager(), mPageTitleList.size());
        mViewPager.setAdapter(mPageAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // The limit exceeds the number of other pages, so all three fragments stay alive while
        // paging.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(0);
        mTabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // The add button shows only on tab 0.
                mBtnAddUser.setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
                mLastPosition = tab.getPosition();
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    @OnClick(R.id.btn_add_user)
    public void addUser() {
        // When the device is offline the user only sees a toast and no screen opens.
        if (!mOnline) {
            ToastUtil.showToast(R.string.activity_device_settings_device_offline);
            return;
        }
        Intent intent = new Intent(this, DoorLockUserMgrActivity.class);
        intent.putExtra("DEVICE_ID", mDevId);
        intent.putExtra("DEVICE_ONLINE", mOnline);
        intent.putExtra("SUB_DEVICE_ID", mSubDevId);
        intent.putExtra("page_type", true);
        // Request code 22 is matched in onActivityResult.
        startActivityForResult(intent, 22);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 222 and 333 report an add result (true, false), and 444 and 111 report an edit result
        // (true, false). Any other code, including a cancel, is ignored.
        if (requestCode == 22) {
            if (resultCode == 222) {
                mTabFragments.get(mLastPosition).checkUserAddResult(true);
            } else if (resultCode == 333) {
                mTabFragments.get(mLastPosition).checkUserAddResult(false);
            } else if (resultCode == 111) {
                mTabFragments.get(mLastPosition).checkUserEditResult(false);
            } else if (resultCode == 444) {
                mTabFragments.get(mLastPosition).checkUserEditResult(true);
            }
        }
    }

    /**
     * The resume-only-current behavior means only the visible fragment reaches the resumed state.
     * The count is fixed when the adapter is built.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        // Number of Tabs
        int nNumOfTabs;

        public MyPagerAdapter(FragmentManager fm, int nNumOfTabs) {
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.nNumOfTabs = nNumOfTabs;
        }

        @Override
        public Fragment getItem(int position) { // Returning the current tabs
            // Returns the fragment instance already created in initView rather than a new one.
            return mTabFragments.get(position);
        }

        @Override
        public int getCount() { // return the number of tabs
            return nNumOfTabs;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mPageTitleList.get(position);
        }

    }
}
