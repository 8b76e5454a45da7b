/*
 * View interface for IP camera pairing, adding nothing beyond IBaseView.
 */
package com.symelio.stavix.module.family;

import com.symelio.stavix.base.IBaseView;

public interface IIpcPairView extends IBaseView {

}
