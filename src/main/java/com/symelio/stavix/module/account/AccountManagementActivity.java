/*
 * Account settings screen with two entries: changing the phone number and changing the password.
 * Each time the screen resumes it reloads the stored user name from shared preferences into the
 * phone entry's subtitle, so a number changed on the next screen shows on return. Clicks on either
 * entry go through onViewClicked, which opens the matching screen.
 */
package com.symelio.stavix.module.account;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.module.modifyphone.ModifyPhoneOneActivity;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.widget.SettingItemView;

/**
 * 账户管理页面
 */
public class AccountManagementActivity extends BaseActionBarActivity {

    @BindView(R.id.activity_account_management_modify_phone)
    SettingItemView modifyPhone;
    @BindView(R.id.activity_account_management_modify_pass)
    SettingItemView modifyPass;

    @Override
    protected void initPresenterData() {
    }

    @Override
    protected void initView() {
        actionBar.setTitleRes(R.string.fragment_personal_password_configure);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Defaults to an empty subtitle when no user name has been stored.
        String mobile = SharedPreferenceUtil.getString("USERINFO_SFDDER", "USER_NAME", "");
        modifyPhone.setSubtitle(mobile);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_management;
    }

    @OnClick({R.id.activity_account_management_modify_phone, R.id.activity_account_management_modify_pass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_account_management_modify_phone:
                startActivity(new Intent(AccountManagementActivity.this, ModifyPhoneOneActivity.class));
                break;
            // The password entry reuses RegisterActivity, passing an intent action and a canBack
            // flag rather than opening a dedicated screen.
            case R.id.activity_account_management_modify_pass:

                Intent intent = new Intent();
                intent.putExtra("canBack", true);
                intent.setAction("modify_password");
                intent.setClass(AccountManagementActivity.this, RegisterActivity.class);
                startActivity(intent);
                break;
        }
    }
}
