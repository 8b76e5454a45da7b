/*
 * Drives the added-services screens end to end under Robolectric against an in-process cloud. Each
 * test puts records into CloudStore for a freshly signed-in user. It then builds each activity by
 * hand from the intent the previous screen queued, taps views, and idles the main looper until the
 * cloud's answer shows. Cloud-storage tests walk the device list, the pay H5 page, and the
 * transfer and clear menus; help-service tests walk the service list, the settings screen and its
 * house, device and address choosers. Chooser results are handed back manually, paired with the
 * intent the settings screen started.
 */
package com.symelio.stavix.module.addedservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.symelio.cloudstub.CloudStore;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.stavix.R;
import com.symelio.stavix.module.addedservices.cloud.CloudDeviceListActivity;
import com.symelio.stavix.module.addedservices.cloud.CloudDeviceTransActivity;
import com.symelio.stavix.module.addedservices.cloud.CloudSaveBuyWebActivity;
import com.symelio.stavix.module.addedservices.cloud.OrderListWebActivity;
import com.symelio.stavix.module.addedservices.helpservice.HelpChooseDeviceActivity;
import com.symelio.stavix.module.addedservices.helpservice.HelpChooseFamilyActivity;
import com.symelio.stavix.module.addedservices.helpservice.HelpServerSettingsActivity;
import com.symelio.stavix.widget.SettingItemView;
import com.symelio.stavix.module.addedservices.helpservice.HelpServersListActivity;
import com.symelio.stavix.module.message.MessagesCloud;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Cloud storage (the devices that support it, buy and order pages, transfer, delete videos).
 * The SOS help service (bought services listed with their settings; new subscription settings,
 * checked before anything is sent).
 */
@RunWith(RobolectricTestRunner.class)
public class AddedServicesJobsTest {

    /**
     * Runs once for the class, before any test's reset and sign-in.
     */
    @BeforeClass
    public static void cloud() {
        MessagesCloud.start();
    }

    private int mUserId;

    @Before
    public void signIn() {
        // Wipes every record, so devices, videos and services from one test never show up in the
        // next.
        CloudStore.reset();
        // The returned id is the owner that device() and the house helpers attach records to.
        mUserId = MessagesCloud.signIn();
    }

    /**
     * The two products differ only in the yun flag, 1 here and 0 below; the list test shows only
     * the yun 1 devices are offered.
     */
    private static final String CLOUD_CAMERA = "[{\"prodt_code\":\"IPCC\",\"conf\":{\"class\":1,\"yun\":1,\"liteos\":0}}]";
    private static final String PLAIN_CAMERA = "[{\"prodt_code\":\"IPCC\",\"conf\":{\"class\":1,\"yun\":0,\"liteos\":0}}]";

    /** A device of the signed-in user as the cloud keeps it, with its product's conf. */
    private void device(String id, String name, String conf) {
        // A new map per call, so each put stores its own record.
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("device_id", id);
        d.put("device_name", name);
        d.put("owner_id", mUserId);
        d.put("conf", conf);
        // Stored under the "device" kind, which the cloud-storage and help-service screens read
        // back.
        CloudStore.put("device", d);
    }

    /** Lets the main looper's clock run (the pull-to-refresh animation starts each load) until the condition holds. */
    private static void waitFor(String what, java.util.function.BooleanSupplier done) {
        // Delegates to the scene tests' helper, so waits behave the same across test classes.
        com.symelio.stavix.module.scene.ScenesCloud.idleUntil(what, done);
    }

    private static RecyclerView rows(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.activity_cloud_list_recycler);
        // Measuring with spec 0 (unspecified) and laying out at 1080 by 1920 px makes the
        // RecyclerView bind rows, so getChildCount counts the rows that fit that height.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static View row(RecyclerView rv, String name) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.item_cloud_device_name);
            // getText gives a CharSequence, hence contentEquals; the first matching row wins, and
            // null is returned when none matches.
            if (t != null && name.contentEquals(t.getText())) return rv.getChildAt(i);
        }
        return null;
    }

    /** The row's menu (a popup window) opened from its arrow: one of its entries. */
    private static View popupEntry(View arrow, int id) {
        MessagesCloud.click(arrow);
        View entry = null;
        // The popup is its own window, not part of the activity's view tree, so every shown window
        // root is searched; if several hold the id, the last one wins.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.isShown() && root.findViewById(id) != null) entry = root.findViewById(id);
        }
        // Fails the test here when the menu did not open or lacks the entry.
        assertNotNull(entry);
        return entry;
    }

    @Test
    public void cloudStorageListsCapableDevicesAndTransfersAndDeletes() {
        device("camA", "Porch", CLOUD_CAMERA);
        device("camB", "Garden", CLOUD_CAMERA);
        device("camC", "Hall", PLAIN_CAMERA);
        // Expiry in epoch seconds, 86400 times 30 = 2,592,000 s (30 days) ahead, so Porch's
        // service is running.
        CloudStore.setCloudStorage("camA", System.currentTimeMillis() / 1000 + 86400 * 30);
        Map<String, Object> video = new LinkedHashMap<>();
        video.put("device_id", "camA");
        video.put("ch_no", 1);
        video.put("rec_type", 1);
        // A recording that started 600 s (ten minutes) ago, for the clear step to delete.
        video.put("start_time", System.currentTimeMillis() / 1000 - 600);
        CloudStore.put("video", video);

        // Mine -> added services -> cloud storage.
        ActivityController<AddedServicesSelectActivity> select = Robolectric.buildActivity(AddedServicesSelectActivity.class).setup();
        MessagesCloud.click(select.get().findViewById(R.id.layout_rec_service));
        // getNextStartedActivity consumes the queued intent, so each later call sees only
        // activities started after it.
        Intent opened = shadowOf(select.get()).getNextStartedActivity();
        assertEquals(CloudDeviceListActivity.class.getName(), opened.getComponent().getClassName());
        CloudDeviceListActivity list = Robolectric.buildActivity(CloudDeviceListActivity.class, opened).setup().get();
        // Two rows, not three: the plain camera is filtered out.
        waitFor("device rows", () -> rows(list).getChildCount() == 2);
        View porch = row(rows(list), "Porch");
        View garden = row(rows(list), "Garden");
        assertNotNull(porch);
        assertNotNull(garden);
        assertNull("a camera without cloud storage is left out", row(rows(list), "Hall"));

        // The orders page and an unbought device's plans are H5 pages at the pay host.
        MessagesCloud.click(list.findViewById(R.id.actionbar_right));
        // The action bar's right button opens the order list.
        assertEquals(OrderListWebActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        MessagesCloud.click(garden.findViewById(R.id.item_cloud_device_order));
        Intent buy = shadowOf(list).getNextStartedActivity();
        assertEquals(CloudSaveBuyWebActivity.class.getName(), buy.getComponent().getClassName());
        // The plans page is opened for the tapped device, carried in the DEVICE_ID extra.
        assertEquals("camB", buy.getStringExtra("DEVICE_ID"));
        CloudSaveBuyWebActivity buyPage = Robolectric.buildActivity(CloudSaveBuyWebActivity.class, buy).setup().get();
        String url = shadowOf((android.webkit.WebView) buyPage.findViewById(R.id.activity_cloud_save_buy_webview)).getLastLoadedUrl();
        // Both prefixes must hold, so the pay host points at the loopback address and the page
        // opened is the H5 home route.
        assertTrue(url, url.startsWith("http://127.0.0.1:") && url.startsWith(MkIot.getInstance().getPayHost() + "/h5/#/home?"));
        // Loading the page alone must not give camB storage.
        assertFalse("nothing is bought by opening the page", CloudStore.hasCloudStorage("camB"));

        // Transfer the bought service from Porch to Garden.
        MessagesCloud.click(popupEntry(porch.findViewById(R.id.iv_arrow), R.id.pop_cloud_transfer));
        // The menu's transfer entry opens the transfer screen from the list activity.
        Intent trans = shadowOf(list).getNextStartedActivity();
        assertEquals(CloudDeviceTransActivity.class.getName(), trans.getComponent().getClassName());
        ActivityController<CloudDeviceTransActivity> transfer = Robolectric.buildActivity(CloudDeviceTransActivity.class, trans).setup();
        // Only Garden is offered as a target, since Porch is the source and the list holds only
        // these two.
        waitFor("transfer targets", () -> rows(transfer.get()).getChildCount() == 1);
        View target = rows(transfer.get()).getChildAt(0);
        assertEquals("Garden", ((TextView) target.findViewById(R.id.item_cloud_device_name)).getText().toString());
        // Picks the target, then the action bar's right button confirms.
        MessagesCloud.click(target);
        MessagesCloud.click(transfer.get().findViewById(R.id.actionbar_right));
        // Polls until the cloud records the move; afterwards Porch must have lost its storage.
        MessagesCloud.idleUntil("service moved", () -> CloudStore.hasCloudStorage("camB"));
        assertFalse(CloudStore.hasCloudStorage("camA"));
        // The transfer screen closes itself once the move succeeds.
        MessagesCloud.idleUntil("transfer screen closed", transfer.get()::isFinishing);

        // Delete Porch's stored videos, confirmed in the dialog.
        MessagesCloud.click(popupEntry(porch.findViewById(R.id.iv_arrow), R.id.pop_cloud_clear));
        // The confirmation dialog must show the clear-data warning before anything is deleted.
        assertEquals(list.getString(R.string.clear_data_tip), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString());
        MessagesCloud.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_sure));
        // Confirming removes every video record, the one recording of Porch included.
        MessagesCloud.idleUntil("videos deleted", () -> CloudStore.records("video").isEmpty());
        // Success is also reported to the user by a toast.
        MessagesCloud.idleUntil("deleted toast", () -> ShadowToast.showedToast(list.getString(R.string.delete_successful)));
    }

    @Test
    public void alarmServiceIsBoughtOnlyForADeviceWithoutRunningCloudStorage() {
        device("camA", "Porch", CLOUD_CAMERA);
        device("camB", "Garden", CLOUD_CAMERA);
        // Only Porch has running storage; Garden has none.
        CloudStore.setCloudStorage("camA", System.currentTimeMillis() / 1000 + 86400 * 30);

        ActivityController<AddedServicesSelectActivity> select = Robolectric.buildActivity(AddedServicesSelectActivity.class).setup();
        // The row reads as the service it opens.
        assertEquals(select.get().getString(R.string.str_alarm_service), ((TextView) ((android.view.ViewGroup) select.get()
                .findViewById(R.id.activity_added_service_select_alarm)).getChildAt(1)).getText().toString());
        // The alarm-service row opens the same device list, marked by the "alarm_service" action
        // rather than a different activity.
        MessagesCloud.click(select.get().findViewById(R.id.activity_added_service_select_alarm));
        Intent opened = shadowOf(select.get()).getNextStartedActivity();
        assertEquals("alarm_service", opened.getAction());
        CloudDeviceListActivity list = Robolectric.buildActivity(CloudDeviceListActivity.class, opened).setup().get();
        waitFor("device rows", () -> rows(list).getChildCount() == 2);

        // Porch's cloud storage runs: its alarm service is refused.
        MessagesCloud.click(row(rows(list), "Porch").findViewById(R.id.item_cloud_device_order));
        // Buying for a device with running storage is refused with this toast.
        assertTrue(ShadowToast.showedToast(list.getString(R.string.str_cloud_service_open)));
        // Refused means nothing was started.
        assertNull(shadowOf(list).getNextStartedActivity());

        MessagesCloud.click(row(rows(list), "Garden").findViewById(R.id.item_cloud_device_order));
        Intent buy = shadowOf(list).getNextStartedActivity();
        assertEquals(CloudSaveBuyWebActivity.class.getName(), buy.getComponent().getClassName());
        // A device without storage gets the pay page, with the alarm service named in SERVICE_ID.
        assertEquals("alarm_service", buy.getStringExtra("SERVICE_ID"));
    }

    /**
     * Same measure-and-layout step as rows(), for the help-service list.
     */
    private static RecyclerView helpRows(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.activity_help_servers_list_recycler);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    @Test
    public void boughtHelpServicesAreListedARunningOneWithItsSettingsAnExpiredOneToSubscribe() {
        // now in epoch seconds; sos-1 expires in 30 days, and sos-2 ended one day (86400 s) ago.
        long now = System.currentTimeMillis() / 1000;
        CloudStore.buyHelpService("sos-1", "1001", now + 86400 * 30);
        CloudStore.buyHelpService("sos-2", "1002", now - 86400);

        ActivityController<HelpServersListActivity> list = Robolectric.buildActivity(HelpServersListActivity.class).setup();
        // Rows come back in the order bought: the running one first, the expired one second.
        waitFor("service rows", () -> helpRows(list.get()).getChildCount() == 2);
        View running = helpRows(list.get()).getChildAt(0);
        View expired = helpRows(list.get()).getChildAt(1);
        // The row label is followed by the number given to buyHelpService.
        assertEquals("Servizio num.:1001", ((TextView) running.findViewById(R.id.item_help_server_name)).getText().toString());
        assertEquals(View.VISIBLE, running.findViewById(R.id.item_help_server_settings).getVisibility());
        assertEquals(View.GONE, running.findViewById(R.id.item_help_server_subscribe).getVisibility());
        assertEquals("Servizio num.:1002", ((TextView) expired.findViewById(R.id.item_help_server_name)).getText().toString());
        assertEquals(View.VISIBLE, expired.findViewById(R.id.item_help_server_subscribe).getVisibility());
        // isShown is false when the view or any parent is not visible, so this passes whether
        // settings is GONE or INVISIBLE.
        assertFalse(expired.findViewById(R.id.item_help_server_settings).isShown());

        MessagesCloud.click(running.findViewById(R.id.item_help_server_settings));
        Intent settings = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(HelpServerSettingsActivity.class.getName(), settings.getComponent().getClassName());
        // Settings for an existing service open with the "automation_edit" action.
        assertEquals("automation_edit", settings.getAction());
        // The service travels as protobuf bytes; parsing them back shows the tapped row's service
        // id.
        assertEquals("sos-1", parseService(settings.getByteArrayExtra(HelpServerSettingsActivity.HELP_SERVER_SETTING)).getServiceId());
    }

    /** A bought service's settings offer the account's houses, then the picked house's devices to pick from. */
    @Test
    public void helpServiceSettingsOfferTheAccountsHousesAndTheirDevices() {
        // Expires one day ahead, so its row offers settings.
        CloudStore.buyHelpService("sos-3", "1003", System.currentTimeMillis() / 1000 + 86400);
        // A house owned by the signed-in user; both cameras below are placed in it by house_guid.
        com.symelio.stavix.module.scene.ScenesCloud.house("house-help", mUserId);
        for (String[] d : new String[][] {{"IOTIPCC0HLP001", "Porch"}, {"IOTIPCC0HLP002", "Garden"}}) {
            Map<String, Object> cam = new LinkedHashMap<>();
            cam.put("device_id", d[0]);
            cam.put("device_name", d[1]);
            cam.put("owner_id", mUserId);
            cam.put("house_guid", "house-help");
            CloudStore.put("device", cam);
        }
        ActivityController<HelpServersListActivity> list = Robolectric.buildActivity(HelpServersListActivity.class).setup();
        waitFor("service row", () -> helpRows(list.get()).getChildCount() == 1);
        MessagesCloud.click(helpRows(list.get()).getChildAt(0).findViewById(R.id.item_help_server_settings));
        HelpServerSettingsActivity settings = Robolectric.buildActivity(HelpServerSettingsActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        // The settings' config comes back from the cloud (the screen shows nothing of it while no house is picked).
        waitFor("config read", () -> org.robolectric.util.ReflectionHelpers.getField(settings, "configGetResponse") != null);
        // With no house picked, the device row still shows its select-a-device prompt.
        assertEquals(settings.getString(R.string.str_select_device), ((TextView) settings.findViewById(R.id.activity_help_service_settings_select_device)
                .findViewById(R.id.layout_setting_item_left_text)).getText().toString());

        // Tap id 0 taps the family row itself.
        Activity house = picked(settings, R.id.activity_help_service_settings_choose_family, HelpChooseFamilyActivity.class,
                R.id.activity_help_choose_family_recycler, R.id.item_help_family_name, 0, "Home");
        // The chosen house must reach the settings screen before its devices can be offered.
        deliver(settings, house);
        // Device rows are tapped on their inner layout rather than the whole row.
        Activity devices = picked(settings, R.id.activity_help_service_settings_select_device, HelpChooseDeviceActivity.class,
                R.id.activity_help_choose_device_recycler, R.id.item_help_contact_name, R.id.item_help_contact_layout, "Garden");
        // The device chooser commits its selection from the action bar, which also finishes it.
        devices.findViewById(R.id.actionbar_right).performClick();
        deliver(settings, devices);
        // The chosen device's name ends up as the select-device row's subtitle.
        assertEquals("Garden", String.valueOf(((SettingItemView) settings.findViewById(R.id.activity_help_service_settings_select_device)).getSubtitle()));
    }

    /** The chooser the settings row opens, with the named row tapped (on its view tapId; 0: the row). */
    private static Activity picked(Activity settings, int rowId, Class<? extends Activity> chooser, int listId, int nameId, int tapId, String name) {
        // Tapping the settings row starts the chooser.
        MessagesCloud.click(settings.findViewById(rowId));
        // peek, not get: the intent stays queued, so deliver can take it later and pair it with
        // the chooser's result.
        Intent opened = shadowOf(settings).peekNextStartedActivity();
        assertEquals(chooser.getName(), opened.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(chooser, opened).setup().get();
        RecyclerView rows = screen.findViewById(listId);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // Rows are matched by the text of nameId, and only the first match is tapped.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.contentEquals(((TextView) rows.getChildAt(i).findViewById(nameId)).getText())) {
                View row = rows.getChildAt(i);
                (tapId == 0 ? row : row.findViewById(tapId)).performClick();
                return screen;
            }
        }
        // Reached only when no laid-out row carries the name.
        throw new AssertionError(name + " not offered");
    }

    /** The chooser's answer handed back to the settings screen that started it. */
    private static void deliver(Activity settings, Activity chooser) {
        // Choosers return by finishing, so an unfinished one has no answer to hand back.
        assertTrue(chooser.isFinishing());
        // The intent the settings screen started is consumed here, so the result goes back to the
        // request that opened the chooser.
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivity(), shadowOf(chooser).getResultCode(),
                shadowOf(chooser).getResultIntent());
    }

    /**
     * Turns a parse failure into a test failure instead of a checked exception for the callers.
     */
    private static iothelp.HelpServiceInfo parseService(byte[] bytes) {
        try {
            return iothelp.HelpServiceInfo.parseFrom(bytes);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new AssertionError(e);
        }
    }

    /** A new subscription needs a house before anything is sent; set up, it goes on to the pay page, unpaid. */
    @Test
    public void newHelpServiceNeedsAHouseBeforeAnythingIsSent() {
        // This camera has no owner_id, unlike the other tests' devices; it is tied to the user
        // only through the house.
        com.symelio.stavix.module.scene.ScenesCloud.house("house-new", mUserId);
        Map<String, Object> cam = new LinkedHashMap<>();
        cam.put("device_id", "IOTIPCC0NEW001");
        cam.put("device_name", "Porch");
        cam.put("house_guid", "house-new");
        CloudStore.put("device", cam);
        ActivityController<HelpServersListActivity> list = Robolectric.buildActivity(HelpServersListActivity.class).setup();
        // The list's confirm button starts a new subscription, and no service has to be listed
        // first.
        MessagesCloud.click(list.get().findViewById(R.id.activity_help_servers_list_sure));
        Intent opened = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(HelpServerSettingsActivity.class.getName(), opened.getComponent().getClassName());
        HelpServerSettingsActivity settings = Robolectric.buildActivity(HelpServerSettingsActivity.class, opened).setup().get();
        // Waits until the settings screen has read its config, so the save tap is checked against
        // a loaded screen.
        waitFor("config read", () -> org.robolectric.util.ReflectionHelpers.getField(settings, "configGetResponse") != null);

        // Saving with no house picked is the case under test.
        MessagesCloud.click(settings.findViewById(R.id.activity_help_service_settings_sure));

        // Refused with the empty-family toast, and no screen is started.
        assertTrue(ShadowToast.showedToast(settings.getString(R.string.str_family_empty)));
        assertNull(shadowOf(settings).getNextStartedActivity());

        // The house, the buyer, the address and a device, then saved: the pay page opens for the new, unpaid service.
        deliver(settings, picked(settings, R.id.activity_help_service_settings_choose_family, HelpChooseFamilyActivity.class,
                R.id.activity_help_choose_family_recycler, R.id.item_help_family_name, 0, "Home"));
        ((android.widget.EditText) settings.findViewById(R.id.activity_help_service_settings_contact_name)).setText("Ann");
        ((android.widget.EditText) settings.findViewById(R.id.activity_help_service_settings_contact_phone)).setText("13900001111");
        // The address row opens the family address screen; its result is delivered below with the
        // same intent.
        MessagesCloud.click(settings.findViewById(R.id.activity_help_service_settings_address));
        Intent toAddress = shadowOf(settings).getNextStartedActivity();
        Activity address = Robolectric.buildActivity(com.symelio.stavix.module.family.AddFamilyNameActivity.class, toAddress).setup().get();
        ((android.widget.EditText) address.findViewById(R.id.et_family_address)).setText("1 Main St");
        MessagesCloud.click(address.findViewById(R.id.tv_done));
        // The address screen's result goes back as the answer to the intent that opened it.
        shadowOf(settings).receiveResult(toAddress, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        Activity devices = picked(settings, R.id.activity_help_service_settings_select_device, HelpChooseDeviceActivity.class,
                R.id.activity_help_choose_device_recycler, R.id.item_help_contact_name, R.id.item_help_contact_layout, "Porch");
        devices.findViewById(R.id.actionbar_right).performClick();
        deliver(settings, devices);
        // With house, contact, address and device filled in, saving may now go on.
        MessagesCloud.click(settings.findViewById(R.id.activity_help_service_settings_sure));
        // Other screens may be queued before it, so the latest queued intent is peeked until it is
        // the pay activity, matched by class name.
        MessagesCloud.idleUntil("pay page", () -> {
            Intent next = shadowOf(settings).peekNextStartedActivity();
            return next != null && next.getComponent() != null && next.getComponent().getClassName().endsWith("HelpH5PayActivity");
        });
        // The subscription saved by the settings screen.
        Map<String, Object> held = CloudStore.records("helpservice").get(0);
        // An expire time of 0 marks the service as not yet paid.
        assertEquals(0L, ((Number) held.get("expire_time")).longValue());
        // The address typed on the address screen is stored with the service's house info.
        assertEquals("1 Main St", ((Map<?, ?>) held.get("sos_house_info")).get("house_address"));
    }

    /** A listed service whose settings the cloud no longer has (it ended elsewhere): its settings, left by their back arrow, just close. */
    @Test
    public void helpServiceSettingsThatCouldNotBeReadCloseOnBack() {
        // One running service, so the list shows a single row with settings.
        CloudStore.buyHelpService("sos-4", "1004", System.currentTimeMillis() / 1000 + 86400);
        ActivityController<HelpServersListActivity> list = Robolectric.buildActivity(HelpServersListActivity.class).setup();
        waitFor("service row", () -> helpRows(list.get()).getChildCount() == 1);
        // Renamed in the store after the list has loaded, so the row still carries sos-4 while the
        // cloud no longer knows it.
        CloudStore.records("helpservice").get(0).put("service_id", "sos-4-ended");
        MessagesCloud.click(helpRows(list.get()).getChildAt(0).findViewById(R.id.item_help_server_settings));
        HelpServerSettingsActivity settings = Robolectric.buildActivity(HelpServerSettingsActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        // The failed config read is reported by a toast; any toast ends the wait.
        waitFor("config refused", () -> ShadowToast.getLatestToast() != null);
        // The config field stays null because the read failed.
        assertNull(org.robolectric.util.ReflectionHelpers.getField(settings, "configGetResponse"));

        // The back arrow is pressed while nothing was loaded.
        settings.findViewById(R.id.actionbar_left).performClick();

        // Back just finishes the screen, without staying open for the missing config.
        assertTrue(settings.isFinishing());
    }
}
