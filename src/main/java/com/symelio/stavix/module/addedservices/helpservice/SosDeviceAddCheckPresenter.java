/*
 * Sends requests about a gateway's sub-devices through the mkIot managers and forwards each reply,
 * keyed by its requestId, to the view. It covers sending a pre-bind command list, starting and
 * stopping sub-device adding with device command 401, listing sub-devices, renaming one, and
 * locating one with command 403. Every call registers the handle the manager returns through
 * addDisposable, and every callback checks the view for null before calling it. The pre-bind
 * callback reads the thisView field kept from the constructor; all the other callbacks read the
 * inherited mView.
 */
package com.symelio.stavix.module.addedservices.helpservice;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.DeviceManager;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.base.BasePresenter;

import jalnodor.IOTCMD;

import iotdevice.devicehubdevicelist.SubDeviceInfo;
import iotdevice.devicehubdevicename.DeviceHubDeviceNameResponse;
import iotdevice.devicehubdevicename.SubDeviceName;
import iotdevice.deviceruniotcmd.DeviceRunIOTCmdResponse;

import iothelp.UserSendPreBindCMDToDeviceResponse;

import java.util.ArrayList;
import java.util.List;

public class SosDeviceAddCheckPresenter extends BasePresenter<ISosDeviceAddCheckView> {
    /**
     * Same view object that is passed to super. Only the sendPreBindCMDToDevice callback reads it,
     * and it is never cleared here.
     */
    private ISosDeviceAddCheckView thisView;
    public SosDeviceAddCheckPresenter(ISosDeviceAddCheckView View) {
        super(View);
        this.thisView = View;
    }

    /**
     * Passes the command strings for DeviceID to the help manager and hands the whole response,
     * with its requestId, to the view.
     */
    public void sendPreBindCMDToDevice(String DeviceID, ArrayList<String> cmds) {
        addDisposable(mkIot.getHelpManager().sendPreBindCMDToDevice(DeviceID, cmds, new OnResponseListener<UserSendPreBindCMDToDeviceResponse>() {
            @Override
            public void onResponse(long requestId, UserSendPreBindCMDToDeviceResponse response) {
                if (thisView != null){
                    thisView.sendPreBindCMDToDeviceResult(requestId,response);
                }

            }
        }));
    }

    /**
     * 添加子设备
     *
     * @param deviceId
     * @param gatewayDevId
     * @param subDevId
     */
    public void addSubDevice(String deviceId, String gatewayDevId, String subDevId) {
        // Each list holds a single item: the int list holds 1 and the string list holds subDevId.
        // Command 401 is therefore built with value 1 aimed at that one sub-device.
        // closeAddSubDevice sends the same code with value 0.
        List<Integer> ints = new ArrayList<>();
        ints.add(1);
        List<String> strings = new ArrayList<>();
        strings.add(subDevId);
        IOTCMD iotCMD = DeviceManager.buildIotCmdInt(deviceId, gatewayDevId, strings, 401, ints);

        addDisposable(mkIot.getDeviceManager().runDeviceIotCmd(iotCMD, new OnResponseListener<DeviceRunIOTCmdResponse>() {
            @Override
            public void onResponse(long requestId, DeviceRunIOTCmdResponse runIOTCmdResponse) {
                // The response body is ignored, so the view learns only the requestId.
                if (ObjUtil.notNull(mView)) {
                    mView.addSubDevice(requestId);
                }
            }

        }));

    }

    /**
     * 关闭添加子设备
     * @param deviceId
     * @param gatewayDevId
     */
    public void closeAddSubDevice(String deviceId, String gatewayDevId){
        KLog.e("==closeAddSubDevice==" );
        // Uses the int overload that takes no sub-device id list, unlike addSubDevice, and sends
        // value 0 for code 401.
        IOTCMD iotCMD = DeviceManager.buildIotCmdInt(deviceId, gatewayDevId, 401, 0);
        addDisposable(mkIot.getDeviceManager().runDeviceIotCmd(iotCMD, new OnResponseListener<DeviceRunIOTCmdResponse>() {
            @Override
            public void onResponse(long requestId, DeviceRunIOTCmdResponse runIOTCmdResponse) {
                if (ObjUtil.notNull(mView)) {
                    mView.closeAddSubDevice(requestId);
                }
            }

        }));
    }


    /**
     * 获取子设备列表
     */
    public void getSubDeviceList(String deviceid) {
        // The id list is sent empty, so deviceid is the only identifier given. The reply list is
        // forwarded unchanged.
        List<String> subDevIds = new ArrayList<String>();
        addDisposable(mkIot.getDeviceManager().getSubDeviceList(deviceid, subDevIds, new OnResponseListener<List<SubDeviceInfo>>() {
            @Override
            public void onResponse(long requestId, List<SubDeviceInfo> subDeviceInfos) {

                if (ObjUtil.notNull(mView)) {
                    mView.getSubDeviceList(requestId, subDeviceInfos);
                }
            }
        }));
    }


    /**
     * 提交修改名称
     *
     * @param gDeviceID
     * @param devId
     * @param name
     */
    public void commitName(String gDeviceID, String devId, String name) {
        // Builds a one-element SubDeviceName list that pairs devId with the new name.
        List<SubDeviceName> deviceNames = new ArrayList<>();
        SubDeviceName.Builder deviceName = SubDeviceName.newBuilder();
        deviceName.setDeviceName(name);
        deviceName.setSubDeviceId(devId);
        deviceNames.add(deviceName.build());

        // Only gDeviceID and the name list carry data. The two string arguments are empty, and the
        // other list is a new empty list. The response is dropped and only the requestId reaches
        // the view.
        addDisposable(mkIot.getDeviceManager().setSubDeviceName(gDeviceID, "", "", new ArrayList<>(), deviceNames, new OnResponseListener<DeviceHubDeviceNameResponse>() {
            @Override
            public void onResponse(long requestId, DeviceHubDeviceNameResponse deviceHubDeviceNameResponse) {
                if (ObjUtil.notNull(mView)) {
                    mView.changeSubDevNameResult(requestId);
                }
            }
        }));
    }

    /**
     * 查找定位设备
     *
     * @param deviceId
     * @param subDeviceId
     */
    public void getDevicePosition(String deviceId, String subDeviceId) {
        // subDeviceId fills both the second argument and the string value of command 403.
        IOTCMD iotCMD = DeviceManager.buildIotCmdStr(deviceId, subDeviceId, 403, subDeviceId);
        addDisposable(mkIot.getDeviceManager().runDeviceIotCmd(iotCMD, new OnResponseListener<DeviceRunIOTCmdResponse>() {
            @Override
            public void onResponse(long requestId, DeviceRunIOTCmdResponse runIOTCmdResponse) {
                if (ObjUtil.notNull(mView)) {
                    mView.positionSubDevResult(requestId);
                }
            }

        }));

    }
}
