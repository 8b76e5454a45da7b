/*
 * Mutable pair of a device id and its SurfaceTexture, with plain getters and setters; both fields
 * are package-visible as well.
 */
package com.symelio.stavix.module.multiplay2;

import android.graphics.SurfaceTexture;

public class SurfaceBean {
    String did;
    SurfaceTexture surface;

    public SurfaceBean(String did, SurfaceTexture surface) {
        this.did = did;
        this.surface = surface;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public SurfaceTexture getSurface() {
        return surface;
    }

    public void setSurface(SurfaceTexture surface) {
        this.surface = surface;
    }
}
