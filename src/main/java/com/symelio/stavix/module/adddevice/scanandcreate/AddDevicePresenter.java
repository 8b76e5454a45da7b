/*
 * Presenter for adding a device: it asks the device manager to register a device to the user,
 * binds a device to a house area, and checks a device's bind state. Each method starts one
 * asynchronous request, hands the returned subscription to addDisposable, and passes the status
 * code (and the response, where there is one) to the matching view callback. The view is checked
 * for null first, so a result that arrives after the view is gone is dropped.
 */
package com.symelio.stavix.module.adddevice.scanandcreate;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.HouseManager;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.base.BasePresenter;

import garrovex.houseareadeviceset.SetAreaDeviceInfo;
import garrovex.housearealist.AreaInfo;

import solrira.userdevicecheck.UserDeviceCheckResponse;

import java.util.List;

public class AddDevicePresenter extends BasePresenter<IAddDeviceView> {

    public AddDevicePresenter(IAddDeviceView mView) {
        super(mView);
    }

    /**
     * 创建设备
     *
     * @param mDeviceID 设备Id
     * @param mProdtCode 生产编码
     */
    void addDevice(String mDeviceID, String mProdtCode){
        // The empty string and 0 are fixed arguments; the device id is passed back with the result
        // so the view can tell which add request finished.
        addDisposable(mkIot.getUserDeviceManager().addUserDevice(mDeviceID, mProdtCode, "",0,(statusCode, userDeviceAddResponse) -> {
            if (ObjUtil.notNull(mView)){
                mView.addDeviceResult(mDeviceID, statusCode);
            }
        }));
    }

    /**
     * 将设备绑定到区域
     *
     * @param mDeviceID 设备Id
     * @param areaInfo  绑定到的区域
     */
    void bindDevice2Area(String mDeviceID, AreaInfo areaInfo){
        // Only the house and area GUIDs are taken from areaInfo; the second argument is left
        // empty.
        SetAreaDeviceInfo setInfo = HouseManager.buildSetAreaDeviceInfo(mDeviceID, "",
                areaInfo.getHouseGuid(), areaInfo.getAreaGuid());
        addDisposable(mkIot.getHouseManager().setHouseAreaDevice(setInfo, new OnResponseListener<Void>() {
            @Override
            public void onResponse(long statusCode, Void response) {
                if (mView != null){
                    mView.bindDevice2AreaResult(statusCode);
                }
            }
        }));
    }

    /**
     * 查询设备绑定状态
     *
     * @param mDeviceID 设备Id
     */
    void checkDeviceBindStatus(String mDeviceID, List<String> houseDevicesBeans){
        addDisposable(mkIot.getUserDeviceManager().checkUserDevice(mDeviceID, new OnResponseListener<UserDeviceCheckResponse>() {
            @Override
            public void onResponse(long code, UserDeviceCheckResponse result) {
                if (ObjUtil.notNull(mView)){
                    mView.checkDeviceBindStatusResult(code, result);
                }
            }
        }));
    }
}
