/*
 * A single shared LiveData of CMSWDataBean lists, created lazily on first access, whose public
 * setValue lets any caller publish a new list.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.touchswitch

import androidx.lifecycle.LiveData

import com.symelio.stavix.module.devicesetting.operation.fragment.multiswitch.CMSWDataBean

class LiveDataCMSWDataList private constructor() : LiveData<List<CMSWDataBean>>() {

    public override fun setValue(value: List<CMSWDataBean>?) {
        super.setValue(value)
    }

    companion object {
        val cmswDataList: LiveDataCMSWDataList by lazy { LiveDataCMSWDataList() }
    }
}
