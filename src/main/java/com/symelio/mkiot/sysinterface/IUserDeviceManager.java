/*
 * Declares the user device calls: binding, listing and editing devices, sharing them with other
 * users and setting their acls, device categories, doorbell personalization, acs tag and history
 * calls, device positions, manager device lists, sort orders and multi-device play screens. Nearly
 * every request takes an OnResponseListener and returns an RxJava Disposable.
 * getUserDeviceCategoryInfo also has a synchronous form that declares throws Exception, and
 * getUserDeviceCategoryList returns an Observable instead. setAccessToken returns the interface
 * for chaining, and several manager calls come in pairs, one of which adds strClientId, nReqTime
 * and strSignKey.
 */
package com.symelio.mkiot.sysinterface;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.QUERY_DEVICE_TYPE;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import zalberel.adminuntie.AdminUntieResponse;

import jalnodor.DeviceInfos;
import jalnodor.ShareInfo;

import solrira.DeviceSortInfoMultiSet;
import solrira.UserMultiDevicePlaySetResponse;
import solrira.devicerandnumget.DeviceRandnumGetResponse;
import solrira.managerdevicestatusget.ManagerDeviceStatusGetRpcResponse;
import solrira.userdeviceadd.UserDeviceAddResponse;
import solrira.userdevicecategoryinfo.DeviceInfoV2;
import solrira.userdevicecategorylist.DeviceCategoryInfo;
import solrira.userdevicecheck.UserDeviceCheckResponse;
import solrira.userdevicecheckv2.UserDeviceCheckV2Response;
import solrira.userdeviceconfigget.UserDeviceConfigGetResponse;
import solrira.userdevicedel.UserDeviceDelResponse;
import solrira.userdevicedetailget.UserDeviceDetailGetResponse;
import solrira.userdeviceedit.UserDeviceEditResponse;
import solrira.userdevicegetowner.UserDeviceGetOwnerResponse;
import solrira.userdeviceinfoget.UserDeviceInfoGetResponse;
import solrira.userdevicelist.UserDeviceInfo;
import solrira.userdevicelistadv.UserDeviceAdvInfo;
import solrira.userdevicemanageradd.UserDeviceManagerAddRpcResponse;
import solrira.userdevicemanagerdel.UserDeviceManagerDelRpcResponse;
import solrira.userdevicemanagerlist.UserDeviceManagerListRpcResponse;
import solrira.userdevicemanagerupdate.UserDeviceManagerUpdateRpcResponse;
import solrira.userdevicepositionget.UserDevicePositionGetResponse;
import solrira.userdevicepositionset.UserDevicePositionSetResponse;
import solrira.userdeviceshareaclset.UserDeviceShareAclSetResponse;
import solrira.userdeviceshareadd.UserDeviceShareAddResponse;
import solrira.userdevicesharedel.UserDeviceShareDelResponse;
import solrira.usergetlocaltoken.UserGetLocalTokenResponse;
import solrira.usermultideviceplayget.DeviceInfoMultiGet;
import solrira.usersortinfoget.SortInfo;
import solrira.usersortinfoset.DeviceSortInfo;
import solrira.usersortinfoset.UserSortInfoSetResponse;

import java.util.List;

import ixsarel.NotifyType;
import ixsarel.QuickReply;
import ixsarel.useracceptconfirm.UserAcceptConfirmResponse;
import ixsarel.useracshistoryquery.History;
import ixsarel.userdevicetaghangup.UserDeviceTagHangUpResponse;
import ixsarel.userdevicetargadd.UserDeviceTargAddResponse;
import ixsarel.userdevicetargdelete.UserDeviceTargDeleteResponse;
import ixsarel.userdevicetargget.DeviceTagInfo;
import ixsarel.userdevicetargset.UserDeviceTargSetResponse;
import ixsarel.userdoorbellpersonalizationget.UserDoorbellPersonalizationGetRpcResponse;
import ixsarel.userdoorbellpersonalizationset.UserDoorbellPersonalizationSetResponse;

public interface IUserDeviceManager {
    /**
     * Returns an IUserDeviceManager, so a request can follow in the same expression.
     */
    IUserDeviceManager setAccessToken(String accessToken);

    /**
     * Paging here uses pageIndex and pageSize, while later calls use page and pageSize; the names
     * differ, but both are plain ints.
     */
    Disposable getUserShareDeviceListByOwner(int pageIndex, int pageSize,
                                             OnResponseListener<List<ShareInfo>> listener);

    Disposable getUserShareDeviceList(int pageIndex, int pageSize,
                                      OnResponseListener<List<ShareInfo>> listener);

    /**
     * shareUserId is the only difference from the overload above.
     */
    Disposable getUserShareDeviceList(int pageIndex, int pageSize, int shareUserId,
                                      OnResponseListener<List<ShareInfo>> listener);

    /**
     * Returns a List<Integer>, the same element type passed as acls to addShareUserDevice and
     * setUserShareDeviceAcl, so a list read here has the right type to pass back when setting.
     */
    Disposable getUserDeviceShareAclList(String deviceId, String referId,
                                         OnResponseListener<List<Integer>> listener);

    /**
     * This is the single-device form. The next overload takes a list of device ids with the same
     * userId and acls list.
     */
    Disposable addShareUserDevice(String deviceId, int userId, List<Integer> acls,
                                  OnResponseListener<UserDeviceShareAddResponse> listener);

    /**
     * The parameter is named deviceId but holds a List<String>; Java picks this overload for a
     * list and the one above for a single String.
     */
    Disposable addShareUserDevice(List<String> deviceId, int userId, List<Integer> acls,
                                  OnResponseListener<UserDeviceShareAddResponse> listener);

    /**
     * This is the single-id form; the list form below reports through the same
     * UserDeviceCheckResponse type.
     */
    Disposable checkUserDevice(String deviceId, OnResponseListener<UserDeviceCheckResponse> listener);

    Disposable checkUserDevice(List<String> deviceId,
                               OnResponseListener<UserDeviceCheckResponse> listener);

    /**
     * Only a list form exists for V2, and it reports a UserDeviceCheckV2Response instead.
     */
    Disposable checkUserDeviceV2(List<String> deviceId,
                                 OnResponseListener<UserDeviceCheckV2Response> listener);

    /**
     * timeZone is a String and utcOffset a separate int, so both must be supplied together.
     */
    Disposable addUserDevice(String userDeviceId, String deviceName,
                             String timeZone, int utcOffset, OnResponseListener<UserDeviceAddResponse> listener);

    /**
     * This is deprecated. getUserDeviceListAdv takes the same paging plus a product code filter and
     * QUERY_DEVICE_TYPE.
     */
    @Deprecated
    Disposable getUserDeviceList(int pageIndex, int pageSize,
                                 OnResponseListener<List<UserDeviceInfo>> listener);

    /**
     * deviceType takes a QUERY_DEVICE_TYPE value from the iotsys package rather than an int, and
     * strProdtCode is a single code.
     */
    Disposable getUserDeviceListAdv(int pageIndex, int pageSize, String strProdtCode,
                                    QUERY_DEVICE_TYPE deviceType,
                                    OnResponseListener<List<UserDeviceAdvInfo>> listener);

    /**
     * This is the same as the overload above but filters by a list of product codes instead of one.
     */
    Disposable getUserDeviceListAdv(int pageIndex, int pageSize, List<String> strProdtCode,
                                    QUERY_DEVICE_TYPE deviceType,
                                    OnResponseListener<List<UserDeviceAdvInfo>> listener);

    /**
     * Takes a subDeviceId beside the userDeviceId.
     */
    Disposable getUserDeviceInfo(String userDeviceId, String subDeviceId,
                                 OnResponseListener<UserDeviceInfoGetResponse> listener);

    /**
     * Deletes by userDeviceId alone; the response is a UserDeviceDelResponse rather than Void.
     */
    Disposable deleteUserDevice(String userDeviceId,
                                OnResponseListener<UserDeviceDelResponse> listener);

    /**
     * referId appears here and in getUserDeviceShareAclList and getUserDeviceConfig.
     */
    Disposable getUserDeviceDetails(String userDeviceId, String referId,
                                    OnResponseListener<UserDeviceDetailGetResponse> listener);

    Disposable editUserDevice(String userDeviceId, String newDeviceName,
                              OnResponseListener<UserDeviceEditResponse> listener);

    /**
     * Takes the user ids as Integers first, with the single device id after them, so one call
     * covers several users of one device.
     */
    Disposable deleteUserShareDevice(List<Integer> strShareUserIds, String deviceId,
                                     OnResponseListener<UserDeviceShareDelResponse> listener);

    Disposable getUserDeviceOwner(String userDeviceId,
                                  OnResponseListener<UserDeviceGetOwnerResponse> listener);

    /**
     * deviceId and untieReply are both single Strings here; neither is a list.
     */
    Disposable untieDevice(String deviceId, int unBindStatus, String untieReply,
                           OnResponseListener<AdminUntieResponse> listener);

    @Deprecated
    Disposable deviceRandnumGet(String strUserToken, String strRandnum,
                                OnResponseListener<DeviceRandnumGetResponse> listener);

    /**
     * The parameter order is device id, then referId, as in getUserDeviceDetails.
     */
    Disposable getUserDeviceConfig(String strDeviceId, String referId,
                                   OnResponseListener<UserDeviceConfigGetResponse> listener);

    /**
     * This is the listener form. It takes a strDeviceName, which the synchronous overload below has
     * no parameter for.
     */
    Disposable getUserDeviceCategoryInfo(int nListType, int nDeviceType, int page, int pageSize, String strDeviceName,
                                         OnResponseListener<List<DeviceInfoV2>> listener);

    /**
     * Returns the list directly and declares throws Exception, so each caller must catch or
     * rethrow; there is no Disposable to dispose.
     */
    List<DeviceInfoV2> getUserDeviceCategoryInfo(int nListType, int nDeviceType, int page, int pageSize) throws Exception;

    /**
     * Returns an Observable of category lists, so the caller subscribes and disposes the
     * subscription itself; listType is the only input.
     */
    Observable<List<DeviceCategoryInfo>> getUserDeviceCategoryList(int listType);

    /**
     * Takes several settings at once: a list of personalization type ints, a NotifyType, a
     * soundChange int and a list of QuickReply entries.
     */
    Disposable userDoorbellPersonalizationSet(String deviceId, List<Integer> personalizationTypes,
                                              NotifyType notifyType, int soundChange,
                                              List<QuickReply> quickReplies,
                                              OnResponseListener<UserDoorbellPersonalizationSetResponse> listener);

    /**
     * Most acs tag calls take the tag as targ, but acsHangup names it tag and acsHistoryQuery
     * names it strTag; the arguments are positional, so the names do not matter to callers.
     */
    Disposable acsTagAdd(String deviceId, String targ, String deviceName,
                         OnResponseListener<UserDeviceTargAddResponse> listener);

    /**
     * Takes only the device id and targ; no device name is needed, unlike acsTagAdd and acsTagSet.
     */
    Disposable acsTagDelete(String deviceId, String targ,
                            OnResponseListener<UserDeviceTargDeleteResponse> listener);

    /**
     * Same as acsTagAdd plus a receiveNotify int.
     */
    Disposable acsTagSet(String deviceId, String targ, String deviceName, int receiveNotify,
                         OnResponseListener<UserDeviceTargSetResponse> listener);

    /**
     * Returns a list of DeviceTagInfo for one device id and targ.
     */
    Disposable acsTagGetList(String deviceId, String targ,
                             OnResponseListener<List<DeviceTagInfo>> listener);

    Disposable acsHangup(String deviceId, String tag,
                         OnResponseListener<UserDeviceTagHangUpResponse> listener);

    /**
     * Reports a UserAcceptConfirmResponse, a type from the same ixsarel package as the tag
     * responses.
     */
    Disposable acsAnswer(String deviceId, String targ,
                         OnResponseListener<UserAcceptConfirmResponse> listener);

    /**
     * Paged by page and pageSize, which follow the device id and tag strings.
     */
    Disposable acsHistoryQuery(String strDeviceId, String strTag, int page, int pageSize,
                               OnResponseListener<List<History>> listener);

    /**
     * Takes its own userToken argument, a separate input from any token given to setAccessToken.
     */
    Disposable userDevicePositionGet(String userToken, String deviceId,
                                     OnResponseListener<UserDevicePositionGetResponse> listener);

    /**
     * isDeleted is passed alongside strPspPicData; when it is 2 the picture bytes are left out.
     */
    Disposable userDevicePositionSet(String userToken, String deviceId, int pspId, String strPspName,
                                     int nPspIsDefault, int nPspIsSet, byte[] strPspPicData, int isDeleted,
                                     OnResponseListener<UserDevicePositionSetResponse> listener);

    /**
     * Takes only the type list, whereas userDoorbellPersonalizationSet also takes the values to
     * set.
     */
    Disposable userDoorbellPersonalizationGet(String deviceId, List<Integer> personalizationTypes,
                                              OnResponseListener<UserDoorbellPersonalizationGetRpcResponse> listener);

    /**
     * Takes a list of device id strings.
     */
    @Deprecated
    Disposable getUserGetLocalToken(List<String> devices,
                                    OnResponseListener<UserGetLocalTokenResponse> listener);

    /**
     * Takes a List<DeviceInfos>, as userDeviceManagerAdd does, while Del and StatusGet take lists
     * of device id strings.
     */
    Disposable userDeviceManagerUpdate(List<DeviceInfos> userDeviceInfos,
                                       OnResponseListener<UserDeviceManagerUpdateRpcResponse> listener);
    /**
     * This is the same as the overload above plus strClientId, nReqTime and strSignKey. The Del,
     * StatusGet and Add calls below each have the same pair of overloads.
     */
    Disposable userDeviceManagerUpdate(List<DeviceInfos> userDeviceInfos,
                                       String strClientId, long nReqTime, String strSignKey,
                                       OnResponseListener<UserDeviceManagerUpdateRpcResponse> listener);

    /**
     * Takes a list of device id strings, so one call covers several devices.
     */
    Disposable userDeviceManagerDel(List<String> userDeviceId,
                                    OnResponseListener<UserDeviceManagerDelRpcResponse> listener);

    Disposable userDeviceManagerDel(List<String> userDeviceId,
                                    String strClientId, long nReqTime, String strSignKey,
                                    OnResponseListener<UserDeviceManagerDelRpcResponse> listener);

    /**
     * Takes the same list of id strings as userDeviceManagerDel.
     */
    Disposable managerDeviceStatusGet(List<String> userDeviceId,
                                      OnResponseListener<ManagerDeviceStatusGetRpcResponse> listener);

    Disposable managerDeviceStatusGet(List<String> userDeviceId, String strClientId, long nReqTime, String strSignKey,
                                      OnResponseListener<ManagerDeviceStatusGetRpcResponse> listener);

    Disposable userDeviceManagerAdd(List<DeviceInfos> userDeviceInfos,
                                    OnResponseListener<UserDeviceManagerAddRpcResponse> listener);

    Disposable userDeviceManagerAdd(List<DeviceInfos> userDeviceInfos,
                                    String strClientId, long nReqTime, String strSignKey,
                                    OnResponseListener<UserDeviceManagerAddRpcResponse> listener);

    /**
     * This is the full form. The overload below keeps only page and pageSize.
     */
    Disposable userDeviceManagerList(int page, int pageSize, String strClientId, long nReqTime, String strSignKey,
                                     OnResponseListener<UserDeviceManagerListRpcResponse> listener);

    Disposable userDeviceManagerList(int page, int pageSize,
                                     OnResponseListener<UserDeviceManagerListRpcResponse> listener);

    /**
     * nListReferType and listCategory are ints and strHouseGuid is a house guid string; paging is
     * by page and pagesize.
     */
    Disposable getUserSortInfo(int nListReferType, int listCategory, String strHouseGuid, int page, int pagesize, OnResponseListener<List<SortInfo>> listener);

    /**
     * The first argument, nListType, is passed through as given.
     */
    Disposable setUserSortInfo(int nListType, List<DeviceSortInfo> deviceSortInfo, OnResponseListener<UserSortInfoSetResponse> listener);

    /**
     * Takes one nScreenSeqNo; setUserMultiDevicePlay below takes the same screen number plus the
     * list to set.
     */
    Disposable getUserMultiDevicePlay(int nScreenSeqNo, OnResponseListener<List<DeviceInfoMultiGet>> listener);

    /**
     * nScreenSeqNo comes first here, matching getUserMultiDevicePlay above.
     */
    Disposable setUserMultiDevicePlay(int nScreenSeqNo, List<DeviceSortInfoMultiSet> deviceSortInfoMulti, OnResponseListener<UserMultiDevicePlaySetResponse> listener);

    /**
     * acls is a list, so several entries are set in one call for one deviceId.
     */
    Disposable setUserShareDeviceAcl(String deviceId, int shareUserId, List<Integer> acls, OnResponseListener<UserDeviceShareAclSetResponse> listener);
}
