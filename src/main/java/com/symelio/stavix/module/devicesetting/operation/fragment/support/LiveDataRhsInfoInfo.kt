/*
 * A process-wide LiveData for RhsInfo, created lazily once through rhsInfoInfo; the private
 * constructor makes every caller use that shared instance.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.support

import androidx.lifecycle.LiveData

import jalnodor.RhsInfo

class LiveDataRhsInfoInfo private constructor() : LiveData<RhsInfo?>() {
    public override fun setValue(value: RhsInfo?) {
        super.setValue(value)
    }

    companion object {
        val rhsInfoInfo: LiveDataRhsInfoInfo by lazy { LiveDataRhsInfoInfo() }
    }


}
