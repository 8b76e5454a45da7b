/*
 * Fetches a user device's details and renames a device through the IoT device manager, and passes
 * each outcome to the view. A reply that arrives after mView has become null is dropped.
 */
package com.symelio.stavix.module.ipcsettings;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.base.BasePresenter;

import solrira.userdevicedetailget.UserDeviceDetailGetResponse;

public class IPCDeviceInfoPresenter extends BasePresenter<IIPCDeviceInfoView> {

	public IPCDeviceInfoPresenter(IIPCDeviceInfoView view) {
		super(view);
	}

	public void getUserDeviceInfo(String deviceId, String subDeviceId) {
		// The sub-device id is passed on as given; the reply goes to getDeviceInfo along with its
		// error code.
		mkIot.getUserDeviceManager()
				.getUserDeviceDetails(deviceId, subDeviceId,
						new OnResponseListener<UserDeviceDetailGetResponse>() {
							@Override
							public void onResponse(long errorCode, UserDeviceDetailGetResponse response) {
								if (ObjUtil.notNull(mView)) mView.getDeviceInfo(errorCode, response);
							}
						});
	}
	public void changeDeviceName(String deviceId, String deviceName){
		// Only the error code reaches the view; the response body is ignored.
		mkIot.getUserDeviceManager().editUserDevice(deviceId, deviceName, (errorCode, response) -> {
			if (ObjUtil.notNull(mView)) mView.changeDevNameResult(errorCode);
		});
	}

}
