/*
 * Final step of adding an infrared remote: it takes device, brand and match data from the
 * launching intent and shows DeviceNamedFragment with part of it. It handles the add result
 * through userInfraredDeviceAdd, the IInTitleView callback fired by InTitlePresenter. On success
 * it opens MyFamilyActivity for the device and finishes; on failure it stays open and shows a
 * toast. initPresenterData creates the presenter that reports back here.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.cuic.matchingmode;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.module.adddevice.scanandcreate.DeviceNamedFragment;
import com.symelio.stavix.module.devicesetting.operation.fragment.cuic.CONTROL_DEVICE_TYPE;
import com.symelio.stavix.module.family.MyFamilyActivity;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.ToastUtil;

public class InTitleActivity extends BaseActionBarActivity<InTitlePresenter> implements IInTitleView {

    public InTitlePresenter mPresenter = null;
    private CONTROL_DEVICE_TYPE mDevType;
    private String mDevId;
    private String mSubDevId;
    private String brandId;
    private String matchCode;
    private String mDevName;
    public String device_type;
    public String device_id;
    private int userId;
    private int mDevOwnerType;

    @Override
    protected void initView() {
        actionBar.setTitleRes(R.string.cuci_add_remot);
        matchCode = getIntent().getStringExtra("matchCode");
        brandId = getIntent().getStringExtra("brandId");
        mDevType = (CONTROL_DEVICE_TYPE) getIntent().getSerializableExtra(CONTROL_DEVICE_TYPE.DEVICE_TYPE);
        mDevId = getIntent().getStringExtra("DEVICE_ID");
        mSubDevId = getIntent().getStringExtra("SUB_DEVICE_ID");
        mDevName = getIntent().getStringExtra("DEVICE_NAME");
        mDevOwnerType = getIntent().getIntExtra("DEVICE_OWNER_TYPE", 0);
        // User id read from shared preferences, 0 when none is stored.
        userId = SharedPreferenceUtil.getInt("USERINFO_SFDDER",
                "USR_ID", 0);

        // Only device type, device id, match code and brand id go into the fragment's arguments;
        // sub-device id, name and owner type stay in this activity.
        Bundle bundle = new Bundle();
        bundle.putSerializable(CONTROL_DEVICE_TYPE.DEVICE_TYPE, mDevType);
        bundle.putString("DEVICE_ID", mDevId);
        bundle.putSerializable("matchCode", matchCode);
        bundle.putSerializable("brandId", brandId);
        bundle.putSerializable("matchCode", matchCode);
        replaceFragment(R.id.fl_content, DeviceNamedFragment.class, bundle);
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new InTitlePresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_intitle;
    }

    /**
     * Reuses a fragment already registered under the class name as its tag, otherwise creates one
     * by reflection, which needs a public no-argument constructor. The arguments are replaced on
     * each call.
     */
    public void replaceFragment(int containerViewId, Class<? extends Fragment> fragmentClass,
                                Bundle args) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        try {
            Fragment fragment = fragmentManager.findFragmentByTag(fragmentClass.getName());
            if (fragment == null) {
                fragment = fragmentClass.newInstance();
            }
            fragment.setArguments(args);
            ft.replace(containerViewId, fragment, fragmentClass.getName())
                    .show(fragment)
                    .commit();
        } catch (Exception e) {
            // Any exception from reflection or the transaction is only logged, and the container
            // is left as it was.
            KLog.e(String.format("Cannot get new instance of %s . Throw: %s. Message: %s",
                    fragmentClass.getName(), e, e.getMessage()));
        }
    }

    @Override
    public void userInfraredDeviceAdd(long resultCode, String bean) {
        // The waiting dialog is closed before any branch, so every result ends the wait.
        dismissWaitingDialog();
        KLog.d("s830 b = " + resultCode + ", bean = " + bean);
        // On success the returned string becomes the sub-device id. MyFamilyActivity is then
        // started with the device id and DEVICE_CENTRAL_FIRST_ADD_TO_ROOM set to true, and finish
        // removes this screen.
        if (resultCode == MkIot.RESPONSE_SUCCESS) {
            this.mSubDevId = bean;
            ToastUtil.showToast(R.string.add_device_success);
            Intent intent = new Intent(this, MyFamilyActivity.class);
            intent.putExtra("DEVICE_ID", mDevId);
            intent.putExtra("DEVICE_CENTRAL_FIRST_ADD_TO_ROOM", true);
            startActivity(intent);
            finish();
        } else if (resultCode == 917L || resultCode == 918L) {
            dismissWaitingDialog();
            showErrorToast(resultCode);
        } else {
            ToastUtil.showToast(R.string.add_device_fail);
        }
    }
}
