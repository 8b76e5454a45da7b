package com.symelio.mkiot.sysinterface;

import com.symelio.mkiot.bean.OnResponseListener;

import io.reactivex.disposables.Disposable;

import garrovex.HouseDeviceListV2.HouseDeviceListV2Proto;
import garrovex.houseList.HouseInfo;
import garrovex.houseareadevicedel.DelDevice;
import garrovex.houseareadeviceset.SetAreaDeviceInfo;
import garrovex.housearealist.AreaInfo;
import garrovex.housememberapply.HouseMemberApplyResponse;
import garrovex.housememberlist.MemberInfo;

import java.util.List;

import jalriro.housedevsecuconfigget.DeviceSecuConfigInfoGet;
import jalriro.housedevsecuconfigset.DeviceSecuConfigInfoSet;
import jalriro.housedevsecuconfigset.HouseDevSecuConfigSetResponse;
import jalriro.housesecunotifyget.HouseSecuNotifyGetResponse;
import jalriro.housesecunotifyset.HouseSecuNotifySetResponse;
import jalriro.housesecustatusget.HouseSecuStatusGetResponse;
import jalriro.housesecustatusset.HouseSecuStatusSetResponse;

/**
 * Request methods return an RxJava Disposable and deliver their result to the listener passed in.
 * Keep the Disposable so the request can be disposed when whatever owns the listener goes away.
 */
public interface IHouseManager {
    /**
     * This returns the manager type, so a caller can set the token and issue a request in one
     * chained expression.
     */
    IHouseManager setAccessToken(String accessToken);
    Disposable getHouseList(String userAgent, OnResponseListener<List<HouseInfo>> listener);
    Disposable addHouse(String houseName, String address, int cityCode, int homeType, OnResponseListener<String> listener);
    Disposable editHouse(String homeName, String newName, String address, int cityCode, int homeType, OnResponseListener<String> listener);
    Disposable deleteHouse(String homeId, OnResponseListener<Void> listener);
    Disposable getHouseAreaList(String homeId, OnResponseListener<List<AreaInfo>> listener);
    Disposable addHouseArea(String homeId, String areaName, String areaDesc, OnResponseListener<String> listener);
    Disposable editHouseArea(String homeId, String areaID, String areaName, String areaDesc, OnResponseListener<Void> listener);
    Disposable deleteHouseArea(String homeId, String areaID, OnResponseListener<Void> listener);
    /**
     * The list form and the single-device form below send the same request type, so change both
     * together.
     */
    Disposable setHouseAreaDevice(List<SetAreaDeviceInfo> devices, OnResponseListener<Void> listener);
    Disposable setHouseAreaDevice(SetAreaDeviceInfo device, OnResponseListener<Void> listener);
    /**
     * This takes the same parameters as the overload below. This one reports through the listener.
     * The other gives the list back as its return value and hands out no Disposable to cancel it.
     */
    Disposable getHouseDeviceListV2(int parent, int plat, String homeId, String areaID, int limit, OnResponseListener<List<HouseDeviceListV2Proto.HouseDeviceInfoV2>> listener);
    /**
     * There is no listener here. The list is the return value, so the caller has it only once this
     * call returns.
     */
    List<HouseDeviceListV2Proto.HouseDeviceInfoV2> getHouseDeviceListV2(int parent, int plat, String homeId, String areaID, int limit);
    Disposable deleteHouseAreaDevice(List<DelDevice> devices, String homeId, String areaID, OnResponseListener<Void> listener);

    Disposable getHouseDevSecuConfig(String homeId, int houseSecuType, OnResponseListener<List<DeviceSecuConfigInfoGet>> listener);
    Disposable setHouseDevSecuConfig(String homeId, int sceneType, List<DeviceSecuConfigInfoSet> devices, OnResponseListener<HouseDevSecuConfigSetResponse> listener);
    /**
     * This is the single-item form of the list overload above. The parameter is named devices but
     * holds one entry.
     */
    Disposable setHouseDevSecuConfig(String homeId, int sceneType, DeviceSecuConfigInfoSet devices, OnResponseListener<HouseDevSecuConfigSetResponse> listener);
    Disposable getHouseSecuStatus(String homeId, OnResponseListener<HouseSecuStatusGetResponse> listener);
    Disposable setHouseSecuStatus(String homeId, int securityStatus, OnResponseListener<HouseSecuStatusSetResponse> listener);
    Disposable getHouseSecuNotify(String homeId, OnResponseListener<HouseSecuNotifyGetResponse> listener);
    /**
     * This takes one securityType. The next overload takes a list of them with the same notifyType
     * list.
     */
    Disposable setHouseSecuNotify(String homeId, int securityType, List<Integer> notifyType, OnResponseListener<HouseSecuNotifySetResponse> listener);
    Disposable setHouseSecuNotify(String homeId, List<Integer> securityTypes, List<Integer> notifyType, OnResponseListener<HouseSecuNotifySetResponse> listener);
    Disposable applyHouseMember(String homeId, OnResponseListener<HouseMemberApplyResponse> listener);
    Disposable getHouseMemberList(String homeId, OnResponseListener<List<MemberInfo>> listener);
    /**
     * share_user_id is a list, so one confirmation can name several users.
     */
    Disposable confirmHouseMemberApply(String homeId, int msgId, int status, List<Integer> share_user_id, OnResponseListener<Void> listener);
    Disposable confirmHouseMemberInvite(String homeId, int msgId, OnResponseListener<Void> listener);
    Disposable inviteHouseMember(String homeId, int role, List<Integer> inviteUserIds, OnResponseListener<Void> listener);
    Disposable setHouseMemberAcl(String homeId, int homeShareUserId, List<Integer> values, OnResponseListener<Void> listener);
    Disposable quitHouseMember(String homeId, OnResponseListener<Void> listener);
    Disposable removeHouseMember(String homeId, List<Integer> homeShareUserId, OnResponseListener<Void> listener);
}
