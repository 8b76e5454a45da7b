/*
 * View callbacks for a scene panel set result and for the house scene list, each with an error
 * code.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.scenepanel

import com.symelio.stavix.base.IBaseView
import jalnodor.SceneInfo

interface ISceneModelSelectView : IBaseView {
    fun scenePanelSet(errorCode: Long)
    fun getHouseSceneList(errorCode: Long, response: List<SceneInfo?>?)
}
