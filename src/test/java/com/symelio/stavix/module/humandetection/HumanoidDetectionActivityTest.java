package com.symelio.stavix.module.humandetection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.peltador.smarthome.MediaTestFrames;
import com.peltador.smarthome.PeltaDorTextureView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.symelio.cloudstub.CloudStore;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.OneDayRecordBean;
import com.symelio.stavix.R;
import com.symelio.stavix.module.home.HomeTestSupport;
import com.symelio.stavix.module.play.CameraCloud;
import com.symelio.stavix.module.play.doorbell.tf.DoorbellTfListActivity;
import com.symelio.stavix.module.play.player.PeltaDorActivity;
import com.symelio.stavix.utils.DateUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Human-detection clips, opened as the player's human-detection button opens it: the cloud's clip of the
 * latest day is played (its frames reach the screen, the loading view goes and the controls of the orientation show);
 * with no clips the screen says so and closes. A doorbell's card clips are opened from its SD-card list.
 */
@RunWith(RobolectricTestRunner.class)
public class HumanoidDetectionActivityTest {

    /** The screens a test opened, the last one first closed after it. */
    private final List<ActivityController<? extends Activity>> mScreens = new ArrayList<>();

    @After
    public void close() {
        for (int i = mScreens.size() - 1; i >= 0; i--) {
            if (!mScreens.get(i).get().isDestroyed()) {
                mScreens.get(i).pause().stop().destroy();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        CameraCloud.signOut();
    }

    /** The camera's player opened from its tile, once its picture shows. */
    private PeltaDorActivity player(int uid, String dev, String prodtCode) throws Exception {
        CameraCloud.camera(uid, dev, "Porch", prodtCode, CameraCloud.CONF);
        DeviceConnApi.setCameraPicture(dev, Arrays.asList(MediaTestFrames.keyFrame(640, 368, 1), MediaTestFrames.pFrame(2)));
        mScreens.add(CameraCloud.openFromTile(dev, PeltaDorActivity.class));
        PeltaDorActivity player = (PeltaDorActivity) mScreens.get(0).get();
        CameraCloud.surfaceAvailable(CameraCloud.find(player.getWindow().getDecorView(), PeltaDorTextureView.class));
        View connecting = player.findViewById(R.id.llyt_connect_tips_area);
        HomeTestSupport.waitFor("the camera's picture", () -> connecting.getVisibility() == View.GONE);
        return player;
    }

    /** The screen a tap on the view opened. */
    private <A extends Activity> A opened(Activity from, View tapped, Class<A> screen) {
        tapped.performClick();
        ActivityController<A> opened = Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup();
        mScreens.add(opened);
        return opened.get();
    }

    private HumanoidDetectionActivity open(int uid, String dev) throws Exception {
        PeltaDorActivity player = player(uid, dev, "IPCC");
        return opened(player, player.findViewById(R.id.iv_humen_detection), HumanoidDetectionActivity.class);
    }

    /** The clips screen of a camera with one minute recorded yesterday, reached from the app's start. */
    private HumanoidDetectionActivity openYesterdaysClip(String dev) throws Exception {
        int uid = CameraCloud.signIn();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        Map<String, Object> clip = new LinkedHashMap<>();
        clip.put("device_id", dev);
        clip.put("user_id", String.valueOf(uid));
        clip.put("face_dates", DateUtil.getDateFormatString(ApplicationProvider.getApplicationContext(), 1).format(day.getTime()));
        clip.put("day", new SimpleDateFormat("yyyyMMdd").format(day.getTime()));
        clip.put("duration", 60000);
        clip.put("video_size", 6000000L);
        CloudStore.put("facevideo", clip);
        return open(uid, dev);
    }

    @Test
    public void latestDaysClipPlays() throws Exception {
        String dev = "0A1B2IPCC0300001";
        HumanoidDetectionActivity screen = openYesterdaysClip(dev);
        View portraitSnapshot = screen.findViewById(R.id.iv_port_screenshot);
        assertFalse("no controls while loading", portraitSnapshot.isShown());
        CameraCloud.surfaceAvailable(CameraCloud.find(screen.getWindow().getDecorView(), PeltaDorTextureView.class));
        View loading = screen.findViewById(R.id.iv_load_bg);
        HomeTestSupport.waitFor("the clip's picture shown", () -> loading.getVisibility() == View.GONE);
        assertTrue("the portrait controls", portraitSnapshot.isShown());
        assertFalse(screen.findViewById(R.id.land_top_back).isShown());

        // full screen: the portrait controls give way to the full-screen ones, the date and speed among them
        screen.findViewById(R.id.iv_full_screen).performClick();
        View back = screen.findViewById(R.id.land_top_back);
        HomeTestSupport.waitFor("the full-screen controls", back::isShown);
        assertTrue(screen.findViewById(R.id.land_right_rate).isShown());
        assertFalse(portraitSnapshot.isShown());
    }

    @Test
    public void noClipsClosesTheScreen() throws Exception {
        HumanoidDetectionActivity screen = open(CameraCloud.signIn(), "0A1B2IPCC0300002");
        HomeTestSupport.waitFor("closed", screen::isFinishing);
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.toast_no_tf_video)));
    }

    /**
     * The doorbell's SD-card list (the player's card button opens it for a doorbell): it lists the latest day's
     * recordings, a pull lists one the card took since, and a row opens that clip.
     */
    @Test
    public void doorbellCardListIsPulledAndOpensAClip() throws Exception {
        String dev = "0A1B2VZDB0300003";
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        DeviceConnApi.putCardRecord(dev, day, 8 * 3600, 600, 65);
        PeltaDorActivity player = player(CameraCloud.signIn(), dev, "VZDB");
        DoorbellTfListActivity list = opened(player, player.findViewById(R.id.activity_player_tfcard), DoorbellTfListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_list);
        SmartRefreshLayout refresh = list.findViewById(R.id.srfl_layout);
        HomeTestSupport.waitFor("the day's recording", () -> rows.getAdapter().getItemCount() == 1 && refresh.getState() == RefreshState.None);

        DeviceConnApi.putCardRecord(dev, day, 12 * 3600, 300, 1);
        // a finger drawn down the screen from the top of the list
        View screen = list.getWindow().getDecorView();
        int[] at = new int[2];
        refresh.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, at[1] + 10, 0));
        for (int y = at[1] + 30; y < screen.getHeight(); y += 20) {
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, screen.getHeight() - 1, 0));
        HomeTestSupport.waitFor("both recordings after the pull", () -> rows.getAdapter().getItemCount() == 2);

        shadowOf(Looper.getMainLooper()).idle();
        rows.getChildAt(0).findViewById(R.id.ll_content).performClick();
        Intent clip = shadowOf(list).getNextStartedActivity();
        assertEquals(HumanoidDetectionActivity.class.getName(), clip.getComponent().getClassName());
        assertEquals("the latest first", 12 * 3600, ((OneDayRecordBean) clip.getSerializableExtra("OneDayRecordBean")).getStartTime());
    }

    /** At 2X and faster the clip is muted; cycled back to 1X, its sound comes back with the sound button. */
    @Test
    public void soundComesBackWhenTheSpeedReturnsToNormal() throws Exception {
        String dev = "0A1B2IPCC0300004";
        HumanoidDetectionActivity screen = openYesterdaysClip(dev);
        CameraCloud.surfaceAvailable(CameraCloud.find(screen.getWindow().getDecorView(), PeltaDorTextureView.class));
        View loading = screen.findViewById(R.id.iv_load_bg);
        HomeTestSupport.waitFor("the clip's picture shown", () -> loading.getVisibility() == View.GONE);

        View voice = screen.findViewById(R.id.iv_port_voice);
        android.widget.TextView rate = screen.findViewById(R.id.tv_port_rate);
        rate.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2X", rate.getText().toString());
        assertFalse("muted at 2X", voice.isEnabled());
        for (int i = 0; i < 4; i++) {
            rate.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("1X", rate.getText().toString());
        assertTrue("the sound button back at 1X", voice.isEnabled());
        assertEquals(R.drawable.icon_volume, shadowOf(((android.widget.ImageView) voice).getDrawable()).getCreatedFromResId());
    }
}
