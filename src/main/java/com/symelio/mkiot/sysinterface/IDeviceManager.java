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

/**
 * Device operations. Many queries come in pairs: an overload for one query item and one for a
 * list. The listener receives a List in both forms, so callers handle single and batch results the
 * same way.
 */
public interface IDeviceManager {

    /**
     * Returns IDeviceManager, so a token change can be chained with a following call.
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
    Disposable runDeviceIotCmd(IOTCMD cmd, String topic, long qos, String rpcTopic,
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
     * Single-item form. The listener still receives a List, not a single DeviceStatusInfo.
     */
    Disposable getDeviceStatus(DeviceQueryInfo deviceInfo, OnResponseListener<List<DeviceStatusInfo>> listener);

    /**
     * Batch form. It takes several query items in one call and returns one status list to the
     * listener.
     */
    Disposable getDeviceStatus(List<DeviceQueryInfo> deviceInfo, OnResponseListener<List<DeviceStatusInfo>> listener);

    // 获取设备信息
    @Deprecated
    Disposable getDeviceInfo(String uinCode, OnResponseListener<List<DeviceInfo>> listener);

    /**
     * Deprecated like the single-id form above. It takes several uin codes and returns a list of
     * DeviceInfo.
     */
    @Deprecated
    Disposable getDeviceInfo(List<String> uinCode, OnResponseListener<List<DeviceInfo>> listener);

    // 获取IPC子设备列表
    List<IPCDeviceInfo> getHubIPCDeviceList(String deviceId);

    /**
     * Listener counterpart of the getHubIPCDeviceList above that returns the list directly.
     */
    Disposable getHubIPCDeviceList(String deviceId, OnResponseListener<List<IPCDeviceInfo>> listener);

    /**
     * Fetches the network topology of one device. The listener receives a single NetworkTopology,
     * not a list.
     */
    Disposable getTopology(String deviceId, OnResponseListener<NetworkTopology> listener);

    // 获取设备版本
    Disposable getDeviceVersion(QueryInfo request, OnResponseListener<List<DeviceVer>> listener);

    /**
     * Batch form of the version query, taking several QueryInfo items.
     */
    Disposable getDeviceVersion(List<QueryInfo> reqeust, OnResponseListener<List<DeviceVer>> listener);

    /**
     * Extends the batch query with a target device, qos and rpcTopic, the same routing parameters
     * as the extended runDeviceIotCmd overload.
     */
    Disposable getDeviceVersion(List<QueryInfo> request, String deviceId, long qos, String rpcTopic,
                                OnResponseListener<List<DeviceVer>> listener);

    // 通用软重启接口
    Disposable resetSocketDevice(String deviceId, String accToken,
                                 OnResponseListener<DeviceHubDeviceResetResponse> listener);

    // 设置子设备名字
    Disposable setSubDeviceName(String subDeviceId, String deviceId, String devToken, List<Button> lst,
                                List<SubDeviceName> names, OnResponseListener<DeviceHubDeviceNameResponse> listener);

    // 获取子设备列表
    Disposable getSubDeviceList(String deviceID, List<String> subDeviceList,
                                OnResponseListener<List<SubDeviceInfo>> listener);

    // 获取设备超时配置
    Disposable getDeviceTimeOutCfg(String deviceId, List<String> keyId,
                                   OnResponseListener<DeviceSubDevCfgGetResponse> listener);

    // 添加红外遥控设备-创建设备
    Disposable addInfraredDevice(String deviceId, String accToken, String categoryCode, String productCode,
                                 String productName, String deviceName, String data,
                                 OnResponseListener<String> listener);

    // 查询用户红外遥控设备列表
    Disposable getInfraredDevice(String accToken,
                                 OnResponseListener<List<InfraredDeviceInfo>> listener);

    // 获取设备控制信令
    Disposable getDeviceCmd(int pageNum, int pageSize, String deviceId, String beginTime,
                            OnResponseListener<List<CmdRecord>> listener);

    // 获取设备最近的信令
    Disposable getDeviceCmdLast(String deviceId,String beginTime,int msgCount, OnResponseListener<List<CmdRecord>>
            listener);

    // 查询设备故障代码
    Disposable getDeviceFailCode(DeviceQueryInfo queryInfo, OnResponseListener<List<FailCodeInfo>> listener);

    /**
     * Batch form of the fail-code query. One call covers several devices.
     */
    Disposable getDeviceFailCode(List<DeviceQueryInfo> queryInfo, OnResponseListener<List<FailCodeInfo>> listener);

    // 查询设备与状态参数
    Disposable getDeviceHistoryStatus(HistoryQueryInfo queryInfo, OnResponseListener<List<HistoryStatus>> listener);

    /**
     * Batch form of the history query. Results for all items come back in one list.
     */
    Disposable getDeviceHistoryStatus(List<HistoryQueryInfo> queryInfo,
                                      OnResponseListener<List<HistoryStatus>> listener);

    // 获取设备分类列表
    Disposable getDeviceCateGoryList(int pageCode, OnResponseListener<List<DeviceCategoryInfo>> listener);

    // 设置窗帘正反向
    Disposable curtainReverse(String device, String modelCode, boolean status, OnResponseListener<Void> listener);

    // 获取窗帘状态
    Disposable getCurtainReverse(DeviceQueryInfo queryInfo, OnResponseListener<List<CorrectionInfo>> listener);

    /**
     * Batch form of the curtain direction query. The listener receives CorrectionInfo entries.
     */
    Disposable getCurtainReverse(List<DeviceQueryInfo> queryInfo, OnResponseListener<List<CorrectionInfo>> listener);

    // 获取红外定义控制键
    Disposable getInfraredDefKey(String keyId, String accToken,
                                 OnResponseListener<InfraredDefKeyGetResponse> listener);

    // 添加红外定义控制键
    Disposable addInfraredDefKey(String deviceId, String accToken, List<BindInfo> lst,
                                 OnResponseListener<InfraredDefKeyAddResponse> listener);

    // 删除红外定义控制键
    Disposable deleteInfraredDefKey(String keyId, String deviceId, List<Integer> lst,
                                    OnResponseListener<InfraredDefKeyDelResponse> listener);

    // 编辑红外定义控制键
    Disposable editInfraredDefKey(String keyId, String deviceId, String accToken, List<BindInfo> lst,
                                  OnResponseListener<InfraredDefKeyEditResponse> listener);

    // 获取面板得子设备列表
    Disposable getMultiSwitchKeys(String deviceId, String token,
                                  OnResponseListener<List<MultSwitchKeyGetProto.MultSwitchKeyInfo>> listener);

    // 设置面板按钮
    Disposable setMultiSwitchKey(String deviceId, String token, int keyNum, String keyName,
            List<MultSwitchKeySetProto.BindingSubDevInfo> lst,
            OnResponseListener<MultSwitchKeySetProto.MultSwitchKeyGetResponse> listener);

    // 审核控制键(提交用户审核结果)
    Disposable reviewInfraredDefKey(String deviceId, String token, List<Integer> lst, int authStatus,
                                    OnResponseListener<InfraredDefKeyReviewResponse> listener);

    // 查询拓扑
    Disposable queryTopology(String deviceId, String accToken,
                             OnResponseListener<DeviceRunIOTCmdResponse> listener);

    // 获取子设备添加参数
    Disposable getSubDeviceAddParams(String deviceId, String token,
                                     OnResponseListener<DeviceAddProcessGetResponse> listener);

    // 获取设备类型的名称和编号
    Disposable getProductCategoryList(int pageSize, List<String> types,
                                      OnResponseListener<ProductCategoryListResponse> listener);

    // 获取门锁历史记录
    Disposable getDoorLockRecord(String deviceId, String token,
                                 OnResponseListener<List<Record>> listener);

    // 获取用户列表
    Observable<List<User>> getDoorLockUser(String deviceId, String token);

    /**
     * Listener counterpart of the Observable getDoorLockUser above. It takes the same deviceId and
     * token.
     */
    Disposable getDoorLockUser(String deviceId, String token, OnResponseListener<List<User>> listener);

    // 编辑用户
    Disposable editDoorLockUser(String deviceId, String token, int uin, String userName,
                                OnResponseListener<DeviceDoorLockUserEditResponse> listener);

}
