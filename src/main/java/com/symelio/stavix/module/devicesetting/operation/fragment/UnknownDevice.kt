package com.symelio.stavix.module.devicesetting.operation.fragment

import com.symelio.stavix.R
import com.symelio.stavix.module.devicesetting.BaseDeviceFragment
import com.symelio.stavix.module.devicesetting.operation.fragment.support.OperateFragmentViewModel

/**
 * Shows a fixed layout and reacts to no device status updates.
 */
class UnknownDevice : BaseDeviceFragment<OperateFragmentViewModel>() {

    override fun getLayoutResId() = R.layout.fragment_device_unknown

    override fun observerDeviceStatus() {

    }
}
