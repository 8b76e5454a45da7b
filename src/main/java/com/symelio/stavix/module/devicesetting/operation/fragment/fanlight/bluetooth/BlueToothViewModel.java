/*
 * Turns user actions on a light-and-fan group into byte frames and sends each one as a short
 * Bluetooth LE advertisement. initData loads the first stored group or creates and stores a new
 * one. Each command then takes a 13-byte header from getBasicData or builds its own, sets the
 * operation byte, and appends a four- or five-byte body. sendCmd stores the group, advances its
 * sequence byte and advertises the frame for 2000 ms through the BeaconTransmitter created with
 * this ViewModel. Commands need initData to have run, since groupModel is null before it.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.fanlight.bluetooth;

import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.utils.DecoderException;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.StringUtils;
import com.symelio.stavix.utils.dbutil.DBGroup;

import java.util.List;
import java.util.UUID;

public class BlueToothViewModel extends ViewModel {

    private BlueToothModel groupModel;

    /**
     * Index of the operation byte, the last of the 13 header bytes built by getBasicData.
     */
    private int operatePosition = 12;

    /**
     * Built along with the ViewModel, so creating the ViewModel already requests Bluetooth on and
     * registers the adapter-state receiver.
     */
    public BeaconTransmitter mBeaconTransmitter = new BeaconTransmitter();

    /**
     * The no-argument Handler posts to the looper of the thread that creates the ViewModel;
     * sendCmd uses it to schedule stops.
     */
    private Handler mHandler = new Handler();

    /**
     * Package-visible for BlueToothModel; the first call stores a random UUID with its dashes
     * removed, and later calls return that same value.
     */
    static String getUUID() {
        String uuid = SharedPreferenceUtil.getString("APP","UUID","");
        if(TextUtils.isEmpty(uuid)){
            String uuid_new = UUID.randomUUID().toString().replace("-","");
            SharedPreferenceUtil.putString("APP","UUID",uuid_new);
            uuid = uuid_new;
        }
        return uuid;
    }

    private static byte[] byteMerger(byte[] bt1, byte[] bt2) {
        byte[] bt3 = new byte[bt1.length + bt2.length];
        System.arraycopy(bt1, 0, bt3, 0, bt1.length);
        System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
        return bt3;
    }

    public void initData() {
        // Only the first stored group is used; an empty result creates and stores a fresh model
        // with default values.
        List<BlueToothModel> lightFanInPrefs= DBGroup.getAllGroups();
        if(ObjUtil.isEmpty(lightFanInPrefs)) {
            groupModel = new BlueToothModel();
            DBGroup.insertGroup(groupModel);
            KLog.e("BlueToothViewModel :" + groupModel.toString());
        } else {
            groupModel = lightFanInPrefs.get(0);
        }
    }

    /**
     * Broadcasts to address FFFFFF with operation 0x10; the body is this model's dst, group_id and
     * a zero, giving an 18-byte frame whose header differs from getBasicData only in bytes 8 to
     * 12.
     */
    public void paringDevice() {
        try {
            byte[] companyId = groupModel.getCompanyId();
            byte[] dst = StringUtils.decodeHex("FFFFFF");

            byte PHY_UPDATE_VALUE = StringUtils.decodeHex("FE")[0];
            byte[] src = new byte[]{
                    companyId[0],
                    companyId[1],
                    mergeFlag(),
                    groupModel.getSrc()[0],
                    groupModel.getSrc()[1],
                    groupModel.getSrc()[2],
                    groupModel.getSeq(),
                    groupModel.getTtl(),
                    dst[0],
                    dst[1],
                    dst[2],
                    PHY_UPDATE_VALUE,
                    0x10
            };

            byte[] data = new byte[5];
            data[0] = groupModel.getDst()[0];
            data[1] = groupModel.getDst()[1];
            data[2] = groupModel.getDst()[2];
            data[3] = groupModel.getGroup_id();
            data[4] = (byte) (0x00);

            KLog.e("====== paringDevice =======");
            sendCmd(byteMerger(src,data));
        }catch (DecoderException e2){
            KLog.e("paringDevice :",e2.getLocalizedMessage());
        }
    }

    /**
     * Builds the same frame as paringDevice except for the operation byte 0x11.
     */
    public void unParingDevice() {
        try {
            byte[] companyId = groupModel.getCompanyId();
            byte[] dst = StringUtils.decodeHex("FFFFFF");

            byte PHY_UPDATE_VALUE = StringUtils.decodeHex("FE")[0];
            byte[] src = new byte[]{
                    companyId[0],
                    companyId[1],
                    mergeFlag(),
                    groupModel.getSrc()[0],
                    groupModel.getSrc()[1],
                    groupModel.getSrc()[2],
                    groupModel.getSeq(),
                    groupModel.getTtl(),
                    dst[0],
                    dst[1],
                    dst[2],
                    PHY_UPDATE_VALUE,
                    0x11
            };


            byte[] data = new byte[5];
            data[0] = groupModel.getDst()[0];
            data[1] = groupModel.getDst()[1];
            data[2] = groupModel.getDst()[2];
            data[3] = groupModel.getGroup_id();
            data[4] = (byte) (0x00);

            KLog.e("====== unParingDevice =======");
            sendCmd(byteMerger(src,data));
        }catch (DecoderException e2){
            KLog.e("unParingDevice :",e2.getLocalizedMessage());
        }
    }

    /**
     * Layout: company id (2), flag (1), src (3), seq (1), ttl (1), dst (3), group_id (1), operate
     * (1); the model's arrays must hold at least the bytes indexed here.
     */
    private byte[] getBasicData() {
        byte[] src = new byte[]{
                groupModel.getCompanyId()[0],
                groupModel.getCompanyId()[1],
                mergeFlag(),
                groupModel.getSrc()[0],
                groupModel.getSrc()[1],
                groupModel.getSrc()[2],
                groupModel.getSeq(),
                groupModel.getTtl(),

                groupModel.getDst()[0],
                groupModel.getDst()[1],
                groupModel.getDst()[2],
                groupModel.getGroup_id(),
                groupModel.getOperate()
        };

        return src;
    }

    /**
     * LED/Dim的开关指令,单灯以及控制单灯作为组控时指令
     */
    public void lightOpenClose() {
        // The body is 00 01 01 00 00, so the frame is 18 bytes, and buildData advertises the last
        // 16 under the two-byte company id.
        byte[] src = getBasicData();
        src[operatePosition] = (byte) 0x41;

        byte[] data = new byte[5];
        data[0] = getLightUUID()[0];
        data[1] = getLightUUID()[1];
        data[2] = (byte) (0x01);
        data[3] = (byte) (0x00);
        data[4] = (byte) (0x00);
        KLog.e("====== lightOpenClose =======");
        sendCmd(byteMerger(src,data));
    }

    /**
     * LED/Dim的亮度百分比调节指令,单灯以及控制单灯作为组控时指令
     * */
    public void lightBrightness(int brightness) {
        byte[] src = getBasicData();
        // The model is updated before sending, so sendCmd stores the new value along with this
        // frame.
        groupModel.setLedBrightness(brightness);

        src[operatePosition] = (byte) 0x43;

        byte[] data = new byte[5];
        data[0] = getLightUUID()[0];
        data[1] = getLightUUID()[1];
        data[2] = (byte) (0x01);
        // brightness is cut to one byte: 300 sends 0x2C, while the model keeps the full int.
        data[3] = (byte) brightness;
        data[4] = (byte) (0x00);
        KLog.e("====== lightBrightness =======");
        sendCmd(byteMerger(src,data));
    }

    /**
     * LED/Dim的色温百分比调节指令,单灯以及控制单灯作为组控时指令
     * */
    public void lightColorTemp(int colorTemp) {
        byte[] src = getBasicData();
        groupModel.setLedColorTemp(colorTemp);

        src[operatePosition] = (byte) 0x46;

        byte[] data = new byte[5];
        data[0] = getLightUUID()[0];
        data[1] = getLightUUID()[1];
        // Only the low byte of colorTemp is sent, and it goes in body position 2, not position 3
        // as for brightness.
        data[2] = (byte) colorTemp;
        data[3] = (byte) (0x00);
        data[4] = (byte) (0x00);
        KLog.e("====== lightColorTemp =======");
        sendCmd(byteMerger(src,data));
    }

    /**
     * LED/Dim的无极调光指令,单灯以及控制单灯作为组控时指令
     * */
    public void lightDuration(int duration) {
        byte[] src = getBasicData();
        groupModel.setLedDuration(duration);

        src[operatePosition] = (byte) 0x80;

        byte[] data = new byte[5];
        data[0] = getLightUUID()[0];
        data[1] = getLightUUID()[1];
        data[2] = (byte) duration;
        data[3] = (byte) (0x00);
        data[4] = (byte) (0x00);
        KLog.e("====== lightDuration =======");
        sendCmd(byteMerger(src,data));
    }

    /**
     * 风扇开关指令
     * */
    public void fanOpenClose() {
        byte[] src = getBasicData();
        src[operatePosition] = (byte) 0x42;

        // Fan bodies are four bytes, giving 17-byte frames; only the first byte of getFanUUID,
        // 0x00, is used.
        byte[] data = new byte[4];
        data[0] = getFanUUID()[0];
        data[1] = (byte) 0x01;
        data[2] = (byte) (0x00);
        data[3] = (byte) (0x00);
        KLog.e("====== fanOpenClose =======");
        sendCmd(byteMerger(src,data));
    }

    /**
     * 风扇风速以及风向指令,单灯以及控制单灯作为组控时指令
     * */
    public void fanSpeed(int speed) {
        byte[] src = getBasicData();
        groupModel.setFanSpeed(speed);

        src[operatePosition] = (byte) 0x49;
        int value = 0;
        // Maps 1→4, 2→5, 3→1; any other speed sends 0, which makes the same frame as fanDirection.
        switch (speed){
            case 1:
                value = 4;
                break;
            case 2:
                value = 5;
                break;
            case 3:
                value = 1;
                break;
        }

        byte[] data = new byte[4];
        data[0] = (byte) value;
        data[1] = (byte) 0x01;

        data[2] = getFanUUID()[0];
        data[3] = (byte) (0x00);

        KLog.e("====== fanSpeed =======");
        sendCmd(byteMerger(src,data));
    }

    /**
     * 风向指令
     * */
    public void fanDirection() {
        byte[] src = getBasicData();
        // Uses the same operation 0x49 as fanSpeed, with 0 in the first body byte.
        src[operatePosition] = (byte) 0x49;

        byte[] data = new byte[4];
        data[0] = (byte) 0x00;
        data[1] = (byte) 0x01;

        data[2] = getFanUUID()[0];
        data[3] = (byte) (0x00);

        KLog.e("====== fanDirection =======");
        sendCmd(byteMerger(src,data));
    }

    private byte[] getLightUUID() {
        return new byte[]{
                (byte) 0x00,
                (byte) 0x01
        };
    }

    private byte[] getFanUUID() {
        return new byte[]{
                (byte) 0x00,
                (byte) 0x04
        };
    }

    private byte mergeFlag() {
        // With the defaults sm 0, at 1, ctl 1 and nid 0x1F: 0x00 | 0x40 | 0x20 | 0x1F = 0x7F.
        return (byte) (groupModel.getSm() << 7 | groupModel.getAt() << 6 | groupModel.getCtl() << 5 | groupModel.getNid());
    }

    private void sendCmd(byte[] data) {
        final byte[] cmd = data;
        KLog.e("sendCmd start: " + StringUtils.bytes2HexString(cmd));

        // The group is stored before the increment, so the model handed to updateGroup holds the
        // seq placed in this frame; the next frame uses seq + 1.
        DBGroup.updateGroup(groupModel);
        sequenceIncrement();
        // Removing the previous send's pending stop keeps it from ending this new advertisement
        // early.
        mHandler.removeCallbacksAndMessages(null);
        mBeaconTransmitter.startAdvertising(cmd);
        // Each call cancels any pending stop and posts its own stop 2000 ms later; a call in
        // between stops and restarts advertising with its new frame.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBeaconTransmitter.stopAdvertising();
                KLog.e("sendCmd end: " + StringUtils.bytes2HexString(cmd));
            }
        },2000);
    }

    private void sequenceIncrement() {
        // Byte arithmetic wraps: 0x7F + 1 gives 0x80 (-128), and 0xFF + 1 gives 0x00.
        groupModel.setSeq((byte) (groupModel.getSeq()+0x01));
    }
}
