package com.symelio.stavix.module.humandetection;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.peltador.smarthome.MediaTestFrames;
import com.peltador.smarthome.PeltaDorTextureView;
import com.symelio.cloudstub.CloudStore;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.stavix.R;
import com.symelio.stavix.module.home.HomeTestSupport;
import com.symelio.stavix.module.play.CameraCloud;
import com.symelio.stavix.utils.DateUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Human-detection clips (job 32), opened as the player's human-detection button opens it: the cloud's clip of the
 * latest day is played (its frames reach the screen and the loading view goes); with no clips the screen says so
 * and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class HumanoidDetectionActivityTest {

    private ActivityController<HumanoidDetectionActivity> mScreen;

    @After
    public void close() {
        if (mScreen != null && !mScreen.get().isDestroyed()) {
            mScreen.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        CameraCloud.signOut();
    }

    private HumanoidDetectionActivity open(String dev) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), HumanoidDetectionActivity.class);
        intent.putExtra("DEVICE_ID", dev);
        intent.putExtra("SUB_DEVICE_ID", "");
        intent.putExtra("DEVICE_NAME", "Porch");
        mScreen = Robolectric.buildActivity(HumanoidDetectionActivity.class, intent).setup();
        return mScreen.get();
    }

    @Test
    public void latestDaysClipPlays() {
        String dev = "0A1B2IPCC0300001";
        int uid = CameraCloud.signIn();
        DeviceConnApi.setCameraPicture(dev, Arrays.asList(MediaTestFrames.keyFrame(640, 368, 1), MediaTestFrames.pFrame(2)));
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

        HumanoidDetectionActivity screen = open(dev);
        CameraCloud.surfaceAvailable(CameraCloud.find(screen.getWindow().getDecorView(), PeltaDorTextureView.class));
        View loading = screen.findViewById(R.id.iv_load_bg);
        HomeTestSupport.waitFor("the clip's picture shown", () -> loading.getVisibility() == View.GONE);
    }

    @Test
    public void noClipsClosesTheScreen() {
        CameraCloud.signIn();
        HumanoidDetectionActivity screen = open("0A1B2IPCC0300002");
        HomeTestSupport.waitFor("closed", screen::isFinishing);
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.toast_no_tf_video)));
    }
}
