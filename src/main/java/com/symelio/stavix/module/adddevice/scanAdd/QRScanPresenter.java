/*
 * Presenter for the QR scan screen, binding it to the base presenter.
 */
package com.symelio.stavix.module.adddevice.scanAdd;

import com.symelio.stavix.base.BasePresenter;

public class QRScanPresenter extends BasePresenter {
    public QRScanPresenter(IQrScanView qrScanView) {
        super(qrScanView);
    }
}
