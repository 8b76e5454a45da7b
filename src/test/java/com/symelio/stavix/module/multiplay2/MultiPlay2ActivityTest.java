package com.symelio.stavix.module.multiplay2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import com.peltador.smarthome.MediaTestFrames;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.module.home.HomeTestSupport;
import com.symelio.stavix.module.play.CameraCloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/**
 * Multi-camera grid (job 29), opened as the home screen's multi-screen button opens it: the account's cameras fill
 * the first page's slots with their names, and each slot shows its own camera's picture.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiPlay2ActivityTest {

    private ActivityController<MultiPlay2Activity> mGrid;

    @After
    public void close() {
        if (mGrid != null) {
            mGrid.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        CameraCloud.signOut();
    }

    @Test
    public void camerasFillTheGridAndShowTheirPictures() {
        int uid = CameraCloud.signIn();
        String[] devs = {"0A1B2IPCC0400001", "0A1B2IPCC0400002"};
        CameraCloud.camera(uid, devs[0], "Hall", "IPCC", CameraCloud.CONF);
        CameraCloud.camera(uid, devs[1], "Shed", "IPCC", CameraCloud.CONF);
        for (String dev : devs) {
            DeviceConnApi.setCameraPicture(dev, Arrays.asList(MediaTestFrames.keyFrame(640, 368, 1), MediaTestFrames.pFrame(2)));
        }
        CameraCloud.mainWithCatalogue(devs[1]);

        mGrid = Robolectric.buildActivity(MultiPlay2Activity.class,
                new Intent(SmartHomeApplication.getApplication(), MultiPlay2Activity.class)).setup();
        View root = mGrid.get().getWindow().getDecorView();
        View[] slots = new View[2];
        HomeTestSupport.waitFor("the first page's slots", () -> {
            slots[0] = root.findViewById(R.id.area_play_0_0);
            slots[1] = root.findViewById(R.id.area_play_0_1);
            return slots[0] != null && slots[1] != null
                    && ((TextView) slots[1].findViewById(R.id.tv_dev_name)).getText().length() > 0;
        });
        assertEquals("Hall", ((TextView) slots[0].findViewById(R.id.tv_dev_name)).getText().toString());
        assertEquals("Shed", ((TextView) slots[1].findViewById(R.id.tv_dev_name)).getText().toString());

        for (View slot : slots) {
            CameraCloud.surfaceAvailable(CameraCloud.find(slot, TextureView.class));
        }
        HomeTestSupport.waitFor("each slot shows its camera", () -> slots[0].findViewById(R.id.iv_bg).getVisibility() == View.GONE
                && slots[1].findViewById(R.id.iv_bg).getVisibility() == View.GONE);
    }
}
