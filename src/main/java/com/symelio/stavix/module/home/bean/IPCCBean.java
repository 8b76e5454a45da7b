/*
 * Describes a product code and its feature settings in a shape Gson can read: prodt_code plus a
 * nested conf object of integer settings. Gson fills fields by reflection and matches JSON keys to
 * field names, so the snake_case names are the wire keys. Renaming a field leaves it at its
 * default, because Gson skips keys that match no field. Both classes are Serializable with no
 * serialVersionUID, so adding or removing a field changes the computed version and breaks reading
 * older serialized copies.
 */
package com.symelio.stavix.module.home.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IPCCBean implements Serializable {

    /**
     * Read from the JSON key of the same name; a missing key leaves it null.
     */
    private String prodt_code;
    /**
     * Null when the JSON has no conf object, so reading a setting needs a null check first.
     */
    private ConfBean conf;

    public String getProdt_code() {
        return prodt_code;
    }

    public void setProdt_code(String prodt_code) {
        this.prodt_code = prodt_code;
    }

    public ConfBean getConf() {
        return conf;
    }

    /**
     * Gson writes the fields directly and does not call setters; these are for code that builds
     * beans by hand.
     */
    public void setConf(ConfBean conf) {
        this.conf = conf;
    }

    /**
     * Prints null for conf when conf is not set.
     */
    @Override
    public String toString() {
        return "IPCCBean{" +
                "prodt_code='" + prodt_code + '\'' +
                ", conf=" + conf +
                '}';
    }

    /**
     * Static, so Gson and Java serialization can create it without an enclosing IPCCBean. It must
     * be Serializable because IPCCBean holds it as a field: writing an IPCCBean with a non-null
     * conf would otherwise throw NotSerializableException.
     */
    public static class ConfBean implements Serializable {

        /**
         * class is a Java keyword, so the annotation binds the JSON key "class" to classX. The
         * getter and setter use the Java name.
         */
        @SerializedName("class")
        private int classX;
        /**
         * Every setting is a primitive int, so a key missing from the JSON reads as 0, the same as
         * an explicit zero.
         */
        private int body_induction;
        private int chans;
        private int dec;
        private int pipc_dv;
        private int audio;
        private int cry_detect;
        private int yun;
        private int mic;
        private int cloud_storage;
        private int speaker;
        private int sdcard;
        private int ptzctrl;
        private int status_light;
        private int human_detect;
        private int human_track;
        private int motion_detect;
        private int osd;
        private int area_detect;
        private int voice_detect;
        private int num;
        private int liteos;
        private int chat; // 双向对讲
        private int human_body_infrared; //人体红外
        private int progress_bar;
        private int sos;
        private int ap_conn;
        private int no_disturb;
        private int play_speed;
        private int num2;
        private int face_detect;
        private int tamper_proof;
        private int format_hd;
        private int psp;
        private int manual_add;
        private int reset;
        private int reboot;
        private int timezone;
        private int volume;

        /**
         * Reads the value that arrives under the JSON key "class".
         */
        public int getClassX() {
            return classX;
        }

        public void setClassX(int classX) {
            this.classX = classX;
        }

        /**
         * The accessors follow their own order, not the field order. Gson and Java serialization
         * both match by name, so reordering either has no effect.
         */
        public int getChans() {
            return chans;
        }

        public void setChans(int chans) {
            this.chans = chans;
        }

        public int getDec() {
            return dec;
        }

        public void setDec(int dec) {
            this.dec = dec;
        }

        public int getPipc_dv() {
            return pipc_dv;
        }

        public void setPipc_dv(int pipc_dv) {
            this.pipc_dv = pipc_dv;
        }

        public int getAudio() {
            return audio;
        }

        public void setAudio(int audio) {
            this.audio = audio;
        }

        public int getYun() {
            return yun;
        }

        public void setYun(int yun) {
            this.yun = yun;
        }

        public int getCloud_storage() {
            return cloud_storage;
        }

        public void setCloud_storage(int cloud_storage) {
            this.cloud_storage = cloud_storage;
        }

        public int getMic() {
            return mic;
        }

        public void setMic(int mic) {
            this.mic = mic;
        }

        public int getSpeaker() {
            return speaker;
        }

        public void setSpeaker(int speaker) {
            this.speaker = speaker;
        }

        public int getSdcard() {
            return sdcard;
        }

        public void setSdcard(int sdcard) {
            this.sdcard = sdcard;
        }

        public int getPtzctrl() {
            return ptzctrl;
        }

        public void setPtzctrl(int ptzctrl) {
            this.ptzctrl = ptzctrl;
        }

        public int getStatus_light() {
            return status_light;
        }

        public void setStatus_light(int status_light) {
            this.status_light = status_light;
        }

        public int getHuman_detect() {
            return human_detect;
        }

        public void setHuman_detect(int human_detect) {
            this.human_detect = human_detect;
        }

        public int getHuman_track() {
            return human_track;
        }

        public void setHuman_track(int human_track) {
            this.human_track = human_track;
        }

        public int getOsd() {
            return osd;
        }

        public void setOsd(int osd) {
            this.osd = osd;
        }

        public int getArea_detect() {
            return area_detect;
        }

        public void setArea_detect(int area_detect) {
            this.area_detect = area_detect;
        }

        public int getVoice_detect() {
            return voice_detect;
        }

        public void setVoice_detect(int voice_detect) {
            this.voice_detect = voice_detect;
        }

        public int getCry_detect() {
            return cry_detect;
        }

        public void setCry_detect(int cry_detect) {
            this.cry_detect = cry_detect;
        }

        public int getMotion_detect() {
            return motion_detect;
        }

        public void setMotion_detect(int motion_detect) {
            this.motion_detect = motion_detect;
        }

        public int getLiteos() {
            return liteos;
        }

        public void setLiteos(int liteos) {
            this.liteos = liteos;
        }

        public int getBody_induction() {
            return body_induction;
        }

        public void setBody_induction(int body_induction) {
            this.body_induction = body_induction;
        }

        public int getProgress_bar() {
            return progress_bar;
        }

        public void setProgress_bar(int progress_bar) {
            this.progress_bar = progress_bar;
        }

        public int getSos() {
            return sos;
        }

        public void setSos(int sos) {
            this.sos = sos;
        }

        public int getAp_conn() {
            return ap_conn;
        }

        public void setAp_conn(int ap_conn) {
            this.ap_conn = ap_conn;
        }

        public int getNo_disturb() {
            return no_disturb;
        }

        public void setNo_disturb(int no_disturb) {
            this.no_disturb = no_disturb;
        }

        public int getPlay_speed() {
            return play_speed;
        }

        public void setPlay_speed(int play_speed) {
            this.play_speed = play_speed;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getNum2() {
            return num2;
        }

        public void setNum2(int num2) {
            this.num2 = num2;
        }

        public int getChat() {
            return chat;
        }

        public void setChat(int chat) {
            this.chat = chat;
        }

        public int getHuman_body_infrared() {
            return human_body_infrared;
        }

        public void setHuman_body_infrared(int human_body_infrared) {
            this.human_body_infrared = human_body_infrared;
        }

        public int getFace_detect() {
            return face_detect;
        }

        public void setFace_detect(int face_detect) {
            this.face_detect = face_detect;
        }

        public int getTamper_proof() {
            return tamper_proof;
        }

        public void setTamper_proof(int tamper_proof) {
            this.tamper_proof = tamper_proof;
        }

        public int getFormat_hd() {
            return format_hd;
        }

        public void setFormat_hd(int format_hd) {
            this.format_hd = format_hd;
        }

        public int getPsp() {
            return psp;
        }

        public void setPsp(int psp) {
            this.psp = psp;
        }

        public int getManual_add() {
            return manual_add;
        }

        public void setManual_add(int manual_add) {
            this.manual_add = manual_add;
        }

        public int getReset() {
            return reset;
        }

        public void setReset(int reset) {
            this.reset = reset;
        }

        public int getReboot() {
            return reboot;
        }

        public void setReboot(int reboot) {
            this.reboot = reboot;
        }

        public int getTimezone() {
            return timezone;
        }

        public void setTimezone(int timezone) {
            this.timezone = timezone;
        }

        /**
         * These accessors use the field name volume, which is also the JSON key, while toString
         * labels the value volume_adjust.
         */
        public int getVolume() {
            return volume;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }

        /**
         * Lists every setting in an order of its own. classX appears under its Java name, not the
         * JSON key class.
         */
        @Override
        public String toString() {
            return "ConfBean{" +
                    "classX=" + classX +
                    ", dec=" + dec +
                    ", chans=" + chans +
                    ", pipc_dv=" + pipc_dv +
                    ", audio=" + audio +
                    ", num=" + num +
                    ", num2=" + num2 +
                    ", mic=" + mic +
                    ", speaker=" + speaker +
                    ", sdcard=" + sdcard +
                    ", yun=" + yun +
                    ", ptzctrl=" + ptzctrl +
                    ", status_light=" + status_light +
                    ", human_detect=" + human_detect +
                    ", human_track=" + human_track +
                    ", osd=" + osd +
                    ", voice_detect=" + voice_detect +
                    ", body_induction=" + body_induction +
                    ", cry_detect=" + cry_detect +
                    ", motion_detect=" + motion_detect +
                    ", area_detect=" + area_detect +
                    ", liteos=" + liteos +
                    ", chat=" + chat +
                    ", human_body_infrared=" + human_body_infrared +
                    ", cloud_storage=" + cloud_storage +
                    ", progress_bar=" + progress_bar +
                    ", sos=" + sos +
                    ", ap_conn=" + ap_conn +
                    ", no_disturb=" + no_disturb +
                    ", play_speed=" + play_speed +
                    ", face_detect=" + face_detect +
                    ", tamper_proof=" + tamper_proof +
                    ", format_hd=" + format_hd +
                    ", psp=" + psp +
                    ", manual_add=" + manual_add +
                    ", reset=" + reset +
                    ", reboot=" + reboot +
                    ", timezone=" + timezone +
                    ", volume_adjust=" + volume +
                    '}';
        }
    }
}
