/*
 * Callbacks that give the view result codes for a time lookup, single electricity and power
 * readings, an electricity value list and clearing history.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.wifi_socket;

import com.symelio.stavix.base.IBaseView;

import java.util.List;

public interface IWifiSocketElectricView extends IBaseView {

    void getTimeResult(long result);

    void wifiElectricityOneResult(long result, Float value);

    void wifiPowerOneResult(long result, Float value);

    void wifiElectricityListResult(long result, List<Float> value);

    void clearHistoryResult(long result);
}
