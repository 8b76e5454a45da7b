/*
 * Shows a device's latest light reading together with a history chart. initView places a
 * ChartFragment built with "SHLI" in the chart_fragment container and requests the history. The
 * observer shows the last y value and passes the whole list to that chart.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.lux

import android.app.Application
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.symelio.stavix.R
import com.symelio.stavix.SmartHomeApplication
import com.symelio.stavix.module.devicesetting.BaseDeviceFragment
import com.symelio.stavix.module.devicesetting.operation.fragment.humiture.ChartFragment
import com.symelio.stavix.module.devicesetting.operation.fragment.support.OperateFragmentViewModel

class DeviceLUXFragment : BaseDeviceFragment<OperateFragmentViewModel>() {
//===========================================
//                   override
//===========================================
override fun getLayoutResId(): Int = R.layout.fragment_device_lux

override fun createViewModel(): OperateFragmentViewModel {
    return ViewModelProvider(
        this,
        ViewModelProvider.AndroidViewModelFactory.getInstance(SmartHomeApplication.getApplication() as Application)
    ).get(OperateFragmentViewModel::class.java)
}

override fun initPresenterData() {}

override fun initView() {
    super.initView()
    mFragment = ChartFragment.newInstance("SHLI")
    val iFragmentManager = childFragmentManager
    val iFragmentTransaction = iFragmentManager.beginTransaction()
    // replace leaves a single chart in the container even if initView runs again.
    iFragmentTransaction.replace(R.id.chart_fragment, mFragment!!)
    iFragmentTransaction.commit()

    // This needs operateBaseInfo to be set and to hold at least one sub-device id, and only the
    // first sub-device's history is requested.
    viewModel!!.getDeviceHistoryStatus(viewModel!!.operateBaseInfo.value!!.mDevId,viewModel!!.operateBaseInfo.value!!.mSubDevIdList[0])

}

override fun observerDeviceStatus() {
    viewModel!!.temperatureList.observe(viewLifecycleOwner, Observer { temperatures ->
        if (temperatures.isNotEmpty()) {
            // For example, a last y of 320 shows as 320Lux; an empty list keeps the old text but
            // is still passed to the chart.
            requireView().findViewById<TextView>(R.id.lux_num).text =
                    String.format("%dLux",temperatures[temperatures.size-1].y)
        }
        mFragment!!.humiture(temperatures)
    })

}
//===========================================
//                   property
//===========================================
private var mFragment: ChartFragment? =null
}
