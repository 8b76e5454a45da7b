package com.peltador.smarthome.recorder;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records the microphone into a file as raw 16-bit mono PCM at 8 kHz, on a thread of its own,
 * and reports the input level while it records.
 */
public class RecordTask {
    public static final int SAMPLE_RATE = 8000;

    public interface VolumeListener {
        void onVolume(double volume);
    }

    private final String mName;
    private final String mPath;
    private VolumeListener mVolumeListener;
    private volatile boolean mRecording;
    private Thread mThread;

    public RecordTask(String name, String path) {
        mName = name;
        mPath = path;
    }

    public void setVolumeListener(VolumeListener listener) {
        mVolumeListener = listener;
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
                mThread.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            mThread = null;
        }
    }

    private void record() {
        int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        int size = Math.max(minSize, 640);
        AudioRecord recorder = null;
        try (FileOutputStream out = new FileOutputStream(mPath)) {
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
            recorder.startRecording();
            byte[] buffer = new byte[size];
            while (mRecording) {
                int read = recorder.read(buffer, 0, buffer.length);
                if (read <= 0) {
                    Thread.sleep(20);
                    continue;
                }
                out.write(buffer, 0, read);
                if (mVolumeListener != null) {
                    mVolumeListener.onVolume(volumeOf(buffer, read));
                }
            }
        } catch (IOException | RuntimeException e) {
            mRecording = false;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            if (recorder != null) {
                try {
                    recorder.stop();
                } catch (RuntimeException ignore) {
                }
                recorder.release();
            }
        }
    }

    /** Level of the samples in dB, 0 for silence. */
    private static double volumeOf(byte[] pcm, int length) {
        long sum = 0;
        int count = length / 2;
        for (int i = 0; i + 1 < length; i += 2) {
            int sample = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
            sum += (long) sample * sample;
        }
        if (count == 0 || sum == 0) {
            return 0;
        }
        return 10 * Math.log10((double) sum / count);
    }
}
