/*
 * Sends a device action request through IPCManager and, when the response arrives, passes the
 * action code and the device's result code back to the view.
 */
package com.symelio.stavix.module.ipcsettings.sys;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.IPCManager;
import com.symelio.stavix.module.ipcsettings.base.BaseSettingsPresenter;

class ItemSysSettingPresenter extends BaseSettingsPresenter<IItemSysSettingView> {
    public ItemSysSettingPresenter(IItemSysSettingView view) {
        super(view);
    }

    public void deviceAction(String devId, int channel, final int action) {
        IPCManager.deviceAction(devId, channel, action,
                new OnResponseListener<Integer>() {
                    @Override
                    public void onResponse(long seq, Integer result) {
                        // The view may be detached by the time the response arrives; in that case
                        // the result is dropped.
                        if (getView() != null) {
                            getView().setDevActionResultView(action, result);
                        }
                    }
                });
    }
}
