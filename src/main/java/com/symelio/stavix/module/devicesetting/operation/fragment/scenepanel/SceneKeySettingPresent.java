/*
 * Fetches a scene panel's info for a device and sub-device through the IoT AI manager, then passes
 * the result code and response to the view. The request is tracked with addDisposable, and no
 * callback is made if the view is null by then.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.scenepanel;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.base.BasePresenter;

import iotai.scenepanelget.ScenePanelGetResponse;

class SceneKeySettingPresent extends BasePresenter<ISceneKeySettingView> {

    SceneKeySettingPresent(ISceneKeySettingView view) {
        super(view);
    }

    public void getScenePanelInfo(String devId, String subDevId) {
        addDisposable(mkIot.getAiManager().getScenePanel(devId, subDevId, new OnResponseListener<ScenePanelGetResponse>() {
            @Override
            public void onResponse(long code, ScenePanelGetResponse responseBean) {
                if (ObjUtil.notNull(mView)) {
                    mView.scenePanelGet(code, responseBean);
                }
            }
        }));
    }

}
