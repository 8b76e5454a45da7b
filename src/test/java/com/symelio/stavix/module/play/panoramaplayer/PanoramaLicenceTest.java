package com.symelio.stavix.module.play.panoramaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltador.smarthome.MediaTestFrames;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.stavix.R;
import com.symelio.stavix.Touches;
import com.symelio.stavix.module.home.HomeTestSupport;
import com.symelio.stavix.module.play.CameraCloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

/**
 * Panorama view, opened from a classX 4 camera's tile: the fisheye licence check
 * stays in force, the licence stand-in refuses, so the screen shows the licence error label. Under it the camera's
 * picture still plays, and the player's controls are where a person sees and touches them.
 */
@RunWith(RobolectricTestRunner.class)
public class PanoramaLicenceTest {

    private ActivityController<PanoramaPlayerActivity> controller;

    @After
    public void close() {
        // Closed as the user leaves it: its presenter drops the cloud calls still on their way, which would
        // otherwise land in the next test's main looper.
        if (controller != null) {
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
        CameraCloud.signOut();
    }

    @Test
    public void refusedLicenceShowsItsLabel() throws Exception {
        PanoramaPlayerActivity activity = open("0A1B2IPCC0200021", "{\"class\":4}");
        TextView label = activity.findViewById(R.id.tv_connect_tips_panorama_License);
        for (int i = 0; i < 750 && label.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals(activity.getString(R.string.activity_panor_license_error), label.getText().toString());
    }

    /**
     * In portrait the controls lie apart, under the picture; touches at Record and Sound reach them; full
     * screen, the picture fills the screen.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void portraitControlsLieApartAndAnswerTouches() throws Exception {
        PanoramaPlayerActivity a = playing("0A1B2IPCC0200022");
        // the rows under the square picture are below this short screen's edge: the page is pulled up
        View window = a.getWindow().getDecorView();
        drag(window, 450, 100);
        Touches.screenshot(window, "panorama_portrait");
        ImageView sound = a.findViewById(R.id.activity_player_listen_voice_panorama);
        View record = a.findViewById(R.id.player_bottom_record_video);
        Touches.assertApart(a.findViewById(R.id.rlyt_player_area_panorama), sound, record,
                a.findViewById(R.id.activity_player_message_panorama), a.findViewById(R.id.activity_player_cloud_panorama),
                a.findViewById(R.id.activity_player_tfcard_panorama), a.findViewById(R.id.activity_player_full_screen_panorama),
                a.findViewById(R.id.player_bottom_screen_shoot), a.findViewById(R.id.player_bottom_talk));
        // over the picture's edges: the quality bar (it slides out of the top edge) and the panorama mode switch
        Touches.assertApart(a.findViewById(R.id.llyt_quality_stander), a.findViewById(R.id.llyt_quality_high),
                a.findViewById(R.id.llyt_quality_super), a.findViewById(R.id.activity_panor_mode_switch), sound);

        Touches.tap(record);
        View tips = a.findViewById(R.id.tv_record_tips);
        HomeTestSupport.waitFor("recording", () -> tips.isShown());

        // the sound came on with the picture (the saved choice); a touch turns it off, the next one on
        Touches.tap(sound);
        assertEquals(R.drawable.icon_volume_mute, shadowOf(sound.getDrawable()).getCreatedFromResId());
        Touches.tap(sound);
        assertEquals(R.drawable.icon_volume, shadowOf(sound.getDrawable()).getCreatedFromResId());

        // full screen: the picture fills the screen with the quality bar and the mode switch over its edges
        Touches.tap(a.findViewById(R.id.activity_player_full_screen_panorama));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        // the phone turns as the player asked
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(a.getResources().getConfiguration());
        shadowOf(Looper.getMainLooper()).idle();
        Touches.screenshot(window, "panorama_full_screen");
        assertEquals(new Rect(0, 0, window.getWidth(), window.getHeight()), Touches.bounds(a.findViewById(R.id.rlyt_player_area_panorama)));
        assertFalse(a.findViewById(R.id.player_bottom_root).isShown());
        Touches.assertApart(a.findViewById(R.id.llyt_quality_stander), a.findViewById(R.id.llyt_quality_super),
                a.findViewById(R.id.activity_panor_mode_switch));
    }

    /**
     * Full view (the little planet): a double-tap zooms in; the user switches to two-fold while it zooms and back,
     * and a double-tap zooms in again (the stand-in renderer draws nothing, so the zoom is read from the view).
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void doubleTapZoomsAgainAfterTheModeChangedMidZoom() throws Exception {
        PanoramaPlayerActivity a = playing("0A1B2IPCC0200024");
        View picture = ((ViewGroup) a.findViewById(R.id.panor_panorama_layout)).getChildAt(0);
        chooseMode(a, R.id.full_land);
        doubleTap(picture);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        chooseMode(a, R.id.twofold_land);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        chooseMode(a, R.id.full_land);
        doubleTap(picture);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("zoomed in", 1, (int) ReflectionHelpers.<Integer>getField(picture, "zoomStatus"));
    }

    /** The panorama mode switch, then one of its modes in the list it opens. */
    private static void chooseMode(PanoramaPlayerActivity a, int mode) {
        Touches.tap(a.findViewById(R.id.activity_panor_mode_switch));
        Touches.tap(shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(mode));
    }

    /** Two quick touches on the middle of the view. */
    private static void doubleTap(View view) {
        Rect r = Touches.bounds(view);
        View window = view.getRootView();
        long t = SystemClock.uptimeMillis();
        for (long at : new long[]{t, t + 150}) {
            window.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
            window.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The player of a panorama camera with sound and an SD card (no talk, so no first-run talk guide), its picture shown. */
    private PanoramaPlayerActivity playing(String dev) throws Exception {
        DeviceConnApi.setCameraPicture(dev, Arrays.asList(MediaTestFrames.keyFrame(640, 368, 1), MediaTestFrames.pFrame(2)));
        PanoramaPlayerActivity a = open(dev, "{\"class\":4,\"audio\":1,\"sdcard\":1}");
        View tipsArea = a.findViewById(R.id.llyt_connect_tips_area_panorama);
        HomeTestSupport.waitFor("the picture", () -> !tipsArea.isShown());
        return a;
    }

    /** The panorama camera's player, opened from its tile (its conf's class 4 opens the panorama view). */
    private PanoramaPlayerActivity open(String dev, String conf) throws Exception {
        CameraCloud.camera(CameraCloud.signIn(), dev, "Hall fisheye", "IPCC", conf);
        controller = CameraCloud.openFromTile(dev, PanoramaPlayerActivity.class);
        return controller.get();
    }

    /** A finger pulling the page up from y to y2, slowly (no fling). */
    private static void drag(View window, float y, float y2) {
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 160, y + (y2 - y) * i / 10, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 160, y2, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A camera out of reach shows the disconnect screen; back in reach, the player the user comes back to connects
     * again and the camera's picture takes the disconnect screen's place.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void cameraBackInReachShowsItsPictureWhenTheUserComesBack() throws Exception {
        String dev = "0A1B2IPCC0200023";
        DeviceConnApi.setCameraPicture(dev, Arrays.asList(MediaTestFrames.keyFrame(640, 368, 1), MediaTestFrames.pFrame(2)));
        DeviceConnApi.setReachable(dev, false);
        PanoramaPlayerActivity a = open(dev, "{\"class\":4,\"audio\":1,\"sdcard\":1}");
        View tipsArea = a.findViewById(R.id.llyt_connect_tips_area_panorama);
        TextView tips = a.findViewById(R.id.tv_connect_tips_panorama);
        HomeTestSupport.waitFor("the disconnect screen", () -> tipsArea.isShown()
                && a.getString(R.string.tips_reason_disconnect).contentEquals(tips.getText()));

        DeviceConnApi.setReachable(dev, true);
        // the user leaves for another app and comes back
        controller.pause().stop().restart().resume();
        HomeTestSupport.waitFor("the picture", () -> !tipsArea.isShown());
    }
}
