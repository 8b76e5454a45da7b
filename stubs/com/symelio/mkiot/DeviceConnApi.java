/*
 * Stand-in for com.symelio.mkiot.DeviceConnApi, the Java face of the maker's native (JNI) device
 * and gateway connection library, which can't be had. It keeps the members the app calls and
 * plays their part in plain Java:
 * - userDnsQuery answers the gateway hosts with the cloud stand-in on this machine: host from the
 *   system property stavix.cloud.host (default 127.0.0.1), port from stavix.cloud.port (default
 *   50051).
 * - mrpc calls answer as failed calls, so the SDK takes its gRPC path.
 * - Topics: publishMessage reaches the callbacks subscribed to the topic. App-state and kicked-out
 *   callbacks are kept; the gateway connection is reported up once user info is set.
 * - Devices are plain stand-in cameras: any device id connects (one a test switched off with
 *   setReachable answers each connect with a disconnect, as a failed one), settings written to a device are
 *   kept and read back, snapshots are a plain grey picture. A camera sends no video unless a test
 *   gave it a picture (setCameraPicture: H.264 frames it sends in turn while a live stream or a card
 *   playback runs), and its SD card holds the recordings a test put there (putCardRecord).
 *   A device asked for channels (userSetChan) is a recorder (NVR): it streams that picture on each
 *   chosen channel, and plays its card on the channel asked, each frame marked with its channel.
 *   LAN discovery finds the device ids listed in the system property stavix.lan.devices
 *   (comma-separated), on loopback. A firmware update reports its progress over two seconds, then
 *   the device reports the firmware the cloud stand-in offered it as installed.
 * Asynchronous results are delivered on the main thread.
 */
package com.symelio.mkiot;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.symelio.mkiot.NativeBean.IRLightBean;
import com.symelio.mkiot.NativeBean.AlarmBean;
import com.symelio.mkiot.NativeBean.BatteryStatusBean;
import com.symelio.mkiot.NativeBean.CAutoReplyBean;
import com.symelio.mkiot.NativeBean.CLOUD_PLAY_TYPE;
import com.symelio.mkiot.NativeBean.HostInfo;
import com.symelio.mkiot.NativeBean.IAppStateChangedCallBack;
import com.symelio.mkiot.NativeBean.IAudioDataCallback;
import com.symelio.mkiot.NativeBean.IAudioInfoCallback;
import com.symelio.mkiot.NativeBean.IChatConnectStatusCallback;
import com.symelio.mkiot.NativeBean.IChatMessageCallback;
import com.symelio.mkiot.NativeBean.IConnInfoCallback;
import com.symelio.mkiot.NativeBean.IDeviceConnCallback;
import com.symelio.mkiot.NativeBean.IDeviceConnCallbackV2;
import com.symelio.mkiot.NativeBean.IMessageCallBack;
import com.symelio.mkiot.NativeBean.IRecStartCallback;
import com.symelio.mkiot.NativeBean.IResultCallBack;
import com.symelio.mkiot.NativeBean.IRomUpdateProgressCallback;
import com.symelio.mkiot.NativeBean.ISubTopicCallback;
import com.symelio.mkiot.NativeBean.IVideoDataCallback;
import com.symelio.mkiot.NativeBean.LocalDeviceBean;
import com.symelio.mkiot.NativeBean.Message;
import com.symelio.mkiot.NativeBean.MotionDetectionRect;
import com.symelio.mkiot.NativeBean.NoDisturbingBean;
import com.symelio.mkiot.NativeBean.OneDayRecordBean;
import com.symelio.mkiot.NativeBean.PspInfoBean;
import com.symelio.mkiot.NativeBean.RPCResponseBean;
import com.symelio.mkiot.NativeBean.RecordPlanBean;
import com.symelio.mkiot.NativeBean.SetOsdBean;
import com.symelio.mkiot.NativeBean.SetTimeBean;
import com.symelio.mkiot.NativeBean.StatusLedBean;
import com.symelio.mkiot.NativeBean.StorageFormatRateBean;
import com.symelio.mkiot.NativeBean.StorageInfoBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class DeviceConnApi {

    public interface IIotgwKickedOutCallBack {
        void onIotgwKickedOutChanged();
    }

    public interface INativeCallback<T> {
        void onResult(int code, T result);
    }

    public interface IResponseCallback {
        void onSuccess();

        void onError();
    }

    public interface IOnResultCallback {
        void onSuccess();

        void onError();
    }

    public interface IGetTimeCallback {
        void onSuccess(SetTimeBean bean);

        void onError();
    }

    public interface IGetOsdCallback {
        void onSuccess(SetOsdBean bean);

        void onError();
    }

    public interface IGetRecPlanCallback {
        void onSuccess(ArrayList<RecordPlanBean> planList);

        void onError();
    }

    public interface IGetStorageInfoCallback {
        void onSuccess(StorageInfoBean storageInfoBean);

        void onError();
    }

    public interface IGetStorageRrateCallback {
        void onSuccess(StorageFormatRateBean storageFormatRateBean);

        void onError();
    }

    public interface IGetLocalDeviceCallback {
        void onSuccess(ArrayList<LocalDeviceBean> list);

        void onError();
    }

    public interface IRequestSnapshotCallback {
        void onSuccess(String path);

        void onError();
    }

    public interface IOnChansCallback {
        void onSuccess(Integer[] channels);

        void onError();
    }

    public interface BatteryStatusCallBack {
        void batteryStatus(BatteryStatusBean batteryStatusBean);
    }

    public interface StorageCallback {
        void onStorageStatus(int percent, int status);
    }

    /* ------------------------------ stand-in state ------------------------------ */

    private static final String SDK_VERSION = "stand-in";
    private static final int RPC_FAILED = -1;
    private static final int STATE_IOTGW_UDP_PRE_CONN = 50;
    private static final int STATE_IOTGW_UDP_ENTER_LOOP = 51;
    private static final int STATE_IOTGW_WAIT_RETRY = 70;
    private static final int LAN_PORT = 32108;

    private static final Map<String, List<ISubTopicCallback>> sTopics = new HashMap<>();
    private static final List<IAppStateChangedCallBack> sAppStateCallbacks = new CopyOnWriteArrayList<>();
    private static final List<IIotgwKickedOutCallBack> sKickedOutCallbacks = new CopyOnWriteArrayList<>();
    private static final Map<String, Device> sDevices = new HashMap<>();
    private static final AtomicInteger sConnIds = new AtomicInteger();

    private static String sUserName = "";
    private static String sCloudToken = "";
    private static int sUserId;
    private static int sAppState;
    private static boolean sReconnPaused;
    private static boolean sP2p = true;
    private static boolean sJitter;
    private static boolean sCloudPaused;
    private static boolean sCloudDecoding;
    private static StorageCallback sFormatListener;
    private static IChatConnectStatusCallback sChatStatus;
    private static IChatMessageCallback sChatMessages;
    private static IMessageCallBack sDeviceMessages;
    private static final List<String> sChatTopics = new ArrayList<>();

    /** One stand-in camera: the settings written to it and its connection. */
    private static class Device {
        final String id;
        int connId;
        /** Offline or out of reach (setReachable): a connect to it fails. */
        volatile boolean unreachable;
        volatile boolean connected;
        volatile boolean video;
        boolean audio;
        boolean talk;
        boolean record;
        int quality;
        int flip;
        SetTimeBean time;
        SetOsdBean osd = new SetOsdBean();
        final List<RecordPlanBean> plans = new ArrayList<>();
        int[] motionRect = {0, 0, 100, 100};
        final int[] alarm = new int[10];
        NoDisturbingBean noDisturbing = new NoDisturbingBean();
        int autoReplyIdenty;
        String autoReplyName = "";
        int ringer = 1;
        int led = 1;
        int irStatus;
        int irTimes = 10;
        int talkVolume = 5;
        int eventRecTime = 10;
        int lingerTime;
        final List<PspInfoBean> presets = new ArrayList<>();
        int formatRate = 100;
        List<byte[]> picture = new ArrayList<>();
        final List<CardRecord> card = new ArrayList<>();
        volatile boolean cardPlaying;
        volatile boolean cloudPlaying;
        int ptz = -1;
        /** A recorder's chosen channels (userSetChan; null: a camera) and the channel its card plays on. */
        volatile int[] chans;
        volatile int cardChan;

        Device(String id) {
            this.id = id;
            time = new SetTimeBean();
            time.setTimeZone(TimeZone.getDefault().getID());
            time.setTimeOffset(TimeZone.getDefault().getRawOffset() / 60000);
            time.setNtpServer1("");
            time.setNtpServer2("");
            noDisturbing.setWeeks(new int[0]);
        }
    }

    private static synchronized Device device(String deviceId) {
        String key = deviceId == null ? "" : deviceId;
        Device d = sDevices.get(key);
        if (d == null) {
            d = new Device(key);
            sDevices.put(key, d);
        }
        return d;
    }

    private static boolean validId(String deviceId) {
        return deviceId != null && !deviceId.isEmpty();
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static int code(boolean ok) {
        return ok ? 0 : RPC_FAILED;
    }

    private static void setAppState(int state) {
        sAppState = state;
        for (IAppStateChangedCallBack cb : sAppStateCallbacks) {
            post(() -> cb.onAppStateChanged(state));
        }
    }

    /**
     * Called by the gateway side (the cloud stand-in or a test) when this account signed in
     * elsewhere: the kicked-out callbacks are called and the gateway connection waits for a retry.
     */
    public static void gatewayKickedOut() {
        setAppState(STATE_IOTGW_WAIT_RETRY);
        for (IIotgwKickedOutCallBack cb : sKickedOutCallbacks) {
            post(cb::onIotgwKickedOutChanged);
        }
    }

    /* ------------------------------ gateway and SDK ------------------------------ */

    public static void sdkInit(String clientId, String pair, String userId, String[] hosts, int hostCount,
                               String domain, boolean isProduct) {
        setAppState(1);
    }

    public static void setRegion(int region) {
    }

    public static void mrpcInit() {
    }

    public static void mrpcSetServer(String ip, int port, int timeoutMs) {
    }

    /** The binary RPC path is not served: every call fails, so the SDK uses gRPC. */
    public static RPCResponseBean mrpcCall(int cmdId, byte[] request) {
        return new RPCResponseBean(RPC_FAILED, new byte[0]);
    }

    public static List<HostInfo> userDnsQuery(String appId, String appSecKey, boolean pickFcm, String[] hosts,
                                              int hostCount, String domain, String userName) {
        String host = System.getProperty("stavix.cloud.host", "127.0.0.1");
        int port = Integer.getInteger("stavix.cloud.port", 50051);
        List<HostInfo> list = new ArrayList<>();
        list.add(new HostInfo("mrpc.iotapigw-mob", host, port));
        list.add(new HostInfo("grpc.iotapigw-mob", host, port));
        list.add(new HostInfo("dalvevia-ms", host, port));
        list.add(new HostInfo("iottransmit-ms", host, port));
        return list;
    }

    /** With the user set, the gateway connection comes up. */
    public static void setUserInfo(String userName, String password) {
        sUserName = userName == null ? "" : userName;
        if (!sUserName.isEmpty() && !sReconnPaused) {
            setAppState(STATE_IOTGW_UDP_PRE_CONN);
            setAppState(STATE_IOTGW_UDP_ENTER_LOOP);
        }
    }

    public static void userSetUserId(int userId) {
        sUserId = userId;
    }

    public static int setUserId(int userId) {
        sUserId = userId;
        return 0;
    }

    public static void setCloudStorageAccessToken(String accessToken) {
        sCloudToken = accessToken == null ? "" : accessToken;
    }

    public static int setCloudStorageEnable(boolean enable) {
        return 0;
    }

    public static void subAppStateChanged(IAppStateChangedCallBack cb) {
        if (cb == null) {
            return;
        }
        sAppStateCallbacks.add(cb);
        if (sAppState != 0) {
            int state = sAppState;
            post(() -> cb.onAppStateChanged(state));
        }
    }

    public static void subIotgwKickedOut(IIotgwKickedOutCallBack cb) {
        if (cb != null) {
            sKickedOutCallbacks.add(cb);
        }
    }

    public static void userRetryConn() {
        sReconnPaused = false;
        setUserInfo(sUserName, "");
    }

    public static void puaseReconn(boolean pause) {
        sReconnPaused = pause;
    }

    public static int subTopic(String topic, ISubTopicCallback cb) {
        if (topic == null || cb == null) {
            return RPC_FAILED;
        }
        synchronized (sTopics) {
            List<ISubTopicCallback> list = sTopics.get(topic);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                sTopics.put(topic, list);
            }
            list.add(cb);
        }
        return 0;
    }

    public static int subTopicStart(String topic, ISubTopicCallback cb) {
        return subTopic(topic, cb);
    }

    public static int unsubTopic(String topic) {
        synchronized (sTopics) {
            sTopics.remove(topic);
        }
        return 0;
    }

    public static int unsubTopicStop(String topic) {
        return unsubTopic(topic);
    }

    /** Delivers the payload to every callback subscribed to the topic. */
    public static int publishMessage(int appId, String topic, byte[] payload, int msgID, int msgType) {
        List<ISubTopicCallback> list;
        synchronized (sTopics) {
            list = sTopics.get(topic);
        }
        if (list == null) {
            return 0;
        }
        byte[] data = payload == null ? new byte[0] : payload;
        for (ISubTopicCallback cb : list) {
            post(() -> cb.onMessage(0, topic, data, msgType, msgID, 0));
        }
        return 0;
    }

    public static void subscribeMessage(IMessageCallBack cb) {
        sDeviceMessages = cb;
    }

    public static void subscribeMessageClean() {
        sDeviceMessages = null;
    }

    public static void setLogUpload(boolean upload) {
    }

    public static void setLogConsole(boolean console) {
    }

    public static void setLog2Console(boolean console) {
    }

    public static void setP2p(boolean p2p) {
        sP2p = p2p;
    }

    public static int getP2p() {
        return sP2p ? 1 : 0;
    }

    public static void setJitterEnable(boolean enable) {
        sJitter = enable;
    }

    public static int getJitterIsEnable() {
        return sJitter ? 1 : 0;
    }

    public static String getIotsdkVersion() {
        return SDK_VERSION;
    }

    /* ------------------------------ chat ------------------------------ */

    public static int initChat(int reConnect, IChatConnectStatusCallback cb) {
        sChatStatus = cb;
        if (cb != null) {
            post(cb::chatConnected);
        }
        return 0;
    }

    public static int deInitChat() {
        IChatConnectStatusCallback cb = sChatStatus;
        sChatStatus = null;
        if (cb != null) {
            post(cb::chatDisconnected);
        }
        return 0;
    }

    public static void onChatMessageCallback(IChatMessageCallback cb) {
        sChatMessages = cb;
    }

    public static int subscribeChatTopic(String topic) {
        synchronized (sChatTopics) {
            sChatTopics.add(topic);
        }
        return 0;
    }

    public static int unsubscribeChatTopic(String topic) {
        synchronized (sChatTopics) {
            sChatTopics.remove(topic);
        }
        return 0;
    }

    /** A message to this user or to a subscribed group comes back as a received message. */
    public static int chatSendMessage(Message message) {
        if (message == null || sChatStatus == null) {
            return RPC_FAILED;
        }
        boolean toSelf = message.toUserId != 0 && message.toUserId == sUserId;
        boolean toGroup;
        synchronized (sChatTopics) {
            toGroup = message.groupId != null && !message.groupId.isEmpty() && sChatTopics.contains(message.groupId);
        }
        IChatMessageCallback cb = sChatMessages;
        if (cb != null && (toSelf || toGroup)) {
            String now = String.valueOf(System.currentTimeMillis());
            post(() -> cb.onMessage(message.seqNo, sCloudToken, message.fromUserId, message.fromDeviceId,
                    message.toUserId, message.groupId, message.msgType, now, message.body, message.audio));
        }
        return 0;
    }

    public static int chatSendAudioMessage(int userId, String seqNo, String fileName, int routerId, String extId) {
        return sChatStatus == null || fileName == null || !new File(fileName).isFile() ? RPC_FAILED : 0;
    }

    public static String chatGetAuthUrl(String host, String path) {
        return "http://" + host + path + "?token=" + sCloudToken;
    }

    /* ------------------------------ connection ------------------------------ */

    private static int connect(String deviceId) {
        Device d = device(deviceId);
        synchronized (DeviceConnApi.class) {
            if (!d.connected) {
                d.connected = true;
                d.connId = sConnIds.incrementAndGet();
            }
            return d.connId;
        }
    }

    public static void connectDevice(String deviceId, IDeviceConnCallback cb) {
        if (!validId(deviceId)) {
            if (cb != null) {
                post(() -> cb.onTimeout(deviceId));
            }
            return;
        }
        if (device(deviceId).unreachable) {
            if (cb != null) {
                post(() -> cb.onDisConnect(deviceId));
            }
            return;
        }
        connect(deviceId);
        if (cb != null) {
            post(() -> cb.onConnect(deviceId));
        }
    }

    public static void connectDeviceV2(String deviceId, IDeviceConnCallbackV2 cb) {
        if (!validId(deviceId)) {
            if (cb != null) {
                post(() -> cb.onTimeout(deviceId, 0));
            }
            return;
        }
        if (device(deviceId).unreachable) {
            if (cb != null) {
                post(() -> cb.onDisConnect(deviceId, 0));
            }
            return;
        }
        int connId = connect(deviceId);
        if (cb != null) {
            post(() -> cb.onConnect(deviceId, connId));
        }
    }

    public static void connectDeviceLanV2(String deviceId, String ip, int port, String user, String password,
                                          IDeviceConnCallbackV2 cb) {
        connectDeviceV2(deviceId, cb);
    }

    /** Connects at once; 0 when connected. */
    public static int syncConnDev(String deviceId) {
        if (!validId(deviceId) || device(deviceId).unreachable) {
            return RPC_FAILED;
        }
        connect(deviceId);
        return 0;
    }

    public static void cancelConnectCallback(String deviceId) {
    }

    public static void cancelAllConnectCallback() {
    }

    public static void disConnCallback(String deviceId) {
        Device d = device(deviceId);
        synchronized (DeviceConnApi.class) {
            d.connected = false;
            d.video = false;
            d.audio = false;
            d.talk = false;
            d.record = false;
        }
    }

    public static void cleanSdkCallback() {
    }

    public static void updateCallBackSet(IVideoDataCallback videoCallback, IAudioDataCallback audioCallback,
                                         boolean cloud) {
        sVideoSink = videoCallback;
    }

    public static int getConnBuild(String deviceId) {
        return 0;
    }

    /** Every stand-in connection is local (mode 1); the callback runs on the handler, or the main thread. */
    public static void getConnModeName(String connId, IConnInfoCallback cb, Handler handler) {
        if (cb != null) {
            Runnable info = () -> cb.onInfo(1, "");
            if (handler != null) {
                handler.post(info);
            } else {
                post(info);
            }
        }
    }

    public static void getLocalDevices(IGetLocalDeviceCallback cb) {
        ArrayList<LocalDeviceBean> list = new ArrayList<>();
        String ids = System.getProperty("stavix.lan.devices", "");
        for (String id : ids.split(",")) {
            String deviceId = id.trim();
            if (!deviceId.isEmpty()) {
                list.add(new LocalDeviceBean(deviceId, "127.0.0.1", LAN_PORT, 1, 1, 1, 1, 1));
            }
        }
        if (cb != null) {
            post(() -> cb.onSuccess(list));
        }
    }

    public static void getOnlineChans(String deviceId, int chNo, int[] chans, IOnChansCallback cb) {
        if (cb == null) {
            return;
        }
        if (!validId(deviceId)) {
            post(cb::onError);
            return;
        }
        Integer[] online = {1, 1, 1, 1};
        post(() -> cb.onSuccess(online));
    }

    public static void userSetChan(String deviceId, int chNo, int[] chans, int chanCount, IOnResultCallback cb,
                                   IVideoDataCallback videoCallback) {
        boolean ok = validId(deviceId) && chans != null && chanCount <= chans.length;
        if (ok) {
            Device d = device(deviceId);
            int[] chosen = java.util.Arrays.copyOf(chans, chanCount);
            synchronized (DeviceConnApi.class) {
                d.chans = chosen;
                d.video = true;
            }
            sendPicture(d, 0, () -> d.connected && d.video && d.chans == chosen, d.connId, chosen);
        }
        if (cb != null) {
            post(ok ? cb::onSuccess : cb::onError);
        }
    }

    /* ------------------------------ live video, audio, talk, PTZ ------------------------------ */

    public static int startVideo(String deviceId, int quality, IVideoDataCallback cb) {
        return startVideo(deviceId, 1, quality, cb);
    }

    /** The stream is started but no frames are sent. */
    public static int startVideo(String deviceId, int chNo, int quality, IVideoDataCallback cb) {
        if (!validId(deviceId)) {
            return RPC_FAILED;
        }
        Device d = device(deviceId);
        synchronized (DeviceConnApi.class) {
            d.video = true;
            d.quality = quality;
        }
        sendPicture(d, 0);
        return 0;
    }

    public static int stopVideo(String deviceId) {
        Device d = device(deviceId);
        synchronized (DeviceConnApi.class) {
            d.video = false;
        }
        return 0;
    }

    public static int setVideoQuality(String deviceId, int quality) {
        Device d = device(deviceId);
        synchronized (DeviceConnApi.class) {
            d.quality = quality;
        }
        return 0;
    }

    public static int setVideoFlip(String deviceId, int flipType) {
        Device d = device(deviceId);
        synchronized (DeviceConnApi.class) {
            d.flip = flipType;
        }
        return 0;
    }

    public static int startAudioV3(String deviceId, int chNo, IAudioInfoCallback cb) {
        if (!validId(deviceId)) {
            return RPC_FAILED;
        }
        device(deviceId).audio = true;
        if (cb != null) {
            post(() -> cb.onAudioInfo(0, 8000, 16));
        }
        return 0;
    }

    public static int stopAudio(String deviceId) {
        device(deviceId).audio = false;
        return 0;
    }

    public static int stopAudio(String deviceId, int chNo) {
        return stopAudio(deviceId);
    }

    public static int startTalkBack(String deviceId, IAudioInfoCallback cb) {
        if (!validId(deviceId)) {
            return RPC_FAILED;
        }
        device(deviceId).talk = true;
        if (cb != null) {
            post(() -> cb.onAudioInfo(0, 8000, 16));
        }
        return 0;
    }

    public static int stopTalkBack(String deviceId) {
        device(deviceId).talk = false;
        return 0;
    }

    public static int userPtzCtrl(String deviceId, int chNo, int code) {
        if (validId(deviceId)) {
            device(deviceId).ptz = code;
        }
        return code(validId(deviceId));
    }

    /* ------------------------------ snapshots ------------------------------ */

    /** Writes a plain grey picture to the path (there is no real video). */
    public static void requestSnapshot(String deviceId, String path, IRequestSnapshotCallback cb) {
        boolean ok = validId(deviceId) && path != null && writePicture(path);
        if (cb != null) {
            post(() -> {
                if (ok) {
                    cb.onSuccess(path);
                } else {
                    cb.onError();
                }
            });
        }
    }

    private static boolean writePicture(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Bitmap bitmap = Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
        }
    }

    /* ------------------------------ SD card records ------------------------------ */

    /** The days holding recordings, oldest first (at most dayCount, the latest ones). code is the card status. */
    public static ArrayList<Calendar> getRecList(String deviceId, int chNo, int dayCount, IResultCallBack<Integer> cb) {
        if (cb != null) {
            cb.onResult(code(validId(deviceId)), 0);
        }
        ArrayList<Calendar> days = new ArrayList<>();
        if (!validId(deviceId)) {
            return days;
        }
        java.util.TreeSet<String> held = new java.util.TreeSet<>();
        synchronized (DeviceConnApi.class) {
            for (CardRecord r : device(deviceId).card) {
                held.add(r.day);
            }
        }
        for (String day : held) {
            days.add(calendarOf(day));
        }
        return new ArrayList<>(days.subList(Math.max(0, days.size() - Math.max(dayCount, 0)), days.size()));
    }

    public static ArrayList<Calendar> getRecList(String deviceId, int dayCount, IResultCallBack<Integer> cb) {
        return getRecList(deviceId, 1, dayCount, cb);
    }

    /**
     * The day's recordings that start at or after lastSecondOfDay, in order, at most pageSize; type 2 (the doorbell's
     * list, which pages back from the end of the day) gives those that start before it, latest first.
     */
    public static ArrayList<OneDayRecordBean> getRecByDate(String deviceId, int chNo, Calendar day, long lastSecondOfDay,
                                                           int type, int pageSize, IResultCallBack<Integer> cb) {
        if (cb != null) {
            cb.onResult(code(validId(deviceId)), 0);
        }
        ArrayList<OneDayRecordBean> out = new ArrayList<>();
        if (!validId(deviceId) || day == null) {
            return out;
        }
        String key = dayOf(day);
        synchronized (DeviceConnApi.class) {
            for (CardRecord r : device(deviceId).card) {
                if (r.day.equals(key) && (type == 2 ? r.start < lastSecondOfDay : r.start >= lastSecondOfDay)) {
                    out.add(type == 2 ? 0 : out.size(), new OneDayRecordBean(r.start, r.length, r.type));
                }
            }
        }
        return new ArrayList<>(out.subList(0, Math.min(out.size(), Math.max(pageSize, 0))));
    }

    public static ArrayList<OneDayRecordBean> getRecByDate(String deviceId, Calendar day, long lastSecondOfDay, int type,
                                                           int pageSize, IResultCallBack<Integer> cb) {
        return getRecByDate(deviceId, 1, day, lastSecondOfDay, type, pageSize, cb);
    }

    /**
     * Plays the card from the second of the day (yyyyMMdd) on: refused unless a recording of that day ends after it;
     * the camera's picture is then sent, stamped from that moment on.
     */
    public static int startPlayRecordV2(String deviceId, int chNo, String day, long time, IVideoDataCallback videoCallback,
                                        IRecStartCallback cb) {
        boolean held = false;
        if (validId(deviceId)) {
            synchronized (DeviceConnApi.class) {
                for (CardRecord r : device(deviceId).card) {
                    held |= r.day.equals(day) && r.start + r.length > time;
                }
            }
        }
        if (!held) {
            if (cb != null) {
                post(() -> cb.onRecStart(chNo, RPC_FAILED, ""));
            }
            return RPC_FAILED;
        }
        Device d = device(deviceId);
        d.cardChan = d.chans != null ? chNo : 0;
        d.cardPlaying = true;
        sendPicture(d, calendarOf(day).getTimeInMillis() + time * 1000, d.cardChan);
        return 0;
    }

    public static int stopPlayRecord(String deviceId) {
        device(deviceId).cardPlaying = false;
        return 0;
    }

    public static int stopPlayRecord(String deviceId, int chNo) {
        return stopPlayRecord(deviceId);
    }

    public static int setRecRate(String deviceId, int rate) {
        return code(validId(deviceId));
    }

    public static int setRecRate(String deviceId, int chNo, int rate) {
        return code(validId(deviceId));
    }

    public static int setRecAction(String deviceId, int chNo, int action) {
        return code(validId(deviceId));
    }

    /** No other user is playing the card: the playback may start. */
    public static int recStartAquire(String deviceId, int chNo, IRecStartCallback cb) {
        if (cb != null) {
            post(() -> cb.onRecStart(chNo, 0, ""));
        }
        return 0;
    }

    /* ------------------------------ cloud playback ------------------------------ */

    /** Plays the device's cloud recording from timeStamp (ms): the camera's picture, as it recorded it, stamped from there. */
    public static int cloudStoragePlay(String deviceId, int recType, int chNo, long timeStamp, IVideoDataCallback cb) {
        sCloudPaused = false;
        boolean ok = validId(deviceId) && !sCloudToken.isEmpty();
        if (ok) {
            Device d = device(deviceId);
            d.cloudPlaying = true;
            sendPicture(d, timeStamp, () -> d.cloudPlaying, 0);
        }
        return code(ok);
    }

    public static int cloudStoragePlay(CLOUD_PLAY_TYPE type, String deviceId, int recType, int chNo, long timeStamp,
                                       String fileName, long offset, long fileSize, IVideoDataCallback cb) {
        return cloudStoragePlay(deviceId, recType, chNo, timeStamp, cb);
    }

    public static int cloudStorageStop(String deviceId, int chNo) {
        sCloudPaused = false;
        device(deviceId).cloudPlaying = false;
        return 0;
    }

    public static int cloudStoragePause(boolean pause) {
        sCloudPaused = pause;
        return 0;
    }

    public static boolean cloudIsPause() {
        return sCloudPaused;
    }

    public static void cloudSetPlayRate(int rate) {
    }

    public static void cloudStartDataDecode(byte[] data, int length, String secret, int secretLength, boolean isFile,
                                            IVideoDataCallback videoCallback, IAudioDataCallback audioCallback) {
        sCloudDecoding = data != null && length > 0;
    }

    public static void cloudStopDataDecode() {
        sCloudDecoding = false;
    }

    public static void cloudPlayPauseDataDecode(boolean pause) {
        sCloudPaused = pause;
    }

    public static boolean cloudDataDecodeStatus() {
        return sCloudDecoding && !sCloudPaused;
    }

    /* ------------------------------ device settings ------------------------------ */

    public static void getBatteryStatus(String deviceId, int chNo, BatteryStatusCallBack cb) {
        if (cb != null) {
            post(() -> cb.batteryStatus(new BatteryStatusBean(100, 2)));
        }
    }

    public static void getWifiQuality(String deviceId, int chNo, INativeCallback<Integer> cb) {
        if (cb != null) {
            post(() -> cb.onResult(0, 4));
        }
    }

    public static void getTime(String deviceId, IGetTimeCallback cb) {
        if (cb == null) {
            return;
        }
        if (!validId(deviceId)) {
            post(cb::onError);
            return;
        }
        Device d = device(deviceId);
        SetTimeBean bean = new SetTimeBean();
        synchronized (DeviceConnApi.class) {
            bean.setNowTime(System.currentTimeMillis() / 1000);
            bean.setTimeZone(d.time.getTimeZone());
            bean.setTimeOffset(d.time.getTimeOffset());
            bean.setNtpServer1(d.time.getNtpServer1());
            bean.setNtpServer2(d.time.getNtpServer2());
        }
        post(() -> cb.onSuccess(bean));
    }

    public static void setTime(String deviceId, SetTimeBean bean, IResponseCallback cb) {
        boolean ok = validId(deviceId) && bean != null;
        if (ok) {
            Device d = device(deviceId);
            synchronized (DeviceConnApi.class) {
                d.time.setTimeZone(bean.getTimeZone());
                d.time.setTimeOffset(bean.getTimeOffset());
                d.time.setNtpServer1(bean.getNtpServer1());
                d.time.setNtpServer2(bean.getNtpServer2());
            }
        }
        respond(ok, cb);
    }

    public static void getOsd(String deviceId, IGetOsdCallback cb) {
        if (cb == null) {
            return;
        }
        if (!validId(deviceId)) {
            post(cb::onError);
            return;
        }
        SetOsdBean osd = device(deviceId).osd;
        post(() -> cb.onSuccess(osd));
    }

    public static void setOsd(String deviceId, SetOsdBean bean, IResponseCallback cb) {
        boolean ok = validId(deviceId) && bean != null;
        if (ok) {
            device(deviceId).osd = bean;
        }
        respond(ok, cb);
    }

    private static void respond(boolean ok, IResponseCallback cb) {
        if (cb != null) {
            post(ok ? cb::onSuccess : cb::onError);
        }
    }

    public static MotionDetectionRect getMotionDetection(String deviceId, int chNo) {
        if (!validId(deviceId)) {
            return new MotionDetectionRect(RPC_FAILED, 0, 0, 0, 0);
        }
        int[] r = device(deviceId).motionRect;
        return new MotionDetectionRect(0, r[0], r[1], r[2], r[3]);
    }

    public static int setMotionDetection(String deviceId, int chNo, int left, int top, int right, int bottom) {
        if (!validId(deviceId)) {
            return RPC_FAILED;
        }
        device(deviceId).motionRect = new int[]{left, top, right, bottom};
        return 0;
    }

    public static void getRecPlan(String deviceId, IGetRecPlanCallback cb) {
        if (cb == null) {
            return;
        }
        if (!validId(deviceId)) {
            post(cb::onError);
            return;
        }
        Device d = device(deviceId);
        ArrayList<RecordPlanBean> list;
        synchronized (DeviceConnApi.class) {
            list = new ArrayList<>();
            for (RecordPlanBean p : d.plans) {
                list.add(planCopy(p));
            }
        }
        post(() -> cb.onSuccess(list));
    }

    /** Replaces the plan with the same record number, or adds it (a new number when it has none). */
    public static int setRecPlan(String deviceId, RecordPlanBean bean) {
        if (!validId(deviceId) || bean == null) {
            return RPC_FAILED;
        }
        Device d = device(deviceId);
        synchronized (DeviceConnApi.class) {
            if (bean.getRecordNo() <= 0) {
                int max = 0;
                for (RecordPlanBean p : d.plans) {
                    max = Math.max(max, p.getRecordNo());
                }
                bean.setRecordNo(max + 1);
            }
            for (int i = 0; i < d.plans.size(); i++) {
                if (d.plans.get(i).getRecordNo() == bean.getRecordNo()) {
                    d.plans.set(i, planCopy(bean));
                    return 0;
                }
            }
            d.plans.add(planCopy(bean));
        }
        return 0;
    }

    /** The camera keeps its own copy of a plan: number, days, times and switch. */
    private static RecordPlanBean planCopy(RecordPlanBean bean) {
        RecordPlanBean p = new RecordPlanBean();
        p.setRecordNo(bean.getRecordNo());
        p.setWeek(bean.getWeek() == null ? null : bean.getWeek().clone());
        p.setStartTime(bean.getStartTime());
        p.setEndTime(bean.getEndTime());
        p.setStatus(bean.getStatus());
        return p;
    }

    public static int recPlanDel(String deviceId, int chNo, int[] recordNos, int count) {
        if (!validId(deviceId) || recordNos == null) {
            return RPC_FAILED;
        }
        Device d = device(deviceId);
        synchronized (DeviceConnApi.class) {
            for (int i = 0; i < count && i < recordNos.length; i++) {
                int no = recordNos[i];
                d.plans.removeIf(p -> p.getRecordNo() == no);
            }
        }
        return 0;
    }

    public static void getStorageInfo(String deviceId, int chNo, IGetStorageInfoCallback cb) {
        if (cb == null) {
            return;
        }
        if (!validId(deviceId)) {
            post(cb::onError);
            return;
        }
        post(() -> cb.onSuccess(new StorageInfoBean(0, 30000, 0)));
    }

    public static void setFormatStorageListener(StorageCallback cb) {
        sFormatListener = cb;
    }

    /** The card is formatted at once; the command is answered, then the format listener hears 100 %. */
    public static void formatStorage(String deviceId, IResponseCallback cb) {
        boolean ok = validId(deviceId);
        respond(ok, cb);
        if (ok) {
            device(deviceId).formatRate = 100;
            StorageCallback listener = sFormatListener;
            if (listener != null) {
                post(() -> listener.onStorageStatus(100, 0));
            }
        }
    }

    public static void getFormatRate(String deviceId, IGetStorageRrateCallback cb) {
        if (cb == null) {
            return;
        }
        if (!validId(deviceId)) {
            post(cb::onError);
            return;
        }
        int rate = device(deviceId).formatRate;
        post(() -> cb.onSuccess(new StorageFormatRateBean(rate, 0)));
    }

    public static void getEventRecTime(String deviceId, int chNo, INativeCallback<Integer> cb) {
        int value = device(deviceId).eventRecTime;
        nativeResult(validId(deviceId), value, cb);
    }

    public static void setEventRecTime(String deviceId, int chNo, int seconds, INativeCallback<Integer> cb) {
        boolean ok = validId(deviceId);
        if (ok) {
            device(deviceId).eventRecTime = seconds;
        }
        nativeResult(ok, code(ok), cb);
    }

    public static void setStatusLed(String deviceId, int value, int type, INativeCallback<Integer> cb) {
        boolean ok = validId(deviceId);
        if (ok) {
            device(deviceId).led = type;
        }
        nativeResult(ok, value, cb);
    }

    public static IRLightBean getIRLight(String deviceId, int chNo) {
        return validId(deviceId) ? new IRLightBean(0, device(deviceId).irStatus, device(deviceId).irTimes)
                : new IRLightBean(RPC_FAILED, 0, 0);
    }

    public static void setIRLight(String deviceId, int chNo, int status, int times, INativeCallback<Integer> cb) {
        boolean ok = validId(deviceId) && status >= 0 && status <= 2;
        if (ok) {
            device(deviceId).irStatus = status;
            device(deviceId).irTimes = times;
        }
        nativeResult(ok, status, cb);
    }

    public static StatusLedBean getStatusLed(String deviceId) {
        return validId(deviceId) ? new StatusLedBean(0, device(deviceId).led) : new StatusLedBean(RPC_FAILED, 0);
    }

    public static void setTalkBackVolume(String deviceId, int chNo, int volume, INativeCallback<Integer> cb) {
        boolean ok = validId(deviceId);
        if (ok) {
            device(deviceId).talkVolume = volume;
        }
        nativeResult(ok, code(ok), cb);
    }

    /** The volume, or a negative code. */
    public static int getTalkBackVolume(String deviceId, int chNo) {
        return validId(deviceId) ? device(deviceId).talkVolume : RPC_FAILED;
    }

    private static void nativeResult(boolean ok, int value, INativeCallback<Integer> cb) {
        if (cb != null) {
            post(() -> cb.onResult(code(ok), value));
        }
    }

    /** Fields at 500 are left as they are. */
    public static int setAlarm(String deviceId, int chNo, AlarmBean bean) {
        if (!validId(deviceId) || bean == null) {
            return RPC_FAILED;
        }
        int[] in = {bean.getMotionDetect(), bean.getHumanDetect(), bean.getFaceDetect(), bean.getCryDetect(),
                bean.getVoiceDetect(), bean.getHumanTrack(), bean.getTamperProof(), bean.getHumanBodyInfrared(),
                bean.getShadowDetection(), bean.getSmokeDetection()};
        Device d = device(deviceId);
        synchronized (DeviceConnApi.class) {
            for (int i = 0; i < in.length; i++) {
                if (in[i] != 500) {
                    d.alarm[i] = in[i];
                }
            }
        }
        return 0;
    }

    public static AlarmBean getAlarm(String deviceId, int chNo) {
        if (!validId(deviceId)) {
            AlarmBean failed = new AlarmBean(500, 500, 500, 500, 500, 500, 500, 500, 500, 500);
            failed.setResult(RPC_FAILED);
            return failed;
        }
        int[] a = device(deviceId).alarm;
        AlarmBean bean = new AlarmBean(a[0], a[1], a[2], a[3], a[4], a[5], a[6], a[7], a[8], a[9]);
        bean.setResult(0);
        return bean;
    }

    public static NoDisturbingBean getNoDisturbing(String deviceId, int chNo) {
        NoDisturbingBean bean = new NoDisturbingBean();
        if (!validId(deviceId)) {
            bean.setErrorCode(RPC_FAILED);
            bean.setWeeks(new int[0]);
            return bean;
        }
        NoDisturbingBean d = device(deviceId).noDisturbing;
        synchronized (DeviceConnApi.class) {
            bean.setWeeks(d.getWeeks());
            bean.setStartTime(d.getStartTime());
            bean.setEndTime(d.getEndTime());
            bean.setStatus(d.getStatus());
            bean.setPushStatus(d.getPushStatus());
            bean.setJingleStatus(d.getJingleStatus());
        }
        return bean;
    }

    public static int setNoDisturbing(String deviceId, int chNo, int[] weeks, int startTime, int endTime, int status,
                                      int pushStatus, int jingleStatus) {
        if (!validId(deviceId)) {
            return RPC_FAILED;
        }
        NoDisturbingBean d = device(deviceId).noDisturbing;
        synchronized (DeviceConnApi.class) {
            d.setWeeks(weeks == null ? new int[0] : weeks);
            d.setStartTime(startTime);
            d.setEndTime(endTime);
            d.setStatus(status);
            d.setPushStatus(pushStatus);
            d.setJingleStatus(jingleStatus);
        }
        return 0;
    }

    /** The reply slot the doorbell plays (0 for none) and the MD5 of its voice file; null on failure. */
    public static CAutoReplyBean getAutoReply(String deviceId, int chNo) {
        if (!validId(deviceId)) {
            return null;
        }
        Device d = device(deviceId);
        synchronized (DeviceConnApi.class) {
            return new CAutoReplyBean(d.autoReplyIdenty, d.autoReplyName);
        }
    }

    /** Mode 0 switches the auto reply off; otherwise the voice file (with its MD5) is kept. */
    public static int setAutoReply(String deviceId, int chNo, int identy, String md5, byte[] body, int length, int mode) {
        if (!validId(deviceId) || (mode != 0 && (body == null || length > body.length))) {
            return RPC_FAILED;
        }
        Device d = device(deviceId);
        synchronized (DeviceConnApi.class) {
            d.autoReplyIdenty = mode == 0 ? 0 : identy;
            d.autoReplyName = mode == 0 || md5 == null ? "" : md5;
        }
        return 0;
    }

    /** Plays a voice file to the device's speaker. */
    public static int sendData(String deviceId, int chNo, int type, byte[] data, int length) {
        return code(validId(deviceId) && data != null && length <= data.length);
    }

    /** The switch (0/1), or a negative code. */
    public static int getRingerSwitch(String deviceId, int chNo) {
        return validId(deviceId) ? device(deviceId).ringer : RPC_FAILED;
    }

    public static int setRingerSwitch(String deviceId, int chNo, int value) {
        if (!validId(deviceId)) {
            return RPC_FAILED;
        }
        device(deviceId).ringer = value;
        return 0;
    }

    /** Seconds, or a negative code. */
    public static int getLingerTime(String deviceId, int chNo) {
        return validId(deviceId) ? device(deviceId).lingerTime : RPC_FAILED;
    }

    public static int setLingerTime(String deviceId, int chNo, int seconds) {
        if (!validId(deviceId)) {
            return RPC_FAILED;
        }
        device(deviceId).lingerTime = seconds;
        return 0;
    }

    /** The preset positions, or null on failure. */
    public static ArrayList<PspInfoBean> getPsp(String deviceId, int chNo) {
        if (!validId(deviceId)) {
            return null;
        }
        Device d = device(deviceId);
        synchronized (DeviceConnApi.class) {
            return new ArrayList<>(d.presets);
        }
    }

    /** isSet true stores the preset at the camera's position; false deletes it. */
    public static int setPsp(String deviceId, int chNo, int pspId, String name, boolean isDefault, boolean isSet) {
        if (!validId(deviceId)) {
            return RPC_FAILED;
        }
        Device d = device(deviceId);
        synchronized (DeviceConnApi.class) {
            d.presets.removeIf(p -> p.getPsp_id() == pspId);
            if (isSet) {
                d.presets.add(new PspInfoBean(pspId, name, isDefault, true));
                Collections.sort(d.presets, (a, b) -> Integer.compare(a.getPsp_id(), b.getPsp_id()));
            }
        }
        return 0;
    }

    public static int callPsp(String deviceId, int chNo, int pspId) {
        if (!validId(deviceId)) {
            return RPC_FAILED;
        }
        Device d = device(deviceId);
        synchronized (DeviceConnApi.class) {
            for (PspInfoBean p : d.presets) {
                if (p.getPsp_id() == pspId) {
                    return 0;
                }
            }
        }
        return RPC_FAILED;
    }

    /** 1 reboots the device, 2 resets it to factory settings; either drops the connection. */
    public static int deviceAction(String deviceId, int chNo, int action) {
        if (!validId(deviceId) || (action != 1 && action != 2)) {
            return RPC_FAILED;
        }
        disConnCallback(deviceId);
        if (action == 2) {
            synchronized (DeviceConnApi.class) {
                sDevices.remove(deviceId);
            }
        }
        return 0;
    }

    /**
     * The update runs on the device once the call has returned: progress 50 after a second, 100 with
     * code 0 after two, and the device then reports the firmware the cloud stand-in offered it as installed.
     */
    public static int startRomUpdate(int chNo, String deviceId, IRomUpdateProgressCallback cb) {
        if (!validId(deviceId)) {
            return RPC_FAILED;
        }
        Handler main = new Handler(Looper.getMainLooper());
        if (cb != null) {
            main.postDelayed(() -> cb.onProgress(50, 0), 1000);
        }
        main.postDelayed(() -> {
            com.symelio.cloudstub.CloudStore.firmwareInstalled(deviceId, "");
            if (cb != null) {
                cb.onProgress(100, 0);
            }
        }, 2000);
        return 0;
    }

    /* ------------------------------ camera picture and SD card (set by tests) ------------------------------ */

    private static volatile IVideoDataCallback sVideoSink;

    /** A recording on the card: its day (yyyyMMdd), start second of the day, length in seconds, type. */
    private static final class CardRecord {
        final String day;
        final int start;
        final int length;
        final int type;

        CardRecord(String day, int start, int length, int type) {
            this.day = day;
            this.start = start;
            this.length = length;
            this.type = type;
        }
    }

    /**
     * What the camera's lens sees: the H.264 frames (Annex B) it sends in turn, every 40 ms, while it streams live,
     * plays its card, or its cloud recordings are played.
     */
    public static void setCameraPicture(String deviceId, List<byte[]> frames) {
        device(deviceId).picture = new ArrayList<>(frames);
    }

    /** The camera switched off or out of reach (false), or back on line (true): each connect to it fails meanwhile. */
    public static void setReachable(String deviceId, boolean reachable) {
        device(deviceId).unreachable = !reachable;
    }

    /** What the camera was last told: {stream quality, picture flip, last pan/tilt command or -1}. */
    public static int[] cameraSettings(String deviceId) {
        Device d = device(deviceId);
        synchronized (DeviceConnApi.class) {
            return new int[]{d.quality, d.flip, d.ptz};
        }
    }

    /** A recording the camera made on its SD card. */
    public static void putCardRecord(String deviceId, Calendar day, int startSecond, int lengthSeconds, int type) {
        Device d = device(deviceId);
        synchronized (DeviceConnApi.class) {
            d.card.add(new CardRecord(dayOf(day), startSecond, lengthSeconds, type));
            Collections.sort(d.card, (a, b) -> a.day.equals(b.day) ? Integer.compare(a.start, b.start) : a.day.compareTo(b.day));
        }
    }

    private static String dayOf(Calendar day) {
        return String.format("%04d%02d%02d", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
    }

    private static Calendar calendarOf(String day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(day.substring(0, 4)), Integer.parseInt(day.substring(4, 6)) - 1, Integer.parseInt(day.substring(6, 8)));
        return c;
    }

    /**
     * Sends the camera's picture to the app's registered video callback while the live stream (startMs 0: stamped
     * with the time now) or the card playback (stamped from startMs on) runs and the connection holds.
     */
    private static void sendPicture(Device d, long startMs, int... chans) {
        sendPicture(d, startMs, () -> d.connected && (startMs != 0 ? d.cardPlaying : d.video), d.connId, chans);
    }

    /**
     * Sends the camera's picture, marked with the connection (0: from the cloud), while the stream runs (30 s at most):
     * a camera's frames carry 0 for the channel, a recorder's go out on each channel given (live: not on the channel
     * its card plays on).
     */
    private static void sendPicture(Device d, long startMs, java.util.function.BooleanSupplier running, int connId,
                                    int... chans) {
        int[] channels = chans.length == 0 ? new int[]{0} : chans;
        List<byte[]> frames = d.picture;
        if (frames.isEmpty()) {
            return;
        }
        Thread t = new Thread(() -> {
            for (int n = 0; n < 750 && running.getAsBoolean(); n++) {
                IVideoDataCallback sink = sVideoSink;
                byte[] frame = frames.get(n % frames.size());
                int nal = frame.length > 4 ? frame[4] & 0x1F : 0;
                long stamp = startMs != 0 ? startMs + n * 40L : System.currentTimeMillis();
                for (int ch : channels) {
                    boolean cardOnIt = startMs == 0 && ch != 0 && d.cardPlaying && ch == d.cardChan;
                    if (sink != null && !cardOnIt) {
                        sink.onVideoFrameBuffer(connId, frame, stamp, 1, ch, nal == 7 || nal == 5 ? 1 : 0, 0);
                    }
                }
                try {
                    Thread.sleep(40);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "stand-in camera " + d.id);
        t.setDaemon(true);
        t.start();
    }
}
