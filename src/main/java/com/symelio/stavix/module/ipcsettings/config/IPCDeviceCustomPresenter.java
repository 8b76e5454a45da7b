/*
 * Presenter bound to an IIPCDeviceCustomView that only hands the view to BasePresenter and adds no
 * behaviour.
 */
package com.symelio.stavix.module.ipcsettings.config;

import com.symelio.stavix.base.BasePresenter;

class IPCDeviceCustomPresenter extends BasePresenter<IIPCDeviceCustomView> {
    public IPCDeviceCustomPresenter(IIPCDeviceCustomView mView) {
        super(mView);
    }
}
