/*
 * Presenter with a single request: it asks the device manager for a device's check data and passes
 * the status code and response to checkDeviceIsOnlineResult. CheckDmsResultFragment calls it every
 * three seconds while polling.
 */
package com.symelio.stavix.module.adddevice.scanandcreate;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.base.BasePresenter;

import solrira.userdevicecheck.UserDeviceCheckResponse;

public class CheckDmsResultPresenter extends BasePresenter<CheckDmsResultView>{

    public CheckDmsResultPresenter(CheckDmsResultView mView) {
        super(mView);
    }

    /**
     * 查询设备是否在线
     *
     * @param mDeviceId 设备Id
     */
    public void checkDeviceOnlineStatus(String mDeviceId){
        addDisposable(mkIot.getUserDeviceManager().checkUserDevice(mDeviceId, new OnResponseListener<UserDeviceCheckResponse>() {
                @Override
                public void onResponse(long statusCode, UserDeviceCheckResponse response) {
                    // A null view drops the result, so replies that arrive after the view is gone
                    // are ignored.
                    if (ObjUtil.notNull(mView)){
                        mView.checkDeviceIsOnlineResult(statusCode, response);
                    }
                }
            }));
    }
}
