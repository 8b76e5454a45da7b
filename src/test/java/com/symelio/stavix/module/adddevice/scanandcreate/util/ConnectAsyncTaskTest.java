/*
 * Checks that ConnectAsyncTask ends in failure, and reports only failure, when Wi-Fi is off and
 * the shadowed WifiManager refuses to change state.
 */
package com.symelio.stavix.module.adddevice.scanandcreate.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Joining a device's hotspot when the phone's Wi-Fi is off and the app may not turn it on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ConnectAsyncTaskTest {

    @Test
    public void wifiThatCannotBeTurnedOnEndsInFailure() throws Exception {
        WifiManager wifi = (WifiManager) ApplicationProvider.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        // The shadowed manager now refuses state changes, so Wi-Fi stays off whatever the task
        // asks of it.
        shadowOf(wifi).setWifiModifiable(false);
        List<String> told = new ArrayList<>();
        ConnectAsyncTask task = new ConnectAsyncTask("Dev_AP", "", WifiAutoConnectManager.newInstance(wifi),
                new ConnectAsyncTask.OnTaskListener() {
                    public void onStart() { }
                    public void onSuccess() { told.add("success"); }
                    public void onFailed() { told.add("failed"); }
                });
        task.execute();
        // get blocks for the background result and throws a timeout after two seconds; false means
        // no connection was made.
        assertFalse(task.get(2, TimeUnit.SECONDS));
        // The listener is called from the main looper, so the list stays empty until queued work
        // there is run.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one callback, the failure, and no success.
        assertEquals("[failed]", told.toString());
    }
}
