/*
 * Callback through which the warning presenter delivers a result code and the list of history
 * entries.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.doorlock;

import com.symelio.stavix.base.IBaseView;

import iotdevice.devicehistorystatus.HistoryStatusInfo;

import java.util.List;

public interface DoorLockWarningView extends IBaseView {
    void getWarningInfoResult(long resultCode, List<HistoryStatusInfo> hisList);
}
