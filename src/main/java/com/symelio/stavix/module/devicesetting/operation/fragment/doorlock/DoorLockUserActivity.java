/*
 * Shows the activity_door_lock_user layout and nothing else, because both the view and presenter
 * setup hooks are empty.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.doorlock;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;

public class DoorLockUserActivity extends BaseActionBarActivity {


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_door_lock_user;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initPresenterData() {

    }

}
