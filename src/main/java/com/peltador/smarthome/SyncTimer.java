package com.peltador.smarthome;

/**
 * The shared audio/video clock of the decoders: the audio worker publishes the timestamp of the
 * frame it is playing, the video worker publishes its own and paces itself against the audio one.
 * 0 means "no clock".
 */
public class SyncTimer {

    private static final SyncTimer sSyncTimer = new SyncTimer();

    private volatile long aTimeStamp = 0L;
    private volatile long vTimeStamp = 0L;

    public static SyncTimer getInstance() {
        return sSyncTimer;
    }

    public void changeATimeStamp(long timeStamp) {
        aTimeStamp = timeStamp;
    }

    public void changeVTimeStamp(long timeStamp) {
        vTimeStamp = timeStamp;
    }

    public long getaTimeStamp() {
        return aTimeStamp;
    }

    public long getvTimeStamp() {
        return vTimeStamp;
    }
}
