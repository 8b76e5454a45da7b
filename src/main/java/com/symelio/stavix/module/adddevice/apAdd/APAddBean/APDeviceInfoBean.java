/*
 * A plain mutable holder for one device's description: its id and serial, its network address (IP,
 * netmask, listening port and protocol), an API version, its product codes and a set of capability
 * values. Every field is a String except the product-code list. Each field has only a getter and
 * setter with no checks, so null or any text passes through unchanged.
 */
package com.symelio.stavix.module.adddevice.apAdd.APAddBean;

import java.util.List;

public class APDeviceInfoBean {
    private String device_id;
    private String sn;
    private String ip;

    private String netmask;

    /**
     * The listening port is held as text, not as a number, so a caller must parse it and handle a
     * value that is not numeric.
     */
    private String listen_port;

    private String listen_proto;
    private String version_api;
    /**
     * A list, so one device can report several product codes. The setter keeps the list reference
     * it is given and the getter returns that same object, so later changes made through either
     * reference show in both.
     */
    private List<String> prodt_code;
    private String class_type;
    private String dec;

    /**
     * From chans_no to ptzctrl, these are capability values kept as raw strings. They share key
     * names with the conf object InputIdActivity builds (dec, pipc_dv, audio, mic, speaker,
     * sdcard, yun, ptzctrl), where the same values appear as integers. Nothing here converts or
     * validates them.
     */
    private String chans_no;
    private String pipc_dv;
    private String audio;
    private String mic;
    private String speaker;
    private String sdcard;
    private String yun;
    private String ptzctrl;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getNetmask() {
        return netmask;
    }

    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }

    public String getListen_port() {
        return listen_port;
    }

    public void setListen_port(String listen_port) {
        this.listen_port = listen_port;
    }

    public String getListen_proto() {
        return listen_proto;
    }

    public void setListen_proto(String listen_proto) {
        this.listen_proto = listen_proto;
    }

    public String getVersion_api() {
        return version_api;
    }

    public void setVersion_api(String version_api) {
        this.version_api = version_api;
    }

    public List<String> getProdt_code() {
        return prodt_code;
    }

    public void setProdt_code(List<String> prodt_code) {
        this.prodt_code = prodt_code;
    }

    public String getClass_type() {
        return class_type;
    }

    public void setClass_type(String class_type) {
        this.class_type = class_type;
    }

    public String getDec() {
        return dec;
    }

    public void setDec(String dec) {
        this.dec = dec;
    }

    public String getChans_no() {
        return chans_no;
    }

    public void setChans_no(String chans_no) {
        this.chans_no = chans_no;
    }

    public String getPipc_dv() {
        return pipc_dv;
    }

    public void setPipc_dv(String pipc_dv) {
        this.pipc_dv = pipc_dv;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getMic() {
        return mic;
    }

    public void setMic(String mic) {
        this.mic = mic;
    }

    public String getSpeaker() {
        return speaker;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public String getSdcard() {
        return sdcard;
    }

    public void setSdcard(String sdcard) {
        this.sdcard = sdcard;
    }

    public String getYun() {
        return yun;
    }

    public void setYun(String yun) {
        this.yun = yun;
    }

    public String getPtzctrl() {
        return ptzctrl;
    }

    public void setPtzctrl(String ptzctrl) {
        this.ptzctrl = ptzctrl;
    }
}
