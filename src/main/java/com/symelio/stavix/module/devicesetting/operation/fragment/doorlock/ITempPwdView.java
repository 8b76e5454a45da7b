/*
 * Callbacks for a temporary password screen, each carrying a result code: user list loading,
 * deletion, operations with add flag and row position, management results, user existence checks
 * and device activity checks.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.doorlock;

import com.symelio.stavix.base.IBaseView;

import iotdevice.devicedoorlockuserget.User;

import java.util.List;

public interface ITempPwdView extends IBaseView {
    void getUserListResult(long resultCode, List<User> data);

    void delUserResult(long resultCode, boolean data);

    void operaResult(long resultCode, DoorLockUser viewData, boolean add, int position);

    void userMgrResult(long resultCode, boolean data);

    void checkUserResult(long resultCode, DoorLockUser user, boolean existed, boolean isAdd);

    void checkDeviceActive(long resultCode, boolean isAdd);
}
