/*
 * Callbacks DeviceSettingPresenter invokes on the main thread for the Rx-based door-lock calls,
 * one per request. Each callback receives the response code first.
 */
package com.symelio.stavix.module.devicesetting.settings;

import com.symelio.stavix.base.IBaseView;

import jalnodor.ShareInfo;

import iotdevice.devicestatusget.DeviceStatusInfo;

import garrovex.houseList.HouseInfo;

import solrira.userdevicedetailget.UserDeviceDetailGetResponse;
import solrira.userdeviceinfoget.UserDeviceInfoGetResponse;

import java.util.List;

interface IDeviceSettingView extends IBaseView {
    void deleteUserDevice(long code);

    void deleteHubDevice(long code);

    void deviceInfoGet(long code, UserDeviceDetailGetResponse pro);

    void queryDeviceShared(long code, List<ShareInfo> pro);

    void getHouseListResult(long code, List<HouseInfo> pro);

    void deviceTopInfoGet(long code, UserDeviceDetailGetResponse pro);

    void deviceSubInfoGet(long code, UserDeviceInfoGetResponse pro);

    /**
     * The presenter always passes a value here, a default-built one when the query returned no
     * entries.
     */
    void getDeviceStatusInfoResult(long code, DeviceStatusInfo status);

    /**
     * newState is the requested state when the command was sent, and the unchanged prior state
     * otherwise. status is true only if the command was sent.
     */
    void doorLockAlwaysOpen(long code, boolean newState, boolean status);

    void doorLockVolumeResult(long code, int oldVol, int newVol, boolean status);

    /**
     * isComplete true means polling timed out with no match. If false, code 0 means the wanted
     * value was seen and a non-zero code is an error.
     */
    void operaDoorLockResult(long code, boolean isComplete, boolean isReset);

    void resetDoorLockResult(long code, boolean isSuccess);

    void resetSocketResult(long code);

    /**
     * True only when the first reverse entry has direction 2.
     */
    void getCurtainReverseResult(long code, boolean isRevert);

    void curtainReverseResult(long code);
}
