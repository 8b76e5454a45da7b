/*
 * Callbacks reporting a user-management action's result code and flags, and a user deletion
 * result.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.doorlock;

import com.symelio.stavix.base.IBaseView;

public interface IDoorLockUserMgrView extends IBaseView {
    void userMgrResult(boolean isAction, long resultCode, boolean isAdd);

    void delUserResult(long resultCode, boolean data);
}
