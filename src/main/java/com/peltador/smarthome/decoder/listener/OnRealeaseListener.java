/*
 * One no-argument callback, onCodecRealease, that implementers supply.
 */
package com.peltador.smarthome.decoder.listener;

public interface OnRealeaseListener {
    void onCodecRealease();
}
