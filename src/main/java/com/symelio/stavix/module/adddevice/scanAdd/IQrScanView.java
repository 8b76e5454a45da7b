/*
 * Marker view interface that the QR scan screen implements for its presenter.
 */
package com.symelio.stavix.module.adddevice.scanAdd;

import com.symelio.stavix.base.IBaseView;

public interface IQrScanView extends IBaseView {

}
