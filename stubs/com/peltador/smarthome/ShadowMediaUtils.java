/*
 * Stands in, under Robolectric, for the native library "peltador" (libpeltador.so, not in the tree) behind the
 * native methods of com.peltador.smarthome.MediaUtils: robolectric.properties instruments com.peltador.smarthome
 * (so System.loadLibrary is skipped) and registers this shadow. It does the library's work in plain Java:
 * jniAdts reads an ADTS header, getWHFromSps reads width and height from an SPS, and saveMp4V5JNI muxes the
 * recorder's raw Annex B H.264 file and ADTS AAC file into an MP4 (ftyp, mdat, moov with an avc1 and an mp4a
 * track).
 */
package com.peltador.smarthome;

import com.peltador.smarthome.mp4.AACUtils;
import com.peltador.smarthome.mp4.AudioInfoBean;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@Implements(MediaUtils.class)
public class ShadowMediaUtils {

    @Implementation
    protected static AudioInfoBean jniAdts(byte[] srcBuffer, int bufferLen) {
        return AACUtils.parseAdts(srcBuffer);
    }

    @Implementation
    protected int getWHFromSps(byte[] spsBuffer, int spsBufferLen) {
        byte[] withCode = new byte[spsBufferLen + 4];
        withCode[3] = 1;
        System.arraycopy(spsBuffer, 0, withCode, 4, spsBufferLen);
        int[] size = H264ffmpegDecoder.spsSize(withCode);
        return size == null ? 0 : 0xAA000000 | ((size[0] & 0xFFF) << 12) | (size[1] & 0xFFF);
    }

    /** The recorder passes the video file first and the .aac file second; the file names tell them apart. */
    @Implementation
    protected int saveMp4V5JNI(String inputAudioPath, String inputVideoPath, String outputPath,
                               MediaUtils.OnSaveMp4Listener c, double futureFps) {
        String video = inputAudioPath, audio = inputVideoPath;
        if (video != null && video.endsWith(".aac")) {
            video = inputVideoPath;
            audio = inputAudioPath;
        }
        try {
            int r = mux(video, audio, outputPath, futureFps);
            if (c != null) {
                c.onResult(r);
            }
            return r;
        } catch (IOException | RuntimeException e) {
            return -1;
        }
    }

    // ------------------------------------------------------------------ muxing

    private static int mux(String videoPath, String audioPath, String outPath, double fps) throws IOException {
        if (videoPath == null || !new File(videoPath).exists()) {
            return -1;
        }
        byte[] h264 = Files.readAllBytes(new File(videoPath).toPath());
        byte[] sps = null, pps = null;
        List<byte[]> samples = new ArrayList<>();
        List<Boolean> sync = new ArrayList<>();
        ByteArrayOutputStream pending = new ByteArrayOutputStream();
        for (int[] nal : nals(h264)) {
            int type = h264[nal[0]] & 0x1F;
            byte[] unit = new byte[nal[1] - nal[0]];
            System.arraycopy(h264, nal[0], unit, 0, unit.length);
            if (type == 7) {
                sps = sps == null ? unit : sps;
            } else if (type == 8) {
                pps = pps == null ? unit : pps;
            } else {
                writeInt(pending, unit.length);
                pending.write(unit);
                if (type == 1 || type == 5) {
                    samples.add(pending.toByteArray());
                    sync.add(type == 5);
                    pending.reset();
                }
            }
        }
        if (sps == null || pps == null || samples.isEmpty()) {
            return -1;
        }
        byte[] spsCode = new byte[sps.length + 4];
        spsCode[3] = 1;
        System.arraycopy(sps, 0, spsCode, 4, sps.length);
        int[] size = H264ffmpegDecoder.spsSize(spsCode);
        if (size == null) {
            return -1;
        }
        if (!(fps > 0) || Double.isInfinite(fps)) {
            fps = 15;
        }
        int videoTimescale = 90000;
        int videoDelta = (int) Math.round(videoTimescale / fps);

        List<byte[]> aSamples = new ArrayList<>();
        AudioInfoBean aInfo = null;
        if (audioPath != null && new File(audioPath).exists()) {
            byte[] aac = Files.readAllBytes(new File(audioPath).toPath());
            int p = 0;
            while (p + 7 <= aac.length && (aac[p] & 0xFF) == 0xFF && (aac[p + 1] & 0xF0) == 0xF0) {
                int len = AACUtils.getAdtsFrameLength(aac, p);
                int header = (aac[p + 1] & 0x01) == 1 ? 7 : 9;
                if (len <= header || p + len > aac.length) {
                    break;
                }
                if (aInfo == null) {
                    byte[] h = new byte[7];
                    System.arraycopy(aac, p, h, 0, 7);
                    aInfo = AACUtils.parseAdts(h);
                }
                byte[] s = new byte[len - header];
                System.arraycopy(aac, p + header, s, 0, s.length);
                aSamples.add(s);
                p += len;
            }
        }
        boolean hasAudio = aInfo != null && !aSamples.isEmpty();

        ByteArrayOutputStream ftyp = box("ftyp", concat(ascii("isom"), int32(512), ascii("isomiso2avc1mp41")));
        long mdatStart = ftyp.size() + 8;
        ByteArrayOutputStream mdatBody = new ByteArrayOutputStream();
        long[] vOffsets = new long[samples.size()];
        for (int i = 0; i < samples.size(); i++) {
            vOffsets[i] = mdatStart + mdatBody.size();
            mdatBody.write(samples.get(i));
        }
        long[] aOffsets = new long[aSamples.size()];
        for (int i = 0; i < aSamples.size(); i++) {
            aOffsets[i] = mdatStart + mdatBody.size();
            mdatBody.write(aSamples.get(i));
        }
        long videoDuration = (long) videoDelta * samples.size();
        long durationMs = videoDuration * 1000 / videoTimescale;

        ByteArrayOutputStream moovBody = new ByteArrayOutputStream();
        moovBody.write(box("mvhd", concat(int32(0), int32(0), int32(0), int32(1000), int32((int) durationMs),
                int32(0x00010000), int16(0x0100), new byte[10], matrix(), new byte[24], int32(hasAudio ? 3 : 2))).toByteArray());
        moovBody.write(videoTrak(size, sps, pps, samples, sync, vOffsets, videoDelta, videoTimescale, durationMs).toByteArray());
        if (hasAudio) {
            moovBody.write(audioTrak(aInfo, aSamples, aOffsets, durationMs).toByteArray());
        }
        try (FileOutputStream out = new FileOutputStream(outPath)) {
            out.write(ftyp.toByteArray());
            out.write(int32(mdatBody.size() + 8));
            out.write(ascii("mdat"));
            mdatBody.writeTo(out);
            out.write(box("moov", moovBody.toByteArray()).toByteArray());
        }
        return 0;
    }

    private static ByteArrayOutputStream videoTrak(int[] size, byte[] sps, byte[] pps, List<byte[]> samples, List<Boolean> sync,
                                                   long[] offsets, int delta, int timescale, long durationMs) throws IOException {
        byte[] tkhd = concat(int32(0x00000003), int32(0), int32(0), int32(1), int32(0), int32((int) durationMs), new byte[8],
                int16(0), int16(0), int16(0), int16(0), matrix(), int32(size[0] << 16), int32(size[1] << 16));
        byte[] avcC = concat(new byte[]{1, sps[1], sps[2], sps[3], (byte) 0xFF, (byte) 0xE1}, int16(sps.length), sps,
                new byte[]{1}, int16(pps.length), pps);
        byte[] avc1 = concat(new byte[6], int16(1), new byte[16], int16(size[0]), int16(size[1]), int32(0x00480000),
                int32(0x00480000), int32(0), int16(1), new byte[32], int16(0x18), int16(-1), box("avcC", avcC).toByteArray());
        ByteArrayOutputStream stss = new ByteArrayOutputStream();
        int syncCount = 0;
        for (int i = 0; i < sync.size(); i++) {
            if (sync.get(i)) {
                stss.write(int32(i + 1));
                syncCount++;
            }
        }
        byte[] stbl = concat(
                box("stsd", concat(int32(0), int32(1), box("avc1", avc1).toByteArray())).toByteArray(),
                box("stts", concat(int32(0), int32(1), int32(samples.size()), int32(delta))).toByteArray(),
                box("stss", concat(int32(0), int32(syncCount), stss.toByteArray())).toByteArray(),
                stsc(), stsz(samples), stco(offsets));
        byte[] minf = concat(box("vmhd", concat(int32(1), new byte[8])).toByteArray(), dinf(), box("stbl", stbl).toByteArray());
        byte[] mdia = concat(mdhd(timescale, (long) delta * samples.size()), hdlr("vide"), box("minf", minf).toByteArray());
        return box("trak", concat(box("tkhd", tkhd).toByteArray(), box("mdia", mdia).toByteArray()));
    }

    private static ByteArrayOutputStream audioTrak(AudioInfoBean info, List<byte[]> samples, long[] offsets, long durationMs)
            throws IOException {
        byte[] tkhd = concat(int32(0x00000003), int32(0), int32(0), int32(2), int32(0), int32((int) durationMs), new byte[8],
                int16(0), int16(1), int16(0x0100), int16(0), matrix(), int32(0), int32(0));
        byte[] csd = AACUtils.getAdtsCsd0(info.getProfile(), info.getFrequency(), info.getChannels());
        byte[] dsi = concat(new byte[]{0x05, (byte) csd.length}, csd);
        byte[] dcd = concat(new byte[]{0x04, (byte) (13 + dsi.length), 0x40, 0x15, 0, 0, 0}, int32(32000), int32(32000), dsi);
        byte[] es = concat(new byte[]{0x03, (byte) (3 + dcd.length + 3), 0, 1, 0}, dcd, new byte[]{0x06, 0x01, 0x02});
        byte[] mp4a = concat(new byte[6], int16(1), new byte[8], int16(info.getChannels()), int16(16), int16(0), int16(0),
                int32(info.getFrequency() << 16), box("esds", concat(int32(0), es)).toByteArray());
        byte[] stbl = concat(
                box("stsd", concat(int32(0), int32(1), box("mp4a", mp4a).toByteArray())).toByteArray(),
                box("stts", concat(int32(0), int32(1), int32(samples.size()), int32(1024))).toByteArray(),
                stsc(), stsz(samples), stco(offsets));
        byte[] minf = concat(box("smhd", concat(int32(0), int32(0))).toByteArray(), dinf(), box("stbl", stbl).toByteArray());
        byte[] mdia = concat(mdhd(info.getFrequency(), 1024L * samples.size()), hdlr("soun"), box("minf", minf).toByteArray());
        return box("trak", concat(box("tkhd", tkhd).toByteArray(), box("mdia", mdia).toByteArray()));
    }

    private static byte[] mdhd(int timescale, long duration) throws IOException {
        return box("mdhd", concat(int32(0), int32(0), int32(0), int32(timescale), int32((int) duration), int16(0x55C4), int16(0))).toByteArray();
    }

    private static byte[] hdlr(String type) throws IOException {
        return box("hdlr", concat(int32(0), int32(0), ascii(type), new byte[12], ascii(type), new byte[]{0})).toByteArray();
    }

    private static byte[] dinf() throws IOException {
        return box("dinf", box("dref", concat(int32(0), int32(1), box("url ", int32(1)).toByteArray())).toByteArray()).toByteArray();
    }

    private static byte[] stsc() throws IOException {
        return box("stsc", concat(int32(0), int32(1), int32(1), int32(1), int32(1))).toByteArray();
    }

    private static byte[] stsz(List<byte[]> samples) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(concat(int32(0), int32(0), int32(samples.size())));
        for (byte[] s : samples) {
            b.write(int32(s.length));
        }
        return box("stsz", b.toByteArray()).toByteArray();
    }

    private static byte[] stco(long[] offsets) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(concat(int32(0), int32(offsets.length)));
        for (long o : offsets) {
            b.write(int32((int) o));
        }
        return box("stco", b.toByteArray()).toByteArray();
    }

    private static byte[] matrix() throws IOException {
        return concat(int32(0x00010000), int32(0), int32(0), int32(0), int32(0x00010000), int32(0), int32(0), int32(0),
                int32(0x40000000));
    }

    /** Start and end offsets of the NAL unit payloads (after their start codes) of an Annex B stream. */
    private static List<int[]> nals(byte[] d) {
        List<int[]> out = new ArrayList<>();
        int start = -1;
        int i = 0;
        while (i + 2 < d.length) {
            if (d[i] == 0 && d[i + 1] == 0 && d[i + 2] == 1) {
                if (start >= 0) {
                    int end = i;
                    if (end > start && d[end - 1] == 0) {
                        end--;
                    }
                    out.add(new int[]{start, end});
                }
                i += 3;
                start = i;
            } else {
                i++;
            }
        }
        if (start >= 0 && start < d.length) {
            out.add(new int[]{start, d.length});
        }
        return out;
    }

    private static ByteArrayOutputStream box(String type, byte[] body) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(int32(body.length + 8));
        b.write(ascii(type));
        b.write(body);
        return b;
    }

    private static byte[] concat(byte[]... parts) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            b.write(p);
        }
        return b.toByteArray();
    }

    private static byte[] ascii(String s) {
        return s.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    }

    private static byte[] int32(int v) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        new DataOutputStream(b).writeInt(v);
        return b.toByteArray();
    }

    private static byte[] int16(int v) {
        return new byte[]{(byte) (v >> 8), (byte) v};
    }

    private static void writeInt(ByteArrayOutputStream b, int v) throws IOException {
        b.write(int32(v));
    }
}
