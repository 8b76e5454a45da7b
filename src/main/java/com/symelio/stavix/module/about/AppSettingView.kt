/*
 * Callback through which the presenter delivers a version-check result.
 */
package com.symelio.stavix.module.about

import com.symelio.stavix.base.IBaseView

import jalnodor.appverlistv2.VerCheckResponse

interface AppSettingView: IBaseView {

    fun onGetAppVer(errorCode: Long, response: VerCheckResponse)

}
