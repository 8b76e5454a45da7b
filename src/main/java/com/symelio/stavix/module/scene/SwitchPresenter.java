/*
 * Fetches the latest status of one device for the switch screen. A query is built from the device
 * id and type and sent through the device manager. The callback passes the error code and status
 * list to the view only while a view is attached.
 */
package com.symelio.stavix.module.scene;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.DeviceManager;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.base.BasePresenter;

import jalnodor.DeviceQueryInfo;

import iotdevice.devicestatusget.DeviceStatusInfo;

import java.util.List;

/**
 * Presenter 控制器
 */
public class SwitchPresenter extends BasePresenter<ISwitchView> {
    SwitchPresenter(ISwitchView view) {
        super(view);
    }

    /** demo:根据设备id获取设备的最新状态
     */
    public void getSwitchData(String deviceId, String deviceType){
     DeviceQueryInfo deviceQueryInfo = DeviceManager.buildDeviceQueryInfo(deviceId, deviceType);
     addDisposable(mkIot.getDeviceManager().getDeviceStatus(deviceQueryInfo, new OnResponseListener<List<DeviceStatusInfo>>() {
         @Override
         public void onResponse(long errorCode, List<DeviceStatusInfo> result) {
             if(ObjUtil.notNull(mView)){
                 mView.getSwitchDataResult(errorCode , result);
             }
         }
     }));
    }
}
