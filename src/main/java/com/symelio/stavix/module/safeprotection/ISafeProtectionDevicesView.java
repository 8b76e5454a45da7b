/*
 * View callbacks that deliver the result code and device list of a house security-config fetch,
 * and the result code of a save.
 */
package com.symelio.stavix.module.safeprotection;

import com.symelio.stavix.base.IBaseView;

import java.util.List;

import jalriro.housedevsecuconfigget.DeviceSecuConfigInfoGet;

interface ISafeProtectionDevicesView extends IBaseView {

    void getHouseDevSecuConfigResult(long result, List<DeviceSecuConfigInfoGet> infoGets);

    void setHouseDevSecuConfigResult(long result);
}
