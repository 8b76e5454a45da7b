package com.symelio.stavix.module.ipcsettings.doorbell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The doorbell settings screens keep a low-power doorbell connected while they are open: the
 * executor they start connects through the device connection and tells the screen the outcome.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LowPowerKeepAliveTest {

    /** What the screen was told: true after a connect, false after a failed one. */
    private final List<Boolean> told = new ArrayList<>();

    /** The screen's service; the handler holds it only weakly, so the test keeps it as the screen does. */
    private final IDoorBellService service = (ret, data) -> told.add(ret);

    private LowPowerThreadPoolExecutor start(String deviceId) {
        LowPowerThreadPoolExecutor executor = LowPowerThreadPoolExecutor.newLowPowerThreadPoolExecutor(
                new ServiceHandler(service), deviceId);
        executor.execute();
        // The executor's thread posts the answer to the main looper; wait for it in real time.
        long deadline = System.currentTimeMillis() + 10000;
        while (told.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        executor.shutdown();
        return executor;
    }

    @Test
    public void connectsTheDoorbellAndTellsTheScreen() {
        LowPowerThreadPoolExecutor executor = start("VZDB-0001");
        assertEquals(1, told.size());
        assertTrue(told.get(0));
        assertTrue(executor.isConnected());
    }

    @Test
    public void noDeviceIdIsReportedAsNotConnected() {
        LowPowerThreadPoolExecutor executor = start("");
        assertEquals(1, told.size());
        assertFalse(told.get(0));
        assertFalse(executor.isConnected());
    }
}
