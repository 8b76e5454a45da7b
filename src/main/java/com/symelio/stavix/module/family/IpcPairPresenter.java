/*
 * Presenter for the IPC pairing screen that only passes its view to BasePresenter.
 */
package com.symelio.stavix.module.family;

import com.symelio.stavix.base.BasePresenter;

public class IpcPairPresenter  extends BasePresenter<IIpcPairView> {

    public IpcPairPresenter(IIpcPairView iIpcPairView) {
        super(iIpcPairView);
    }
}
