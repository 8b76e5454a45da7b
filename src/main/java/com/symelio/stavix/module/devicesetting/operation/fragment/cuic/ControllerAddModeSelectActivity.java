/*
 * Lets the user choose between match and learn modes for adding a remote controller. initView must
 * run first, because it copies the device id, name, sub-device id and owner type from the incoming
 * Intent into fields. A click on either button then forwards those fields, plus the chosen mode,
 * to RemoteControllerTypeSelectActivity.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.cuic;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.utils.SharedPreferenceUtil;

/**
 * 通过选择设置学习还是匹配
 */
public class ControllerAddModeSelectActivity extends BaseActionBarActivity {

    private Brand bean;
    public static final int ADD_CUCI_MATCH_MODEL = 1;
    public static final int ADD_CUCI_LEARN_MODEL = 2;

    private String mDevId;
    private String mDevName;
    private String mSubDevId;
    private int mDevOwnerType;
    private int userId;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_controller_add_mode_select;
    }

    @Override
    protected void initPresenterData() {

    }


    @Override
    protected void initView() {
        actionBar.setTitleRes(R.string.activity_title_scene_modle);
        bean = (Brand) getIntent().getSerializableExtra("bean");
        mDevId = getIntent().getStringExtra("DEVICE_ID");
        mDevName = getIntent().getStringExtra("DEVICE_NAME");
        mSubDevId = getIntent().getStringExtra("SUB_DEVICE_ID");
        // A missing owner type reads as 0, and absent string extras come through as null and are
        // forwarded as null.
        mDevOwnerType = getIntent().getIntExtra("DEVICE_OWNER_TYPE", 0);
        // Falls back to 0 when no user id has been stored.
        userId = SharedPreferenceUtil.getInt("USERINFO_SFDDER", "USR_ID", 0);
    }

    @OnClick({R.id.activity_controller_add_mode_match, R.id.activity_controller_add_mode_learn})
    public void onViewClicked(View view) {
        // Match is the default, so only the learn button changes the mode: learn sends 2 and match
        // sends 1.
        int type = ADD_CUCI_MATCH_MODEL;
        switch (view.getId()) {
            case R.id.activity_controller_add_mode_match:
                break;
            case R.id.activity_controller_add_mode_learn:
                type = ADD_CUCI_LEARN_MODEL;
                break;
        }

        Intent intent = new Intent(this, RemoteControllerTypeSelectActivity.class);
        intent.setAction("page_type_control");
        intent.putExtra("DEVICE_ID", mDevId);
        intent.putExtra("SUB_DEVICE_ID", mSubDevId);
        intent.putExtra("DEVICE_OWNER_TYPE", mDevOwnerType);
        intent.putExtra("DEVICE_NAME", mDevName);
        intent.putExtra("DEVICE_OWNER_TYPE", mDevOwnerType);
        intent.putExtra("DEVICE_CUCI_ADD_MODEL", type);
        startActivity(intent);

    }
}
