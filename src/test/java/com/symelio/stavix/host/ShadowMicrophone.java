/*
 * Stands in, under Robolectric, for the phone's microphone: Robolectric's AudioRecord answers every read at once,
 * where a phone's blocks until the sound of that many bytes has come in, so a recording loop would fill the heap.
 * This shadow hands back silence at the recording's own rate (sample rate x channels x bytes a sample).
 * robolectric.properties registers it for every test and for the start command, in place of Robolectric's own.
 */
package com.symelio.stavix.host;

import android.media.AudioFormat;
import android.media.AudioRecord;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.Arrays;

@Implements(AudioRecord.class)
public class ShadowMicrophone {
    @RealObject
    private AudioRecord mRecord;

    @Implementation
    protected static int native_get_min_buff_size(int sampleRateInHz, int channelCount, int audioFormat) {
        // A tenth of a second of sound.
        return Math.max(1, sampleRateInHz / 10 * channelCount * bytesPerSample(audioFormat));
    }

    @Implementation
    protected int native_start(int syncEvent, int sessionId) {
        return AudioRecord.SUCCESS;
    }

    @Implementation
    protected int native_read_in_byte_array(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
        int bytesPerSecond = mRecord.getSampleRate() * mRecord.getChannelCount() * bytesPerSample(mRecord.getAudioFormat());
        if (bytesPerSecond > 0) {
            try {
                Thread.sleep(Math.max(1, sizeInBytes * 1000L / bytesPerSecond));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return 0;
            }
        }
        Arrays.fill(audioData, offsetInBytes, offsetInBytes + sizeInBytes, (byte) 0);
        return sizeInBytes;
    }

    private static int bytesPerSample(int audioFormat) {
        return audioFormat == AudioFormat.ENCODING_PCM_8BIT ? 1 : 2;
    }
}
