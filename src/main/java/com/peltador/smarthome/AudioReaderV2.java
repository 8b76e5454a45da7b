/*
 * Plays raw PCM through one streaming AudioTrack on the music stream. The constructor stores the
 * sample rate, channel configuration and sample encoding, init builds and starts the track,
 * playAudioTrack feeds it chunks, and release stops and frees it. init must run before
 * playAudioTrack, and calling init again replaces the previous track.
 */
package com.peltador.smarthome;

import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import com.symelio.mkiot.utils.logger.KLog;

public class AudioReaderV2 {

    private int mFrequency;
    private int mChannel;
    private int mSampBit;

    private AudioTrack mAudioTrack;

    public AudioReaderV2(int frequency, int channel, int sampBit) {
        mFrequency  = frequency;
        mChannel    = channel;
        mSampBit    = sampBit;
    }

    public void init() {
        // Releasing first keeps only one native track alive when init is called again.
        if (mAudioTrack != null) {
            release();
        }

        int bufferSize = getMinBufferSize();
        mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, mFrequency, mChannel,
                mSampBit, bufferSize, AudioTrack.MODE_STREAM);

        mAudioTrack.play();
    }

    public void release() {
        if (mAudioTrack != null) {
            mAudioTrack.stop();
            mAudioTrack.release();
            mAudioTrack = null;
        }
    }

    public void playAudioTrack(byte[] audioData, int offsetInBytes, int sizeInBytes) {
        // Null or empty arrays are ignored; offset and size are passed through unchecked.
        if (audioData == null || audioData.length == 0) {
            return;
        }

        try {
            mAudioTrack.write(audioData, offsetInBytes, sizeInBytes);
        } catch (Exception e) {
            Log.e("AudioReaderV2", "AudioTrack Exception : " + e.toString());
        }
    }

    public void setVolume(float volume) {
        KLog.i("AudioReaderV2 setVolume volume:"+volume);
        if(mAudioTrack!=null){
            mAudioTrack.setVolume(volume);
        }
    }

    public int getMinBufferSize() {
        return AudioTrack.getMinBufferSize(mFrequency, mChannel, mSampBit);
    }


}
