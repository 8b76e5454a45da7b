/*
 * Robolectric tests that walk a sub-device from the hub page's "+" through the catalogue, the add
 * steps, the scan and the rename, plus the SOS scan mode and the ways the flow refuses. The cloud
 * is started once for the class, and CloudStore is reset before each test. Each test first seeds
 * CloudStore with records under "pairing", "subdev" or "device" keys, which the screens then read
 * as devices waiting or already added. Each screen is built from the Intent the previous screen
 * started, and idleUntil polls until views or toasts appear. The test then asserts on on-screen
 * text and on the records the flow wrote back into CloudStore.
 */
package com.symelio.stavix.module.adddevice;

import static com.symelio.stavix.module.devicesetting.DevicesCloud.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.symelio.cloudstub.CloudStore;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.module.addedservices.helpservice.SosDeviceAddCheckActivity;
import com.symelio.stavix.module.devicesetting.DevicesCloud;
import com.symelio.stavix.module.devicesetting.operation.DeviceOperationActivity;
import com.symelio.stavix.module.devicesetting.operation.fragment.controller.AddSubDeviceActivity;
import com.symelio.stavix.module.devicesetting.operation.fragment.controller.SubDeviceAddDecActivity;
import com.symelio.stavix.module.devicesetting.operation.fragment.controller.SubDeviceTypeBean;
import com.symelio.stavix.module.home.HomeTestSupport;
import com.symelio.stavix.module.home.bean.DeviceBaseBean;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.ErrorUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A sub-device paired to a hub from the hub page's "+" (catalogue, add steps, scan while the
 * hub is in pairing mode, naming), and the add steps' error path.
 */
@RunWith(RobolectricTestRunner.class)
public class SubDeviceAddTest {
    /**
     * Hub id given to the signed-in account in signIn, passed as DEVICE_ID to the screens, and
     * expected as device_id on the sub-device records the flow writes.
     */
    private static final String HUB = "IOTYHUB0000021";

    @BeforeClass
    public static void cloud() {
        // Started once for the class, before any signIn, so every test talks to the same running
        // cloud.
        DevicesCloud.start();
    }

    @Before
    public void signIn() {
        // Clears records left by earlier tests, so counts such as one "subdev" or one "sosdevice"
        // record describe only this test.
        CloudStore.reset();
        SmartHomeApplication.APP_STATE = 1;
        // Gives the freshly signed-in account the hub, which DevicesCloud.open and the hub-page
        // tests rely on.
        DevicesCloud.ownedDevice(DevicesCloud.signIn(), HUB, "Hall hub");
    }

    @After
    public void drainMainLooper() {
        // Runs main-looper tasks the test left queued, so they do not run during the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The catalogue opened from the hub page's "+", and the product picked there. */
    private static Intent pickProduct(String prodtName) {
        // Needs signIn to have registered HUB for this account; otherwise the hub page has no
        // device to show.
        DeviceOperationActivity hubPage = DevicesCloud.open("YHUB", HUB, "").get();
        View add = hubPage.findViewById(R.id.activity_add_controller_subdevice);
        // Polls until the "+" has a visible rect, so the click goes to a laid-out view.
        idleUntil("the + on the screen", () -> add.getGlobalVisibleRect(new Rect()));
        add.performClick();
        // Robolectric records the started Intent without launching it, so the catalogue is built
        // by hand from that Intent on the next lines.
        Intent catalogue = shadowOf(hubPage).getNextStartedActivity();
        assertEquals(AddSubDeviceActivity.class.getName(), catalogue.getComponent().getClassName());
        AddSubDeviceActivity types = Robolectric.buildActivity(AddSubDeviceActivity.class, catalogue).setup().get();
        RecyclerView grid = types.findViewById(R.id.fragment_select_device_type_recycler_view);
        // One-element array because the lambda can only capture effectively final locals; the
        // matching row is passed out through it.
        View[] row = new View[1];
        idleUntil("catalogue", () -> {
            grid.measure(0, 0);
            // Measuring and laying out at a fixed 1080x1920 makes the RecyclerView bind its
            // children; unlaid, getChildCount stays 0 and no row is ever found.
            grid.layout(0, 0, 1080, 1920);
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView name = grid.getChildAt(i).findViewById(R.id.item_manual_add_device_prodt);
                // getText returns a CharSequence, hence contentEquals; if several rows carry the
                // name, the last one wins.
                if (name != null && prodtName.contentEquals(name.getText())) row[0] = grid.getChildAt(i);
            }
            return row[0] != null;
        });
        // The click goes to the item's inner layout view, not to the row itself.
        row[0].findViewById(R.id.item_manual_add_device_layout).performClick();
        Intent steps = shadowOf(types).getNextStartedActivity();
        assertEquals(SubDeviceAddDecActivity.class.getName(), steps.getComponent().getClassName());
        return steps;
    }

    @Test
    public void aLightPairedToTheHubIsNamedInTheHubsList() {
        // The light, switched off and on, waits in pairing mode near the hub.
        Map<String, Object> waiting = new LinkedHashMap<>();
        waiting.put("sub_device_id", "CRSL00A1");
        waiting.put("product_id", "CRSL");
        waiting.put("device_name", "CRSL00A1");
        // The light the scan will find: one waiting pairing record with its own id as its name.
        CloudStore.put("pairing", waiting);

        // The hub's "+" lists the kinds of devices it takes, as the cloud's catalogue names them, with their add steps.
        SubDeviceAddDecActivity steps = Robolectric.buildActivity(SubDeviceAddDecActivity.class, pickProduct("Mesh light")).setup().get();
        ListView stepList = steps.findViewById(R.id.activity_sub_device_add_des_list);
        idleUntil("add steps", () -> stepList.getAdapter() != null);
        // The catalogue entry for this product carries exactly one add step, matched by its text
        // below.
        assertEquals(1, stepList.getAdapter().getCount());
        assertEquals("Switch the light off and on three times, until it flashes.", stepList.getAdapter().getItem(0));
        // "Done" on the steps screen must open the scan screen, checked through the next started
        // Intent.
        steps.findViewById(R.id.activity_sub_device_add_des_done).performClick();
        Intent scan = shadowOf(steps).getNextStartedActivity();
        assertEquals(SosDeviceAddCheckActivity.class.getName(), scan.getComponent().getClassName());

        // The scan puts the hub in pairing mode for lights; the light joins and is listed.
        SosDeviceAddCheckActivity check = Robolectric.buildActivity(SosDeviceAddCheckActivity.class, scan).setup().get();
        RecyclerView found = check.findViewById(R.id.activity_sos_device_add_check_recycler);
        idleUntil("light found", () -> {
            found.measure(0, 0);
            found.layout(0, 0, 1080, 1920);
            return found.getChildCount() == 1;
        });
        // Tapping the item's left part opens the rename dialog, fetched below as the latest
        // dialog.
        found.getChildAt(0).findViewById(R.id.sos_device_item_left).performClick();
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.et_name);
        name.setText("Porch light");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_sure).performClick();
        // Waits for the success toast before checking the row and the store, since the rename
        // finishes only after the cloud answers.
        idleUntil("renamed", () -> ShadowToast.showedToast(check.getString(R.string.str_edit_success)));
        assertEquals("Porch light", ((TextView) found.getChildAt(0).findViewById(R.id.layout_sos_device_add_check_item_name)).getText().toString());

        // The rename is written as a "subdev" record under the hub, with the new name.
        List<Map<String, Object>> subs = CloudStore.records("subdev");
        assertEquals(1, subs.size());
        assertEquals(HUB, subs.get(0).get("device_id"));
        assertEquals("Porch light", subs.get(0).get("device_name"));

        // The hub's page now lists it under that name.
        DeviceOperationActivity hubPage = DevicesCloud.open("YHUB", HUB, "").get();
        RecyclerView hubList = hubPage.findViewById(R.id.activity_device_controller_recy);
        idleUntil("hub lists the light", () -> {
            hubList.measure(0, 0);
            hubList.layout(0, 0, 1080, 1920);
            // The child must hold item_device_name, so a non-device row does not satisfy the wait.
            return hubList.getChildCount() == 1 && hubList.getChildAt(0).findViewById(R.id.item_device_name) != null;
        });
        assertEquals("Porch light", ((TextView) hubList.getChildAt(0).findViewById(R.id.item_device_name)).getText().toString());
    }

    /** The SOS mode of the same scan, as the SOS device screens open it: a button pressed pairs with the house's cameras. */
    @Test
    public void anSosButtonPressedDuringTheScanPairsWithTheHousesCameras() {
        // Creates a house through the SDK and returns its id from the listener callback, so the
        // camera and the scan can refer to it.
        String house = HomeTestSupport.<String>call(l -> MkIot.getInstance().getHouseManager().addHouse("Lake house", "Shore 1", 0, 0, l));
        Map<String, Object> camera = new LinkedHashMap<>();
        camera.put("device_id", "0A1B2IPCC0100021");
        camera.put("device_name", "Porch camera");
        camera.put("house_guid", house);
        CloudStore.put("device", camera);
        Map<String, Object> pressed = new LinkedHashMap<>();
        pressed.put("help_device_id", "SOS0000021");
        // A pressed SOS button appears as a pairing record with only help_device_id, unlike the
        // light's sub_device_id.
        CloudStore.put("pairing", pressed);

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SosDeviceAddCheckActivity.class);
        // Only familyId is passed, with no DEVICE_ID or RANGE, which is how the SOS screens open
        // this scan.
        intent.putExtra("familyId", house);
        SosDeviceAddCheckActivity check = Robolectric.buildActivity(SosDeviceAddCheckActivity.class, intent).setup().get();
        RecyclerView found = check.findViewById(R.id.activity_sos_device_add_check_recycler);
        idleUntil("camera paired", () -> {
            found.measure(0, 0);
            found.layout(0, 0, 1080, 1920);
            return found.getChildCount() == 1;
        });
        assertEquals("Porch camera", ((TextView) found.getChildAt(0).findViewById(R.id.layout_sos_device_add_check_item_name)).getText().toString());
        // The count label is the str_total string followed directly by the number of paired
        // devices, here "…1".
        assertEquals(check.getString(R.string.str_total) + 1, ((TextView) check.findViewById(R.id.layout_scan_result_count_tv)).getText().toString());
        assertEquals(View.VISIBLE, check.findViewById(R.id.activity_sos_device_add_check_done).getVisibility());
        List<Map<String, Object>> bound = CloudStore.records("sosdevice");
        assertEquals(1, bound.size());
        assertEquals(house, bound.get(0).get("house_guid"));
        // The binding record lists the cameras of that house by id; here there is just the one.
        assertEquals(Collections.singletonList("0A1B2IPCC0100021"), bound.get(0).get("device_ids"));
    }

    /** A product the cloud has no add steps for: the steps screen says so and lists none. */
    @Test
    public void addStepsTheCloudLacksShowTheError() {
        SubDeviceAddDecActivity steps = stepsScreen("ZZZZ", "Unknown");
        // getErrorMsg maps the not-found code to a string resource, and getString resolves it to
        // the toast text to wait for.
        String error = steps.getString(ErrorUtils.getErrorMsg(steps, CloudStore.ERR_NOT_FOUND));
        idleUntil("error shown", () -> ShadowToast.showedToast(error));
        // No adapter is ever set, so the list shows no steps at all.
        assertEquals(null, ((ListView) steps.findViewById(R.id.activity_sub_device_add_des_list)).getAdapter());
    }

    /** Adding needs the hub online: an offline hub's "+" says so and opens nothing. */
    @Test
    public void anOfflineHubTakesNoSubDevices() {
        // A plain Activity launches the hub page, so the hub tile's real route through AppUtil is
        // used.
        Activity tile = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceBaseBean bean = new DeviceBaseBean();
        bean.setDeviceId(HUB);
        bean.setSubDeviceId("");
        bean.setDeviceName("Hall hub");
        // The online flag is set to 1; the assertions below expect the hub page to treat this hub
        // as offline.
        bean.setOnline(1);
        bean.setDeviceOwnerType(1);
        bean.setProdtCode(new ArrayList<>(Collections.singletonList("YHUB")));
        // Builds and starts the Intent to the hub page, which is read back from the tile on the
        // next line.
        AppUtil.gotoDeviceOperator(tile, bean, 1);
        DeviceOperationActivity hubPage = Robolectric.buildActivity(DeviceOperationActivity.class,
                shadowOf(tile).getNextStartedActivity()).setup().get();
        hubPage.findViewById(R.id.activity_add_controller_subdevice).performClick();
        assertTrue(ShadowToast.showedToast(hubPage.getString(R.string.activity_device_settings_device_offline)));
        // Besides the toast, no catalogue Intent may have been started.
        assertNull(shadowOf(hubPage).getNextStartedActivity());
    }

    /** The steps screen the hub's list opens for one kind of sub-device. */
    private static SubDeviceAddDecActivity stepsScreen(String prodtCode, String prodtName) {
        // Builds the same extras the hub's list sends, skipping the catalogue, so any product code
        // can be tried.
        SubDeviceTypeBean kind = new SubDeviceTypeBean();
        kind.setProdtCode(prodtCode);
        kind.setProdtName(prodtName);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SubDeviceAddDecActivity.class);
        intent.putExtra("DEVICE_ID", HUB);
        intent.putExtra("SUB_DEVICE_ID", "");
        intent.putExtra("SUB_DEVICE", kind);
        return Robolectric.buildActivity(SubDeviceAddDecActivity.class, intent).setup().get();
    }

    /** A roller blind is added only once its stroke is confirmed. */
    @Test
    public void aRollerBlindNeedsItsStrokeConfirmed() {
        SubDeviceAddDecActivity steps = stepsScreen("CHJL", "Roller blind");
        View add = steps.findViewById(R.id.activity_sub_device_add_des_done);
        // The add button follows the stroke checkbox both ways: it is disabled at start, enabled
        // when checked, and disabled again when unchecked.
        assertFalse(add.isEnabled());
        ((CheckBox) steps.findViewById(R.id.cb_trip_set)).setChecked(true);
        assertTrue(add.isEnabled());
        ((CheckBox) steps.findViewById(R.id.cb_trip_set)).setChecked(false);
        assertFalse(add.isEnabled());
    }

    /**
     * The scan lists only what joined during it: a device of another product stays out of a one-product
     * scan, and a light already on the hub is not listed again.
     */
    @Test
    public void theScanListsOnlyNewDevicesOfTheChosenProduct() {
        Map<String, Object> old = new LinkedHashMap<>();
        old.put("device_id", HUB);
        old.put("sub_device_id", "CRSL00B1");
        old.put("product_id", "CRSL");
        old.put("device_name", "Hall light");
        old.put("online", 2);
        // A light already on this hub, which the scan must not list again.
        CloudStore.put("subdev", old);
        Map<String, Object> sensor = new LinkedHashMap<>();
        sensor.put("sub_device_id", "ZBMS00C1");
        sensor.put("product_id", "ZBMS");
        // A waiting sensor of another product, which the CRSL-only scan must leave out.
        CloudStore.put("pairing", sensor);
        Map<String, Object> light = new LinkedHashMap<>();
        light.put("sub_device_id", "CRSL00B2");
        light.put("product_id", "CRSL");
        light.put("device_name", "CRSL00B2");
        CloudStore.put("pairing", light);

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SosDeviceAddCheckActivity.class);
        intent.putExtra("DEVICE_ID", HUB);
        intent.putExtra("SUB_DEVICE_ID", "");
        // RANGE narrows the scan to one product code, and TITLE names it on screen.
        intent.putExtra("RANGE", "CRSL");
        intent.putExtra("TITLE", "Ceiling light");
        SosDeviceAddCheckActivity check = Robolectric.buildActivity(SosDeviceAddCheckActivity.class, intent).setup().get();
        RecyclerView found = check.findViewById(R.id.activity_sos_device_add_check_recycler);
        idleUntil("new light found", () -> {
            found.measure(0, 0);
            found.layout(0, 0, 1080, 1920);
            // The wait ends at the first row, and the next line then asserts exactly one, so an
            // extra row fails at once instead of stalling the wait.
            return found.getChildCount() > 0;
        });
        assertEquals(1, found.getChildCount());
        assertEquals("CRSL00B2", ((TextView) found.getChildAt(0).findViewById(R.id.layout_sos_device_add_check_item_name)).getText().toString());
        // Only one of the two waiting pairing records is left after the scan.
        assertEquals(1, CloudStore.records("pairing").size());
    }
}
