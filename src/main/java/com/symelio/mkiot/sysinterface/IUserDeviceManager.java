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

/**
 * This follows the same pattern as the other managers: a chainable setAccessToken and
 * listener-based requests returning a Disposable. A few methods instead return an Observable or a
 * plain value.
 */
public interface IUserDeviceManager {
    IUserDeviceManager setAccessToken(String accessToken);

    Disposable getUserShareDeviceListByOwner(int pageIndex, int pageSize,
                                             OnResponseListener<List<ShareInfo>> listener);

    Disposable getUserShareDeviceList(int pageIndex, int pageSize,
                                      OnResponseListener<List<ShareInfo>> listener);

    /**
     * shareType is the only difference from the overload above.
     */
    Disposable getUserShareDeviceList(int pageIndex, int pageSize, int shareType,
                                      OnResponseListener<List<ShareInfo>> listener);

    Disposable getUserDeviceShareAclList(String shareId, String userAgent,
                                         OnResponseListener<List<Integer>> listener);

    /**
     * This is the single-device form. The next overload takes a list of device ids with the same
     * msgType and user list.
     */
    Disposable addShareUserDevice(String deviceId, int msgType, List<Integer> shareUserId,
                                  OnResponseListener<UserDeviceShareAddResponse> listener);

    Disposable addShareUserDevice(List<String> deviceId, int msgType, List<Integer> shareUserId,
                                  OnResponseListener<UserDeviceShareAddResponse> listener);

    Disposable checkUserDevice(String deviceId, OnResponseListener<UserDeviceCheckResponse> listener);

    /**
     * This is the list form of checkUserDevice. checkUserDeviceV2 below takes a list too but
     * reports a different response type.
     */
    Disposable checkUserDevice(List<String> deviceId,
                               OnResponseListener<UserDeviceCheckResponse> listener);

    Disposable checkUserDeviceV2(List<String> deviceId,
                                 OnResponseListener<UserDeviceCheckV2Response> listener);

    Disposable addUserDevice(String userDeviceId, String remarks,
                             String productTag, int deviceType, OnResponseListener<UserDeviceAddResponse> listener);

    /**
     * This is deprecated. getUserDeviceListAdv takes the same paging plus a device filter and
     * QUERY_DEVICE_TYPE.
     */
    @Deprecated
    Disposable getUserDeviceList(int pageIndex, int pageSize,
                                 OnResponseListener<List<UserDeviceInfo>> listener);

    Disposable getUserDeviceListAdv(int pageIndex, int pageSize, String userDeviceId,
                                    QUERY_DEVICE_TYPE deviceType,
                                    OnResponseListener<List<UserDeviceAdvInfo>> listener);

    /**
     * This is the same as the overload above but filters by a list of device ids instead of one.
     */
    Disposable getUserDeviceListAdv(int pageIndex, int pageSize, List<String> deviceId,
                                    QUERY_DEVICE_TYPE deviceType,
                                    OnResponseListener<List<UserDeviceAdvInfo>> listener);

    Disposable getUserDeviceInfo(String userDeviceId, String userAgent,
                                 OnResponseListener<UserDeviceInfoGetResponse> listener);

    Disposable deleteUserDevice(String userDeviceId,
                                OnResponseListener<UserDeviceDelResponse> listener);

    Disposable getUserDeviceDetails(String userDeviceId, String userAgent,
                                    OnResponseListener<UserDeviceDetailGetResponse> listener);

    Disposable editUserDevice(String userDeviceId, String remarks,
                              OnResponseListener<UserDeviceEditResponse> listener);

    Disposable deleteUserShareDevice(List<Integer> shareUserId, String msgId,
                                     OnResponseListener<UserDeviceShareDelResponse> listener);

    Disposable getUserDeviceOwner(String userDeviceId,
                                  OnResponseListener<UserDeviceGetOwnerResponse> listener);

    /**
     * deviceId and deviceIds are both single Strings here; neither is a list.
     */
    Disposable untieDevice(String deviceId, int operType, String deviceIds,
                           OnResponseListener<AdminUntieResponse> listener);

    /**
     * This is deprecated, so keep it only for existing callers.
     */
    @Deprecated
    Disposable deviceRandnumGet(String productTag, String deviceId,
                                OnResponseListener<DeviceRandnumGetResponse> listener);

    Disposable getUserDeviceConfig(String moduleId, String deviceId,
                                   OnResponseListener<UserDeviceConfigGetResponse> listener);

    /**
     * This is the listener form. It takes a deviceId, which the synchronous overload below has no
     * parameter for.
     */
    Disposable getUserDeviceCategoryInfo(int parent, int plat, int getType, int phone, String deviceId,
                                         OnResponseListener<List<DeviceInfoV2>> listener);

    /**
     * This returns the list directly and declares throws Exception, so every caller must catch or
     * rethrow it.
     */
    List<DeviceInfoV2> getUserDeviceCategoryInfo(int parent, int plat, int getType, int phone) throws Exception;

    /**
     * This returns an Observable rather than taking a listener, so the caller subscribes and
     * disposes.
     */
    Observable<List<DeviceCategoryInfo>> getUserDeviceCategoryList(int parent);

    Disposable userDoorbellPersonalizationSet(String deviceId, List<Integer> type,
                                              NotifyType notifyType, int style,
                                              List<QuickReply> quickreply,
                                              OnResponseListener<UserDoorbellPersonalizationSetResponse> listener);

    Disposable acsTagAdd(String deviceId, String targName, String targValue,
                         OnResponseListener<UserDeviceTargAddResponse> listener);

    Disposable acsTagDelete(String deviceId, String targId,
                            OnResponseListener<UserDeviceTargDeleteResponse> listener);

    Disposable acsTagSet(String deviceId, String oldTargName, String newTargName, int type,
                         OnResponseListener<UserDeviceTargSetResponse> listener);

    Disposable acsTagGetList(String deviceId, String userAgent,
                             OnResponseListener<List<DeviceTagInfo>> listener);

    Disposable acsHangup(String deviceId, String type,
                         OnResponseListener<UserDeviceTagHangUpResponse> listener);

    Disposable acsAnswer(String deviceId, String type,
                         OnResponseListener<UserAcceptConfirmResponse> listener);

    Disposable acsHistoryQuery(String deviceId, String type, int offset, int limit,
                               OnResponseListener<List<History>> listener);

    Disposable userDevicePositionGet(String deviceId, String type,
                                     OnResponseListener<UserDevicePositionGetResponse> listener);

    /**
     * blobSiz is passed alongside objBlob rather than read from it, so the caller sets both.
     */
    Disposable userDevicePositionSet(String deviceId, String points, int bg, String v,
                                     int width, int height, byte[] objBlob, int blobSiz,
                                     OnResponseListener<UserDevicePositionSetResponse> listener);

    Disposable userDoorbellPersonalizationGet(String deviceId, List<Integer> type,
                                              OnResponseListener<UserDoorbellPersonalizationGetRpcResponse> listener);

    /**
     * This is deprecated, so keep it only for existing callers.
     */
    @Deprecated
    Disposable getUserGetLocalToken(List<String> devices,
                                    OnResponseListener<UserGetLocalTokenResponse> listener);

    Disposable userDeviceManagerUpdate(List<DeviceInfos> userDeviceInfos,
                                       OnResponseListener<UserDeviceManagerUpdateRpcResponse> listener);
    /**
     * This is the same as the overload above plus nonce, serial and signature. The Del, StatusGet
     * and Add calls below each have the same pair of overloads.
     */
    Disposable userDeviceManagerUpdate(List<DeviceInfos> userDeviceInfos,
                                       String nonce, long serial, String signature,
                                       OnResponseListener<UserDeviceManagerUpdateRpcResponse> listener);

    Disposable userDeviceManagerDel(List<String> userDeviceId,
                                    OnResponseListener<UserDeviceManagerDelRpcResponse> listener);

    Disposable userDeviceManagerDel(List<String> userDeviceId,
                                    String nonce, long serial, String signature,
                                    OnResponseListener<UserDeviceManagerDelRpcResponse> listener);

    Disposable managerDeviceStatusGet(List<String> userDeviceId,
                                      OnResponseListener<ManagerDeviceStatusGetRpcResponse> listener);

    Disposable managerDeviceStatusGet(List<String> userDeviceId, String nonce, long serial, String signature,
                                      OnResponseListener<ManagerDeviceStatusGetRpcResponse> listener);

    Disposable userDeviceManagerAdd(List<DeviceInfos> userDeviceInfos,
                                    OnResponseListener<UserDeviceManagerAddRpcResponse> listener);

    Disposable userDeviceManagerAdd(List<DeviceInfos> userDeviceInfos,
                                    String nonce, long serial, String signature,
                                    OnResponseListener<UserDeviceManagerAddRpcResponse> listener);

    /**
     * This is the full form. The overload below keeps only parent and limit.
     */
    Disposable userDeviceManagerList(int parent, int limit, String keyword, long offset, String target,
                                     OnResponseListener<UserDeviceManagerListRpcResponse> listener);

    Disposable userDeviceManagerList(int parent, int limit,
                                     OnResponseListener<UserDeviceManagerListRpcResponse> listener);

    Disposable getUserSortInfo(int msgType, int limit, String timeTag, int parent, int orderType, OnResponseListener<List<SortInfo>> listener);

    /**
     * The first argument is named reserved and is passed through as given.
     */
    Disposable setUserSortInfo(int reserved, List<DeviceSortInfo> deviceSortInfo, OnResponseListener<UserSortInfoSetResponse> listener);

    Disposable getUserMultiDevicePlay(int status, OnResponseListener<List<DeviceInfoMultiGet>> listener);

    /**
     * status comes first here, matching getUserMultiDevicePlay above.
     */
    Disposable setUserMultiDevicePlay(int status, List<DeviceSortInfoMultiSet> deviceSortInfoMulti, OnResponseListener<UserMultiDevicePlaySetResponse> listener);

    /**
     * aclId is a list, so several entries are set in one call for one deviceId.
     */
    Disposable setUserShareDeviceAcl(String deviceId, int msgType, List<Integer> aclId, OnResponseListener<UserDeviceShareAclSetResponse> listener);
}
