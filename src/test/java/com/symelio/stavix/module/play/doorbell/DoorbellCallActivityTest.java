package com.symelio.stavix.module.play.doorbell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Doorbell call (job 31), opened as the push receiver opens it for a ring: the ring screen names the doorbell and
 * hanging up closes it; a ring older than 30 seconds goes to the main screen instead.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorbellCallActivityTest {

    private static Intent ring(long startTime) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DoorbellCallActivity.class);
        intent.putExtra("DEVICE_ID", "DB0001");
        intent.putExtra("targ", "targ-1");
        intent.putExtra("DEVICE_NAME", "Front door");
        intent.putExtra("start_time", (int) startTime);
        intent.putExtra("notify_id", 7);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Test
    public void ringShowsTheDoorbellAndHangUpCloses() {
        SmartHomeApplication.mIsUserLogin = true;
        DoorbellCallActivity activity = Robolectric.buildActivity(DoorbellCallActivity.class,
                ring(System.currentTimeMillis() / 1000)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertEquals("Front door", ((TextView) activity.findViewById(R.id.tv_device_name)).getText().toString());

        activity.findViewById(R.id.iv_hang_up).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void staleRingGoesToTheMainScreen() {
        SmartHomeApplication.mIsUserLogin = true;
        DoorbellCallActivity activity = Robolectric.buildActivity(DoorbellCallActivity.class,
                ring(System.currentTimeMillis() / 1000 - 60)).setup().get();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.symelio.stavix.module.main.TabMainActivity", next.getComponent().getClassName());
    }
}
