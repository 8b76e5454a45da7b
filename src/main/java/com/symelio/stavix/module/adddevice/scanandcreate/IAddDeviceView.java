package com.symelio.stavix.module.adddevice.scanandcreate;

import com.symelio.stavix.base.IBaseView;
import com.symelio.stavix.module.adddevice.apAdd.APAddBean.WiFiInfoBean;

import solrira.userdevicecheck.UserDeviceCheckResponse;
import solrira.userdevicecheckv2.UserDeviceCheckV2DeviceInfo;

import java.util.List;

/**
 * Callbacks a presenter uses to drive the add-device screen: it reports the results of the bind
 * check, the add and the area binding, and it switches the flow between its fragments. The
 * replaceTo and gotoFirstFragment methods each move the flow to another step.
 */
public interface IAddDeviceView extends IBaseView {

    /**
     * check device info bind status
     */
    void checkDeviceBindStatusResult(long errorCode, UserDeviceCheckResponse data);

    void replaceToCreateQRFragment(String wifiSsid, String wifiPwd,String wifiBssid, String deviceId);

    void replaceToCheckDmsResultFragment(String wifiSsid, String wifiPwd, String wifiBssid,int espType, String deviceId);

    void replaceToDeployAPQRFragment(List<WiFiInfoBean> wiFiInfoList);

    void replaceToApAddFragment();

    void replaceToOnlineAdd();

    void replaceToDeployFragment();

    void replaceToResetFragment();

    void gotoFirstFragment();

    void addDeviceResult(String deviceId, long errorCode);

    void bindDevice2AreaResult(long errorCode);

    /**
     * Passes the checked device info and request code on to the naming step.
     */
    void climbToDeviceNamedFragment(UserDeviceCheckV2DeviceInfo result,int requestCode);
}
