/*
 * Turns the house device list fragment's requests into mkIot calls: loading the device list of a
 * house or room, switching a device through an int command, and the set2_4GLight command. Each
 * call is registered through addDisposable. The response code, plus the list for loads, is
 * forwarded to HouseDeviceListView only while a view is attached. Both command methods report
 * through setSwitchFinish.
 */
package com.symelio.stavix.module.house;

import com.google.gson.Gson;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.DeviceManager;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.base.BasePresenter;

import jalnodor.IOTCMD;

import iotdevice.deviceruniotcmd.DeviceRunIOTCmdResponse;

import garrovex.HouseDeviceListV2.HouseDeviceListV2Proto;

import java.util.ArrayList;
import java.util.List;

class HouseDeviceListPresenter extends BasePresenter<HouseDeviceListView> {

    public HouseDeviceListPresenter(HouseDeviceListView view) {
        super(view);
    }

    public void getHouseDeviceAdvList(String familyId, String roomId) {
        // Fixed arguments 1, 1000 and 0 surround the family and room IDs. The result list and code
        // are forwarded unchanged, and the view decides what a failure means.
        this.addDisposable(mkIot.getHouseManager().getHouseDeviceListV2(1, 1000, familyId, roomId, 0,
            new OnResponseListener<List<HouseDeviceListV2Proto.HouseDeviceInfoV2>>() {
                @Override
                public void onResponse(long rspCode, List<HouseDeviceListV2Proto.HouseDeviceInfoV2> infoV2List) {
                    if (mView != null) {
                        mView.getHouseDeviceListResult(rspCode, infoV2List);
                    }
                }
            }));
    }

    public void setSocketSwitch(String deviceId, String subDeviceId, int on, String prodtCode) {
        // Both paths send the same int command, built from the on value under ID 201; only the
        // transport differs.
        IOTCMD cmd = DeviceManager.buildIotCmdInt(deviceId, subDeviceId, 201, on);

        // CHCZ and CWLB go through the monitor manager's sendCmdToSocket; every other product code
        // uses runDeviceIotCmd.
        if ("CHCZ".equals(prodtCode) || "CWLB".equals(prodtCode)) {
            this.addDisposable(mkIot.getMonitorManager().sendCmdToSocket(cmd, new OnResponseListener<Void>() {
                @Override
                public void onResponse(long rspCode, Void response) {
                    if (ObjUtil.notNull(mView)) {
                        mView.setSwitchFinish(rspCode);
                    }
                }
            }));
        } else {
            addDisposable(mkIot.getDeviceManager().runDeviceIotCmd(cmd, new OnResponseListener<DeviceRunIOTCmdResponse>() {
                @Override
                public void onResponse(long rspCode, DeviceRunIOTCmdResponse response) {
                    if (ObjUtil.notNull(mView)) {
                        mView.setSwitchFinish(rspCode);
                    }
                }
            }));
        }
    }

    public void set2_4GLight(String deviceId, String subDeviceId, String prodtCode, int on, int color, int per) {
        // The int list is built in the order on, color, per. For CRSL the third value is left out,
        // so the command carries two ints. Example: on=1, color=40, per=3 gives [1, 40, 3] for
        // CR2L and [1, 40] for CRSL.
        List<Integer> colorList = new ArrayList<>();
        colorList.add(on);
        colorList.add(color);

        if (!"CRSL".equals(prodtCode)) {
            colorList.add(per);
        }

        // Logs the list as JSON through the error-level logger before sending it.
        KLog.e("=====set2_4GLight " + new Gson().toJson(colorList));
        IOTCMD cmd = DeviceManager.buildIotCmdInt(deviceId, subDeviceId, 209, colorList);
        addDisposable(mkIot.getDeviceManager().runDeviceIotCmd(cmd, new OnResponseListener<DeviceRunIOTCmdResponse>() {
            @Override
            public void onResponse(long rspCode, DeviceRunIOTCmdResponse response) {
                if (ObjUtil.notNull(mView)) {
                    mView.setSwitchFinish(rspCode);
                }
            }
        }));
    }
}
