/*
 * Callbacks that a naming and editing screen's view receives for house-area edits and adds, house
 * edits, device, sub-device and switch-key renames, and user-info edits, each reported with a
 * numeric code.
 */
package com.symelio.stavix.module.ipcsettings;

import com.symelio.stavix.base.IBaseView;

import iotdevice.devicehubdevicename.DeviceHubDeviceNameResponse;

public interface IIPCChangeNameView extends IBaseView {
    void houseAreaEdit(final long result);
    void onHouseAreaAddCallback(final long result, final String houseAreaId);
    void houseEditResult(final long result);
    void changeDevNameResult(final long result);
    void changeSubDevNameResult(final long result);
    void switchKeyNameCallback(final long code, DeviceHubDeviceNameResponse device);

    void editUserInfoResult(long code);
}
