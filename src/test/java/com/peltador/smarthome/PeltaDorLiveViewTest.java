package com.peltador.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.SurfaceTexture;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Live view: the camera's frames reach the live-view surface's player; the first key frame configures
 * the decoder and the picture is rendered, later frames go on to the configured decoder. Frames before the
 * surface exists are dropped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PeltaDorLiveViewTest {

    @Test
    public void keyFrameOnTheSurfaceIsDecodedAndRendered() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        PeltaDorTextureView view = new PeltaDorTextureView(context);
        PeltaDor peltaDor = view.getPeltaDor();
        CountDownLatch rendered = new CountDownLatch(1);
        AtomicInteger started = new AtomicInteger();

        peltaDor.startVideoFrame(MediaTestFrames.keyFrame(640, 368, 1), 0, 1, 1, n -> started.incrementAndGet(), rendered::countDown);
        assertEquals("no surface yet: dropped", 1, rendered.getCount());

        view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 368);
        assertTrue(peltaDor.isViewAlready());
        peltaDor.startVideoFrame(MediaTestFrames.keyFrame(640, 368, 2), 0, 1, 1, n -> started.incrementAndGet(), rendered::countDown);
        assertTrue("the key frame is rendered", rendered.await(5, TimeUnit.SECONDS));
        peltaDor.startVideoFrame(MediaTestFrames.pFrame(3), 0, 1, 0, n -> started.incrementAndGet(), rendered::countDown);
        assertEquals("later frames go to the configured decoder", 1, started.get());
        peltaDor.stopVideoFrame();
    }

    /** An H.265 camera: its first key frame (VPS, SPS, PPS, IDR) holds no H.264 parameter sets, yet it configures the decoder and is rendered. */
    @Test
    public void hevcKeyFrameIsDecodedAndRendered() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        PeltaDorTextureView view = new PeltaDorTextureView(context);
        PeltaDor peltaDor = new PeltaDor(context);
        peltaDor.setTextureView(view);
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 368);
        CountDownLatch rendered = new CountDownLatch(1);
        byte[] hevcKeyFrame = {0, 0, 0, 1, 0x40, 0x01, 0x0C, 0x01, 0, 0, 0, 1, 0x42, 0x01, 0x01, 0x01,
                0, 0, 0, 1, 0x44, 0x01, (byte) 0xC1, 0x72, 0, 0, 0, 1, 0x26, 0x01, (byte) 0xAF, 0x06, 0x21};

        peltaDor.startVideoFrame(hevcKeyFrame, 0, 2, 1, n -> { }, rendered::countDown);
        assertTrue("the key frame is rendered", rendered.await(5, TimeUnit.SECONDS));
        peltaDor.stopVideoFrame();
    }
}
