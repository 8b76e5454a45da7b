/*
 * Declares the house-level calls of the SDK: houses, their areas, the devices placed in areas, the
 * Secu settings and house membership. Every request method except one getHouseDeviceListV2
 * overload takes an OnResponseListener for its result and returns an RxJava Disposable that the
 * caller can dispose. setAccessToken returns the interface itself, so it can be chained in front
 * of a request. Houses and areas are addressed by guid strings, and members by int user ids.
 */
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

public interface IHouseManager {
    /**
     * Returns an IHouseManager, so a token can be set and a request made in one expression, as in
     * m.setAccessToken(t).getHouseList(g, l).
     */
    IHouseManager setAccessToken(String accessToken);
    Disposable getHouseList(String houseGuid, OnResponseListener<List<HouseInfo>> listener);
    /**
     * Longitude and latitude are passed as ints, and the listener receives a String on success.
     */
    Disposable addHouse(String houseName, String addrName, int longitude, int latitude, OnResponseListener<String> listener);
    Disposable editHouse(String houseGuid, String houseName, String addrName, int longitude, int latitude, OnResponseListener<String> listener);
    /**
     * A Void listener carries no payload value, because null is the only Void value; the same
     * holds for the other Void listeners here.
     */
    Disposable deleteHouse(String houseGuid, OnResponseListener<Void> listener);
    Disposable getHouseAreaList(String houseGuid, OnResponseListener<List<AreaInfo>> listener);
    Disposable addHouseArea(String houseGuid, String areaName, String resId, OnResponseListener<String> listener);
    /**
     * Unlike addHouseArea, whose listener gets a String, this reports through a Void listener.
     */
    Disposable editHouseArea(String houseGuid, String areaGuid, String areaName, String resId, OnResponseListener<Void> listener);
    Disposable deleteHouseArea(String houseGuid, String areaGuid, OnResponseListener<Void> listener);
    Disposable setHouseAreaDevice(List<SetAreaDeviceInfo> devices, OnResponseListener<Void> listener);
    /**
     * Java picks this overload for a single SetAreaDeviceInfo and the one above for a List.
     */
    Disposable setHouseAreaDevice(SetAreaDeviceInfo device, OnResponseListener<Void> listener);
    Disposable getHouseDeviceListV2(int page, int pageSize, String houseGuid, String areaGuid, int deviceFlag, OnResponseListener<List<HouseDeviceListV2Proto.HouseDeviceInfoV2>> listener);
    /**
     * Returns the page of devices directly instead of through a listener, and declares no checked
     * exception, so the caller gets no Disposable to dispose.
     */
    List<HouseDeviceListV2Proto.HouseDeviceInfoV2> getHouseDeviceListV2(int page, int pageSize, String houseGuid, String areaGuid, int deviceFlag);
    /**
     * Unlike setHouseAreaDevice, this takes houseGuid and areaGuid beside the device list.
     */
    Disposable deleteHouseAreaDevice(List<DelDevice> devices, String houseGuid, String areaGuid, OnResponseListener<Void> listener);

    Disposable getHouseDevSecuConfig(String houseGuid, int confType, OnResponseListener<List<DeviceSecuConfigInfoGet>> listener);
    Disposable setHouseDevSecuConfig(String houseGuid, int status, List<DeviceSecuConfigInfoSet> configs, OnResponseListener<HouseDevSecuConfigSetResponse> listener);
    /**
     * This is the single-item form of the list overload above. config holds one entry.
     */
    Disposable setHouseDevSecuConfig(String houseGuid, int status, DeviceSecuConfigInfoSet config, OnResponseListener<HouseDevSecuConfigSetResponse> listener);
    Disposable getHouseSecuStatus(String houseGuid, OnResponseListener<HouseSecuStatusGetResponse> listener);
    Disposable setHouseSecuStatus(String houseGuid, int status, OnResponseListener<HouseSecuStatusSetResponse> listener);
    Disposable getHouseSecuNotify(String houseGuid, OnResponseListener<HouseSecuNotifyGetResponse> listener);
    /**
     * This takes one notifyType. The next overload takes a list of them with the same notifyUserIds
     * list.
     */
    Disposable setHouseSecuNotify(String houseGuid, int notifyType, List<Integer> notifyUserIds, OnResponseListener<HouseSecuNotifySetResponse> listener);
    Disposable setHouseSecuNotify(String houseGuid, List<Integer> notifyTypes, List<Integer> notifyUserIds, OnResponseListener<HouseSecuNotifySetResponse> listener);
    Disposable applyHouseMember(String houseGuid, OnResponseListener<HouseMemberApplyResponse> listener);
    Disposable getHouseMemberList(String houseGuid, OnResponseListener<List<MemberInfo>> listener);
    /**
     * acls is a list of member permissions, so one confirmation can grant several.
     */
    Disposable confirmHouseMemberApply(String houseGuid, int userId, int action, List<Integer> acls, OnResponseListener<Void> listener);
    /**
     * Takes no user id, only the house and an action, unlike confirmHouseMemberApply.
     */
    Disposable confirmHouseMemberInvite(String houseGuid, int action, OnResponseListener<Void> listener);
    Disposable inviteHouseMember(String houseGuid, int userId, List<Integer> acls, OnResponseListener<Void> listener);
    Disposable setHouseMemberAcl(String houseGuid, int memberUserId, List<Integer> acls, OnResponseListener<Void> listener);
    /**
     * quitHouseMember takes only the house, while removeHouseMember below takes the list of user
     * ids to remove.
     */
    Disposable quitHouseMember(String houseGuid, OnResponseListener<Void> listener);
    Disposable removeHouseMember(String houseGuid, List<Integer> userIds, OnResponseListener<Void> listener);
}
