/*
 * Holds the header fields and the last light and fan settings for one group; BlueToothViewModel
 * builds its advertising frames from these fields, and DBGroup stores and loads the model. The
 * no-argument constructor fills in the header defaults: company id bytes decoded from "4E00", nid
 * 0x1F, the first three bytes of the app's stored UUID as src, and ttl 0xFF. It takes dst and
 * group_id from the first four decoded bytes of AppUtil.getMacOrSerial. The full constructor runs
 * the same setup and then overwrites every field with its arguments.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.fanlight.bluetooth;

import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.DecoderException;
import com.symelio.stavix.utils.StringUtils;

public class BlueToothModel {

    private byte[] companyId = new byte[2];
    /**
     * sm, at and ctl are single bits that BlueToothViewModel.mergeFlag shifts into bits 7, 6 and 5
     * of the flag byte.
     */
    private byte sm = 0;
    private byte at = 1;
    private byte ctl = 1;
    private byte nid;
    private byte[] src = new byte[3];
    /**
     * Sent unchanged in each frame and advanced after each send; as a byte it wraps from 127 to
     * -128.
     */
    private byte seq = 0;
    private byte ttl;
    private byte[] dst = new byte[3];
    private byte group_id;
    private byte operate = 0;

    public static final int GROUPED_TYPE_NONE = 0x00;
    public static final int GROUPED_TYPE_CONTROL = 0x01;
    public static final int GROUPED_TYPE_LIVINGROOM = 0x02;
    public static final int GROUPED_TYPE_MASTERBEDROOM = 0x03;
    public static final int GROUPED_TYPE_BEDROOM = 0x04;
    public static final int GROUPED_TYPE_STUDY = 0x05;
    public static final int GROUPED_TYPE_DININGROOM = 0x06;
    public static final int GROUPED_TYPE_KITCHEN = 0x07;
    public static final int GROUPED_TYPE_TOILET = 0x08;
    public static final int GROUPED_TYPE_FAN = 0x09;
    public static final int GROUPED_TYPE_GROUP = 0x0A;
    /**
     * GROUPED_TYPE_ADD_GROUP is -1, outside the 0x00 to 0x0A range of the other group codes.
     */
    public static final int GROUPED_TYPE_ADD_GROUP = -0x01;

    public static final int DEVICE_TYPE_NONE = 0x00;
    public static final int DEVICE_TYPE_CT = 0x01;
    public static final int DEVICE_TYPE_RGB = 0x02;
    public static final int DEVICE_TYPE_CTRGB = 0x03;
    public static final int DEVICE_TYPE_FAN = 0x04;

    /**
     * Last values passed to the light and fan commands, kept as full ints although frames carry
     * only their low byte.
     */
    private int ledBrightness = 1;
    private int ledColorTemp = 1;
    private int ledDuration = 0;

    private int fanSpeed = 0;

    /**
     * Boxed so it can be null; the no-argument constructor leaves it null.
     */
    private Long cmd_id;

    public BlueToothModel() {
        try {
            companyId = StringUtils.decodeHex("4E00");
            nid = StringUtils.decodeHex("1F")[0];

            // getUUID creates and stores a 32-hex-digit UUID on first use, which decodes to 16
            // bytes; only the first three are copied into src.
            byte[] uuid = StringUtils.decodeHex(BlueToothViewModel.getUUID());
            System.arraycopy(uuid,0,src,0,src.length);

            // The decoded byte is already -1, and the mask followed by the cast yields that same
            // byte.
            ttl = (byte) (StringUtils.decodeHex("FF")[0] & 0xFF);

            // The decoded value must hold at least four bytes: three go to dst and the fourth to
            // group_id. Only DecoderException is caught, so after a decode failure the fields not
            // yet set keep their defaults, such as zero-filled src or dst.
            byte[] ids = StringUtils.decodeHex(AppUtil.getMacOrSerial(SmartHomeApplication.getApplication()));
            dst = new byte[]{ids[0],ids[1],ids[2]};
            group_id = ids[3];
        } catch (DecoderException e) {
            e.printStackTrace();
        }
    }

    public BlueToothModel(Long cmd_id, byte[] companyId, byte sm, byte at, byte ctl, byte nid, byte[] src, byte seq, byte ttl, byte[] dst, byte group_id, byte operate, int ledBrightness, int ledColorTemp, int ledDuration, int fanSpeed) {
        try {
            // Every field set in this block is reassigned from the arguments below, so the
            // arguments decide the final state; getUUID still creates and stores a UUID if none
            // exists yet.
            this.companyId = StringUtils.decodeHex("4E00");
            this.nid = StringUtils.decodeHex("1F")[0];

            byte[] uuid = StringUtils.decodeHex(BlueToothViewModel.getUUID());
            System.arraycopy(uuid,0,this.src,0,this.src.length);

            this.ttl = (byte) (StringUtils.decodeHex("FF")[0] & 0xFF);

            byte[] ids = StringUtils.decodeHex(AppUtil.getMacOrSerial(SmartHomeApplication.getApplication()));
            this.dst = new byte[]{ids[0],ids[1],ids[2]};
            this.group_id = ids[3];
        } catch (DecoderException e) {
            e.printStackTrace();
        }
        this.cmd_id = cmd_id;
        // The caller's arrays are stored as given, so later writes to them change this model; the
        // getters likewise hand out the stored arrays themselves.
        this.companyId = companyId;
        this.sm = sm;
        this.at = at;
        this.ctl = ctl;
        this.nid = nid;
        this.src = src;
        this.seq = seq;
        this.ttl = ttl;
        this.dst = dst;
        this.group_id = group_id;
        this.operate = operate;
        this.ledBrightness = ledBrightness;
        this.ledColorTemp = ledColorTemp;
        this.ledDuration = ledDuration;
        this.fanSpeed = fanSpeed;
    }

    public Long getCmd_id() {
        return cmd_id;
    }

    public void setCmd_id(Long cmd_id) {
        this.cmd_id = cmd_id;
    }

    public byte[] getCompanyId() {
        return companyId;
    }

    public void setCompanyId(byte[] companyId) {
        this.companyId = companyId;
    }

    public byte getSm() {
        return sm;
    }

    public void setSm(byte sm) {
        this.sm = sm;
    }

    public byte getAt() {
        return at;
    }

    public void setAt(byte at) {
        this.at = at;
    }

    public byte getCtl() {
        return ctl;
    }

    public void setCtl(byte ctl) {
        this.ctl = ctl;
    }

    public byte getNid() {
        return nid;
    }

    public void setNid(byte nid) {
        this.nid = nid;
    }

    public byte[] getSrc() {
        return src;
    }

    public void setSrc(byte[] src) {
        this.src = src;
    }

    public byte getSeq() {
        return seq;
    }

    public void setSeq(byte seq) {
        this.seq = seq;
    }

    public byte getTtl() {
        return ttl;
    }

    public void setTtl(byte ttl) {
        this.ttl = ttl;
    }

    public byte[] getDst() {
        return dst;
    }

    public void setDst(byte[] dst) {
        this.dst = dst;
    }

    public byte getGroup_id() {
        return group_id;
    }

    public void setGroup_id(byte group_id) {
        this.group_id = group_id;
    }

    public byte getOperate() {
        return operate;
    }

    public void setOperate(byte operate) {
        this.operate = operate;
    }

    public int getLedBrightness() {
        return ledBrightness;
    }

    public void setLedBrightness(int ledBrightness) {
        this.ledBrightness = ledBrightness;
    }

    public int getLedColorTemp() {
        return ledColorTemp;
    }

    public void setLedColorTemp(int ledColorTemp) {
        this.ledColorTemp = ledColorTemp;
    }

    public int getLedDuration() {
        return ledDuration;
    }

    public void setLedDuration(int ledDuration) {
        this.ledDuration = ledDuration;
    }

    public int getFanSpeed() {
        return fanSpeed;
    }

    public void setFanSpeed(int fanSpeed) {
        this.fanSpeed = fanSpeed;
    }
}
