/*
 * Each test builds an Intent the way a ring notification would and hands it to Robolectric's
 * activity controller. It then reads the screen's views, whether the screen finishes, and the next
 * activity it started. Tests that answer sign in through CameraCloud so the answer request carries
 * a real user id. The rest only set the static login flag. Login state is static and shared across
 * tests in the JVM, so close() puts it back after every test.
 */
package com.symelio.stavix.module.play.doorbell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.peltador.smarthome.MediaTestFrames;
import com.peltador.smarthome.PeltaDorTextureView;
import com.symelio.cloudstub.CloudStore;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.Touches;
import com.symelio.stavix.module.home.HomeTestSupport;
import com.symelio.stavix.module.play.CameraCloud;
import com.symelio.stavix.utils.FileUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Doorbell call, opened as the push receiver opens it for a ring: the ring screen names the doorbell and
 * hanging up closes it; answering takes the call in the cloud and opens the doorbell, unless another member took it;
 * a ring older than 30 seconds goes to the main screen instead.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorbellCallActivityTest {

    @After
    public void close() {
        // Runs whatever the activity left queued on the main looper before the login flags are
        // reset, so that work does not run under the next test's state.
        shadowOf(Looper.getMainLooper()).idle();
        CameraCloud.signOut();
    }

    /**
     * startTime is in seconds since the epoch. For example, now/1000 - 60 makes a ring 60 seconds
     * old, past the 30-second limit checked in staleRingGoesToTheMainScreen.
     */
    private static Intent ring(long startTime) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DoorbellCallActivity.class);
        intent.putExtra("DEVICE_ID", "DB0001");
        intent.putExtra("targ", "targ-1");
        intent.putExtra("DEVICE_NAME", "Front door");
        // Stored with the int type, so the screen has to read this extra as an int; seconds since
        // the epoch still fit in an int.
        intent.putExtra("start_time", (int) startTime);
        intent.putExtra("notify_id", 7);
        // The flag a start from outside an activity, such as a push receiver, requires.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Test
    public void ringShowsTheDoorbellAndHangUpCloses() {
        // Only the flag is set, with no account: showing the ring and hanging up never reach the
        // cloud.
        SmartHomeApplication.mIsUserLogin = true;
        DoorbellCallActivity activity = Robolectric.buildActivity(DoorbellCallActivity.class,
                ring(System.currentTimeMillis() / 1000)).setup().get();
        // Lets work the activity posted run before the name is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertEquals("Front door", ((TextView) activity.findViewById(R.id.tv_device_name)).getText().toString());

        // Hang-up finishes at once, so no wait is needed before the assertion.
        activity.findViewById(R.id.iv_hang_up).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Answering the ring takes the call in the cloud and opens the doorbell's live screen. */
    @Test
    public void answerTakesTheCallAndOpensTheDoorbell() {
        // The returned user id is what the cloud must record as the answering member.
        int uid = CameraCloud.signIn();
        DoorbellCallActivity activity = Robolectric.buildActivity(DoorbellCallActivity.class,
                ring(System.currentTimeMillis() / 1000)).setup().get();
        activity.findViewById(R.id.iv_answer).performClick();
        // Answering goes through the cloud off the main thread, so the test polls for finishing
        // instead of just idling the looper.
        HomeTestSupport.waitFor("answered", activity::isFinishing);
        // The cloud's answer records held under the ring's targ; the first one must name the
        // signed-in user.
        List<Map<String, Object>> taken = HomeTestSupport.held("acsanswer", "targ", "targ-1");
        assertEquals(uid, ((Number) taken.get(0).get("user_id")).intValue());
        // Robolectric does not launch started activities; it records their intents, and this call
        // takes the next one.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoorbellPlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("DB0001", next.getStringExtra("DEVICE_ID"));
    }

    /** Once the answered doorbell's picture shows, the snapshot button saves a picture and the record button records. */
    @Test
    public void answeredDoorbellTakesASnapshotAndARecording() {
        int uid = CameraCloud.signIn();
        // a doorbell of its own: the stand-in devices keep their state between the tests of a class
        DeviceConnApi.setCameraPicture("DB0031", Arrays.asList(MediaTestFrames.keyFrame(640, 368, 1),
                MediaTestFrames.pFrame(2), MediaTestFrames.pFrame(3)));
        // putExtra replaces the DEVICE_ID that ring() set, so this call is for DB0031.
        DoorbellCallActivity call = Robolectric.buildActivity(DoorbellCallActivity.class,
                ring(System.currentTimeMillis() / 1000).putExtra("DEVICE_ID", "DB0031")).setup().get();
        call.findViewById(R.id.iv_answer).performClick();
        HomeTestSupport.waitFor("answered", call::isFinishing);
        // The intent the call screen started is fed to a new controller, since Robolectric only
        // recorded it.
        ActivityController<DoorbellPlayActivity> controller = Robolectric.buildActivity(DoorbellPlayActivity.class,
                shadowOf(call).getNextStartedActivity()).setup();
        DoorbellPlayActivity play = controller.get();
        // The finally block tears the player down even when an assertion fails, so its connection
        // does not outlive the test.
        try {
            snapshotAndRecord(play, uid);
        } finally {
            controller.pause().stop().destroy();
        }
    }

    private static void snapshotAndRecord(DoorbellPlayActivity play, int uid) {
        // The player's texture view gets no surface by itself under Robolectric; without this its
        // picture would never show and the loading view would not go.
        CameraCloud.surfaceAvailable(CameraCloud.find(play.getWindow().getDecorView(), PeltaDorTextureView.class));
        View loading = play.findViewById(R.id.iv_load_bg);
        HomeTestSupport.waitFor("the doorbell's picture", () -> loading.getVisibility() == View.GONE);
        assertEquals(View.GONE, play.findViewById(R.id.tv_connect_tips).getVisibility());

        // Files from earlier tests may already be in the folder, so the check is one more than the
        // count taken before the tap, not a fixed number.
        String shots = FileUtils.getScreenShootPath(String.valueOf(uid));
        int before = count(shots, ".jpg");
        play.findViewById(R.id.iv_screen_shoot).performClick();
        HomeTestSupport.waitFor("snapshot saved", () -> count(shots, ".jpg") == before + 1);
        // Lets the snapshot's follow-up work on the main thread run before recording starts.
        shadowOf(Looper.getMainLooper()).idle();
        play.findViewById(R.id.iv_record_video).performClick();
        TextView length = play.findViewById(R.id.tv_record_tips);
        String started = length.getText().toString();
        // the length shown moves once the recorder has taken the doorbell's frames
        HomeTestSupport.waitFor("recording", () -> length.isShown() && !started.contentEquals(length.getText()));
        // The second tap stops the recording, and its length label is hidden at once.
        play.findViewById(R.id.iv_record_video).performClick();
        assertEquals(View.GONE, length.getVisibility());
    }

    private static int count(String dir, String suffix) {
        // listFiles gives null when the folder does not exist yet; that counts as zero files.
        File[] files = new File(dir).listFiles((d, n) -> n.endsWith(suffix));
        return files == null ? 0 : files.length;
    }

    /** A ring another member already answered: the screen closes without opening the doorbell. */
    @Test
    public void ringAnsweredByAnotherMemberOpensNothing() {
        CameraCloud.signIn();
        Map<String, Object> other = new LinkedHashMap<>();
        other.put("device_id", "DB0001");
        other.put("targ", "targ-2");
        // A user id other than the one signIn makes, so the screen sees the call as taken by
        // someone else.
        other.put("user_id", 424242);
        // The answer record is put in before the tap, so the screen's answer finds targ-2 already
        // taken.
        CloudStore.put("acsanswer", other);
        // The ring's targ is switched to match the record held above.
        Intent ring = ring(System.currentTimeMillis() / 1000).putExtra("targ", "targ-2");
        DoorbellCallActivity activity = Robolectric.buildActivity(DoorbellCallActivity.class, ring).setup().get();
        activity.findViewById(R.id.iv_answer).performClick();
        HomeTestSupport.waitFor("closed", activity::isFinishing);
        // Null means nothing was started after the screen closed.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void staleRingGoesToTheMainScreen() {
        SmartHomeApplication.mIsUserLogin = true;
        // The stale ring is handled during setup itself: the screen finishes and starts the main
        // screen with no click.
        DoorbellCallActivity activity = Robolectric.buildActivity(DoorbellCallActivity.class,
                ring(System.currentTimeMillis() / 1000 - 60)).setup().get();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.symelio.stavix.module.main.TabMainActivity", next.getComponent().getClassName());
    }

    /** The ring screen lifts the lock screen to show the ring; once it is hung up and closed, the lock screen is back. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void hungUpRingGivesTheLockScreenBack() {
        SmartHomeApplication.mIsUserLogin = true;
        ActivityController<DoorbellCallActivity> controller = Robolectric.buildActivity(DoorbellCallActivity.class,
                ring(System.currentTimeMillis() / 1000)).setup();
        DoorbellCallActivity activity = controller.get();
        // Read back through a new lock from the manager, since the activity's own lock is not
        // reachable from the test.
        KeyguardManager keyguard = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
        assertFalse("lifted for the ring", shadowOf(keyguard.newKeyguardLock("test")).isEnabled());

        // Tapped through Touches instead of performClick, on the screen size the qualifiers set.
        Touches.tap(activity.findViewById(R.id.iv_hang_up));
        assertTrue(activity.isFinishing());
        // The check comes after destroy, because in Robolectric finishing alone does not take the
        // activity through its closing callbacks.
        controller.pause().stop().destroy();
        assertTrue("the lock screen is back", shadowOf(keyguard.newKeyguardLock("test")).isEnabled());
    }
}
