/*
 * Forwards the activity's plan requests to the device layer and returns results through the view
 * interface. getVideoPlan fetches the plan list and reports either the list or a failure.
 * deletePlan removes the given record numbers and passes the raw error code back. Callbacks arrive
 * later, so each one checks that the view is still set.
 */
package com.symelio.stavix.module.ipcsettings.config;

import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.RecordPlanBean;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.IPCManager;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.base.BasePresenter;

import java.util.ArrayList;

public class IPCDevicePlanVideoPresenter extends BasePresenter<IIPCDevicePlanVideoView> {

    public IPCDevicePlanVideoPresenter(IIPCDevicePlanVideoView view) {
        super(view);
    }


    public void getVideoPlan(final String strDeviceId) {
        KLog.d("获取计划");
        DeviceConnApi.getRecPlan(strDeviceId, new DeviceConnApi.IGetRecPlanCallback() {
            @Override
            public void onSuccess(ArrayList<RecordPlanBean> planList) {
                KLog.i("getRecPlan planList.size=" + planList.size());
                // The list is passed on unfiltered; the activity drops plans with empty weeks.
                if (mView != null) {
                    mView.getRecPlanSuc(planList);
                }
            }

            @Override
            public void onError() {
                KLog.e("getRecPlan onError");
                if (mView != null) {
                    mView.interFali();
                }
            }
        });

    }

    public void deletePlan(int[] ints, String strDeviceId) {
        // The array is sent together with its length; the result code goes back unchanged for the
        // activity to judge.
        IPCManager.recPlanDel(strDeviceId, 1, ints, ints.length, new OnResponseListener<Integer>() {
            @Override
            public void onResponse(long errorCode, Integer integer) {
                if (ObjUtil.notNull(mView)){
                    mView.deleteSavePlanResult(errorCode);
                }
            }
        });
    }
}
