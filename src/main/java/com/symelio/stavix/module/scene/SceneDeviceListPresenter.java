/*
 * Issues the two requests behind the device picker and passes each result to the view: loadData
 * fetches the hub's IPC devices and getHouseDeviceData fetches the house device list.
 */
package com.symelio.stavix.module.scene;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.base.BasePresenter;

import iotdevice.devicehubipcdevicelist.IPCDeviceInfo;

import garrovex.HouseDeviceListV2.HouseDeviceListV2Proto;

import java.util.List;

public class SceneDeviceListPresenter extends BasePresenter<ISceneDeviceListView> {

    public SceneDeviceListPresenter(ISceneDeviceListView view) {
        super(view);
    }

    public void getHouseDeviceData(String Houseid){
        // Requests page 1, with up to 1000 devices of the given house.
        mkIot.getHouseManager().getHouseDeviceListV2(1, 1000, Houseid, "", 0,
                new OnResponseListener<List<HouseDeviceListV2Proto.HouseDeviceInfoV2>>() {
                    @Override
                    public void onResponse(long code, List<HouseDeviceListV2Proto.HouseDeviceInfoV2> data) {
                        // The result is dropped when mView is null, so a late response does not
                        // reach a view that is gone.
                        if(mView != null){
                            mView.getHouseDeviceAdvListResult(code, data);
                        }
                    }
                });
    }

    public void loadData(String hubDeviceId){
        // The hub id comes from the activity and is "" when no hub device is stored.
        mkIot.getDeviceManager().getHubIPCDeviceList(hubDeviceId,
                new OnResponseListener<List<IPCDeviceInfo>>() {
                    @Override
                    public void onResponse(long code, List<IPCDeviceInfo> data) {
                        if (ObjUtil.notNull(mView)) {
                            mView.deviceHubIPCDeviceListResult(code, data);
                        }
                    }
                });
    }
}
