package com.symelio.stavix.module.play.nvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.peltador.smarthome.MediaTestFrames;
import com.symelio.stavix.R;
import com.symelio.stavix.Touches;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.stavix.module.home.HomeTestSupport;
import com.symelio.stavix.module.home.bean.IPCCBean;
import com.symelio.stavix.module.message.MessageInfoActivity;
import com.symelio.stavix.module.play.CameraCloud;
import com.symelio.stavix.utils.FileUtils;
import com.symelio.stavix.widget.TimeRuleView;
import com.symelio.stavix.widget.nvr.CustomViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;

/**
 * NVR four-channel grid, opened as the NVR tile opens it (AppUtil's extras): an 8-channel recorder gives
 * two pages of four; once the stand-in recorder connects, the connecting view goes and the shown page's channels
 * are selected on it (the presenter then passes their frames on).
 */
@RunWith(RobolectricTestRunner.class)
public class NvrActivityTest {

    @Test
    public void eightChannelsMakeTwoPagesAndTheFirstPageIsSelectedOnConnect() {
        IPCCBean ipccBean = new IPCCBean();
        IPCCBean.ConfBean conf = new IPCCBean.ConfBean();
        conf.setClassX(2);
        conf.setChans(8);
        ipccBean.setConf(conf);
        Bundle bundle = new Bundle();
        bundle.putString("DEVICE_ID", "NVR0001");
        bundle.putString("SUB_DEVICE_ID", "");
        bundle.putString("DEVICE_NAME", "Shop NVR");
        bundle.putInt("DEVICE_OWNER_TYPE", 1);
        bundle.putBoolean("DEVICE_ONLINE", true);
        bundle.putSerializable("DEVICE_IPCC_BEAN", ipccBean);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NvrActivity.class).putExtras(bundle);

        ActivityController<NvrActivity> controller = Robolectric.buildActivity(NvrActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        NvrActivity activity = controller.get();

        CustomViewPager pager = activity.findViewById(R.id.nvr_custom_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.llyt_connect_tips_area).getVisibility());
        // the channel selection answered: frames are no longer held back
        assertFalse(((NvrPresenter) activity.mPresenter).isChange());
    }

    /** With the shipped catalogue's recorder (4 channels): its tile opens one page of four, its name on top. */
    @Test
    public void theShippedRecorderOpensFromItsTileAsOnePageUnderItsName() throws Exception {
        String dev = "0A1B2NVRX0400001";
        CameraCloud.shipped(CameraCloud.signIn(), dev, "Shop NVR", "NVRX");
        ActivityController<NvrActivity> controller = CameraCloud.openFromTile(dev, NvrActivity.class);
        NvrActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, ((CustomViewPager) activity.findViewById(R.id.nvr_custom_view_pager)).getAdapter().getCount());
        assertEquals("Shop NVR", ((TextView) activity.findViewById(R.id.player_actionbar_title)).getText().toString());
        controller.pause().stop().destroy();
        CameraCloud.signOut();
    }

    /** The recorder's message button opens its messages (the tap did nothing). */
    @Test
    public void messageButtonOpensTheRecordersMessages() throws Exception {
        String dev = "0A1B2NVRX0400002";
        CameraCloud.shipped(CameraCloud.signIn(), dev, "Shop NVR", "NVRX");
        ActivityController<NvrActivity> controller = CameraCloud.openFromTile(dev, NvrActivity.class);
        NvrActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.activity_player_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(dev, next.getStringExtra("DEVICE_ID"));
        controller.pause().stop().destroy();
        CameraCloud.signOut();
    }

    /** The SD-card button lays the selected channel's last recording day on the timeline (the tap did nothing). */
    @Test
    public void sdCardButtonLaysTheChannelsRecordingsOnTheTimeline() throws Exception {
        String dev = "0A1B2NVRX0400003";
        CameraCloud.shipped(CameraCloud.signIn(), dev, "Shop NVR", "NVRX");
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        DeviceConnApi.putCardRecord(dev, yesterday, 8 * 3600, 600, 1);
        DeviceConnApi.putCardRecord(dev, yesterday, 12 * 3600, 300, 1);
        ActivityController<NvrActivity> controller = CameraCloud.openFromTile(dev, NvrActivity.class);
        NvrActivity activity = controller.get();
        HomeTestSupport.waitFor("connected", () -> activity.findViewById(R.id.llyt_connect_tips_area).getVisibility() == View.GONE);

        activity.findViewById(R.id.activity_player_tfcard).performClick();
        TimeRuleView timeline = activity.findViewById(R.id.timeline);
        HomeTestSupport.waitFor("the day's recordings on the timeline",
                () -> timeline.getTimePartList() != null && timeline.getTimePartList().size() == 2);
        assertEquals(8 * 3600, timeline.getTimePartList().get(0).startTime);
        controller.pause().stop().destroy();
        CameraCloud.signOut();
    }

    /**
     * Each of the shipped recorder's four channels shows its picture (the views stayed blank: no frame carried its
     * channel). The four pictures fill the pager's four quadrants, and the controls lie apart below it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachChannelOfTheShownPageShowsItsPicture() throws Exception {
        ActivityController<NvrActivity> controller = openWithPictures("0A1B2NVRX0400004", CameraCloud.signIn());
        NvrActivity activity = controller.get();

        Rect pager = Touches.bounds(activity.findViewById(R.id.nvr_custom_view_pager));
        View[] pictures = new View[4];
        for (int i = 0; i < 4; i++) {
            pictures[i] = CameraCloud.find(activity.findViewById(slots[i]), TextureView.class);
            Rect r = Touches.bounds(pictures[i]);
            assertEquals(i % 2 == 0 ? pager.left : pager.centerX(), r.left, 1);
            assertEquals(i < 2 ? pager.top : pager.centerY(), r.top, 1);
            assertEquals(pager.width() / 2.0, r.width(), 1);
            assertEquals(pager.height() / 2.0, r.height(), 1);
        }
        Touches.assertApart(pictures);
        int[] controls = {R.id.timeline, R.id.activity_player_listen_voice, R.id.player_bottom_screen_shoot,
                R.id.player_bottom_record_video, R.id.activity_player_full_screen, R.id.player_bottom_talk,
                R.id.activity_player_message, R.id.activity_player_cloud, R.id.activity_player_tfcard};
        Touches.assertApart(Arrays.stream(controls).mapToObj(activity::findViewById).toArray(View[]::new));
        assertTrue(Touches.bounds(activity.findViewById(R.id.timeline)).top >= pager.bottom);
        assertEquals(pager.bottom, Touches.bounds(activity.findViewById(R.id.player_timer_layout)).bottom);  // on the picture's edge
        assertEquals(Touches.bounds(activity.findViewById(R.id.player_bottom_talk)),
                Touches.bounds(activity.findViewById(R.id.player_bottom_v_talk)));  // the talk guide's target
        Touches.screenshot(pictures[0], "nvr_channels");
        activity.findViewById(R.id.player_actionbar_left).performClick();  // leaving stops the recorder's stream
        HomeTestSupport.settle();
        controller.pause().stop().destroy();
        CameraCloud.signOut();
    }

    /**
     * A recording started on the selected channel is saved when it is stopped after a tap on another channel
     * (the stop went to the tapped channel, and the first one's MP4 was never made).
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRecordingStoppedAfterATapOnAnotherChannelIsSaved() throws Exception {
        int uid = CameraCloud.signIn();
        ActivityController<NvrActivity> controller = openWithPictures("0A1B2NVRX0400005", uid);
        NvrActivity activity = controller.get();
        HomeTestSupport.leaveGuide(activity);

        String videos = FileUtils.getVideoRecordPath(String.valueOf(uid));
        Touches.tap(activity.findViewById(R.id.player_bottom_record_video));
        HomeTestSupport.settle();  // the first channel's frames go into the recording
        Touches.tap(activity.findViewById(slots[1]));
        HomeTestSupport.waitFor("the second channel selected", () -> activity.findViewById(R.id.iv_click_1).isShown());
        Touches.tap(activity.findViewById(R.id.player_bottom_record_video));
        HomeTestSupport.waitFor("MP4 saved", () -> {
            File[] files = new File(videos).listFiles((d, n) -> n.endsWith(".mp4"));
            return files != null && files.length == 1;
        });
        controller.pause().stop().destroy();
        CameraCloud.signOut();
    }

    private static final int[] slots = {R.id.zoom_texture_view_layout_0, R.id.zoom_texture_view_layout_1,
            R.id.zoom_texture_view_layout_2, R.id.zoom_texture_view_layout_3};

    /** The user's shipped NVR opened from its tile, each of the first page's four channels showing its picture. */
    private static ActivityController<NvrActivity> openWithPictures(String dev, int uid) throws Exception {
        CameraCloud.shipped(uid, dev, "Shop NVR", "NVRX");
        DeviceConnApi.setCameraPicture(dev, Arrays.asList(MediaTestFrames.keyFrame(640, 368, 1), MediaTestFrames.pFrame(2)));
        ActivityController<NvrActivity> controller = CameraCloud.openFromTile(dev, NvrActivity.class);
        NvrActivity activity = controller.get();
        for (int slot : slots) {
            CameraCloud.surfaceAvailable(CameraCloud.find(activity.findViewById(slot), TextureView.class));
        }
        int[] loading = {R.id.iv_bg_0, R.id.iv_bg_1, R.id.iv_bg_2, R.id.iv_bg_3};
        HomeTestSupport.waitFor("each channel's picture", () -> Arrays.stream(loading)
                .allMatch(id -> activity.findViewById(id).getVisibility() == View.GONE));
        return controller;
    }
}
