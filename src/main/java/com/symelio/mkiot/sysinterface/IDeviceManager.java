/*
 * Declares device-side operations. These cover topic subscription and publishing over a connection
 * whose reconnection can be paused, IoT command execution, and queries for status, version, fault
 * codes and history. They also cover sub-devices, infrared remotes, curtains, multi-switch panels
 * and door locks. Most calls return a Disposable and answer through an OnResponseListener. Topic
 * calls return an int, and a few queries return an Observable or a plain list. Status, info,
 * version, fault-code, history and curtain queries come as a single-item and a List overload, and
 * both deliver a List to the listener. runDeviceIotCmd and the batch getDeviceVersion have extra
 * overloads taking a client id, request time and signing key.
 */
package com.symelio.mkiot.sysinterface;

import com.symelio.mkiot.NativeBean.ISubTopicCallback;
import com.symelio.mkiot.bean.OnAppStateChangedListener;
import com.symelio.mkiot.bean.OnIotgwKickedOutListener;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.bean.TopicListener;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import jalnodor.BindInfo;
import jalnodor.CmdRecord;
import jalnodor.DeviceQueryInfo;
import jalnodor.IOTCMD;
import jalnodor.TopicResp;

import iotdevice.deviceaddprocessget.DeviceAddProcessGetResponse;
import iotdevice.devicecategorylist.DeviceCategoryInfo;
import iotdevice.devicecorrectioninfoget.CorrectionInfo;
import iotdevice.devicedoorlockrecordget.Record;
import iotdevice.devicedoorlockuseredit.DeviceDoorLockUserEditResponse;
import iotdevice.devicedoorlockuserget.User;
import iotdevice.devicefailcodeget.FailCodeInfo;
import iotdevice.devicehistorystatus.HistoryQueryInfo;
import iotdevice.devicehistorystatus.HistoryStatus;
import iotdevice.devicehubdevicelist.SubDeviceInfo;
import iotdevice.devicehubdevicename.Button;
import iotdevice.devicehubdevicename.DeviceHubDeviceNameResponse;
import iotdevice.devicehubdevicename.SubDeviceName;
import iotdevice.devicehubdevicereset.DeviceHubDeviceResetResponse;
import iotdevice.devicehubipcdevicelist.IPCDeviceInfo;
import iotdevice.devicehubtopologyget.NetworkTopology;
import iotdevice.deviceinfoget.DeviceInfo;
import iotdevice.deviceruniotcmd.DeviceRunIOTCmdResponse;
import iotdevice.devicestatusget.DeviceStatusInfo;
import iotdevice.devicesubdevcfgget.DeviceSubDevCfgGetResponse;
import iotdevice.deviceverget.DeviceVer;
import iotdevice.deviceverget.QueryInfo;
import iotdevice.multswitchkeyget.MultSwitchKeyGetProto;
import iotdevice.multswitchkeyset.MultSwitchKeySetProto;
import iotdevice.productcategorylist.ProductCategoryListResponse;

import java.util.List;

import melsalia.infrareddefkeyadd.InfraredDefKeyAddResponse;
import melsalia.infrareddefkeydel.InfraredDefKeyDelResponse;
import melsalia.infrareddefkeyedit.InfraredDefKeyEditResponse;
import melsalia.infrareddefkeyget.InfraredDefKeyGetResponse;
import melsalia.infrareddefkeyreview.InfraredDefKeyReviewResponse;
import melsalia.userinfrareddevicelist.InfraredDeviceInfo;

public interface IDeviceManager {

    /**
     * Returns an IDeviceManager, so setting a token can be chained with a following call.
     */
    IDeviceManager setAccessToken(String token);

    // 暂停/恢复 断线重连
    void puaseReconn(boolean pause);

    // topic 回调
    int subTopic(String topic, ISubTopicCallback cb);

    // topic 回调
    int subTopic(String topic, TopicListener<TopicResp> listener);

    // 取消订阅topic
    int unsubTopic(String topic);

    // publish 推送消息
    int publishMessage(int appUin, String topicStr, byte[] payload, int waitCount, int publishMask);

    // 运行物联网命令
    Disposable runDeviceIotCmd(IOTCMD cmd, OnResponseListener<DeviceRunIOTCmdResponse> listener);

    // 运行物联网命令
    Disposable runDeviceIotCmd(IOTCMD cmd, String clientId, long reqTime, String signKey,
                               OnResponseListener<DeviceRunIOTCmdResponse> listener);

    // App状态变更
    void subAppStateChanged(OnAppStateChangedListener listener);

    // iotgw 被踢下线
    void subIotgwKickedOut(OnIotgwKickedOutListener listener);

    // 用户重新连接
    void userRetryConn();

    // 查询设备状态
    Observable<DeviceStatusInfo> getDeviceStatus(DeviceQueryInfo deviceInfo);

    /**
     * Listener form of the single-device status query. The Observable form above emits one
     * DeviceStatusInfo, but this form hands the listener a List.
     */
    Disposable getDeviceStatus(DeviceQueryInfo deviceInfo, OnResponseListener<List<DeviceStatusInfo>> listener);

    /**
     * Batch form that sends several DeviceQueryInfo entries in one call and delivers all their
     * statuses to the listener as one List.
     */
    Disposable getDeviceStatus(List<DeviceQueryInfo> deviceInfo, OnResponseListener<List<DeviceStatusInfo>> listener);

    // 获取设备信息
    @Deprecated
    Disposable getDeviceInfo(String deviceId, OnResponseListener<List<DeviceInfo>> listener);

    /**
     * Deprecated like the single-id form above. It takes several device ids and returns a list of
     * DeviceInfo.
     */
    @Deprecated
    Disposable getDeviceInfo(List<String> devicelist, OnResponseListener<List<DeviceInfo>> listener);

    // 获取IPC子设备列表
    List<IPCDeviceInfo> getHubIPCDeviceList(String deviceId);

    /**
     * Asynchronous counterpart of the direct getHubIPCDeviceList above. It takes the same deviceId
     * and delivers the IPC sub-device list to the listener.
     */
    Disposable getHubIPCDeviceList(String deviceId, OnResponseListener<List<IPCDeviceInfo>> listener);

    /**
     * Asks for a device's network topology by device id alone, and the listener gets a single
     * NetworkTopology. queryTopology below also takes a sub-device id and answers with a
     * DeviceRunIOTCmdResponse instead.
     */
    Disposable getTopology(String deviceId, OnResponseListener<NetworkTopology> listener);

    // 获取设备版本
    Disposable getDeviceVersion(QueryInfo request, OnResponseListener<List<DeviceVer>> listener);

    /**
     * Batch form of getDeviceVersion that sends several QueryInfo entries in one request. The
     * listener gets one List of DeviceVer covering them.
     */
    Disposable getDeviceVersion(List<QueryInfo> reqeust, OnResponseListener<List<DeviceVer>> listener);

    /**
     * Extends the batch query with clientID, reqTime and sigKey, the same signing parameters
     * as the extended runDeviceIotCmd overload.
     */
    Disposable getDeviceVersion(List<QueryInfo> request, String clientID, long reqTime, String sigKey,
                                OnResponseListener<List<DeviceVer>> listener);

    // 通用软重启接口
    Disposable resetSocketDevice(String devId, String subDevId,
                                 OnResponseListener<DeviceHubDeviceResetResponse> listener);

    // 设置子设备名字
    Disposable setSubDeviceName(String deviceId, String subDevId, String devName, List<Button> button,
                                List<SubDeviceName> names, OnResponseListener<DeviceHubDeviceNameResponse> listener);

    // 获取子设备列表
    Disposable getSubDeviceList(String deviceId, List<String> productCode,
                                OnResponseListener<List<SubDeviceInfo>> listener);

    // 获取设备超时配置
    Disposable getDeviceTimeOutCfg(String deviceId, List<String> subDeviceIds,
                                   OnResponseListener<DeviceSubDevCfgGetResponse> listener);

    // 添加红外遥控设备-创建设备
    Disposable addInfraredDevice(String deviceId, String deviceType, String deviceBrand, String deviceMode,
                                 String fileId, String name, String matchCode,
                                 OnResponseListener<String> listener);

    // 查询用户红外遥控设备列表
    Disposable getInfraredDevice(String deviceId,
                                 OnResponseListener<List<InfraredDeviceInfo>> listener);

    // 获取设备控制信令
    Disposable getDeviceCmd(int page, int pageSize, String deviceId, String subDeviceId,
                            OnResponseListener<List<CmdRecord>> listener);

    // 获取设备最近的信令
    Disposable getDeviceCmdLast(String deviceId,String subDevId,int cmdId, OnResponseListener<List<CmdRecord>>
            listener);

    // 查询设备故障代码
    Disposable getDeviceFailCode(DeviceQueryInfo queryInfo, OnResponseListener<List<FailCodeInfo>> listener);

    /**
     * Batch form of the fault-code query that takes a list of DeviceQueryInfo. The results come
     * back as one List of FailCodeInfo.
     */
    Disposable getDeviceFailCode(List<DeviceQueryInfo> queryInfo, OnResponseListener<List<FailCodeInfo>> listener);

    // 查询设备与状态参数
    Disposable getDeviceHistoryStatus(HistoryQueryInfo queryInfo, OnResponseListener<List<HistoryStatus>> listener);

    /**
     * Batch form of the history query that takes a list of HistoryQueryInfo. The listener receives
     * one List of HistoryStatus for all of them.
     */
    Disposable getDeviceHistoryStatus(List<HistoryQueryInfo> queryInfo,
                                      OnResponseListener<List<HistoryStatus>> listener);

    // 获取设备分类列表
    Disposable getDeviceCateGoryList(int listType, OnResponseListener<List<DeviceCategoryInfo>> listener);

    // 设置窗帘正反向
    Disposable curtainReverse(String devId, String subDevId, boolean reverse, OnResponseListener<Void> listener);

    // 获取窗帘状态
    Disposable getCurtainReverse(DeviceQueryInfo queryInfo, OnResponseListener<List<CorrectionInfo>> listener);

    /**
     * Batch form of the curtain-direction query that takes a list of DeviceQueryInfo. The listener
     * gets one List of CorrectionInfo, the same type as the single-item form.
     */
    Disposable getCurtainReverse(List<DeviceQueryInfo> queryInfo, OnResponseListener<List<CorrectionInfo>> listener);

    // 获取红外定义控制键
    Disposable getInfraredDefKey(String deviceId, String subDeviceId,
                                 OnResponseListener<InfraredDefKeyGetResponse> listener);

    // 添加红外定义控制键
    Disposable addInfraredDefKey(String devId, String subDevId, List<BindInfo> bindInfo,
                                 OnResponseListener<InfraredDefKeyAddResponse> listener);

    // 删除红外定义控制键
    Disposable deleteInfraredDefKey(String deviceId, String subDeviceId, List<Integer> infraredDefKey,
                                    OnResponseListener<InfraredDefKeyDelResponse> listener);

    // 编辑红外定义控制键
    Disposable editInfraredDefKey(String deviceId, String subDeviceId, String matchCode, List<BindInfo> bindInfo,
                                  OnResponseListener<InfraredDefKeyEditResponse> listener);

    // 获取面板得子设备列表
    Disposable getMultiSwitchKeys(String deviceId, String subDeviceId,
                                  OnResponseListener<List<MultSwitchKeyGetProto.MultSwitchKeyInfo>> listener);

    // 设置面板按钮
    Disposable setMultiSwitchKey(String deviceId, String subDeviceId, int switchKeyIndex, String switchKeyName,
            List<MultSwitchKeySetProto.BindingSubDevInfo> subDevices,
            OnResponseListener<MultSwitchKeySetProto.MultSwitchKeyGetResponse> listener);

    // 审核控制键(提交用户审核结果)
    Disposable reviewInfraredDefKey(String deviceId, String subDeviceId, List<Integer> infraredDefKey, int confirmState,
                                    OnResponseListener<InfraredDefKeyReviewResponse> listener);

    // 查询拓扑
    Disposable queryTopology(String deviceId, String subDeviceId,
                             OnResponseListener<DeviceRunIOTCmdResponse> listener);

    // 获取子设备添加参数
    Disposable getSubDeviceAddParams(String prodtCode, String productCode,
                                     OnResponseListener<DeviceAddProcessGetResponse> listener);

    // 获取设备类型的名称和编号
    Disposable getProductCategoryList(int listType, List<String> productCodes,
                                      OnResponseListener<ProductCategoryListResponse> listener);

    // 获取门锁历史记录
    Disposable getDoorLockRecord(String deviceId, String subDeviceId,
                                 OnResponseListener<List<Record>> listener);

    // 获取用户列表
    Observable<List<User>> getDoorLockUser(String deviceId, String subDeviceId);

    /**
     * Listener counterpart of the Observable getDoorLockUser above. It takes the same deviceId and
     * subDeviceId.
     */
    Disposable getDoorLockUser(String deviceId, String subDeviceId, OnResponseListener<List<User>> listener);

    // 编辑用户
    Disposable editDoorLockUser(String deviceId, String subDeviceId, int userId, String userName,
                                OnResponseListener<DeviceDoorLockUserEditResponse> listener);

}
