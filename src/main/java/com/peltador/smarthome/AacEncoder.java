/*
 * Encodes 16-bit PCM to AAC-LC with one MediaCodec encoder, set up in the constructor at 32 kb/s
 * with an 8192-byte input limit. Each offerEncoder call queues one PCM buffer with a running
 * presentation time, then drains the ready output. Every raw frame gets a 7-byte ADTS header built
 * from the same profile, rate and channels. After close the encoder is null and offerEncoder
 * returns empty arrays.
 */
package com.peltador.smarthome;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.peltador.smarthome.mp4.AACUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * AAC-LC encoder through Android's MediaCodec: 16-bit PCM in, ADTS-framed AAC out (each raw
 * frame gets its 7-byte ADTS header, so the output can be written straight to an .aac file).
 */
public class AacEncoder {

    private static final long TIMEOUT_US = 10000;
    private final int mSampleRate;
    private final int mChannels;
    private MediaCodec mEncoder;
    /**
     * Presentation time of the next input buffer in microseconds, advanced by the duration of each
     * queued buffer.
     */
    private long mPresentationUs = 0L;

    public AacEncoder(int sampleRate, int channels) throws IOException {
        mSampleRate = sampleRate;
        mChannels = channels;
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channels);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 32000);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 8192);
        mEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        try {
            mEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mEncoder.start();
        } catch (RuntimeException e) {
            mEncoder.release();
            throw e;
        }
    }

    /**
     * Feeds one PCM buffer and gives back the AAC frames the encoder has ready (ADTS-framed),
     * possibly none yet.
     */
    public synchronized byte[] offerEncoder(byte[] pcm) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (mEncoder == null || pcm == null) {
            return out.toByteArray();
        }
        int inIndex = mEncoder.dequeueInputBuffer(TIMEOUT_US);
        if (inIndex >= 0) {
            ByteBuffer in = mEncoder.getInputBuffer(inIndex);
            in.clear();
            // Input longer than the codec buffer is cut to what fits; the rest of that PCM buffer
            // is not encoded.
            int len = Math.min(pcm.length, in.remaining());
            in.put(pcm, 0, len);
            mEncoder.queueInputBuffer(inIndex, 0, len, mPresentationUs, 0);
            // Converts bytes to sample frames (2 bytes per sample, per channel), then to
            // microseconds: 2048 bytes mono at 8000 Hz is 1024 frames, and 1000000 * 1024 / 8000 =
            // 128000 us. Math.max keeps a zero channel count from dividing by zero.
            mPresentationUs += 1000000L * (len / 2 / Math.max(1, mChannels)) / mSampleRate;
        }
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int outIndex = mEncoder.dequeueOutputBuffer(info, TIMEOUT_US);
        while (outIndex >= 0 || outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            if (outIndex >= 0) {
                // The codec-config buffer carries the AudioSpecificConfig, not audio; the ADTS
                // headers already describe the stream, so it is dropped.
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                    ByteBuffer outputBuffer = mEncoder.getOutputBuffer(outIndex);
                    outputBuffer.position(info.offset);
                    outputBuffer.limit(info.offset + info.size);
                    byte[] frame = new byte[info.size];
                    outputBuffer.get(frame);
                    byte[] adts = AACUtils.getAdtsHeader(MediaCodecInfo.CodecProfileLevel.AACObjectLC, mSampleRate, mChannels, frame.length);
                    out.write(adts, 0, adts.length);
                    out.write(frame, 0, frame.length);
                }
                mEncoder.releaseOutputBuffer(outIndex, false);
            }
            outIndex = mEncoder.dequeueOutputBuffer(info, 0);
        }
        return out.toByteArray();
    }

    public synchronized void close() {
        if (mEncoder != null) {
            try {
                mEncoder.stop();
            } catch (Exception ignored) {
            }
            mEncoder.release();
            mEncoder = null;
        }
    }
}
