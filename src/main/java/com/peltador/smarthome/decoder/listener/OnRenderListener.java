/*
 * One no-argument callback, onFrameRender, that implementers supply.
 */
package com.peltador.smarthome.decoder.listener;

public interface OnRenderListener {
    void onFrameRender();
}
