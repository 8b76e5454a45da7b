/*
 * Callbacks through which ACRemoteControllerPresenter hands each device-manager result back to its
 * view; the key-add result also carries the button that triggered the request.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.cuic.controller;

import com.symelio.stavix.base.IBaseView;
import com.symelio.stavix.widget.remotecontroller.ControllerButton;

import melsalia.infrareddefkeyget.InfraredDefKeyGetResponse;

public interface IACRemoteControllerView extends IBaseView {
    void deviceRunIOTCmdResult(long resultCode);

    void getInfraredDefKeyResult(long resultCode, InfraredDefKeyGetResponse nativeResponse);

    void infraredDefKeyAddResult(long resultCode, ControllerButton button);
}
