/*
 * Drives PeltaDor's panorama path with synthetic H.264 frames and watches the start callback.
 * Before a PanoCamView is set, it checks that a key frame does not fire the callback and that no
 * screenshot is produced. After the view is set, a lone P frame must not fire the callback, but
 * the next key frame fires it exactly once.
 */
package com.peltador.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.fenrino.pano.panocam.PanoCamView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Panorama view: the panorama stream is decoded in memory; its first key frame tells the view the
 * stream's size and starts it. Frames before a panorama view is set are not decoded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PeltaDorPanoramaTest {

    @Test
    public void keyFrameStartsThePanoramaViewWithTheStreamSize() {
        Context context = ApplicationProvider.getApplicationContext();
        PeltaDor peltaDor = new PeltaDor(context);
        AtomicInteger started = new AtomicInteger();

        // The callback's argument is ignored; the counter only records how many times it is
        // invoked. The last argument is passed as null.
        peltaDor.startPanoVideoFrame(MediaTestFrames.keyFrame(640, 368, 1), 1, 1, n -> started.incrementAndGet(), null);
        assertEquals("no panorama view yet", 0, started.get());
        // With no panorama view set, a screenshot request is expected to return null rather than
        // write the file.
        assertNull(peltaDor.makePanoScreenShotWithFileAddr(context.getCacheDir().getPath(), "none.jpg"));

        peltaDor.setPanoCamView(new PanoCamView(context, context.getAssets(), 0, 0, 0));
        // This P frame precedes any key frame that reaches the view. The earlier key frame arrived
        // before the view was set, so it does not count.
        peltaDor.startPanoVideoFrame(MediaTestFrames.pFrame(2), 1, 0, n -> started.incrementAndGet(), null);
        assertEquals("a P frame before any key frame gives no size", 0, started.get());
        peltaDor.startPanoVideoFrame(MediaTestFrames.keyFrame(640, 368, 3), 1, 1, n -> started.incrementAndGet(), null);
        // The count is exactly 1, so the key frame seen before the view was set caused no delayed
        // start.
        assertEquals(1, started.get());
    }
}
