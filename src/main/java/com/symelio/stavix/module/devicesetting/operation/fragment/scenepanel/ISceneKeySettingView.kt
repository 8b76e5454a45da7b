/*
 * View callbacks that receive the results of scene panel set and get requests, each with an error
 * code.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.scenepanel

import com.symelio.stavix.base.IBaseView
import iotai.scenepanelget.ScenePanelGetResponse

interface ISceneKeySettingView : IBaseView {
    fun scenePanelSet(errorCode: Long)
    fun scenePanelGet(errorCode: Long, response: ScenePanelGetResponse?)
}
