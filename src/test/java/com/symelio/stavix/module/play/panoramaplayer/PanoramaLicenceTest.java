package com.symelio.stavix.module.play.panoramaplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.symelio.stavix.R;
import com.symelio.stavix.module.home.bean.IPCCBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Panorama view (job 28), opened as a classX 4 camera tile opens it (AppUtil's extras): the fisheye licence check
 * stays in force, the licence stand-in refuses, so the screen shows the licence error label.
 */
@RunWith(RobolectricTestRunner.class)
public class PanoramaLicenceTest {

    @Test
    public void refusedLicenceShowsItsLabel() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        IPCCBean ipccBean = new IPCCBean();
        IPCCBean.ConfBean conf = new IPCCBean.ConfBean();
        conf.setClassX(4);
        ipccBean.setConf(conf);
        Bundle bundle = new Bundle();
        bundle.putString("DEVICE_ID", "PANO0001");
        bundle.putString("SUB_DEVICE_ID", "");
        bundle.putString("DEVICE_NAME", "Hall fisheye");
        bundle.putInt("DEVICE_OWNER_TYPE", 1);
        bundle.putBoolean("DEVICE_ONLINE", true);
        bundle.putSerializable("DEVICE_IPCC_BEAN", ipccBean);
        Intent intent = new Intent(app, PanoramaPlayerActivity.class).putExtras(bundle);

        ActivityController<PanoramaPlayerActivity> controller = Robolectric.buildActivity(PanoramaPlayerActivity.class, intent).setup();
        PanoramaPlayerActivity activity = controller.get();
        TextView label = activity.findViewById(R.id.tv_connect_tips_panorama_License);
        for (int i = 0; i < 750 && label.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals(activity.getString(R.string.activity_panor_license_error), label.getText().toString());
        // Closed as the user leaves it: its presenter drops the cloud calls still on their way, which would
        // otherwise land in the next test's main looper.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
