/*
 * Callbacks for the SOS device add check screen. They report the results of the sub-device add and
 * close-add steps, the sub-device list, the position and rename results, and the pre-bind command
 * response, each with its result code.
 */
package com.symelio.stavix.module.addedservices.helpservice;

import com.symelio.stavix.base.IBaseView;

import iotdevice.devicehubdevicelist.SubDeviceInfo;

import iothelp.UserSendPreBindCMDToDeviceResponse;

import java.util.List;

public interface ISosDeviceAddCheckView extends IBaseView {

    void closeAddSubDevice(long resultNo);
    void addSubDevice(long resultNo);
    void getSubDeviceList(long resultNo, List<SubDeviceInfo> subDeviceInfoList);
    void positionSubDevResult(long resultNo);
    void changeSubDevNameResult(long resultNo);
    void sendPreBindCMDToDeviceResult(long resultNo, UserSendPreBindCMDToDeviceResponse resbody);
}
