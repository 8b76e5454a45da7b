/*
 * Sends three kinds of requests through the shared mkIot managers and hands each response code
 * back to the attached FamilyIntelligentView: activating a scene, switching an event rule, and
 * looking up the curtain reverse setting. Every request is registered through addDisposable. Each
 * callback checks the view before calling it, so a result that arrives after the view is gone is
 * dropped.
 */
package com.symelio.stavix.module.house;

import androidx.appcompat.widget.SwitchCompat;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.DeviceManager;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.base.BasePresenter;
import com.symelio.stavix.greendao.bean.automation.AutomaticDeviceBean;

import iotai.eventruleset.EventRuleSetResponse;
import iotai.sceneactive.SceneActiveResponse;

import jalnodor.DeviceQueryInfo;

import iotdevice.devicecorrectioninfoget.CorrectionInfo;

import java.util.ArrayList;
import java.util.List;

public class FamilyIntelligentPresenter extends BasePresenter<FamilyIntelligentView> {
    FamilyIntelligentPresenter(FamilyIntelligentView view) {
        super(view);
    }

    public void activeScene(String familyId, String sceneId, int sceneType) {
        this.addDisposable(mkIot.getAiManager().activeScene(familyId, sceneId, sceneType, new OnResponseListener<SceneActiveResponse>() {
            @Override
            public void onResponse(long rspCode, SceneActiveResponse response) {
                if (ObjUtil.notNull(mView)) {
                    mView.activeSceneResult(rspCode);
                }
            }
        }));
    }

    /**
     * The SwitchCompat and the requested switchState are passed through untouched to the view
     * callback, so the view can tell which toggle the result belongs to and revert it if needed.
     */
    public void eventRuleSet(String deviceId, int ruleId, int switchState, SwitchCompat view) {
        this.addDisposable(mkIot.getAiManager().setEventRule(deviceId, ruleId, switchState, new OnResponseListener<EventRuleSetResponse>() {
            @Override
            public void onResponse(long rspCode, EventRuleSetResponse response) {
                if (ObjUtil.notNull(mView)) {
                    mView.eventRuleSet(rspCode, view, switchState);
                }
            }
        }));
    }

    /**
     * Builds one query for each distinct device and sub-device pair in the list. Duplicates are
     * found with List.contains, so this relies on DeviceQueryInfo equality. An empty input list
     * still sends a request, with no queries in it.
     */
    public void getCurtainReverse(List<AutomaticDeviceBean> list) {
        List<DeviceQueryInfo> deviceQueryInfos = new ArrayList<>();
        for (AutomaticDeviceBean bean : list) {
            DeviceQueryInfo deviceQueryInfo = DeviceManager.buildDeviceQueryInfo(bean.getDeviceId(), bean.getSubDeviceId());
            if (!deviceQueryInfos.contains(deviceQueryInfo)) {
                deviceQueryInfos.add(deviceQueryInfo);
            }
        }

        addDisposable(mkIot.getDeviceManager().getCurtainReverse(deviceQueryInfos, (rspCode, infos) -> {
            if (ObjUtil.notEmpty(mView)) {
                List<String> subDeviceIds = new ArrayList<>();
                for (CorrectionInfo info : infos) {
                    // Only entries whose direction equals 2 are reported, so the view gets their
                    // sub-device IDs, and an empty list means none matched.
                    if (info.getDirection() == 2) {
                        subDeviceIds.add(info.getSubDeviceId());
                    }
                }
                mView.getCurtainReverseResult(rspCode, subDeviceIds);
            }
        }));
    }
}
