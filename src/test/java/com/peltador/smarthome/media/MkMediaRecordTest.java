/*
 * Feeds MkMedia synthetic H.264 frames and G.711 A-law packets, starts and stops MP4 recording,
 * then parses the written file with a small ISO box reader. Stopping completes through a callback
 * that is delivered on the main looper, so each test idles that looper until a result arrives.
 * Covered cases: frames buffered before the start become the head of the clip; a second recording
 * that starts before the first is muxed leaves the first clip intact; and a stop before any video
 * frame reports -1.
 */
package com.peltador.smarthome.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.peltador.smarthome.MediaTestFrames;
import com.peltador.smarthome.g711.G711;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * MP4 recording of a live stream: frames reach MkMedia as they arrive from the camera; the
 * recording starts at the latest key frame, G.711 audio is turned into AAC, and stopping muxes both into an MP4
 * that reads back with the frames given.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MkMediaRecordTest {

    @Test
    public void recordingFromTheLatestKeyFrameReadsBackAsAnMp4() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        File out = new File(context.getFilesDir(), "rec/test.mp4");
        MkMedia media = new MkMedia(context);

        // before recording: an old P frame, then the key frame and one P frame that the recording must begin with
        media.add2VideoQueue(MediaTestFrames.pFrame(1), 0, 1, 0, 0, -2);
        // The last argument matches the first argument later passed to startSaveMp4V5.
        media.add2VideoQueue(MediaTestFrames.keyFrame(320, 240, 2), 0, 1, 1, 0, -2);
        media.add2VideoQueue(MediaTestFrames.pFrame(3), 0, 1, 0, 0, -2);

        AtomicInteger started = new AtomicInteger();
        // Recording begins after three frames have already arrived. The expected sample counts
        // show that the clip starts at the buffered key frame, not at the older P frame.
        media.startSaveMp4V5(-2, out.getPath(), started::incrementAndGet);
        for (int i = 4; i < 8; i++) {
            media.add2VideoQueue(MediaTestFrames.pFrame(i), 0, 1, 0, 0, -2);
            byte[] alaw = new byte[160];
            // Each G.711 byte is one sample, so 320 PCM bytes fill 160 A-law bytes, which is 20 ms
            // at 8 kHz. That matches the 20 ms step in the timestamps. Type 21 marks the packet as
            // A-law.
            G711.encode(MediaTestFrames.sinePcm(160, 8000), 0, 320, alaw);
            media.add2AudioQueue(alaw, i * 20L, 21);
        }
        // The start callback fires once even though frames keep arriving after the start.
        assertEquals(1, started.get());

        // MIN_VALUE works as a "no result yet" marker because it differs from both 0 and -1.
        AtomicInteger result = new AtomicInteger(Integer.MIN_VALUE);
        media.stopSaveMp4V5(context, 2000, result::set);
        // Waits at most 200 polls of 20 ms, about 4 seconds. Each poll idles the main looper so
        // that a callback posted there can run.
        for (int i = 0; i < 200 && result.get() == Integer.MIN_VALUE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, result.get());

        ByteBuffer mp4 = ByteBuffer.wrap(Files.readAllBytes(out.toPath()));
        assertEquals("ftyp", type(mp4, 0));
        // find returns -1 when moov is missing, and children then fails its not-null assertion.
        List<Integer> traks = children(mp4, find(mp4, 0, mp4.limit(), "moov"), "trak");
        assertEquals(2, traks.size());
        int video = traks.get(0);
        assertEquals("vide", handler(mp4, video));
        int avc1 = find(mp4, video, end(mp4, video), "avc1");
        // In a visual sample entry, width lies 24 bytes past the 8-byte box header, after the
        // reserved fields and the data reference index. Height follows at 26. Both are unsigned
        // 16-bit values.
        assertEquals(320, mp4.getShort(avc1 + 8 + 24) & 0xFFFF);
        assertEquals(240, mp4.getShort(avc1 + 8 + 26) & 0xFFFF);
        // key frame + P frame buffered before the start, then the 4 recorded ones
        assertEquals(6, sampleCount(mp4, video));
        int stss = find(mp4, video, end(mp4, video), "stss");
        // stss holds its entry count after the 8-byte header and 4 bytes of version and flags. The
        // first sync sample number follows. A value of 1 and 1 means only the first sample, the
        // key frame, is a sync sample.
        assertEquals(1, mp4.getInt(stss + 12));
        assertEquals(1, mp4.getInt(stss + 16));

        int audio = traks.get(1);
        assertEquals("soun", handler(mp4, audio));
        assertTrue(find(mp4, audio, end(mp4, audio), "mp4a") > 0);
        // Four audio samples are expected, one for each of the four 160-byte A-law packets.
        assertEquals(4, sampleCount(mp4, audio));
    }

    /** A new recording started while the last one is still being muxed: the last clip keeps its own frames. */
    @Test
    public void aNewRecordingStartedWhileTheLastIsSavedLeavesTheLastClipWhole() throws Exception {
        // the muxing gets its thread a little late, as on a busy phone
        ScheduledExecutorService late = Executors.newSingleThreadScheduledExecutor();
        // Every io task is delayed by 300 ms, so the first clip's muxing runs after the second
        // recording has started and received its key frame.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(task -> late.schedule(task, 300, TimeUnit.MILLISECONDS)));
        try {
            Context context = ApplicationProvider.getApplicationContext();
            File first = new File(context.getFilesDir(), "rec/first.mp4");
            MkMedia media = new MkMedia(context);
            // No frame is buffered yet, so the first clip starts at the key frame queued next.
            media.startSaveMp4V5(-2, first.getPath(), null);
            media.add2VideoQueue(MediaTestFrames.keyFrame(320, 240, 1), 0, 1, 1, 0, -2);
            media.add2VideoQueue(MediaTestFrames.pFrame(2), 0, 1, 0, 0, -2);
            media.add2VideoQueue(MediaTestFrames.pFrame(3), 0, 1, 0, 0, -2);
            AtomicInteger result = new AtomicInteger(Integer.MIN_VALUE);
            media.stopSaveMp4V5(context, 2000, result::set);

            media.startSaveMp4V5(-2, new File(context.getFilesDir(), "rec/second.mp4").getPath(), null);
            media.add2VideoQueue(MediaTestFrames.keyFrame(320, 240, 4), 0, 1, 1, 0, -2);
            for (int i = 0; i < 200 && result.get() == Integer.MIN_VALUE; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(0, result.get());
            ByteBuffer mp4 = ByteBuffer.wrap(Files.readAllBytes(first.toPath()));
            // Three samples means the first clip holds only its key frame and two P frames. The
            // second recording's key frame is not in it.
            assertEquals(3, sampleCount(mp4, children(mp4, find(mp4, 0, mp4.limit(), "moov"), "trak").get(0)));
        } finally {
            // The scheduler hook is reset even when an assertion fails, so later tests get the
            // normal io scheduler.
            RxJavaPlugins.reset();
            late.shutdown();
        }
    }

    // ---- a small MP4 box reader

    private static String type(ByteBuffer b, int box) {
        // The type is the four bytes after the 32-bit size, decoded with the platform's default
        // charset.
        return new String(new byte[]{b.get(box + 4), b.get(box + 5), b.get(box + 6), b.get(box + 7)});
    }

    private static int end(ByteBuffer b, int box) {
        // ByteBuffer reads big-endian by default, which matches the byte order of MP4 box sizes.
        return box + b.getInt(box);
    }

    /** Depth-first search for a box type inside [from, to), descending into container boxes. */
    private static int find(ByteBuffer b, int from, int to, String wanted) {
        // A size below 8, such as 0 or 1, stops the scan at that level. Boxes with those sizes are
        // never entered.
        for (int p = from; p + 8 <= to; ) {
            int size = b.getInt(p);
            if (size < 8) {
                break;
            }
            String t = type(b, p);
            if (t.equals(wanted)) {
                return p;
            }
            int body = p + 8;
            if (t.equals("stsd")) {
                // Children start after a fixed sample-entry prefix: version, flags and entry count
                // (8) for stsd; the visual fields (78) for avc1; the audio fields (28) for mp4a.
                body += 8;
            } else if (t.equals("avc1")) {
                body += 78;
            } else if (t.equals("mp4a")) {
                body += 28;
            }
            if (t.matches("moov|trak|mdia|minf|stbl|stsd|avc1|mp4a")) {
                // Searching from a trak's own offset first checks the trak itself. The search then
                // descends trak, mdia, minf, stbl, stsd down to avc1 or mp4a.
                int r = find(b, body, p + size, wanted);
                if (r >= 0) {
                    return r;
                }
            }
            p += size;
        }
        return -1;
    }

    private static List<Integer> children(ByteBuffer b, int parent, String wanted) {
        assertNotNull(parent >= 0 ? parent : null);
        List<Integer> out = new ArrayList<>();
        // Only direct children are listed. Nested boxes are skipped by stepping over each child's
        // size.
        for (int p = parent + 8; p < end(b, parent); p += b.getInt(p)) {
            if (type(b, p).equals(wanted)) {
                out.add(p);
            }
        }
        return out;
    }

    private static String handler(ByteBuffer b, int trak) {
        int hdlr = find(b, trak, end(b, trak), "hdlr");
        // handler_type sits at offset 16, after the header, the version and flags, and 4
        // pre-defined bytes.
        return new String(new byte[]{b.get(hdlr + 16), b.get(hdlr + 17), b.get(hdlr + 18), b.get(hdlr + 19)});
    }

    private static int sampleCount(ByteBuffer b, int trak) {
        // sample_count follows the header, the version and flags, and the 4-byte default sample
        // size. Any box type with no match makes find return -1, and the read then fails.
        return b.getInt(find(b, trak, end(b, trak), "stsz") + 16);
    }

    /** Record stopped before any video frame came: the stop reports -1 at once and a later frame starts no recording. */
    @Test
    public void stopBeforeAnyVideoFrameReportsFailureAndRecordsNothing() {
        Context context = ApplicationProvider.getApplicationContext();
        File out = new File(context.getFilesDir(), "rec/early.mp4");
        MkMedia media = new MkMedia(context);
        AtomicInteger started = new AtomicInteger();
        // The start comes before any video frame, and the buffer is empty.
        media.startSaveMp4V5(-2, out.getPath(), started::incrementAndGet);

        AtomicInteger result = new AtomicInteger(Integer.MIN_VALUE);
        media.stopSaveMp4V5(context, 2000, result::set);
        // One idle is enough, because the -1 result is posted without any muxing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, result.get());

        media.add2VideoQueue(MediaTestFrames.keyFrame(320, 240, 1), 0, 1, 1, 0, -2);
        media.add2VideoQueue(MediaTestFrames.pFrame(2), 0, 1, 0, 0, -2);
        // After the stop, the key frame that follows must not start the earlier recording.
        assertEquals("no recording starts after the stop", 0, started.get());
    }
}
