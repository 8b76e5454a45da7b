package com.peltador.smarthome;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.AsyncTask;

import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.utils.logger.KLog;
import com.peltador.smarthome.g711.G711;
import com.peltador.smarthome.listener.VolumeListener;

/**
 * Talk to a camera: records the microphone (16-bit PCM at the rate and channels the device asked
 * for), encodes it to G.711 A-law in 20 ms pieces and sends each piece to the device, while
 * reporting the loudness to the volume listener. The argument of execute is the device id.
 */
public class RecordTaskType extends AsyncTask<String, Void, Integer> {

    /** Audio type of the sent pieces: G.711 A-law, as the decoders name it. */
    public static final int TYPE_G711A = 21;

    private final int mSampleRate;
    private final int mChannelConfig;
    private final int mAudioFormat;
    private volatile boolean mIsRecording = false;
    private VolumeListener mVolumeListener;
    private int mSoundChange = 1;

    public RecordTaskType(Context context, int sampleRate, int channel, int sampbit) {
        mSampleRate = sampleRate;
        mChannelConfig = channel;
        mAudioFormat = sampbit;
    }

    public void setVolumeListener(VolumeListener volumeListener) {
        mVolumeListener = volumeListener;
    }

    public void setSoundChange(int soundChange) {
        mSoundChange = soundChange;
    }

    public void setRecording(boolean recording) {
        mIsRecording = recording;
    }

    @SuppressLint("MissingPermission")
    @Override
    protected Integer doInBackground(String... params) {
        String deviceId = params != null && params.length > 0 ? params[0] : null;
        int minSize = AudioRecord.getMinBufferSize(mSampleRate, mChannelConfig, mAudioFormat);
        int pieceBytes = mSampleRate / 50 * 2;
        AudioRecord record = null;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, mSampleRate, mChannelConfig, mAudioFormat,
                    Math.max(minSize, pieceBytes * 4));
            record.startRecording();
        } catch (Exception e) {
            KLog.e("RecordTaskType start e=" + e);
            if (record != null) {
                record.release();
            }
            return -1;
        }
        byte[] pcm = new byte[pieceBytes];
        byte[] alaw = new byte[pieceBytes / 2];
        int sent = 0;
        try {
            while (mIsRecording && !isCancelled()) {
                int read = record.read(pcm, 0, pcm.length);
                if (read <= 0) {
                    Thread.sleep(20);
                    continue;
                }
                if (mVolumeListener != null) {
                    mVolumeListener.volumeChange(volumeDb(pcm, read));
                }
                int n = G711.encode(pcm, 0, read, alaw);
                DeviceConnApi.sendData(deviceId, 0, TYPE_G711A, alaw, n);
                sent++;
            }
        } catch (InterruptedException ignored) {
        } finally {
            try {
                record.stop();
            } catch (Exception ignored) {
            }
            record.release();
        }
        return sent;
    }

    /**
     * Loudness of a 16-bit PCM piece in dB (10 * log10 of the mean square), 0 for silence.
     */
    static double volumeDb(byte[] pcm, int length) {
        long sum = 0;
        int samples = length / 2;
        for (int i = 0; i < samples; i++) {
            short s = (short) ((pcm[i * 2] & 0xff) | (pcm[i * 2 + 1] << 8));
            sum += (long) s * s;
        }
        if (samples == 0 || sum == 0) {
            return 0;
        }
        return 10 * Math.log10((double) sum / samples);
    }
}
