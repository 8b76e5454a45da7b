/*
 * Settings menu for a house's safe protection, with three rows. It keeps the familyId, familyName
 * and role extras it was started with and passes them on unchanged. The in-house and out-door rows
 * open SafeProtectionDevicesActivity and tell it which mode through the SafeType extra. The
 * message row opens SafeProtectionMessageActivity without that extra.
 */
package com.symelio.stavix.module.safeprotection;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;

public class SafeProtectionSettingsActivity extends BaseActionBarActivity<SafeProtectionSettingsPresenter> implements ISafeProtectionSettingsView{

    /**
     * Intent extra key whose int value is one of the constants below.
     */
    public static final String SAFE_TYPE = "SafeType";
    /**
     * 安防功能-门内
     */
    public static final int IN_HOUSE = 1;
    /**
     * 安防功能-门外
     */
    public static final int OUT_DOOR = 2;
    /**
     * 安防功能-关闭
     */
    public static final int CLOSE = 3;

    private String houseId;
    private String familyName;
    private int role;

    @Override
    protected void initView() {
        actionBar.setTitleRes(R.string.str_setting);
        houseId = getIntent().getStringExtra("familyId");
        familyName = getIntent().getStringExtra("familyName");
        // Role defaults to 0 when the caller did not supply it.
        role = getIntent().getIntExtra("role",0);
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new SafeProtectionSettingsPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_safe_protection_settings;
    }


    @OnClick({R.id.activity_safe_protection_settings_in_house, R.id.activity_safe_protection_settings_our_door, R.id.activity_safe_protection_settings_message})
    public void onViewClicked(View view) {
        Intent intent = null;
        // The branches differ only in the target screen and, for the first two, the SafeType value
        // 1 or 2. A click from any other view starts nothing.
        switch (view.getId()) {
            case R.id.activity_safe_protection_settings_in_house:
                intent = new Intent(this,SafeProtectionDevicesActivity.class);
                intent.putExtra("familyId", houseId);
                intent.putExtra("familyName", familyName);
                intent.putExtra("role", role);
                intent.putExtra(SAFE_TYPE,IN_HOUSE);
                startActivity(intent);
                break;
            case R.id.activity_safe_protection_settings_our_door:
                intent = new Intent(this,SafeProtectionDevicesActivity.class);
                intent.putExtra("familyId", houseId);
                intent.putExtra("familyName", familyName);
                intent.putExtra("role", role);
                intent.putExtra(SAFE_TYPE,OUT_DOOR);
                startActivity(intent);
                break;
            case R.id.activity_safe_protection_settings_message:
                intent = new Intent(this,SafeProtectionMessageActivity.class);
                intent.putExtra("familyId", houseId);
                intent.putExtra("familyName", familyName);
                intent.putExtra("role", role);
                startActivity(intent);
                break;
                default:
                break;
        }
    }
}
