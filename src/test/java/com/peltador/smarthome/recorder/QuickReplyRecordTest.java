package com.peltador.smarthome.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Doorbell quick reply: a voice clip is recorded from the microphone to the reply file as 8 kHz G.711
 * A-law, then played back; the player reports when it has finished.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuickReplyRecordTest {

    @Test
    public void recordedReplyIsAlawAndPlaysToTheEnd() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        File reply = new File(context.getFilesDir(), "reply/audio_1");
        RecordTask recordTask = new RecordTask("", reply.getPath());
        long from = System.nanoTime();
        recordTask.startRecord(context);
        // Held 0.3 s, and longer if the recorder was slow to start, until its first piece is in.
        Thread.sleep(300);
        while (reply.length() < 160 && System.nanoTime() - from < 15_000_000_000L) {
            Thread.sleep(10);
        }
        recordTask.stopRecord();
        long heldMs = (System.nanoTime() - from) / 1_000_000;

        byte[] clip = Files.readAllBytes(reply.toPath());
        assertTrue("some 20 ms pieces were recorded", clip.length >= 160 && clip.length % 160 == 0);
        assertTrue("no more than the time held (8000 A-law bytes a second)", clip.length <= 8 * (heldMs + 300));
        // the microphone here gives silence, which is 0xD5 in A-law
        for (byte b : clip) {
            assertEquals(0xD5, b & 0xFF);
        }

        AtomicInteger finished = new AtomicInteger();
        RecordPlayTask playTask = new RecordPlayTask(reply.getPath());
        playTask.setOnTaskListener(task -> finished.incrementAndGet());
        playTask.execute();
        int pieces = playTask.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(clip.length / 160, pieces);
        assertEquals(1, finished.get());
    }
}
