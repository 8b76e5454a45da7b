/*
 * Device fragment that inflates fragment_device_unknown and obtains its view model through the
 * application-level AndroidViewModelFactory. It observes no device status at all.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.symelio.stavix.R
import com.symelio.stavix.SmartHomeApplication
import com.symelio.stavix.module.devicesetting.BaseDeviceFragment
import com.symelio.stavix.module.devicesetting.operation.fragment.support.OperateFragmentViewModel

class UnknownDevice : BaseDeviceFragment<OperateFragmentViewModel>() {

    override fun getLayoutResId() = R.layout.fragment_device_unknown

    override fun createViewModel(): OperateFragmentViewModel {
        // Scoped to this fragment, so the same view model instance is returned for as long as the
        // fragment's ViewModelStore lives.
        return ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(SmartHomeApplication.getApplication() as Application)
        ).get(OperateFragmentViewModel::class.java)
    }

    /**
     * Left empty: no status changes are observed for this device type.
     */
    override fun observerDeviceStatus() {

    }
}
