package com.symelio.stavix.utils;

import iotdevice.deviceverget.DeviceVer;

/**
 * Receives the result of ApiNetUtil.checkFirmVersionUpdate: the result code and the device's
 * firmware version (null when none came back).
 */
public interface IVersionGetView {

    void versionGetResult(long responseCode, DeviceVer deviceVer);
}
