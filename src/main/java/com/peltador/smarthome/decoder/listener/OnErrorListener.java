/*
 * One callback that receives a channel number and an error number.
 */
package com.peltador.smarthome.decoder.listener;

public interface OnErrorListener {
    void onErrorListener(int nvr_dec_channel, int errorNum);
}
