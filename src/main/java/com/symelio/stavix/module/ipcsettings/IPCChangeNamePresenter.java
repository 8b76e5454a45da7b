/*
 * Turns the activity's edit requests into mkIot manager calls and passes each reply's error code
 * to the matching IIPCChangeNameView method. Every callback first checks that the view is
 * non-null. Each public method starts one asynchronous request and keeps no state beyond the
 * inherited view and mkIot.
 */
package com.symelio.stavix.module.ipcsettings;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.base.BasePresenter;
import com.symelio.stavix.utils.SharedPreferenceUtil;

import iotdevice.devicehubdevicename.Button;
import iotdevice.devicehubdevicename.DeviceHubDeviceNameResponse;

import melderel.userattrset.Attr;

import solrira.userdeviceedit.UserDeviceEditResponse;

import java.util.ArrayList;
import java.util.List;

public class IPCChangeNamePresenter extends BasePresenter<IIPCChangeNameView> {

    public IPCChangeNamePresenter(IIPCChangeNameView mView) {
        super(mView);
    }

    /**
     * Renames a top-level device through the user-device manager; only the error code reaches
     * changeDevNameResult.
     */
    public void changeDeviceName(String deviceId, String nicName) {
        mkIot.getUserDeviceManager().editUserDevice(deviceId, nicName, new OnResponseListener<UserDeviceEditResponse>() {
            @Override
            public void onResponse(long errorType, UserDeviceEditResponse response) {
                if (ObjUtil.notNull(mView)) {
                    mView.changeDevNameResult(errorType);
                }
            }
        });

    }

    public void changehubDeviceName(String deviceId, String subDeviceId, String deviceName) {
        // Sends the new name with empty button and trailing lists; the reply goes to
        // changeSubDevNameResult.
        mkIot.getDeviceManager().setSubDeviceName(deviceId, subDeviceId, deviceName, new ArrayList<Button>(), new ArrayList<>(), new OnResponseListener<DeviceHubDeviceNameResponse>() {
            @Override
            public void onResponse(long errorType, DeviceHubDeviceNameResponse response) {
                if (ObjUtil.notNull(mView)) {
                    mView.changeSubDevNameResult(errorType);
                }
            }
        });

    }

    public void modifyUserInfo(Attr attr) {
        // The user id comes from the USR_ID preference, with 0 passed as the fallback.
        int userId = SharedPreferenceUtil.getInt("USERINFO_SFDDER", "USR_ID", 0);
        mkIot.getUserManager().setUserAttr(userId, attr, new OnResponseListener<Void>() {
            @Override
            public void onResponse(long errorCode, Void aVoid) {
                if (ObjUtil.notNull(mView)) {
                    mView.editUserInfoResult(errorCode);
                }
            }
        });
    }

    public void houseEdit(String houseId, String houseName, String address, int longitude, int latitude) {
        mkIot.getHouseManager().editHouse(houseId, houseName, address, longitude, latitude, new OnResponseListener<String>() {
            @Override
            public void onResponse(long errorCode, String housId) {
                if (ObjUtil.notNull(mView)) {
                    mView.houseEditResult(errorCode);
                }
            }
        });
    }

	/**
	 * 家庭区域编辑
	 */
	public void houseAreaEdit(String houseId, String houseAreaName, String houseAreaId, String bgImage) {
		// The manager takes the area id before the area name, the reverse of this method's
		// parameter order.
		mkIot.getHouseManager().editHouseArea(houseId, houseAreaId, houseAreaName, bgImage, new OnResponseListener<Void>() {
			@Override
			public void onResponse(long errorCode, Void aVoid) {
				if (ObjUtil.notNull(mView)) {
					mView.houseAreaEdit(errorCode);
				}
			}
		});
	}

	public void familyAreaAdd(String houseId, String houseAreaName, String bgImage) {
		// Unlike the other requests here, the returned handle is registered with addDisposable.
		addDisposable(mkIot.getHouseManager().addHouseArea(houseId, houseAreaName, bgImage, new OnResponseListener<String>() {
			@Override
			public void onResponse(long errorCode, String houseId) {
				if (null != mView) {
					mView.onHouseAreaAddCallback(errorCode, houseId);
				}
			}
		}));
	}

	/**
	 * 设置切换开关键名称
	 */
	public void switchKeyName(String deviceId, String subDevId, int keyIndex, String name) {
		// Builds one Button holding the key index and new name and sends an empty device name. For
		// example, keyIndex 2 and name "Lamp" send a single entry {index 2, name "Lamp"}.
		List<Button> buttonList = new ArrayList<>();
		Button.Builder button = Button.newBuilder();
		button.setName(name);
		button.setIndex(keyIndex);
		buttonList.add(button.build());
		mkIot.getDeviceManager().setSubDeviceName(deviceId, subDevId, "", buttonList, new ArrayList<>(), new OnResponseListener<DeviceHubDeviceNameResponse>() {
			@Override
			public void onResponse(long errorCode, DeviceHubDeviceNameResponse response) {
				if (ObjUtil.notNull(mView)) {
					mView.switchKeyNameCallback(errorCode, response);
				}
			}
		});
	}
}
