/*
 * Reads a G.711 A-law clip in 160-byte pieces, each 20 ms at 8000 Hz, on the AsyncTask background
 * thread. In local mode each piece is decoded to 16-bit PCM and written to a streaming AudioTrack,
 * whose blocking write sets the pace. In device mode the raw bytes go to DeviceConnApi.sendData,
 * followed by a 20 ms sleep. setCancel or AsyncTask cancellation ends the loop before the next
 * piece is read.
 */
package com.peltador.smarthome.recorder;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.AsyncTask;

import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.utils.logger.KLog;
import com.peltador.smarthome.g711.G711;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Plays a clip made by RecordTask (8000 Hz mono G.711 A-law): on the phone's speaker, or, when
 * made with a device id, sent to that device in 20 ms pieces of the given audio type, paced in
 * real time. The task listener is told when it has finished.
 */
public class RecordPlayTask extends AsyncTask<Void, Void, Integer> {

    public interface OnTaskListener {
        void onTaskFinish(RecordPlayTask task);
    }

    /**
     * 8000 / 50 = 160 bytes; with one A-law byte per sample that is 160 samples, or 20 ms.
     */
    private static final int PIECE = RecordTask.SAMPLE_RATE / 50;

    private final String mPath;
    private final boolean mSendToDevice;
    private final String mDevId;
    private final int mFormat;
    /**
     * Volatile because setCancel runs on the caller's thread while the loop reads the flag on the
     * background thread.
     */
    private volatile boolean mCancel = false;
    private OnTaskListener mOnTaskListener;

    public RecordPlayTask(String path) {
        this(path, false, null, 0);
    }

    public RecordPlayTask(String path, boolean sendToDevice, String devId, int format) {
        mPath = path;
        mSendToDevice = sendToDevice;
        mDevId = devId;
        mFormat = format;
    }

    public void setOnTaskListener(OnTaskListener onTaskListener) {
        mOnTaskListener = onTaskListener;
    }

    public void setCancel() {
        mCancel = true;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        File file = new File(mPath);
        if (!file.exists()) {
            // A missing file returns -1, and onPostExecute still runs and notifies the listener.
            return -1;
        }
        AudioTrack track = null;
        int pieces = 0;
        try (FileInputStream in = new FileInputStream(file)) {
            if (!mSendToDevice) {
                int size = AudioTrack.getMinBufferSize(RecordTask.SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
                // The buffer is at least 160 * 8 = 1280 bytes (640 samples, 80 ms), even when the
                // platform minimum is smaller.
                track = new AudioTrack(AudioManager.STREAM_MUSIC, RecordTask.SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, Math.max(size, PIECE * 8), AudioTrack.MODE_STREAM);
                track.play();
            }
            byte[] alaw = new byte[PIECE];
            byte[] pcm = new byte[PIECE * 2];
            int read;
            // Ends at end of file, where read returns -1. The last piece may be shorter than 160
            // bytes and is sent or played at its real length.
            while (!mCancel && !isCancelled() && (read = in.read(alaw)) > 0) {
                if (mSendToDevice) {
                    DeviceConnApi.sendData(mDevId, 0, mFormat, alaw, read);
                    // Waits one piece's duration so the device gets audio at about real time
                    // rather than the whole file at once.
                    Thread.sleep(20);
                } else {
                    G711.decode(alaw, 0, read, pcm);
                    // Each A-law byte becomes one 16-bit sample, so a 160-byte piece writes 320
                    // bytes.
                    track.write(pcm, 0, read * 2);
                }
                pieces++;
            }
        } catch (IOException | RuntimeException | InterruptedException e) {
            KLog.e("RecordPlayTask e=" + e);
        } finally {
            if (track != null) {
                try {
                    // stop throws IllegalStateException on a track that is not initialized;
                    // ignoring it lets release still run.
                    track.stop();
                } catch (Exception ignored) {
                }
                track.release();
            }
        }
        // This is the count of pieces handled before end of file, cancel or an error, so an
        // exception still returns the partial count.
        return pieces;
    }

    @Override
    protected void onPostExecute(Integer integer) {
        // AsyncTask.cancel skips onPostExecute entirely; this check also keeps the listener silent
        // after setCancel.
        if (mOnTaskListener != null && !mCancel) {
            mOnTaskListener.onTaskFinish(this);
        }
    }
}
