package com.symelio.stavix.module.ipcsettings.config;

import com.symelio.mkiot.NativeBean.RecordPlanBean;
import com.symelio.stavix.base.IBaseView;

import java.util.ArrayList;

/**
 * Callbacks for loading record plans, deleting or saving a plan, and request failures.
 */
interface IIPCDevicePlanVideoView extends IBaseView {
    void getRecPlanSuc(ArrayList<RecordPlanBean> list);
    void deleteSavePlanResult(long field);
    void interFali();
}
