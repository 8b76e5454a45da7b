/*
 * Captures 16-bit mono microphone audio at 8000 Hz on its own thread in 20 ms reads. Each read is
 * converted to A-law with G711.encode and written to the file, which replaces any earlier content.
 * startRecord launches the thread, and the volatile mRecording flag blocks a second start while
 * one is running. stopRecord clears the flag and waits for the thread. Each read's mean-square
 * level in decibels goes to the volume listener before encoding.
 */
package com.peltador.smarthome.recorder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.symelio.mkiot.utils.logger.KLog;
import com.peltador.smarthome.g711.G711;
import com.peltador.smarthome.listener.VolumeListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records a voice clip (a doorbell quick reply) from the microphone to a file, as 8000 Hz mono
 * G.711 A-law, the form a device speaker plays; RecordPlayTask plays or sends it. The loudness
 * goes to the volume listener while recording.
 */
public class RecordTask {

    /**
     * Shared with RecordPlayTask, which must play and send clips at this same rate.
     */
    public static final int SAMPLE_RATE = 8000;

    private final String mName;
    private final String mPath;
    private VolumeListener mVolumeListener;
    private volatile boolean mRecording = false;
    private Thread mThread;

    public RecordTask(String name, String path) {
        mName = name;
        mPath = path;
    }

    public void setVolumeListener(VolumeListener volumeListener) {
        mVolumeListener = volumeListener;
    }

    public void startRecord(Context context) {
        if (mRecording) {
            return;
        }
        mRecording = true;
        mThread = new Thread(this::record, "RecordTask");
        mThread.start();
    }

    public void stopRecord() {
        mRecording = false;
        if (mThread != null) {
            try {
                // Waits at most 1 s; the loop sees the cleared flag once its current read returns,
                // after about 20 ms. mThread is dropped even if the thread is still finishing.
                mThread.join(1000);
            } catch (InterruptedException ignored) {
            }
            mThread = null;
        }
    }

    @SuppressLint("MissingPermission")
    private void record() {
        // 8000 / 50 * 2 = 320 bytes, which is 160 16-bit samples or 20 ms.
        int piece = SAMPLE_RATE / 50 * 2;
        int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record = null;
        File file = new File(mPath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file, false)) {
            // The buffer is at least 320 * 4 = 1280 bytes (80 ms), even when the platform minimum
            // is smaller.
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, piece * 4));
            record.startRecording();
            byte[] pcm = new byte[piece];
            byte[] alaw = new byte[piece / 2];
            while (mRecording) {
                int read = record.read(pcm, 0, pcm.length);
                // A zero or negative result, including an error code, does not end recording; the
                // loop waits 20 ms and retries until stopped.
                if (read <= 0) {
                    Thread.sleep(20);
                    continue;
                }
                if (mVolumeListener != null) {
                    mVolumeListener.volumeChange(volumeDb(pcm, read));
                }
                // One A-law byte per sample, so alaw is half the size of pcm; n is the count
                // actually written.
                int n = G711.encode(pcm, 0, read, alaw);
                out.write(alaw, 0, n);
            }
        } catch (IOException | RuntimeException | InterruptedException e) {
            KLog.e("RecordTask " + mName + " e=" + e);
        } finally {
            if (record != null) {
                try {
                    record.stop();
                } catch (Exception ignored) {
                }
                record.release();
            }
        }
    }

    /**
     * Computes the mean square of little-endian samples in decibels. All samples at 1000 give 10 *
     * log10(1e6) = 60. Full scale reaches about 90.3. Silence or an empty read gives 0, which
     * avoids log10 of zero.
     */
    private static double volumeDb(byte[] pcm, int length) {
        long sum = 0;
        int samples = length / 2;
        for (int i = 0; i < samples; i++) {
            // The low byte is masked to 0..255 and the high byte kept signed, so bytes 0x00, 0x80
            // give -32768. An odd trailing byte is ignored.
            short s = (short) ((pcm[i * 2] & 0xff) | (pcm[i * 2 + 1] << 8));
            // A long sum of 160 samples of at most 2^30 each cannot overflow.
            sum += (long) s * s;
        }
        return samples == 0 || sum == 0 ? 0 : 10 * Math.log10((double) sum / samples);
    }
}
