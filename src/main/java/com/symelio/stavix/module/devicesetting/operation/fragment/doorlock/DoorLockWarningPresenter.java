/*
 * Fetches the warning history for one door lock device and sub-device, and hands the entries to a
 * DoorLockWarningView. The request's Disposable is registered through addDisposable.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.doorlock;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.DeviceManager;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.base.BasePresenter;

import io.reactivex.disposables.Disposable;

import iotdevice.devicehistorystatus.HistoryQueryInfo;
import iotdevice.devicehistorystatus.HistoryStatus;

import java.util.ArrayList;
import java.util.List;

public class DoorLockWarningPresenter extends BasePresenter<DoorLockWarningView> {

    public DoorLockWarningPresenter(DoorLockWarningView view) {
        super(view);
    }

    public void getWarningInfo(String devId, String subId) {
        // DeviceManager builds the query from the two ids and the fixed values 150, 0 and 0.
        HistoryQueryInfo queryInfo = DeviceManager.buildDeviceHistoryQuery(devId, subId, 150, 0, 0);
        Disposable disposable = mkIot.getDeviceManager().getDeviceHistoryStatus(queryInfo, new OnResponseListener<List<HistoryStatus>>() {
            @Override
            public void onResponse(long resultCode, List<HistoryStatus> data) {
                // The view may be gone by the time the response arrives, and then nothing is
                // delivered.
                if (mView != null) {
                    // Only the first HistoryStatus is read. A null or empty result still reports
                    // resultCode, with an empty list.
                    if (ObjUtil.notEmpty(data)) {
                        mView.getWarningInfoResult(resultCode, data.get(0).getHisList());
                    } else {
                        mView.getWarningInfoResult(resultCode, new ArrayList<>());
                    }
                }
            }
        });
        addDisposable(disposable);
    }
}
