/*
 * Connects the format screen to DeviceConnApi. formatStorageClick registers a progress listener
 * and sends the format command, passing the progress, error and success results to the view.
 * formatRrateClick asks for the current progress once and passes rate and status to
 * formatRateViewByGet. Each callback checks mView, so results that arrive with no view are
 * dropped.
 */
package com.symelio.stavix.module.ipcsettings.config;

import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.StorageFormatRateBean;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.base.BasePresenter;

class DeviceFormatStoragePresenter extends BasePresenter<IDeviceFormatStorageView> {
    DeviceFormatStoragePresenter(IDeviceFormatStorageView iAlarmSettingView) {
        super(iAlarmSettingView);
    }

    /**
     * 格化存储卡
     */
    public void formatStorageClick(String deviceId) {
        // The listener is registered before the command is sent, so progress pushed right after
        // the command is not missed. It replaces any earlier listener.
        DeviceConnApi.setFormatStorageListener(new DeviceConnApi.StorageCallback() {
            @Override
            public void onStorageStatus(int percent, int status) {
                if (mView != null) {
                    mView.formatRateView(percent, status);
                }
            }
        });
        DeviceConnApi.formatStorage(deviceId, new DeviceConnApi.IResponseCallback() {
            @Override
            public void onError() {
                KLog.e("formatStorage onError");
                if (mView != null) {
                    mView.formatError();
                }
            }

            @Override
            public void onSuccess() {
                KLog.i("formatStorage onSuccess");
                if (mView != null) {
                    mView.formatCmdSuccess();
                }
            }
        });
    }

    /**
     * 获取格式化进度
     */
    public void formatRrateClick(String deviceId) {
        // One progress query; the activity's timer calls this on each tick. Errors are only
        // logged.
        DeviceConnApi.getFormatRate(deviceId, new DeviceConnApi.IGetStorageRrateCallback() {
            @Override
            public void onError() {
                KLog.d("onError");
            }

            @Override
            public void onSuccess(StorageFormatRateBean storageFormatRateBean) {
                KLog.d(storageFormatRateBean.toString() + "%%");
                if (mView != null) {
                    mView.formatRateViewByGet(storageFormatRateBean.getRat(), storageFormatRateBean.getStatus());
                }
            }
        });
    }
}
