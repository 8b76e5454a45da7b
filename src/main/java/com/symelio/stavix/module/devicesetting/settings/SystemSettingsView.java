/*
 * Callback contract for a device system-settings screen: the presenter uses it to deliver the
 * device time zone and the status codes of time-zone, reboot, socket reset and door-lock reset
 * requests.
 */
package com.symelio.stavix.module.devicesetting.settings;

import com.symelio.stavix.base.IBaseView;

import jalnodor.IOTCMD;

@SuppressWarnings("ALL")
public interface SystemSettingsView extends IBaseView {

	void getDeviceTimeZone(IOTCMD response);

	void setDeviceTimeZoneFinish(long rtnSta);

	void setRebootFinish(long rtnSta);

	void resetSocketResult(long code);

    void resetDoorLockResult(long rtnSta, boolean isCentral);
}
