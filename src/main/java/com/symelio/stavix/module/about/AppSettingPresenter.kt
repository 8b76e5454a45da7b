/*
 * Requests the latest app version for this client id and the app's current language, then hands
 * the error code and response to the view. The request is registered with addDisposable, and the
 * callback is skipped when mView is null.
 */
package com.symelio.stavix.module.about

import com.symelio.mkiot.bean.OnResponseListener
import com.symelio.mkiot.utils.ObjUtil
import com.symelio.stavix.SmartHomeApplication
import com.symelio.stavix.base.BasePresenter
import com.symelio.stavix.utils.Constants
import com.symelio.stavix.utils.LanguageUtils

import jalnodor.appverlistv2.VerCheckResponse

class AppSettingPresenter(view: AppSettingView): BasePresenter<AppSettingView>(view) {

    fun checkUpdate() {
        val language: String = LanguageUtils.getAppLanguage(SmartHomeApplication.getApplication())
        addDisposable(mkIot.appVerCheck(Constants.CLIENT_ID, language,
                OnResponseListener<VerCheckResponse> { errorCode, response ->
            if (ObjUtil.notNull(mView)) mView.onGetAppVer(errorCode, response)
        }))
    }

}
