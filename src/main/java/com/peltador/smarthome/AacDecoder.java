/*
 * Decodes ADTS-framed AAC to 16-bit PCM with one MediaCodec decoder, which the first usable frame
 * creates and configures from its ADTS header. Each decode call feeds one frame and then drains
 * whatever PCM the codec has ready, so output lags input and a call may return an empty array.
 * decode and stop share the object's monitor, so stop cannot release the codec in the middle of a
 * decode. After stop, the next decode builds a fresh codec.
 */
package com.peltador.smarthome;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.peltador.smarthome.mp4.AACUtils;
import com.peltador.smarthome.mp4.AudioInfoBean;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * AAC decoder through Android's MediaCodec: ADTS-framed AAC in, 16-bit PCM out. The codec is
 * configured from the first frame's ADTS header.
 */
public class AacDecoder {

    private static final long TIMEOUT_US = 10000;
    private MediaCodec mDecoder;

    /**
     * Releases the codec if configure or start throws. mDecoder is assigned only after start
     * succeeds, so a failure leaves it null and the next frame tries again.
     */
    private void configure(AudioInfoBean info) throws Exception {
        MediaFormat format = MediaUtils.createAFormat(info);
        MediaCodec decoder = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        try {
            decoder.configure(format, null, null, 0);
            decoder.start();
        } catch (Exception e) {
            decoder.release();
            throw e;
        }
        mDecoder = decoder;
    }

    /**
     * Decodes one ADTS frame and gives back the PCM the decoder has ready, possibly none yet.
     */
    public synchronized byte[] decode(byte[] data, int offset, int length) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Seven bytes are the header alone, so anything no longer than that carries no audio and
        // is skipped.
        if (data == null || length <= 7) {
            return out.toByteArray();
        }
        if (mDecoder == null) {
            byte[] adts = new byte[7];
            System.arraycopy(data, offset, adts, 0, 7);
            AudioInfoBean info = AACUtils.parseAdts(adts);
            if (info == null) {
                return out.toByteArray();
            }
            configure(info);
        }
        // Waits up to 10 ms for an input buffer; if none frees up, this frame is not fed.
        int inIndex = mDecoder.dequeueInputBuffer(TIMEOUT_US);
        if (inIndex >= 0) {
            ByteBuffer in = mDecoder.getInputBuffer(inIndex);
            in.clear();
            int len = Math.min(length, in.remaining());
            in.put(data, offset, len);
            mDecoder.queueInputBuffer(inIndex, 0, len, 0, 0);
        }
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int outIndex = mDecoder.dequeueOutputBuffer(info, TIMEOUT_US);
        while (outIndex >= 0 || outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            if (outIndex >= 0) {
                if (info.size > 0) {
                    ByteBuffer outputBuffer = mDecoder.getOutputBuffer(outIndex);
                    outputBuffer.position(info.offset);
                    outputBuffer.limit(info.offset + info.size);
                    byte[] pcm = new byte[info.size];
                    outputBuffer.get(pcm);
                    out.write(pcm, 0, pcm.length);
                }
                mDecoder.releaseOutputBuffer(outIndex, false);
            }
            // Later polls use a zero timeout, draining only what is already ready; any other
            // negative status ends the loop.
            outIndex = mDecoder.dequeueOutputBuffer(info, 0);
        }
        return out.toByteArray();
    }

    public synchronized void stop() {
        if (mDecoder != null) {
            try {
                mDecoder.stop();
            } catch (Exception ignored) {
            }
            mDecoder.release();
            mDecoder = null;
        }
    }
}
