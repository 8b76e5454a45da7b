package com.symelio.stavix.module.addedservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.symelio.cloudstub.CloudStore;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.stavix.R;
import com.symelio.stavix.module.addedservices.cloud.CloudDeviceListActivity;
import com.symelio.stavix.module.addedservices.cloud.CloudSaveBuyWebActivity;
import com.symelio.stavix.module.addedservices.helpservice.HelpServerSettingsActivity;
import com.symelio.stavix.module.addedservices.helpservice.HelpServersListActivity;
import com.symelio.stavix.module.message.MessagesCloud;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 76 and 77: cloud storage (unbought unless the test buys it, then renew on the pay host's H5
 * page) and the SOS help service (new subscription settings, checked before anything is sent).
 */
@RunWith(RobolectricTestRunner.class)
public class AddedServicesJobsTest {

    @BeforeClass
    public static void cloud() {
        MessagesCloud.start();
    }

    @Before
    public void signIn() {
        CloudStore.reset();
        MessagesCloud.signIn();
    }

    private static ActivityController<CloudDeviceListActivity> cloudList(String deviceId) {
        ActivityController<AddedServicesSelectActivity> select = Robolectric.buildActivity(AddedServicesSelectActivity.class,
                new Intent().putExtra("DEVICE_ID", deviceId)).setup();
        select.get().findViewById(R.id.layout_rec_service).performClick();
        Intent opened = shadowOf(select.get()).getNextStartedActivity();
        assertEquals(CloudDeviceListActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(CloudDeviceListActivity.class, opened).setup();
    }

    @Test
    public void unboughtCloudStorageListsNoPlan() {
        ActivityController<CloudDeviceListActivity> list = cloudList("cam1");

        MessagesCloud.idleUntil("empty view", () -> list.get().findViewById(R.id.layout_default_no_data_id) != null);
        RecyclerView rv = list.get().findViewById(R.id.activity_cloud_list_recycler);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        assertNull(rv.findViewById(R.id.item_cloud_device_order));
    }

    @Test
    public void boughtCloudStorageRenewsOnThePayHostsH5Page() {
        CloudStore.setCloudStorage("cam1", System.currentTimeMillis() / 1000 + 86400);
        ActivityController<CloudDeviceListActivity> list = cloudList("cam1");
        MessagesCloud.idleUntil("device row", () -> {
            RecyclerView rv = list.get().findViewById(R.id.activity_cloud_list_recycler);
            rv.measure(0, 0);
            rv.layout(0, 0, 1080, 1920);
            return rv.getChildCount() == 1;
        });
        RecyclerView rv = list.get().findViewById(R.id.activity_cloud_list_recycler);

        rv.getChildAt(0).findViewById(R.id.item_cloud_device_order).performClick();

        Intent buy = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(CloudSaveBuyWebActivity.class.getName(), buy.getComponent().getClassName());
        CloudSaveBuyWebActivity page = Robolectric.buildActivity(CloudSaveBuyWebActivity.class, buy).setup().get();
        WebView web = page.findViewById(R.id.activity_cloud_save_buy_webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(MkIot.getInstance().getPayHost() + "/h5/#/home?lang="));
        assertTrue(MkIot.getInstance().getPayHost().startsWith("http://127.0.0.1:"));
    }

    @Test
    public void newHelpServiceNeedsAHouseBeforeAnythingIsSent() {
        ActivityController<HelpServersListActivity> list = Robolectric.buildActivity(HelpServersListActivity.class).setup();
        list.get().findViewById(R.id.activity_help_servers_list_sure).performClick();
        Intent opened = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(HelpServerSettingsActivity.class.getName(), opened.getComponent().getClassName());
        HelpServerSettingsActivity settings = Robolectric.buildActivity(HelpServerSettingsActivity.class, opened).setup().get();

        settings.findViewById(R.id.activity_help_service_settings_sure).performClick();

        assertEquals(settings.getString(R.string.str_family_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(settings).getNextStartedActivity());
    }
}
