/*
 * Result callbacks for a general remote-controller screen, each receiving the call's result code.
 * Reading stored infrared keys also hands back a controller mode, and unlike the AC view, the
 * key-add result carries no button.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.cuic.controller;

import com.symelio.stavix.base.IBaseView;
import com.symelio.stavix.widget.remotecontroller.CONTROLLER_MODE;

import solrira.userdevicedetailget.UserDeviceDetailGetResponse;

import melsalia.infrareddefkeyget.InfraredDefKeyGetResponse;

public interface INormalRemoteControllerView extends IBaseView {
    void deviceTopInfoGet(long resultCode, UserDeviceDetailGetResponse nativeResponse);
    void deviceRunIOTCmdResult(long resultCode);
    void getInfraredDefKeyResult(long resultCode, InfraredDefKeyGetResponse nativeResponse, CONTROLLER_MODE controllerMode);
    void infraredDefKeyAddResult(long resultCode);
}
