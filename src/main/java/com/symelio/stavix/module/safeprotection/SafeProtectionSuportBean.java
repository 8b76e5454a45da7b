/*
 * Plain data holder for six int values, each with a getter and setter pair. It has no checks or
 * logic, so nothing here limits the values the fields may take.
 */
package com.symelio.stavix.module.safeprotection;

public class SafeProtectionSuportBean {
    /**
     * Every field is 0 on a new bean until its setter runs.
     */
    private int human_detect;
    private int voice_detect;
    private int cry_detect;
    private int motion_detect;
    /**
     *区域检测
     */
    private int area_detect;
    /**
     * 默认功能
     */
    private int default_funct;

    public int getHuman_detect() {
        return human_detect;
    }

    public void setHuman_detect(int human_detect) {
        this.human_detect = human_detect;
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

    public int getArea_detect() {
        return area_detect;
    }

    public void setArea_detect(int area_detect) {
        this.area_detect = area_detect;
    }

    public int getDefault_funct() {
        return default_funct;
    }

    public void setDefault_funct(int default_funct) {
        this.default_funct = default_funct;
    }
}
