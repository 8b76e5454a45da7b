/*
 * Presenter for an IDeviceBaseView that only hands the view to BasePresenter and adds nothing of
 * its own.
 */
package com.symelio.stavix.module.devicesetting.operation;

import com.symelio.stavix.base.BasePresenter;
import com.symelio.stavix.module.devicesetting.settings.IDeviceBaseView;

public class DeviceOperationPresent extends BasePresenter<IDeviceBaseView> {
    DeviceOperationPresent(IDeviceBaseView view){
        super(view);
    }
}
