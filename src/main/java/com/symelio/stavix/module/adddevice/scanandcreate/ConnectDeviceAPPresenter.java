/*
 * Presenter for the AP-connect screen; it only passes the view to BasePresenter and defines no
 * requests.
 */
package com.symelio.stavix.module.adddevice.scanandcreate;

import com.symelio.stavix.base.BasePresenter;

class ConnectDeviceAPPresenter extends BasePresenter<IConnectDeviceAPView> {
    ConnectDeviceAPPresenter(IConnectDeviceAPView mView) {
        super(mView);
    }
}
