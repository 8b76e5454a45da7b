/*
 * Callbacks for a door lock user list: a list result flagged for head images, an operation outcome
 * with add flag, bind id and position, and a loading-end signal.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.doorlock;

import com.symelio.stavix.base.IBaseView;

import iotdevice.devicedoorlockuserget.User;

import java.util.List;

public interface IDoorLockUserListView extends IBaseView {
    void getUserListResult(long resultCode, List<User> data, boolean isGetHeadImg);

    void operaResult(DoorLockUser user, boolean isAdd, int bindId, int position);

    void hideLoading(long resultCode, boolean flag);
}
