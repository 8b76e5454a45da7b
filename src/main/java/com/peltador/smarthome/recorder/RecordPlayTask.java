package com.peltador.smarthome.recorder;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.AsyncTask;

import com.symelio.mkiot.iotsys.IPCManager;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Plays a file that RecordTask recorded (16-bit mono PCM, 8 kHz): on the phone's speaker, or,
 * when made with a device id, by sending it to that device in 40 ms pieces of the given type.
 * The task listener hears when it has played to the end (not when cancelled).
 */
public class RecordPlayTask extends AsyncTask<Void, Void, Void> {
    private static final int CHUNK = RecordTask.SAMPLE_RATE * 2 / 25;

    public interface OnTaskListener {
        void onTaskFinish(RecordPlayTask task);
    }

    private final String mPath;
    private final boolean mToDevice;
    private final String mDevId;
    private final int mFormat;
    private OnTaskListener mListener;
    private volatile boolean mCancel;

    public RecordPlayTask(String path) {
        this(path, false, null, 0);
    }

    public RecordPlayTask(String path, boolean toDevice, String devId, int format) {
        mPath = path;
        mToDevice = toDevice;
        mDevId = devId;
        mFormat = format;
    }

    public void setOnTaskListener(OnTaskListener listener) {
        mListener = listener;
    }

    public void setCancel() {
        mCancel = true;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        AudioTrack track = null;
        try (FileInputStream in = new FileInputStream(mPath)) {
            if (!mToDevice) {
                int size = Math.max(AudioTrack.getMinBufferSize(RecordTask.SAMPLE_RATE,
                        AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT), CHUNK);
                track = new AudioTrack.Builder()
                        .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build())
                        .setAudioFormat(new AudioFormat.Builder().setSampleRate(RecordTask.SAMPLE_RATE)
                                .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                                .setEncoding(AudioFormat.ENCODING_PCM_16BIT).build())
                        .setBufferSizeInBytes(size).build();
                track.play();
            }
            byte[] buffer = new byte[CHUNK];
            int read;
            while (!mCancel && !isCancelled() && (read = in.read(buffer)) > 0) {
                if (track != null) {
                    track.write(buffer, 0, read);
                } else {
                    byte[] piece = new byte[read];
                    System.arraycopy(buffer, 0, piece, 0, read);
                    IPCManager.sendData(mDevId, 1, mFormat, piece, read, (code, result) -> { });
                }
            }
        } catch (IOException | RuntimeException ignore) {
        } finally {
            if (track != null) {
                try {
                    track.stop();
                } catch (RuntimeException ignore) {
                }
                track.release();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        if (mListener != null) {
            mListener.onTaskFinish(this);
        }
    }
}
