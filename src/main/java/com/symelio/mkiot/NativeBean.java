/*
 * Declares plain data holders and the callback interfaces that DeviceConnApi calls or fills; no
 * type here holds logic beyond storing values and, for some, printing them. Some beans take every
 * value in the constructor and offer getters only. The settings beans for alarms, no-disturb
 * periods, record plans, OSD and time start empty or partial and are filled through setters. Every
 * bean keeps array arguments by reference, so changing an array after handing it over changes the
 * bean too. Four beans implement Serializable and hold only primitive and String fields.
 */
package com.symelio.mkiot;

import java.io.Serializable;

/**
 * The beans and callbacks exchanged with DeviceConnApi, the device and gateway connection library:
 * gateway hosts and RPC replies, camera settings (time, OSD, alarm, no-disturb, record plans,
 * storage, LED, presets), stream frames and the callbacks that deliver them.
 */
public class NativeBean {

    public interface IAppStateChangedCallBack {
        void onAppStateChanged(int appState);
    }

    /**
     * One call per received message: status, then the topic, the payload as raw bytes, and three
     * more ints for message type, message id and return code.
     */
    public interface ISubTopicCallback {
        void onMessage(int status, String topic, byte[] payload, int msgType, int msgID, int retCode);
    }

    /**
     * Generic, so a single callback shape returns any result type alongside an int code; each use
     * fixes T.
     */
    public interface IResultCallBack<T> {
        void onResult(int code, T result);
    }

    /**
     * Each of the three events names only the device id, so two connections to the same device
     * cannot be told apart here.
     */
    public interface IDeviceConnCallback {
        void onConnect(String deviceId);

        void onDisConnect(String deviceId);

        void onTimeout(String deviceId);
    }

    /**
     * Same three events as IDeviceConnCallback, each also carrying the int connection id, so calls
     * for separate connections to one device can be told apart.
     */
    public interface IDeviceConnCallbackV2 {
        void onConnect(String deviceId, int connId);

        void onDisConnect(String deviceId, int connId);

        void onTimeout(String deviceId, int connId);
    }

    /**
     * One call per video frame. The connection id comes first, then the frame bytes, a long
     * timestamp, type, channels, a key-frame int and a long reserved value.
     */
    public interface IVideoDataCallback {
        void onVideoFrameBuffer(int connId, byte[] data, long timeStamp, int type, int channels, int keyFrame, long reserved);
    }

    /**
     * Audio counterpart of IVideoDataCallback, with no key-frame or reserved value; AudioFrameBean
     * stores only the buffer, timestamp and type of these.
     */
    public interface IAudioDataCallback {
        void onAudioFrameBuffer(int connId, byte[] data, long timeStamp, int type, int channels);
    }

    /**
     * Reports codec, sample rate and bit value as three ints, separately from any frame.
     */
    public interface IAudioInfoCallback {
        void onAudioInfo(int audioCodec, int sampleRate, int bit);
    }

    /**
     * Called with a channel number, an int result and a text description.
     */
    public interface IRecStartCallback {
        void onRecStart(int chanNo, int result, String describe);
    }

    public interface IConnInfoCallback {
        void onInfo(int code, String mode);
    }

    /**
     * progress and code arrive together, so a receiver can check the code on every progress step.
     */
    public interface IRomUpdateProgressCallback {
        void onProgress(int progress, int code);
    }

    /**
     * Two calls without arguments, one for each change of the chat link, rather than one call with
     * a state value.
     */
    public interface IChatConnectStatusCallback {
        void chatConnected();

        void chatDisconnected();
    }

    /**
     * Parameters match, in name and order, the receiving constructor of Message, so a handler can
     * build one by passing them straight through.
     */
    public interface IChatMessageCallback {
        void onMessage(String seqNo, String fromUserToken, int fromUserId, String fromDeviceId, int toUserId,
                       String groupId, String msgType, String timestamp, String body, byte[] audio);
    }

    /**
     * Fifteen values in a fixed order. There are three long times (msgTime, startTime, endTime),
     * five ints (msgType, eventType, chNo, status, fileType) and seven Strings.
     */
    public interface IMessageCallBack {
        void onMessageCallback(String msgId, long msgTime, String title, int msgType, String deviceId,
                               String deviceName, int eventType, int chNo, int status, String content,
                               long startTime, long endTime, int fileType, String fileUrl, String extra);
    }

    /**
     * Holds one constant, CLOUD_PLAY_FILE, whose ordinal is 0.
     */
    public enum CLOUD_PLAY_TYPE {
        CLOUD_PLAY_FILE
    }

    /**
     * A chat message, as received (with the sender's token and the server time) or as sent (to one
     * user, device or group).
     */
    public static class Message {
        /**
         * All fields are final and package-private with no getters, so only code in
         * com.symelio.mkiot can read a Message, and none can reassign its fields.
         */
        final String seqNo;
        final String fromUserToken;
        final int fromUserId;
        final String fromDeviceId;
        final int toUserId;
        /**
         * Filled only by the sending constructor; a received message stores an empty string here.
         */
        final String toDeviceId;
        final String groupId;
        final String msgType;
        final String timestamp;
        final String body;
        /**
         * Stored by reference in both constructors, not copied.
         */
        final byte[] audio;

        public Message(String seqNo, String fromUserToken, int fromUserId, String fromDeviceId, int toUserId,
                       String groupId, String msgType, String timestamp, String body, byte[] audio) {
            this.seqNo = seqNo;
            this.fromUserToken = fromUserToken;
            this.fromUserId = fromUserId;
            this.fromDeviceId = fromDeviceId;
            this.toUserId = toUserId;
            // Java requires each final field to be assigned in every constructor, so the field a
            // received message lacks gets an empty string rather than null.
            this.toDeviceId = "";
            this.groupId = groupId;
            this.msgType = msgType;
            this.timestamp = timestamp;
            this.body = body;
            this.audio = audio;
        }

        public Message(String seqNo, int fromUserId, String fromDeviceId, int toUserId, String toDeviceId,
                       String groupId, String msgType, String body, byte[] audio) {
            this.seqNo = seqNo;
            // The sending form takes no sender token and no timestamp, so both become empty
            // strings. Its nine parameters also differ from the receiving form's ten: toDeviceId
            // follows toUserId.
            this.fromUserToken = "";
            this.fromUserId = fromUserId;
            this.fromDeviceId = fromDeviceId;
            this.toUserId = toUserId;
            this.toDeviceId = toDeviceId;
            this.groupId = groupId;
            this.msgType = msgType;
            this.timestamp = "";
            this.body = body;
            this.audio = audio;
        }
    }

    /**
     * The infrared light setting of a camera.
     */
    public static class IRLightBean {
        /**
         * No setters: the three values are fixed at construction, so a changed setting needs a new
         * instance.
         */
        private int code;
        private int status;
        private int times;

        /**
         * @param status the light's mode: 0 automatic, 1 always on, 2 always off
         * @param times  how many times the light may switch per hour in automatic mode
         */
        public IRLightBean(int code, int status, int times) {
            this.code = code;
            this.status = status;
            this.times = times;
        }

        public int getCode() {
            return code;
        }

        public int getStatus() {
            return status;
        }

        public int getTimes() {
            return times;
        }
    }

    /**
     * Name, IP address as a String and port, all fixed at construction; toString prints the three.
     */
    public static class HostInfo {
        private String hostName;
        private String ipAddr;
        private int port;

        public HostInfo(String hostName, String ipAddr, int port) {
            this.hostName = hostName;
            this.ipAddr = ipAddr;
            this.port = port;
        }

        public String getHostName() {
            return hostName;
        }

        public String getIpAddr() {
            return ipAddr;
        }

        public int getPort() {
            return port;
        }

        @Override
        public String toString() {
            return "HostInfo{hostName=" + hostName + ", ipAddr=" + ipAddr + ", port=" + port + "}";
        }
    }

    /**
     * errorCode is a long, unlike the int codes of the other beans. getResponseBuffer returns the
     * stored array itself, so callers share it.
     */
    public static class RPCResponseBean {
        private long errorCode;
        private byte[] responseBuffer;

        public RPCResponseBean(long errorCode, byte[] responseBuffer) {
            this.errorCode = errorCode;
            this.responseBuffer = responseBuffer;
        }

        public long getErrorCode() {
            return errorCode;
        }

        public byte[] getResponseBuffer() {
            return responseBuffer;
        }
    }

    /**
     * The constructor sets all ten detection switches together; each can be changed later through
     * its own setter.
     */
    public static class AlarmBean {
        private int motionDetect;
        private int humanDetect;
        private int faceDetect;
        private int cryDetect;
        private int voiceDetect;
        private int humanTrack;
        private int tamperProof;
        private int humanBodyInfrared;
        private int shadowDetection;
        private int smokeDetection;
        /**
         * Not a constructor argument, so it reads 0 until setResult is called.
         */
        private int result;

        public AlarmBean(int motionDetect, int humanDetect, int faceDetect, int cryDetect, int voiceDetect, int humanTrack, int tamperProof, int humanBodyInfrared, int shadowDetection, int smokeDetection) {
            this.motionDetect = motionDetect;
            this.humanDetect = humanDetect;
            this.faceDetect = faceDetect;
            this.cryDetect = cryDetect;
            this.voiceDetect = voiceDetect;
            this.humanTrack = humanTrack;
            this.tamperProof = tamperProof;
            this.humanBodyInfrared = humanBodyInfrared;
            this.shadowDetection = shadowDetection;
            this.smokeDetection = smokeDetection;
        }

        public int getMotionDetect() {
            return motionDetect;
        }

        public void setMotionDetect(int motionDetect) {
            this.motionDetect = motionDetect;
        }

        public int getHumanDetect() {
            return humanDetect;
        }

        public void setHumanDetect(int humanDetect) {
            this.humanDetect = humanDetect;
        }

        public int getFaceDetect() {
            return faceDetect;
        }

        public void setFaceDetect(int faceDetect) {
            this.faceDetect = faceDetect;
        }

        public int getCryDetect() {
            return cryDetect;
        }

        public void setCryDetect(int cryDetect) {
            this.cryDetect = cryDetect;
        }

        public int getVoiceDetect() {
            return voiceDetect;
        }

        public void setVoiceDetect(int voiceDetect) {
            this.voiceDetect = voiceDetect;
        }

        public int getHumanTrack() {
            return humanTrack;
        }

        public void setHumanTrack(int humanTrack) {
            this.humanTrack = humanTrack;
        }

        public int getTamperProof() {
            return tamperProof;
        }

        public void setTamperProof(int tamperProof) {
            this.tamperProof = tamperProof;
        }

        public int getHumanBodyInfrared() {
            return humanBodyInfrared;
        }

        public void setHumanBodyInfrared(int humanBodyInfrared) {
            this.humanBodyInfrared = humanBodyInfrared;
        }

        public int getShadowDetection() {
            return shadowDetection;
        }

        public void setShadowDetection(int shadowDetection) {
            this.shadowDetection = shadowDetection;
        }

        public int getSmokeDetection() {
            return smokeDetection;
        }

        public void setSmokeDetection(int smokeDetection) {
            this.smokeDetection = smokeDetection;
        }

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }
    }

    /**
     * Fixed at construction, except that the buffer's contents stay shared with whoever passed the
     * array.
     */
    public static class AudioFrameBean {
        private byte[] buffer;
        private long timeStamp;
        private int type;

        public AudioFrameBean(byte[] buffer, long timeStamp, int type) {
            this.buffer = buffer;
            this.timeStamp = timeStamp;
            this.type = type;
        }

        public byte[] getBuffer() {
            return buffer;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Two fixed ints, power_percent and status; toString prints both with their field names.
     */
    public static class BatteryStatusBean {
        private int power_percent;
        private int status;

        public BatteryStatusBean(int power_percent, int status) {
            this.power_percent = power_percent;
            this.status = status;
        }

        public int getPower_percent() {
            return power_percent;
        }

        public int getStatus() {
            return status;
        }

        @Override
        public String toString() {
            return "BatteryStatusBean{power_percent=" + power_percent + ", status=" + status + "}";
        }
    }

    /**
     * Getter names keep the fields' trailing underscores, so getIdenty_ and getName_ are the
     * accessors.
     */
    public static class CAutoReplyBean {
        private int identy_;
        private String name_;

        public CAutoReplyBean(int identy_, String name_) {
            this.identy_ = identy_;
            this.name_ = name_;
        }

        public int getIdenty_() {
            return identy_;
        }

        public String getName_() {
            return name_;
        }

        @Override
        public String toString() {
            return "CAutoReplyBean{identy_=" + identy_ + ", name_=" + name_ + "}";
        }
    }

    /**
     * Every field is String or int, so default Java serialization covers the whole bean without
     * extra code.
     */
    public static class LocalDeviceBean implements Serializable {
        private String deviceID;
        private String localIp;
        private int listenPort;
        private int class_type;
        private int apConn;
        private int speaker;
        private int mic;
        private int sdcard;

        public LocalDeviceBean(String deviceID, String localIp, int listenPort, int class_type, int apConn, int speaker, int mic, int sdcard) {
            this.deviceID = deviceID;
            this.localIp = localIp;
            this.listenPort = listenPort;
            this.class_type = class_type;
            this.apConn = apConn;
            this.speaker = speaker;
            this.mic = mic;
            this.sdcard = sdcard;
        }

        public String getDeviceID() {
            return deviceID;
        }

        public String getLocalIp() {
            return localIp;
        }

        public int getListenPort() {
            return listenPort;
        }

        public int getClass_type() {
            return class_type;
        }

        public int getApConn() {
            return apConn;
        }

        public int getSpeaker() {
            return speaker;
        }

        public int getMic() {
            return mic;
        }

        public int getSdcard() {
            return sdcard;
        }

        @Override
        public String toString() {
            return "LocalDeviceBean{deviceID=" + deviceID + ", localIp=" + localIp + ", listenPort=" + listenPort + ", class_type=" + class_type + ", apConn=" + apConn + ", speaker=" + speaker + ", mic=" + mic + ", sdcard=" + sdcard + "}";
        }
    }

    /**
     * Stores the four edges as given next to an errorCode. There is no check that left is at most
     * right or top at most bottom.
     */
    public static class MotionDetectionRect {
        private int errorCode;
        private int left;
        private int top;
        private int right;
        private int bottom;

        public MotionDetectionRect(int errorCode, int left, int top, int right, int bottom) {
            this.errorCode = errorCode;
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public int getLeft() {
            return left;
        }

        public int getTop() {
            return top;
        }

        public int getRight() {
            return right;
        }

        public int getBottom() {
            return bottom;
        }
    }

    /**
     * No-arg bean filled through setters; any field not set reads as 0, or null for weeks.
     */
    public static class NoDisturbingBean {
        private int errorCode;
        private int[] weeks;
        private int startTime;
        private int endTime;
        private int status;
        private int pushStatus;
        private int jingleStatus;

        public NoDisturbingBean() {
        }

        public int getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public int[] getWeeks() {
            return weeks;
        }

        /**
         * Keeps the given array itself; later changes to it show through getWeeks and toString.
         */
        public void setWeeks(int[] weeks) {
            this.weeks = weeks;
        }

        public int getStartTime() {
            return startTime;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getPushStatus() {
            return pushStatus;
        }

        public void setPushStatus(int pushStatus) {
            this.pushStatus = pushStatus;
        }

        public int getJingleStatus() {
            return jingleStatus;
        }

        public void setJingleStatus(int jingleStatus) {
            this.jingleStatus = jingleStatus;
        }

        @Override
        public String toString() {
            // Arrays.toString prints the elements of weeks, or null when unset, where plain
            // concatenation would print only the array's type and hash.
            return "NoDisturbingBean{errorCode=" + errorCode + ", weeks=" + java.util.Arrays.toString(weeks) + ", startTime=" + startTime + ", endTime=" + endTime + ", status=" + status + ", pushStatus=" + pushStatus + ", jingleStatus=" + jingleStatus + "}";
        }
    }

    /**
     * Serializable, with only long, int and boolean fields.
     */
    public static class OneDayRecordBean implements Serializable {
        private long startTime;
        private int length;
        private int type;
        /**
         * Not set by the constructor, so each bean starts unchecked. Through setChecked it is the
         * only field that can change after construction.
         */
        private boolean checked;

        public OneDayRecordBean(long startTime, int length, int type) {
            this.startTime = startTime;
            this.length = length;
            this.type = type;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getLength() {
            return length;
        }

        public int getType() {
            return type;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    /**
     * Four values fixed at construction; the two booleans are read through isPsp_default and
     * isIs_set.
     */
    public static class PspInfoBean {
        private int psp_id;
        private String psp_name;
        private boolean psp_default;
        private boolean is_set;

        public PspInfoBean(int psp_id, String psp_name, boolean psp_default, boolean is_set) {
            this.psp_id = psp_id;
            this.psp_name = psp_name;
            this.psp_default = psp_default;
            this.is_set = is_set;
        }

        public int getPsp_id() {
            return psp_id;
        }

        public String getPsp_name() {
            return psp_name;
        }

        public boolean isPsp_default() {
            return psp_default;
        }

        public boolean isIs_set() {
            return is_set;
        }
    }

    /**
     * Filled through setters, plus checked and editMode flags that start false like any unset
     * boolean.
     */
    public static class RecordPlanBean {
        private int recordNo;
        private int[] week;
        private int startTime;
        private int endTime;
        private int status;
        private boolean checked;
        private boolean editMode;

        public RecordPlanBean() {
        }

        public int getRecordNo() {
            return recordNo;
        }

        public void setRecordNo(int recordNo) {
            this.recordNo = recordNo;
        }

        public int[] getWeek() {
            return week;
        }

        /**
         * Stores the array reference, so the caller and the bean share one week array.
         */
        public void setWeek(int[] week) {
            this.week = week;
        }

        public int getStartTime() {
            return startTime;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean isEditMode() {
            return editMode;
        }

        public void setEditMode(boolean editMode) {
            this.editMode = editMode;
        }
    }

    /**
     * Eighteen fields, all int except showCustom1Str, each 0 or null until set; since they are int
     * or String, they serialize without extra code.
     */
    public static class SetOsdBean implements Serializable {
        private int timeShow;
        private int showFormat;
        private int hourFormat;
        private int showWeek;
        private int showTimeLocation;
        private int showTimeX;
        private int showTimeY;
        private int showNameLocation;
        private int showNameX;
        private int showNameY;
        private int showCustom1;
        private String showCustom1Str;
        private int showCustom1Location;
        private int showCustom1X;
        private int showCustom1Y;
        private int showCustom2Location;
        private int showCustom2X;
        private int showCustom2Y;

        public SetOsdBean() {
        }

        public void setTimeShow(int timeShow) {
            this.timeShow = timeShow;
        }

        public int getShowFormat() {
            return showFormat;
        }

        public void setShowFormat(int showFormat) {
            this.showFormat = showFormat;
        }

        public int getHourFormat() {
            return hourFormat;
        }

        public void setHourFormat(int hourFormat) {
            this.hourFormat = hourFormat;
        }

        public int getShowWeek() {
            return showWeek;
        }

        public void setShowWeek(int showWeek) {
            this.showWeek = showWeek;
        }

        public void setShowTimeLocation(int showTimeLocation) {
            this.showTimeLocation = showTimeLocation;
        }

        public int getShowTimeX() {
            return showTimeX;
        }

        public void setShowTimeX(int showTimeX) {
            this.showTimeX = showTimeX;
        }

        public int getShowTimeY() {
            return showTimeY;
        }

        public void setShowTimeY(int showTimeY) {
            this.showTimeY = showTimeY;
        }

        public void setShowNameLocation(int showNameLocation) {
            this.showNameLocation = showNameLocation;
        }

        public void setShowNameX(int showNameX) {
            this.showNameX = showNameX;
        }

        public void setShowNameY(int showNameY) {
            this.showNameY = showNameY;
        }

        public int getShowCustom1() {
            return showCustom1;
        }

        public void setShowCustom1(int showCustom1) {
            this.showCustom1 = showCustom1;
        }

        public String getShowCustom1Str() {
            return showCustom1Str;
        }

        public void setShowCustom1Str(String showCustom1Str) {
            this.showCustom1Str = showCustom1Str;
        }

        public int getShowCustom1Location() {
            return showCustom1Location;
        }

        public void setShowCustom1Location(int showCustom1Location) {
            this.showCustom1Location = showCustom1Location;
        }

        public int getShowCustom1X() {
            return showCustom1X;
        }

        public void setShowCustom1X(int showCustom1X) {
            this.showCustom1X = showCustom1X;
        }

        public int getShowCustom1Y() {
            return showCustom1Y;
        }

        public void setShowCustom1Y(int showCustom1Y) {
            this.showCustom1Y = showCustom1Y;
        }

        public void setShowCustom2Location(int showCustom2Location) {
            this.showCustom2Location = showCustom2Location;
        }

        public void setShowCustom2X(int showCustom2X) {
            this.showCustom2X = showCustom2X;
        }

        public void setShowCustom2Y(int showCustom2Y) {
            this.showCustom2Y = showCustom2Y;
        }
    }

    /**
     * nowTime is a long and timeOffset an int; the time zone and both NTP server names are Strings
     * that start null.
     */
    public static class SetTimeBean {
        private long nowTime;
        private String timeZone;
        private int timeOffset;
        private String ntpServer1;
        private String ntpServer2;

        public SetTimeBean() {
        }

        public long getNowTime() {
            return nowTime;
        }

        public void setNowTime(long nowTime) {
            this.nowTime = nowTime;
        }

        public String getTimeZone() {
            return timeZone;
        }

        public void setTimeZone(String timeZone) {
            this.timeZone = timeZone;
        }

        public int getTimeOffset() {
            return timeOffset;
        }

        public void setTimeOffset(int timeOffset) {
            this.timeOffset = timeOffset;
        }

        public String getNtpServer1() {
            return ntpServer1;
        }

        public void setNtpServer1(String ntpServer1) {
            this.ntpServer1 = ntpServer1;
        }

        public String getNtpServer2() {
            return ntpServer2;
        }

        public void setNtpServer2(String ntpServer2) {
            this.ntpServer2 = ntpServer2;
        }
    }

    /**
     * Two fixed ints, code and flag, with getters only.
     */
    public static class StatusLedBean {
        private int code;
        private int flag;

        public StatusLedBean(int code, int flag) {
            this.code = code;
            this.flag = flag;
        }

        public int getCode() {
            return code;
        }

        public int getFlag() {
            return flag;
        }
    }

    /**
     * Two fixed ints, rat and status, with getters only.
     */
    public static class StorageFormatRateBean {
        private int rat;
        private int status;

        public StorageFormatRateBean(int rat, int status) {
            this.rat = rat;
            this.status = status;
        }

        public int getRat() {
            return rat;
        }

        public int getStatus() {
            return status;
        }
    }

    /**
     * Three fixed ints; toString prints status, totalSize and useSize together.
     */
    public static class StorageInfoBean implements Serializable {
        private int status;
        private int totalSize;
        private int useSize;

        public StorageInfoBean(int status, int totalSize, int useSize) {
            this.status = status;
            this.totalSize = totalSize;
            this.useSize = useSize;
        }

        public int getStatus() {
            return status;
        }

        public int getTotalSize() {
            return totalSize;
        }

        public int getUseSize() {
            return useSize;
        }

        @Override
        public String toString() {
            return "StorageInfoBean{status=" + status + ", totalSize=" + totalSize + ", useSize=" + useSize + "}";
        }
    }

    /**
     * Fixed at construction, with the buffer array kept by reference.
     */
    public static class VideoFrameBean {
        private byte[] buffer;
        private long timeStamp;
        private int type;
        private int channels;
        private int keyFrame;
        private int reserved;
        private int connID;

        /**
         * connID comes last here, while IVideoDataCallback passes connId first, so arguments must
         * be reordered when building one from a callback.
         */
        public VideoFrameBean(byte[] buffer, long timeStamp, int type, int channels, int keyFrame, int reserved, int connID) {
            this.buffer = buffer;
            this.timeStamp = timeStamp;
            this.type = type;
            this.channels = channels;
            this.keyFrame = keyFrame;
            this.reserved = reserved;
            this.connID = connID;
        }

        public byte[] getBuffer() {
            return buffer;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public int getType() {
            return type;
        }

        public int getChannels() {
            return channels;
        }

        public int getKeyFrame() {
            return keyFrame;
        }

        public int getConnID() {
            return connID;
        }
    }
}
