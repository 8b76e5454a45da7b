package com.peltador.smarthome.mp4;

/**
 * Recording to MP4: the listener told when the recorder has begun writing, which is when the
 * first video frame after the start call arrives.
 */
public class Mp4Tools {

    public interface Mp4Listener {
        void onSaveStart();
    }
}
