/*
 * Serves the add and edit scene screen: it sends create and edit requests, builds the list of
 * devices a scene may target, pairs scene commands with device records, and finds curtains whose
 * direction is flagged. Results go back through the IAddSceneView in mView, and the network
 * callbacks return without reporting when that view is null. Device loading runs as a chain:
 * loadData fetches the hub's IPC device list, and its callback hands that list to
 * getHouseDeviceData, which fetches the house devices and filters them. getNewDataList runs
 * synchronously on lists the caller already holds.
 */
package com.symelio.stavix.module.scene;

import android.util.Log;

import com.google.gson.Gson;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.DeviceManager;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.base.BasePresenter;
import com.symelio.stavix.greendao.bean.HouseDeviceBean;
import com.symelio.stavix.utils.ProductCodeDevice;
import com.symelio.stavix.utils.dbutil.HouseDeviceBeanManager;

import iotai.sceneedit.SceneEditResponse;

import jalnodor.SIOTCMD;
import jalnodor.SceneInfo;

import iotdevice.devicecorrectioninfoget.CorrectionInfo;
import iotdevice.devicehubipcdevicelist.IPCDeviceInfo;

import garrovex.HouseDeviceListV2.HouseDeviceListV2Proto.HouseDeviceInfoV2;

import java.util.ArrayList;
import java.util.List;

public class AddScenePresenter extends BasePresenter<IAddSceneView> {

    public AddScenePresenter(IAddSceneView view) {
        super(view);
    }

    /**
     * Logs the scene as JSON, then forwards only the status code to the view; the returned string
     * is not used.
     */
    public void addScene(SceneInfo sceneInfo) {
        KLog.e("addScene  :" + new Gson().toJson(sceneInfo));

        mkIot.getAiManager().addScene(sceneInfo, new OnResponseListener<String>() {
            @Override
            public void onResponse(long statusCode, String value) {
                if (!ObjUtil.notNull(mView)) return;
                mView.addSceneResult(statusCode);
            }
        });
    }

    public void editScene(SceneInfo stavixSceneBean) {
        Log.e("editScene  :", new Gson().toJson(stavixSceneBean));
        // As with addScene, only the status code reaches the view and the SceneEditResponse body
        // is dropped.
        mkIot.getAiManager().editScene(stavixSceneBean, new OnResponseListener<SceneEditResponse>() {
            @Override
            public void onResponse(long statusCode, SceneEditResponse value) {
                if (!ObjUtil.notNull(mView)) return;
                mView.editSceneResult(statusCode);

            }
        });
    }


    public void getHouseDeviceData(final String houseId, final List<IPCDeviceInfo> hubDevList) {
        mkIot.getHouseManager().getHouseDeviceListV2(1, 1000, houseId, "", 0, new OnResponseListener<List<HouseDeviceInfoV2>>() {
            @Override
            public void onResponse(long statusCode, List<HouseDeviceInfoV2> value) {
                // The two checks run independently. A device passes the first check when its first
                // product code is CWLB or CHCZ and it appears in hubDevList. It passes the second
                // when isSceneSubDevice accepts its code. A record that passes both checks is
                // added twice. Filtering runs whatever the status code is.
                List<HouseDeviceInfoV2> filterValue = new ArrayList<>();
                for (HouseDeviceInfoV2 houseDeviceInfoV2 : value) {
                    //CWLB或CHCZ设备仅在hub的IPC设备列表中时添加
                    if (("CWLB".equals(houseDeviceInfoV2.getProdtCode(0)) || "CHCZ".equals(houseDeviceInfoV2.getProdtCode(0))) && !checkDeviceHasHub(houseDeviceInfoV2.getDeviceId(), hubDevList)) {
                        filterValue.add(houseDeviceInfoV2);
                    }

                    if (ProductCodeDevice.isSceneSubDevice(houseDeviceInfoV2.getProdtCode(0))) {
                        filterValue.add(houseDeviceInfoV2);
                    }
                }

                // The view check comes after filtering, so the list is built even when nobody will
                // receive it.
                if (!ObjUtil.notNull(mView)) return;
                mView.getHouseDeviceListAdvResult(statusCode, filterValue);
            }
        });
    }

    //设备在hub的IPC设备列表中时返回false
    private boolean checkDeviceHasHub(String deviceId, List<IPCDeviceInfo> devList) {
        // The return value is inverted: true means the id was not found. A null or empty list
        // counts as not found. So when the hub has no IPC devices, every CWLB or CHCZ device is
        // left out unless isSceneSubDevice accepts it.
        if (devList == null || devList.size() == 0) return true;
        for (IPCDeviceInfo devInfo : devList) {
            if (devInfo.getDeviceId().equals(deviceId)) return false;
        }
        return true;
    }

    public void loadData(final String houseId) {
        // Without a hub record, an empty device id is sent. The hub list callback ignores its
        // status code and passes the value through as it arrives. A null value is then treated as
        // an empty hub list.
        HouseDeviceBean hubBean = HouseDeviceBeanManager.queryHouseHubDevice();
        String hubDeviceId = hubBean == null ? "" : hubBean.getDeviceId();
        mkIot.getDeviceManager().getHubIPCDeviceList(hubDeviceId, new OnResponseListener<List<IPCDeviceInfo>>() {
            @Override
            public void onResponse(long statusCode, List<IPCDeviceInfo> value) {
                getHouseDeviceData(houseId, value);
            }
        });
    }

    /**
     * Returns exactly one SceneData for each command, in command order. A command matches the
     * first record whose device id and sub-device id both equal its own. A command with no match
     * is paired with an empty default HouseDeviceInfoV2 rather than being skipped.
     */
    public List<SceneData> getNewDataList(List<SIOTCMD> siotcmdList, List<HouseDeviceInfoV2> allDataList) {
        List<SceneData> list = new ArrayList<>();
        for (SIOTCMD siotBean : siotcmdList) {
            String devId = siotBean.getDeviceId();
            String subDevId = siotBean.getSubDeviceId();

            //子设备ID本身是设备ID时,以它作为设备ID查找
            if (ObjUtil.notEmpty(siotBean.getSubDeviceId()) && ProductCodeDevice.checkByDeviceId(siotBean.getSubDeviceId())) {
                // For example, a command with device "A" and sub-device "B", where checkByDeviceId
                // accepts "B", looks for a record with device id "B" and an empty sub-device id.
                devId = siotBean.getSubDeviceId();
                subDevId = "";
            }
            KLog.e("devId  :" + devId + "   subDevId :" + subDevId);
            boolean bAdd = true;
            for (HouseDeviceInfoV2 houseDeviceInfoB : allDataList) {
                if (houseDeviceInfoB.getDeviceId().equals(devId) && houseDeviceInfoB.getSubDeviceId().equals(subDevId)) {
                    SceneData sceneData = new SceneData(siotBean, houseDeviceInfoB, false);
                    list.add(sceneData);
                    bAdd = false;
                    break;
                }
            }
            if (bAdd) {
                SceneData sceneData = new SceneData(siotBean, HouseDeviceInfoV2.newBuilder().build(), false);
                list.add(sceneData);
            }
        }
        return list;
    }

    //对窗帘设备是否反转方向
    public void getCurtainReverse(List<SIOTCMD> siotcmdList) {
        // One query is built for each command from its device and sub-device ids. The callback is
        // registered through addDisposable, so it is tied to the presenter's subscriptions.
        List queryInfoList = new ArrayList<>();
        for (SIOTCMD siotBean : siotcmdList) {
            queryInfoList.add(DeviceManager.buildDeviceQueryInfo(siotBean.getDeviceId(), siotBean.getSubDeviceId()));
        }
        addDisposable(mkIot.getDeviceManager().getCurtainReverse(queryInfoList, (result, correctionInfos) -> {
            if (!ObjUtil.notEmpty(mView)) return;
            List<String> list = new ArrayList<>();
            for (CorrectionInfo info : correctionInfos) {
                // Only entries whose direction equals 2 are reported, and they are reported by
                // sub-device id, so the view receives ids rather than full correction records.
                if (info.getDirection() == 2) {
                    list.add(info.getSubDeviceId());
                }
            }
            mView.getCurtainReverseResult(result, list);
        }));
    }
}
