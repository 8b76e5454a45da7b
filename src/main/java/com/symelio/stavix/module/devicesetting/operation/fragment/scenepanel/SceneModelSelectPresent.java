/*
 * Presenter that loads the house's scene list and rewrites a scene panel's scene assignments,
 * passing each result back to the view. getHouseSceneList forwards the response code and body
 * unchanged. setScenePanel copies the panel's current sequence entries, puts the new scene at the
 * entry whose sequence equals index or appends one if none matches, and sends the whole rebuilt
 * list.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.scenepanel;

import com.google.gson.Gson;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.base.BasePresenter;

import iotai.scenepanelget.ScenePanelGetResponse;
import iotai.scenepanelset.ScenePanelSetResponse;

import jalnodor.SceneInfo;
import jalnodor.SceneSequence;

import java.util.ArrayList;
import java.util.List;

/**
 * 场景面板
 */

class SceneModelSelectPresent extends BasePresenter<ISceneModelSelectView> {
    public SceneModelSelectPresent(ISceneModelSelectView view) {
        super(view);
    }

    public void getHouseSceneList(String hubBean) {
        // The request passes the fixed values 1 and 1000 with the hub argument; the result reaches
        // the view only while mView is non-null, and the subscription is tracked through
        // addDisposable.
        addDisposable(mkIot.getAiManager().getSceneList(1, 1000, hubBean, (code, response) -> {
            if (ObjUtil.notNull(mView)) {
                mView.getHouseSceneList(code, response);
            }
        }));
    }

    // 设置场景面板
    public void setScenePanel(String devId, String gwId, String hubId, ScenePanelGetResponse scenePanelGetResponse, int index, SceneInfo sceneInfo) {
        // Every entry is rebuilt into newList; only the one whose sequence equals index takes the
        // new scene id, e.g. sequences 1,2,3 with index 2 change just the second entry.
        List<SceneSequence> senceSequenceList = scenePanelGetResponse.getSenceSequenceList();
        List<SceneSequence> newList = new ArrayList<>();
        boolean isChange = false; // 是否更换场景

        for (int i = 0; i < senceSequenceList.size(); i++) {
            SceneSequence info = senceSequenceList.get(i);
            SceneSequence.Builder builder = SceneSequence.newBuilder();
            int newSequence = info.getSequence();
            String newSceneId = info.getSceneId();
            if (newSequence == index) { // 更换场景
                newSceneId = sceneInfo.getSceneId();
                isChange = true;
            }
            builder.setSceneId(newSceneId);
            builder.setSequence(newSequence);
            newList.add(builder.build());
        }

        // No entry had sequence index, so one is appended: sequences 1 and 3 with index 2 become
        // 1,3,2, and the order is not re-sorted.
        if (!isChange) { // 原本没有场景,添加入列表
            SceneSequence.Builder builder = SceneSequence.newBuilder();
            builder.setSceneId(sceneInfo.getSceneId());
            builder.setSequence(index);
            newList.add(builder.build());
        }

        KLog.d("list:" + new Gson().toJson(newList));
        // The full list is sent, not only the changed entry; the view receives just the response
        // code.
        addDisposable(mkIot.getAiManager().setScenePanel(devId, gwId, newList, hubId, new OnResponseListener<ScenePanelSetResponse>() {
            @Override
            public void onResponse(long code, ScenePanelSetResponse response) {
                if (ObjUtil.notNull(mView)) {
                    mView.scenePanelSet(code);
                }
            }
        }));
    }
}
