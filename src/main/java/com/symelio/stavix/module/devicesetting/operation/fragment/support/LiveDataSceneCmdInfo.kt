/*
 * A shared LiveData for a list of SIOTCMD, reached only through the lazily created sceneCmdInfos.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.support

import androidx.lifecycle.LiveData

import jalnodor.SIOTCMD

class LiveDataSceneCmdInfo private constructor() : LiveData<MutableList<SIOTCMD>?>() {
    /**
     * postValue may be called from any thread, while setValue must run on the main thread.
     */
    public override fun postValue(value: MutableList<SIOTCMD>?) {
        super.postValue(value)
    }

    public override fun setValue(value: MutableList<SIOTCMD>?) {
        super.setValue(value)
    }

    companion object {
        val sceneCmdInfos: LiveDataSceneCmdInfo by lazy { LiveDataSceneCmdInfo() }
    }

}
