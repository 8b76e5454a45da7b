/*
 * Hosts two child pages in a pager: index 0 is the device/rooms page and index 1 is the
 * intelligent page. A two-state switch moves between them, and a header shows the current house
 * with a drop-down for picking another. On resume, or when unhidden, the fragment sets a loading
 * flag and asks the presenter for the house list. getFamilyListResult filters that list, puts a
 * "family manage" placeholder at index 0 and picks the current house. It then saves that house to
 * history, refreshes the header and pushes the house to the visible page. houseInfo is the shared
 * selection that the switch listener, the dialog and getHouseInfo all read.
 */
package com.symelio.stavix.module.house;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseFragment;
import com.symelio.stavix.module.family.MyFamilyActivity;
import com.symelio.stavix.module.family.util.FamilyUtil;
import com.symelio.stavix.module.home.HomeDeviceListAdapter;
import com.symelio.stavix.module.main.UserListAdapter;
import com.symelio.stavix.utils.DensityUtil;
import com.symelio.stavix.utils.StatusBarUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.utils.dbutil.HistoryHouseBeanManager;
import com.symelio.stavix.utils.dbutil.HouseDeviceBeanManager;
import com.symelio.stavix.widget.CustomPopWindow;
import com.symelio.stavix.widget.CustomSwitchButton;
import com.symelio.stavix.widget.NoScrollViewPager;

import garrovex.houseList.HouseInfo;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class NewFamilyFragment extends BaseFragment<NewFamilyFragmentPresenter> implements INewFamilyFragmentView {

    @BindView(R.id.fragment_new_family_pager)
    NoScrollViewPager fragmentPager;
    @BindView(R.id.fragment_new_family_switch)
    CustomSwitchButton newFamilySwitch;
    @BindView(R.id.fragment_new_family_current_family)
    TextView currentFamily;
    @BindView(R.id.fragment_new_family_arrow)
    ImageView familyArrow;
    @BindView(R.id.fragment_new_family_divider)
    View topDivider;

    /**
     * Order matters: the switch listener and updateChildFragmentData assume index 0 is the device
     * page and index 1 the intelligent page.
     */
    private final List<Fragment> mTabFragments = new ArrayList<>();
    private Fragment familyDeviceFragment;
    private Fragment familyIntelligentFragment;

    /**
     * After a successful load, index 0 is always the placeholder and real houses start at index 1.
     * Dialog positions map directly to these indices.
     */
    private final List<HouseInfo> mHouseData = new ArrayList<>();
    private CustomPopWindow mUserDialog;
    private HouseInfo houseInfo;
    /**
     * Set when a house-list request starts and cleared when its result arrives, on success or
     * failure. While it is set, page switching is refused.
     */
    private boolean bLoadingFamily = false;

    /**
     * Stores the given string in the fragment arguments under the key "ARGS".
     */
    public static Fragment newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString("ARGS", param1);
        Fragment fragment = new NewFamilyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Any character taking more than one byte in UTF-8 is treated as Chinese.
    private static boolean isChineseChar(char c) {
        boolean result = false;
        try {
            // Any non-ASCII character counts, because all of them encode to two or more bytes. For
            // example, 'a' gives 1 byte (false) and 'é' gives 2 bytes (true).
            int byteLength = (String.valueOf(c).getBytes(StandardCharsets.UTF_8)).length;
            result = byteLength > 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_new_family;
    }

    @Override
    protected void initView() {

        // Restores the last saved house before the list arrives. With no history, houseInfo stays
        // null until getFamilyListResult picks one.
        houseInfo = ObjUtil.isEmpty(HistoryHouseBeanManager.queryHistory()) ? null : HistoryHouseBeanManager.queryHistory().getHouseInfo();

        // Sizes the top divider to the status bar height so the header sits below the status bar.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) topDivider.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(mActivity);
        topDivider.setLayoutParams(layoutParams);

        familyDeviceFragment = FamilyDeviceFragment.newInstance("FamilyDeviceFragment");
        familyIntelligentFragment = FamilyIntelligentFragment.newInstance("FamilyIntelligentFragment");
        mTabFragments.add(familyDeviceFragment);
        mTabFragments.add(familyIntelligentFragment);

        ArrayList<String> mTabTitles = new ArrayList<>();
        mTabTitles.add(getString(R.string.activity_my_family_info_rooms));
        mTabTitles.add(getString(R.string.str_family_intelligent));

        fragmentPager.setAdapter(new HomeDeviceListAdapter(getChildFragmentManager(), 1, mTabTitles, mTabFragments));
        newFamilySwitch.initData(getString(R.string.activity_my_family_info_rooms), getString(R.string.str_family_intelligent));
        // While a load is running, both directions show a toast and stay on the current page.
        // Otherwise the target page receives the current house before it becomes visible.
        newFamilySwitch.setListener(new CustomSwitchButton.OnStateChangedListener() {
            @Override
            public void onStateChangedToLeft() {
                if (bLoadingFamily) {
                    ToastUtil.showToast(R.string.srl_header_loading);
                } else {
                    ((FamilyDeviceFragment) familyDeviceFragment).onHiddenChanged(houseInfo);
                    fragmentPager.setCurrentItem(0);
                }
            }

            @Override
            public void onStateChangedToRight() {
                if (bLoadingFamily) {
                    ToastUtil.showToast(R.string.srl_header_loading);
                } else {
                    ((FamilyIntelligentFragment) familyIntelligentFragment).onHiddenChanged(houseInfo);
                    fragmentPager.setCurrentItem(1);
                }
            }
        });
        // With only two pages, a limit of 1 keeps both pages alive while the other is shown.
        fragmentPager.setOffscreenPageLimit(1);
        fragmentPager.setCurrentItem(0);
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new NewFamilyFragmentPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the house list every time the fragment resumes, so houses added or removed
        // elsewhere are picked up.
        bLoadingFamily = true;
        mPresenter.getHouseList();
    }

    public HouseInfo getHouseInfo() {
        return houseInfo;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show/hide transactions do not call onResume, so becoming visible triggers the same
        // reload here.
        if (!hidden) {
            bLoadingFamily = true;
            mPresenter.getHouseList();
        }
    }

    @OnClick(R.id.fragment_new_family_current_family_layout)
    public void onViewClicked(View view) {
        showUserSwitchDialog();
    }

    private void showUserSwitchDialog() {
        // Without a selected house there is no GUID to mark in the list, so no dialog is shown.
        if (houseInfo == null) {
            return;
        }
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_user_list, null);
        ListView lvListView = contentView.findViewById(R.id.dialog_user_list_view);
        ViewGroup.LayoutParams layoutParams = lvListView.getLayoutParams();
        layoutParams.width = DensityUtil.dp2px(312);
        lvListView.setLayoutParams(layoutParams);
        lvListView.setOnItemClickListener((parent, view, position, id) -> {
            mUserDialog.dissmiss();
            // Position 0 is the placeholder entry and opens family management. Any other position
            // selects that house. The house is refreshed, pushed to the page and saved only when
            // its GUID differs from the one stored in the header's tag.
            if (position == 0) {
                startActivity(new Intent(mActivity, MyFamilyActivity.class));
            } else {
                houseInfo = mHouseData.get(position);
                if (!currentFamily.getTag().equals(houseInfo.getHouseGuid())) {
                    setNewDataUI();
                    updateChildFragmentData();
                    HistoryHouseBeanManager.insertUserHouse(houseInfo);
                }
            }
        });
        UserListAdapter mUserListAdapter = new UserListAdapter(mActivity, Gravity.START | Gravity.CENTER_VERTICAL);
        lvListView.setAdapter(mUserListAdapter);
        // Passes the current GUID so the adapter can mark the selected house.
        mUserListAdapter.setDatas(mHouseData, houseInfo.getHouseGuid());
        mUserDialog = new CustomPopWindow.PopupWindowBuilder(mActivity)
                .setView(contentView)
                .enableBackgroundDark(false)
                .setBgDarkAlpha(1.0f)
                .setOnDissmissListener(() -> familyArrow.setRotation(0))
                .create();

        // The arrow turns 90° while the drop-down is open; the dismiss listener turns it back to
        // 0.
        familyArrow.setRotation(90f);
        mUserDialog.showAsDropDown(currentFamily, DensityUtil.dp2px(0), DensityUtil.dp2px(20), Gravity.BOTTOM);
    }

    @Override
    public void getFamilyListResult(long code, List<HouseInfo> list) {
        if (code == MkIot.RESPONSE_SUCCESS) {
            mHouseData.clear();
            // Drops unconfirmed houses from the list passed in, so that list must be mutable.
            ListIterator<HouseInfo> iterator = list.listIterator();
            while (iterator.hasNext()) {
                HouseInfo next = iterator.next();
                if (FamilyUtil.notInFamilyCheck(next.getIsConfirm())) {
                    iterator.remove();
                }
            }
            mHouseData.addAll(list);
            // The placeholder carries only a display name and is always inserted at index 0.
            HouseInfo.Builder info = HouseInfo.newBuilder();
            info.setHouseName(getString(R.string.str_family_manage));
            mHouseData.add(0, info.build());
            // A size above 1 means at least one real house remains; otherwise the selection and
            // header are left unchanged.
            if (mHouseData.size() > 1) {
                // With no selection, the first real house is chosen. A remembered house is
                // replaced by its fresh copy from the list, or by the first real house if it is
                // gone.
                if (ObjUtil.isEmpty(houseInfo)) {
                    houseInfo = mHouseData.get(1);
                } else {
                    houseInfo = notHouseContain(houseInfo);
                }
                HistoryHouseBeanManager.insertUserHouse(houseInfo);
                setNewDataUI();
                updateChildFragmentData();
            }
        } else {
            showErrorToast(code);
        }
        // Cleared on both paths so the switch becomes usable again.
        bLoadingFamily = false;
    }

    /**
     * Precondition: mHouseData holds at least one real house, so index 1 exists as the fallback.
     */
    private HouseInfo notHouseContain(HouseInfo bean) {
        for (HouseInfo info : mHouseData) {
            if (info.getHouseGuid().equals(bean.getHouseGuid())) {
                return info;
            }
        }
        return mHouseData.get(1);
    }

    /**
     * Uses 8sp when the name contains any multi-byte character, else 9sp. It stores the GUID in
     * the header's tag for the dialog's change check. It also deletes all records held by
     * HouseDeviceBeanManager.
     */
    private void setNewDataUI() {
        boolean hasChinese = false;
        for (int i = 0; i < houseInfo.getHouseName().length(); i++) {
            if (isChineseChar(houseInfo.getHouseName().charAt(i))) {
                hasChinese = true;
                break;
            }
        }
        if (hasChinese) {
            currentFamily.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.sp2px(mActivity, 8));
        } else {
            currentFamily.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.sp2px(mActivity, 9));
        }
        currentFamily.setText(houseInfo.getHouseName());
        currentFamily.setTag(houseInfo.getHouseGuid());
        HouseDeviceBeanManager.deleteAllData();
    }

    private void updateChildFragmentData() {
        // Only the visible page gets setNewHouse. The other page receives houseInfo through
        // onHiddenChanged when the switch moves to it.
        if (fragmentPager.getCurrentItem() == 0) {
            ((FamilyDeviceFragment) familyDeviceFragment).setNewHouse(houseInfo);
        } else {
            ((FamilyIntelligentFragment) familyIntelligentFragment).setNewHouse(houseInfo);
        }
    }
}
