package com.symelio.stavix.module.adddevice;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * The pictures of a product: a JSON object held in pic1Fileid/pic fields, with the picture shown
 * while the device is online, while it is reset, for its status light, and as a thumbnail.
 */
public class PicBean implements Serializable {
    private String online;
    private String reset;
    private String state;
    private String thumb;

    /**
     * A null string gives null; text that is no JSON object throws, so callers that may hold a plain
     * picture id catch it and fill a PicBean themselves.
     */
    public static PicBean parseJson(String json) {
        return new Gson().fromJson(json, PicBean.class);
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getReset() {
        return reset;
    }

    public void setReset(String reset) {
        this.reset = reset;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getThumb() {
        return thumb;
    }
}
