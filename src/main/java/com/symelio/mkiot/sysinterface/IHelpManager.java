/*
 * Declares the SOS help requests a caller can make; each method takes its own arguments plus an
 * OnResponseListener that receives the error code and the typed response, and returns a Disposable
 * for the request.
 */
package com.symelio.mkiot.sysinterface;

import com.symelio.mkiot.bean.OnResponseListener;

import io.reactivex.disposables.Disposable;

import iothelp.DeviceGetBindSOSInfoResponse;
import iothelp.SetNotifyUserInfo;
import iothelp.UserGetSOSDeviceBindInfoResponse;
import iothelp.UserHelpServiceConfigGetResponse;
import iothelp.UserHelpServiceConfigSetResponse;
import iothelp.UserHelpServiceInfoQueryResponse;
import iothelp.UserHouseSOSDeviceListResponse;
import iothelp.UserSendPreBindCMDToDeviceResponse;

import java.util.List;

/**
 * SOS help service: service plans and their settings, SOS buttons of a house, and the SOS press
 * sent from a camera.
 */
public interface IHelpManager {
    /**
     * page and pageSize select one page of service plans.
     */
    Disposable QueryServiceInfo(int page, int pageSize,
                                OnResponseListener<UserHelpServiceInfoQueryResponse> listener);

    Disposable getServiceConfig(String serviceId,
                                OnResponseListener<UserHelpServiceConfigGetResponse> listener);

    /**
     * notifyUsers and deviceGuids are lists that are sent in their given order.
     */
    Disposable setServiceConfig(String serviceId, String sosHouseGuid, String sosHouseAddress,
                                List<SetNotifyUserInfo> notifyUsers, List<String> deviceGuids,
                                OnResponseListener<UserHelpServiceConfigSetResponse> listener);

    Disposable getSOSDeviceList(String houseGuid,
                                OnResponseListener<UserHouseSOSDeviceListResponse> listener);

    /**
     * The Void listener receives only an error code, with null as the result.
     */
    Disposable deleteSOSDevice(String houseGuid, List<String> helpIds,
                               OnResponseListener<Void> listener);

    Disposable sendPreBindCMDToDevice(String deviceId, List<String> cmds,
                                      OnResponseListener<UserSendPreBindCMDToDeviceResponse> listener);

    Disposable getSOSDeviceBindInfo(String houseGuid, String randomNum,
                                    OnResponseListener<UserGetSOSDeviceBindInfoResponse> listener);

    Disposable DeviceGetBindSOSInfo(String deviceId,
                                    OnResponseListener<DeviceGetBindSOSInfoResponse> listener);

    /**
     * This method also answers only with an error code; pressTime is sent as given.
     */
    Disposable SOSDeviceSendPress(String deviceId, String ownerDeviceId, long pressTime,
                                  OnResponseListener<Void> listener);
}
