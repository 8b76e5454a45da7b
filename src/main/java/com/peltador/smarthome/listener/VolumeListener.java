package com.peltador.smarthome.listener;

/**
 * The loudness of the microphone while talking or recording, in dB.
 */
public interface VolumeListener {
    void volumeChange(double vol);
}
