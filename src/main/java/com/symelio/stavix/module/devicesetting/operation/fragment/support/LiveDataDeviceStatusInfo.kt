/*
 * A LiveData for DeviceStatusInfo that makes setValue public, so outside code can push values from
 * the main thread.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.support

import androidx.lifecycle.LiveData

import iotdevice.devicestatusget.DeviceStatusInfo

class LiveDataDeviceStatusInfo : LiveData<DeviceStatusInfo?>() {
    public override fun setValue(value: DeviceStatusInfo?) {
        super.setValue(value)
    }
}
