/*
 * Loads a scene panel's configuration and triggers the scene bound to a panel key.
 * getScenePanelInfo caches the response in scenePanelInfo and then posts the response code.
 * activeScene looks up the key through getBindScene against that cache, so it finds nothing until
 * a panel response has arrived. Results reach the UI only as codes posted to the two LiveData
 * fields.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.scenepanel

import androidx.lifecycle.MutableLiveData
import com.symelio.mkiot.bean.OnResponseListener
import com.symelio.mkiot.iotsys.MkIot
import com.symelio.mkiot.utils.logger.KLog
import com.symelio.stavix.module.devicesetting.operation.fragment.support.OperateFragmentViewModel
import iotai.sceneactive.SceneActiveResponse
import iotai.scenepanelget.ScenePanelGetResponse
import jalnodor.SceneInfo

class ScenePanelViewModel: OperateFragmentViewModel() {

    var scenePanelInfo :ScenePanelGetResponse ?= null
    /**
     * 场景控制面板的信息
     */
    val scenePanelInfoCode = MutableLiveData<Long>()

    fun getScenePanelInfo(deviceId:String, subDeviceId:String ){
        MkIot.getInstance().aiManager.getScenePanel(deviceId, subDeviceId,
            object : OnResponseListener<ScenePanelGetResponse> {
                override fun onResponse(code: Long, response: ScenePanelGetResponse?) {
                    // Stored before the code is posted so observers reacting to scenePanelInfoCode
                    // read the new response; a null response clears the cache.
                    scenePanelInfo = response
                    scenePanelInfoCode.value = code
                }
            }
        )
    }

    /**
     * 激活场景的响应码
     */
    val sceneActiveCode = MutableLiveData<Long>()

    /**
     * 激活面板按键绑定的场景
     *
     * @param panelKey 面板键值
     */
    fun activeScene(panelKey:Int) {
        val sceneInfo = getBindScene(panelKey)
        // With no bound scene, no request is made and sceneActiveCode is not posted.
        if(sceneInfo != null){
            MkIot.getInstance().aiManager.activeScene(sceneInfo.houseGuid, sceneInfo.sceneId,
                1, object : OnResponseListener<SceneActiveResponse> {
                    override fun onResponse(
                        code: Long,
                        response: SceneActiveResponse?
                    ) {
                        sceneActiveCode.value = code
                    }
                }
            )
        }
    }

    /**
     * 获取面板键值绑定的场景信息
     */
    fun getBindScene(sequenceIndex:Int):SceneInfo?{

        var sceneInfo :SceneInfo ?= null

        if(scenePanelInfo != null){
            // The key maps to a scene in two steps: find sequence entries whose sequence equals
            // the key, then scenes with that entry's sceneId. No loop breaks, so the last match
            // wins; for example, key 2 mapping to a sceneId listed twice returns the later scene.
            for(sequence in scenePanelInfo!!.senceSequenceList){
                if(sequence.sequence == sequenceIndex){
                    for(scene in scenePanelInfo!!.scenesList){
                        if(scene.sceneId == sequence.sceneId){
                            sceneInfo = scene
                        }
                    }
                }
            }
        }
        KLog.e("getBindScene  :", sceneInfo.toString())
        return sceneInfo
    }
}
