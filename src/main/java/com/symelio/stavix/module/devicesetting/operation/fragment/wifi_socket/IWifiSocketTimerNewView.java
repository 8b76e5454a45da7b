/*
 * Package-private callbacks that report result codes after a timer plan is created or updated.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.wifi_socket;

import com.symelio.stavix.base.IBaseView;

interface IWifiSocketTimerNewView extends IBaseView {

    void newTimerPlanResult(long result);

    void updateTimerPlanResult(long result);
}
