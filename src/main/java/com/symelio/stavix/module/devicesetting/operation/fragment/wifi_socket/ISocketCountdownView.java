/*
 * Callbacks that give the view a result code after a countdown is read, started or cancelled.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.wifi_socket;

import com.symelio.stavix.base.IBaseView;

public interface ISocketCountdownView extends IBaseView {

    void getCountdownResult(long result);

    void startCountdownResult(long result);

    void cancelCountdownResult(long result);

}
