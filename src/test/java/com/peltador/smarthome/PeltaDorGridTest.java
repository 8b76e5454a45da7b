package com.peltador.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.SurfaceTexture;

import androidx.test.core.app.ApplicationProvider;

import com.peltador.smarthome.media.MkMedia;
import com.peltador.smarthome.media.VideoDecoder5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * NVR and multi-camera grids: each slot's surface gets its own media player; a channel's frames,
 * routed to its slot's player by surface, are decoded and rendered there and nowhere else. A released slot has no
 * player any more.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PeltaDorGridTest {

    @Test
    public void framesRenderOnlyOnTheirSlot() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        PeltaDor peltaDor = new PeltaDor(context);
        SurfaceTexture slot0 = new SurfaceTexture(0);
        SurfaceTexture slot1 = new SurfaceTexture(1);
        CountDownLatch rendered0 = new CountDownLatch(1);
        CountDownLatch rendered1 = new CountDownLatch(1);
        MkMedia media0 = peltaDor.createMkMedia(slot0);
        media0.getVideoDecoder5().setDecoderListener(listener(rendered0));
        media0.start();
        MkMedia media1 = peltaDor.createMkMedia(slot1);
        media1.getVideoDecoder5().setDecoderListener(listener(rendered1));
        media1.start();
        assertSame(media1, peltaDor.getMkMedia(slot1));

        // channel 2 shown on slot 1: a P frame first (waits for a key frame), then its key frame
        peltaDor.getMkMedia(slot1).add2VideoQueue(MediaTestFrames.pFrame(1), 40, 1, 0, 2, 7);
        peltaDor.getMkMedia(slot1).add2VideoQueue(MediaTestFrames.keyFrame(640, 368, 2), 80, 1, 1, 2, 7);
        assertTrue(rendered1.await(5, TimeUnit.SECONDS));
        assertEquals(1, rendered0.getCount());

        peltaDor.releaseMkMedia(slot1);
        assertNull(peltaDor.getMkMedia(slot1));
        peltaDor.clearMkMediaList();
    }

    private static VideoDecoder5.DecoderListener listener(CountDownLatch rendered) {
        return new VideoDecoder5.DecoderListener() {
            @Override
            public void onError(int errorCode) {
            }

            @Override
            public void onRender(long timestamp) {
                rendered.countDown();
            }

            @Override
            public void onRelease() {
            }
        };
    }
}
