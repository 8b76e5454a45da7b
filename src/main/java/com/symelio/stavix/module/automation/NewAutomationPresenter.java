/*
 * Forwards rule edit, add and delete requests to the AI manager. Each outcome reaches the view as
 * a request id only; the response bodies are not passed on. The presenter also asks the device
 * manager for correction info on the devices that a list of rule actions targets, and reports
 * which sub-devices are reversed. Only that curtain query registers its handle through
 * addDisposable; the return values of the three rule calls are not kept.
 */
package com.symelio.stavix.module.automation;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.DeviceManager;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.base.BasePresenter;

import iotai.eventruledel.EventRuleDelResponse;
import iotai.eventruleedit.EventRuleEditResponse;

import jalnodor.RhsInfo;
import jalnodor.RuleInfo;

import iotdevice.devicecorrectioninfoget.CorrectionInfo;

import java.util.ArrayList;
import java.util.List;

public class NewAutomationPresenter extends BasePresenter<INewAutomationView> {
    public NewAutomationPresenter(INewAutomationView view) {
        super(view);
    }

    public void eventRuleEdit(final RuleInfo item) {
        mkIot.getAiManager().editEventRule(item, new OnResponseListener<EventRuleEditResponse>() {
            @Override
            public void onResponse(long requestId, EventRuleEditResponse response) {
                if (ObjUtil.notNull(mView)) {
                    mView.eventRuleEditRes(requestId);
                }
            }
        });
    }

    public void eventRuleAdd(final RuleInfo item) {
        mkIot.getAiManager().addEventRule(item, new OnResponseListener<String>() {
            @Override
            public void onResponse(long requestId, String response) {
                if (ObjUtil.notNull(mView)) {
                    mView.eventRuleAddRes(requestId);
                }
            }
        });
    }

    public void eventRuleDelReq(String eventRuleId) {
        mkIot.getAiManager().delEventRule(eventRuleId, new OnResponseListener<EventRuleDelResponse>() {
            @Override
            public void onResponse(long requestId, EventRuleDelResponse response) {
                if (ObjUtil.notNull(mView)) {
                    mView.eventRuleDelRes(requestId);
                }
            }
        });
    }

    /**
     * 获取窗帘倒向
     */
    public void getCurtainReverse(List<RhsInfo> rhsInfoList) {
        // A raw List of whatever buildDeviceQueryInfo returns. It gets one entry per action, in
        // action order, and duplicates are kept.
        List infoList = new ArrayList<>();
        for (RhsInfo info : rhsInfoList
        ) {
            // Each action's command supplies the device id and sub-device id to query.
            infoList.add(DeviceManager.buildDeviceQueryInfo(info.getCmd().getDeviceId(), info.getCmd().getSubDeviceId()));
        }

        addDisposable(mkIot.getDeviceManager().getCurtainReverse(infoList, (requestId, correctionInfos) -> {
            if (ObjUtil.notEmpty(mView)) {
                List<String> list = new ArrayList<>();
                for (CorrectionInfo correction : correctionInfos) {
                    //方向为2表示反向
                    if (correction.getDirection() == 2) {
                        list.add(correction.getSubDeviceId());
                    }
                }
                mView.getCurtainReverseResult(requestId, list);
            }
        }));
    }
}
