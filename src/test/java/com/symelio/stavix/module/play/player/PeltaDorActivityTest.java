package com.symelio.stavix.module.play.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltador.smarthome.MediaTestFrames;
import com.peltador.smarthome.PeltaDorTextureView;
import com.symelio.cloudstub.CloudStore;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.PspInfoBean;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.stavix.R;
import com.symelio.stavix.Touches;
import com.symelio.stavix.module.addedservices.cloud.CloudSaveBuyWebActivity;
import com.symelio.stavix.module.home.HomeTestSupport;
import com.symelio.stavix.module.play.CameraCloud;
import com.symelio.stavix.module.play.player.location.LocationBottomPopupView;
import com.symelio.stavix.utils.FileUtils;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.widget.TimeRuleView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The camera player, opened from the camera tile, joined to the stand-in camera and the cloud stand-in: live view
 * (the camera's frames are rendered, snapshot, MP4 record, quality, flip, pan), SD-card timeline playback,
 * cloud playback and its subscription gate, preset positions, SOS from the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class PeltaDorActivityTest {
    private ActivityController<PeltaDorActivity> mPlayer;

    /** Closes the player (the stand-in camera stops streaming) and runs what the screens posted. */
    @After
    public void close() {
        if (mPlayer != null) {
            mPlayer.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        CameraCloud.signOut();
    }

    /** The picture shows; snapshot and MP4 files are saved; quality, flip and a pan drag reach the camera. */
    @Test
    public void liveViewSnapshotRecordAndControls() throws Exception {
        String dev = "0A1B2IPCC0200001";
        PeltaDorActivity a = live(dev, "Porch");
        int uid = SharedPreferenceUtil.getInt("USERINFO_SFDDER", "USR_ID", 0);
        PeltaDorTextureView surface = CameraCloud.find(a.getWindow().getDecorView(), PeltaDorTextureView.class);
        assertFalse("the camera's conf came with its cloud config", ShadowToast.showedToast("Platform Conf data error"));
        assertEquals("no renewal strip: the camera has no cloud plan running out", View.GONE, a.findViewById(R.id.warning_view).getVisibility());
        assertEquals("the owner's pan-tilt camera offers its presets", View.VISIBLE, a.findViewById(R.id.iv_location).getVisibility());
        assertEquals("a mains camera shows no battery", View.GONE, a.findViewById(R.id.battery_icon).getVisibility());

        String shots = FileUtils.getScreenShootPath(String.valueOf(uid));
        click(a, R.id.player_bottom_screen_shoot);
        HomeTestSupport.waitFor("snapshot saved", () -> count(shots, ".jpg") == 1);
        View thumbnail = a.findViewById(R.id.player_image_view);
        HomeTestSupport.waitFor("snapshot shown and put away", () -> thumbnail.getVisibility() == View.GONE);

        String videos = FileUtils.getVideoRecordPath(String.valueOf(uid));
        click(a, R.id.player_bottom_record_video);
        View recording = a.findViewById(R.id.tv_record_tips);
        HomeTestSupport.waitFor("recording", () -> recording.getVisibility() == View.VISIBLE);
        HomeTestSupport.settle();
        click(a, R.id.tv_super);
        assertTrue("no quality change while recording", ShadowToast.showedToast(a.getString(R.string.str_video_recording)));
        click(a, R.id.player_bottom_record_video);
        HomeTestSupport.waitFor("MP4 saved", () -> count(videos, ".mp4") == 1);

        click(a, R.id.tv_high);
        click(a, R.id.tv_flip_2);
        long t = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 400, 100, 0));
        HomeTestSupport.settle();
        int[] told = DeviceConnApi.cameraSettings(dev);
        assertEquals("quality high", 501, told[0]);
        assertEquals("flipped", 1, told[1]);
        assertTrue("a pan command", told[2] >= 0);
    }

    /**
     * With the shipped doorbell (VZDB-01: low power, no pan-tilt, no presets): its player shows its battery, no turn
     * hint, presets or flip menu; the timer bar's sign, date, time, Wi-Fi level and battery lie apart inside the bar.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void doorbellPlayerShowsItsBatteryAndNoPanTilt() throws Exception {
        String dev = "0A1B2VZDB0200010";
        CameraCloud.shipped(CameraCloud.signIn(), dev, "Porch bell", "VZDB");
        DeviceConnApi.setCameraPicture(dev, Arrays.asList(MediaTestFrames.keyFrame(640, 368, 1), MediaTestFrames.pFrame(2)));
        mPlayer = CameraCloud.openFromTile(dev, PeltaDorActivity.class);
        PeltaDorActivity a = mPlayer.get();
        CameraCloud.surfaceAvailable(CameraCloud.find(a.getWindow().getDecorView(), PeltaDorTextureView.class));
        View battery = a.findViewById(R.id.battery_icon);
        HomeTestSupport.waitFor("the doorbell's battery shown", () -> battery.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.tv_operation_hints).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.iv_location).getVisibility());
        assertFalse("no picture flip either", a.findViewById(R.id.tv_flip_menu).isShown());

        View bar = a.findViewById(R.id.player_timer_layout);
        HomeTestSupport.waitFor("the date and Wi-Fi level on the timer bar", () -> a.findViewById(R.id.iv_wifi_level).isShown()
                && ((TextView) a.findViewById(R.id.tv_date)).length() > 0);
        ArrayList<View> items = new ArrayList<>();
        for (int id : new int[]{R.id.iv_video_type, R.id.tv_date, R.id.tv_week, R.id.iv_wifi_level, R.id.battery_area,
                R.id.activity_player_net_speed}) {
            if (a.findViewById(id).isShown()) items.add(a.findViewById(id));
        }
        Touches.assertApart(items.toArray(new View[0]));
        for (View item : items) {
            assertTrue(a.getResources().getResourceEntryName(item.getId()) + " inside the bar",
                    Touches.bounds(bar).contains(Touches.bounds(item)));
        }
        View level = a.findViewById(R.id.battery_area).findViewById(R.id.battery_icon);
        assertTrue("the battery level seen in its box", level.isShown()
                && Touches.bounds(a.findViewById(R.id.battery_area)).contains(Touches.bounds(level)));
        Touches.screenshot(bar, "player-timer-bar");
    }

    /** Portrait shows no landscape-only control (its calendar crashed with no recording day); full screen shows the live bar without it. */
    @Test
    public void landscapeControlsOnlyInFullScreen() throws Exception {
        PeltaDorActivity a = live("0A1B2IPCC0200009", "Hall");
        for (int id : new int[]{R.id.land_top_back, R.id.land_right_calendar, R.id.land_right_more_menu, R.id.land_left_voice,
                R.id.land_bottom_areas_talk, R.id.timeline_land}) {
            assertFalse(a.getResources().getResourceEntryName(id), a.findViewById(id).isShown());
        }
        click(a, R.id.activity_player_full_screen);
        assertTrue(a.findViewById(R.id.land_top_back).isShown());
        assertFalse("no day calendar in live view", a.findViewById(R.id.land_right_calendar).isShown());
        click(a, R.id.land_top_back);
        assertFalse(a.findViewById(R.id.land_top_back).isShown());
    }

    /**
     * On the 320x470 screen: the first-run talk guide circles the talk button; the controls shown in portrait
     * lie apart and off the picture; touches on the window at Record and at Sound record and turn the sound back on;
     * in full screen a touch on the picture shows the bars over its edges.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void portraitControlsLieApartAndAnswerTouches() throws Exception {
        PeltaDorActivity a = live("0A1B2IPCC0200011", "Porch");
        View talk = a.findViewById(R.id.player_bottom_talk);
        assertEquals("the guide's circle is the talk button's", Touches.bounds(talk), Touches.bounds(a.findViewById(R.id.player_bottom_v_talk)));
        View decor = a.getWindow().getDecorView();
        HomeTestSupport.waitFor("the talk guide", () -> decor.findViewById(R.id.btn_skip) != null && decor.findViewById(R.id.btn_skip).getWidth() > 0);
        Touches.screenshot(talk, "player-guide");
        Touches.tap(decor.findViewById(R.id.btn_skip));

        ArrayList<View> shown = new ArrayList<>(Arrays.asList(a.findViewById(R.id.zoom_texture_view_layout), talk));
        for (int id : new int[]{R.id.activity_player_listen_voice, R.id.player_bottom_screen_shoot, R.id.player_bottom_record_video,
                R.id.activity_player_full_screen, R.id.activity_player_message, R.id.activity_player_cloud, R.id.activity_player_tfcard}) {
            shown.add(a.findViewById(id));
        }
        for (int id : new int[]{R.id.tv_quality_menu, R.id.tv_flip_menu, R.id.iv_humen_detection, R.id.iv_location}) {
            if (a.findViewById(id).isShown()) shown.add(a.findViewById(id));
        }
        Touches.assertApart(shown.toArray(new View[0]));
        Touches.screenshot(talk, "player-portrait");

        Touches.tap(a.findViewById(R.id.player_bottom_record_video));
        View recording = a.findViewById(R.id.tv_record_tips);
        HomeTestSupport.waitFor("recording", () -> recording.getVisibility() == View.VISIBLE);
        View sound = a.findViewById(R.id.activity_player_listen_voice);
        Touches.tap(sound);
        assertFalse("sound off", a.mPresenter.isAudioPlaying());
        Touches.tap(sound);
        assertTrue("sound on", a.mPresenter.isAudioPlaying());

        Touches.tap(a.findViewById(R.id.activity_player_full_screen));
        RuntimeEnvironment.setQualifiers("+land");
        mPlayer.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        Touches.tap(a.findViewById(R.id.zoom_texture_view_layout));
        View right = a.findViewById(R.id.land_right_area);
        HomeTestSupport.waitFor("the full-screen columns", right::isShown);
        Touches.assertApart(a.findViewById(R.id.land_top_back), a.findViewById(R.id.land_top_title), right,
                a.findViewById(R.id.land_left_area), a.findViewById(R.id.land_bottom_areas_talk), recording);
        Touches.screenshot(talk, "player-full-screen");
    }

    /** The card's recordings of the last day are laid on the timeline and the first one plays from its start. */
    @Test
    public void sdCardRecordingsPlayOnTheTimeline() throws Exception {
        String dev = "0A1B2IPCC0200002";
        PeltaDorActivity a = live(dev, "Garden");
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        DeviceConnApi.putCardRecord(dev, yesterday, 8 * 3600, 600, 1);
        DeviceConnApi.putCardRecord(dev, yesterday, 12 * 3600, 300, 1);

        click(a, R.id.activity_player_tfcard);
        TimeRuleView timeline = a.findViewById(R.id.timeline);
        HomeTestSupport.waitFor("the day's recordings on the timeline", () -> timeline.getVisibility() == View.VISIBLE
                && timeline.getTimePartList() != null && timeline.getTimePartList().size() == 2);
        assertEquals(8 * 3600, timeline.getTimePartList().get(0).startTime);
        TextView position = a.findViewById(R.id.tv_timeline_tips);
        // the card's frames carry their recording time: the timeline follows them past the start
        HomeTestSupport.waitFor("playing from 08:00:00", () -> position.getText().toString().matches("08:00:0[1-9]"));
        // the day calendar shows only in a portrait player (its requested orientation)
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                a.getPackageManager().getActivityInfo(a.getComponentName(), 0).screenOrientation);
    }

    /** With cloud storage bought, the cloud button lays the last day's cloud recordings on the timeline and plays the first. */
    @Test
    public void cloudRecordingsPlayOnTheTimeline() throws Exception {
        String dev = "0A1B2IPCC0200003";
        CloudStore.setCloudStorage(dev, System.currentTimeMillis() / 1000 + 30 * 86400L);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        day.set(Calendar.HOUR_OF_DAY, 9);
        day.set(Calendar.MINUTE, 30);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        cloudVideo(dev, day.getTimeInMillis(), 120000);
        cloudVideo(dev, day.getTimeInMillis() + 3600000, 60000);
        PeltaDorActivity a = live(dev, "Drive");
        cloudPlanRead(a);

        click(a, R.id.activity_player_cloud);
        TimeRuleView timeline = a.findViewById(R.id.timeline);
        HomeTestSupport.waitFor("the day's cloud recordings on the timeline", () -> timeline.getVisibility() == View.VISIBLE
                && timeline.getTimePartList() != null && timeline.getTimePartList().size() == 2);
        TextView position = a.findViewById(R.id.tv_timeline_tips);
        assertEquals("09:30:00", position.getText().toString());
    }

    /** Cloud playback's gate: without the cloud-storage subscription the owner's cloud button opens the purchase page. */
    @Test
    public void cloudButtonWithoutSubscriptionOffersThePurchase() throws Exception {
        PeltaDorActivity a = live("0A1B2IPCC0200004", "Side");
        cloudPlanRead(a);
        click(a, R.id.activity_player_cloud);
        android.content.Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CloudSaveBuyWebActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A preset added from the location sheet is held by the cloud and the camera; tapping it turns the camera there. */
    @Test
    public void presetPositionIsSavedAndCalled() throws Exception {
        String dev = "0A1B2IPCC0200005";
        PeltaDorActivity a = live(dev, "Yard");
        click(a, R.id.iv_location);
        sheetItem(a, 0).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_input_name)).setText("Gate");
        add.findViewById(R.id.btn_dialog_sure).performClick();
        HomeTestSupport.waitFor("the preset added", () -> ShadowToast.showedToast(a.getString(R.string.str_add_success)));
        assertEquals("Gate", HomeTestSupport.held("position", "device_id", dev).get(0).get("psp_name"));
        ArrayList<PspInfoBean> onCamera = DeviceConnApi.getPsp(dev, 1);
        assertEquals(1, onCamera.size());
        assertEquals("Gate", onCamera.get(0).getPsp_name());

        sheetItem(a, 1).performClick();
        HomeTestSupport.waitFor("turned to the preset", () -> ShadowToast.showedToast(a.getString(R.string.setting_successful)));

        // A second preset keeps the id the app gives it (one after the first's), so both are held.
        sheetItem(a, 0).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        ((EditText) second.findViewById(R.id.et_input_name)).setText("Porch");
        second.findViewById(R.id.btn_dialog_sure).performClick();
        HomeTestSupport.waitFor("both presets held", () -> HomeTestSupport.held("position", "device_id", dev).size() == 2);
        assertEquals(Arrays.asList(0L, 1L), Arrays.asList(pspId("Gate"), pspId("Porch")));
    }

    /** The id the cloud holds for the named preset (proto3 sends no id 0). */
    private static long pspId(String name) {
        Object id = HomeTestSupport.held("position", "psp_name", name).get(0).get("psp_id");
        return id == null ? 0 : ((Number) id).longValue();
    }

    /** An empty SD card: the card button says there is no recording and the live view stays. */
    @Test
    public void emptyCardKeepsTheLiveView() throws Exception {
        PeltaDorActivity a = live("0A1B2IPCC0200007", "Attic");
        click(a, R.id.activity_player_tfcard);
        HomeTestSupport.waitFor("no recording", () -> ShadowToast.showedToast(a.getString(R.string.toast_no_tf_video)));
        TimeRuleView timeline = a.findViewById(R.id.timeline);
        assertTrue(timeline.getTimePartList() == null || timeline.getTimePartList().isEmpty());
        assertEquals("still live", View.GONE, a.findViewById(R.id.llyt_connect_tips_area).getVisibility());
    }

    /** A preset needs a name; nothing reaches the cloud or the camera without one. */
    @Test
    public void presetWithoutNameIsRefused() throws Exception {
        String dev = "0A1B2IPCC0200008";
        PeltaDorActivity a = live(dev, "Loft");
        click(a, R.id.iv_location);
        // with no preset yet, the owner's sheet offers its add area, which a tap opens the add dialog from
        HomeTestSupport.waitFor("the add area", () -> a.findViewById(R.id.ll_empty_area) != null && a.findViewById(R.id.ll_empty_area).isShown());
        com.symelio.stavix.Touches.tap(a.findViewById(R.id.ll_empty_area));
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_input_name)).setText("  ");
        add.findViewById(R.id.btn_dialog_sure).performClick();
        assertTrue(ShadowToast.showedToast(a.getString(R.string.str_please_enter_a_preset_position_name)));
        assertTrue(add.isShowing());
        HomeTestSupport.settle();
        assertTrue(HomeTestSupport.held("position", "device_id", dev).isEmpty());
        assertTrue(DeviceConnApi.getPsp(dev, 1).isEmpty());
    }

    /** Presets for a viewer the camera is shared with (presets allowed): with no preset, the sheet says there is none. */
    @Test
    public void viewerWithoutPresetsIsToldThereAreNone() throws Exception {
        String dev = "0A1B2IPCC0200012";
        CameraCloud.camera(CameraCloud.signIn(), dev, "Gate", "IPCC", CameraCloud.CONF);
        int owner = ((Number) HomeTestSupport.held("device", "device_id", dev).get(0).get("owner_id")).intValue();
        int viewer = HomeTestSupport.signIn().userId;
        Map<String, Object> share = new LinkedHashMap<>();
        share.put("user_id", owner);
        share.put("share_user_id", viewer);
        share.put("device_id", dev);
        share.put("share_acls", new ArrayList<Object>(Arrays.asList(51, 52, 53, 61)));
        CloudStore.put("share", share);
        DeviceConnApi.setCameraPicture(dev, Arrays.asList(MediaTestFrames.keyFrame(640, 368, 1), MediaTestFrames.pFrame(2)));
        mPlayer = CameraCloud.openFromTile(dev, PeltaDorActivity.class);
        PeltaDorActivity a = mPlayer.get();
        CameraCloud.surfaceAvailable(CameraCloud.find(a.getWindow().getDecorView(), PeltaDorTextureView.class));
        HomeTestSupport.waitFor("the picture and the presets button", () -> a.findViewById(R.id.llyt_connect_tips_area).getVisibility() == View.GONE
                && a.findViewById(R.id.iv_location).isShown());

        click(a, R.id.iv_location);
        HomeTestSupport.waitFor("the sheet's no-data area", () -> a.findViewById(R.id.ll_no_data_area) != null
                && a.findViewById(R.id.ll_no_data_area).isShown());
        ArrayList<View> words = new ArrayList<>();
        a.findViewById(R.id.ll_no_data_area).findViewsWithText(words, a.getString(R.string.str_no_preset_positions), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, words.size());
        assertTrue(words.get(0).isShown() && words.get(0).getHeight() > 0);
    }

    /** The location sheet's entry at the index (0 is "add"), once the camera's presets came. */
    private static View sheetItem(PeltaDorActivity a, int index) {
        View[] item = new View[1];
        HomeTestSupport.waitFor("the location sheet", () -> {
            LocationBottomPopupView sheet = CameraCloud.find(a.getWindow().getDecorView(), LocationBottomPopupView.class);
            RecyclerView list = sheet == null ? null : sheet.findViewById(R.id.recycler_view_location);
            if (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() <= index) return false;
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            item[0] = list.getChildAt(index) == null ? null : list.getChildAt(index).findViewById(R.id.iv_location_image);
            return item[0] != null;
        });
        return item[0];
    }

    /**
     * A signed-in owner's camera (a picture to send) opened from its tile; returns once its picture shows.
     * The player is closed after the test.
     */
    private PeltaDorActivity live(String dev, String name) throws Exception {
        int uid = CameraCloud.signIn();
        CameraCloud.camera(uid, dev, name, "IPCC", CameraCloud.CONF);
        DeviceConnApi.setCameraPicture(dev, Arrays.asList(MediaTestFrames.keyFrame(640, 368, 1),
                MediaTestFrames.pFrame(2), MediaTestFrames.pFrame(3)));
        mPlayer = CameraCloud.openFromTile(dev, PeltaDorActivity.class);
        PeltaDorActivity a = mPlayer.get();
        CameraCloud.surfaceAvailable(CameraCloud.find(a.getWindow().getDecorView(), PeltaDorTextureView.class));
        View connecting = a.findViewById(R.id.llyt_connect_tips_area);
        HomeTestSupport.waitFor("the camera's picture shown", () -> connecting.getVisibility() == View.GONE);
        return a;
    }

    private static void cloudVideo(String dev, long startMs, long durationMs) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("device_id", dev);
        v.put("start_time", startMs);
        v.put("duration", durationMs);
        v.put("vflag", 1);
        CloudStore.put("cloudvideo", v);
    }

    /**
     * A camera bound to the bought SOS help service shows the SOS button; a press reaches the service. The
     * player asks for the binding only in the dmc/ngm brands (CompanyUtil.isDMCorNGM; this build is stavix), so the
     * test asks as their initPresenterData does.
     */
    @Test
    public void sosFromTheCameraReachesTheHelpService() throws Exception {
        String dev = "0A1B2IPCC0200006";
        PeltaDorActivity a = live(dev, "Door");
        CloudStore.buyHelpService("sos-1", "SOS", System.currentTimeMillis() / 1000 + 86400);
        HomeTestSupport.<iothelp.UserHelpServiceConfigSetResponse>call(l -> MkIot.getInstance().getHelpManager().setServiceConfig("sos-1", "", "1 Main St",
                new ArrayList<>(), Arrays.asList(dev), l));
        View sos = a.findViewById(R.id.iv_help_sos);
        assertEquals(View.GONE, sos.getVisibility());

        a.mPresenter.getDeviceBindSos(dev);
        HomeTestSupport.waitFor("the SOS button", () -> sos.getVisibility() == View.VISIBLE);
        click(a, R.id.iv_help_sos);
        HomeTestSupport.waitFor("SOS sent", () -> ShadowToast.showedToast(a.getString(R.string.str_sos_succeed)));
        assertEquals(dev, HomeTestSupport.held("sospress", "service_id", "sos-1").get(0).get("device_id"));
        // a second press within 5 s is refused on the phone
        click(a, R.id.iv_help_sos);
        assertTrue(ShadowToast.showedToast(a.getString(R.string.str_operation_often)));
        HomeTestSupport.settle();
        assertEquals(1, HomeTestSupport.held("sospress", "service_id", "sos-1").size());
    }

    /** Waits for the camera's cloud plan, which the player asks the cloud for as it opens (its cloud button acts on it; the screen shows nothing of it). */
    private static void cloudPlanRead(PeltaDorActivity a) {
        HomeTestSupport.waitFor("cloud plan read", () -> org.robolectric.util.ReflectionHelpers.getField(a, "mCloudState") != null);
    }

    /** A tap, then what it posted (butterknife re-arms its click debounce by a post). */
    static void click(PeltaDorActivity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int count(String dir, String suffix) {
        File[] files = new File(dir).listFiles((d, n) -> n.endsWith(suffix));
        return files == null ? 0 : files.length;
    }

    /** The preset limit is 12: an owner whose camera holds 11 adds the twelfth from the location sheet. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void ownerWithElevenPresetsAddsTheTwelfth() throws Exception {
        String dev = "0A1B2IPCC0200013";
        for (int i = 0; i < 11; i++) {
            DeviceConnApi.setPsp(dev, 1, i, "Spot " + i, false, true);
        }
        PeltaDorActivity a = live(dev, "Barn");
        click(a, R.id.iv_location);
        sheetItem(a, 11);
        sheetItem(a, 0).performClick();
        assertFalse(ShadowToast.showedToast(a.getString(R.string.str_preset_position_reached_limit)));
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_input_name)).setText("Twelfth");
        add.findViewById(R.id.btn_dialog_sure).performClick();
        HomeTestSupport.waitFor("the twelfth preset on the camera", () -> DeviceConnApi.getPsp(dev, 1).size() == 12);
        assertEquals("Twelfth", DeviceConnApi.getPsp(dev, 1).get(11).getPsp_name());
    }

    /** A finger held on the picture is no tap: the play-type bar stays as it was while it is held and after it is lifted. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void heldFingerOnThePictureIsNoTap() throws Exception {
        PeltaDorActivity a = live("0A1B2IPCC0200012", "Yard");
        PeltaDorTextureView surface = CameraCloud.find(a.getWindow().getDecorView(), PeltaDorTextureView.class);
        View bar = a.findViewById(R.id.activity_player_play_type_layout);
        int before = bar.getVisibility();
        long t = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        assertEquals("held: no tap", before, bar.getVisibility());
        surface.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        assertEquals("lifted: no tap", before, bar.getVisibility());
    }
}
