package com.symelio.stavix.module.devicesetting;

import static com.symelio.stavix.module.devicesetting.DevicesCloud.heldArgs;
import static com.symelio.stavix.module.devicesetting.DevicesCloud.idleUntil;
import static com.symelio.stavix.module.devicesetting.DevicesCloud.lastCmd;
import static com.symelio.stavix.module.devicesetting.DevicesCloud.open;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.protobuf.ByteString;
import com.symelio.cloudstub.CloudStore;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.module.devicesetting.operation.DeviceOperationActivity;
import com.symelio.stavix.module.devicesetting.settings.DeviceDetailsActivity;
import com.symelio.stavix.module.devicesetting.settings.DeviceSettingActivity;
import com.symelio.stavix.module.home.HomeTestSupport;
import com.symelio.stavix.module.ipcsettings.IPCChangeNameActivity;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.widget.SettingItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Device settings (details, rename, reset) and touch keys: the pages opened from
 * the device page's gear and tile as the app opens them, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {

    @BeforeClass
    public static void cloud() {
        DevicesCloud.start();
    }

    /**
     * Owner id of the account signed in for the current test, written into the device records each
     * test seeds.
     */
    private int mUserId;
    /**
     * Controllers in opening order; close() walks it backwards.
     */
    private final List<ActivityController<?>> mOpened = new ArrayList<>();

    @Before
    public void signIn() {
        SmartHomeApplication.APP_STATE = 1;
        // Clears the records the previous test left, so each test starts from an empty store
        // before the new account is registered.
        CloudStore.reset();
        mUserId = DevicesCloud.signIn();
    }

    /** Closes the screens the test opened (their cloud answers must not reach the next test). */
    @After
    public void close() {
        // the rename screen brings the keyboard up 100 ms after it opens
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        // Destroys the newest screen first, so a screen opened on top (rename over details, for
        // example) goes before the one beneath it.
        for (int i = mOpened.size() - 1; i >= 0; i--) {
            mOpened.get(i).pause().stop().destroy();
        }
        // Drains callbacks posted while the screens were being destroyed, so none of them run
        // during the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() takes the activity through create, start and resume, and the controller is kept so
     * close() can destroy it.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        mOpened.add(c);
        return c.get();
    }

    /** A hub the account owns with one sub-device under it, as the cloud keeps them after pairing. */
    private void hubWithSubDevice(String hub, String sub, String prodtCode, String name) {
        // The hub record carries the owner id, which is what lets the signed-in account see it;
        // the sub-device record links to it by device_id.
        DevicesCloud.ownedDevice(mUserId, hub, "Hub");
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("device_id", hub);
        s.put("sub_device_id", sub);
        s.put("device_name", name);
        // prodt_code is stored as a list, the shape the cloud records use for product codes.
        s.put("prodt_code", new ArrayList<Object>(Arrays.asList(prodtCode)));
        CloudStore.put("subdev", s);
    }

    /** The device's page, then its settings through the gear. */
    private DeviceSettingActivity settings(String prodtCode, String hub, String sub, int ownerType) {
        // Opens with the hub online (2) and records the page so it is closed along with the
        // settings.
        ActivityController<DeviceOperationActivity> page = open(prodtCode, hub, sub, 2, ownerType);
        mOpened.add(page);
        page.get().findViewById(R.id.actionbar_right_img).performClick();
        // Robolectric only records the Intent a click starts, so the test checks the target and
        // starts the activity itself.
        Intent intent = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(DeviceSettingActivity.class.getName(), intent.getComponent().getClassName());
        return start(DeviceSettingActivity.class, intent);
    }

    private static String subtitle(Activity a, int id) {
        return ((SettingItemView) a.findViewById(id)).getSubtitle();
    }

    /** Details show what the cloud reports; the sub-device is renamed at the hub. */
    @Test
    public void detailsShowTheCloudAndRenameTheSubDevice() {
        hubWithSubDevice("hub7", "z7", "ZBCZ", "Desk socket");
        // Seeds command 502 with 85, the value the details page must show as "85%".
        lastCmd("hub7", "z7", 502, 85);
        DeviceSettingActivity settings = settings("ZBCZ", "hub7", "z7", 1);

        settings.findViewById(R.id.activity_device_info).performClick();
        Intent detailsIntent = shadowOf(settings).getNextStartedActivity();
        assertEquals(DeviceDetailsActivity.class.getName(), detailsIntent.getComponent().getClassName());
        DeviceDetailsActivity details = start(DeviceDetailsActivity.class, detailsIntent);
        // The details fill in once the cloud answers, so the test polls instead of asserting right
        // after start.
        idleUntil("battery from the cloud", () -> "85%".equals(subtitle(details, R.id.activity_device_power)));
        // The expected owner is the user name that sign-in stored in shared preferences.
        idleUntil("owner from the cloud", () -> SharedPreferenceUtil.getString("USERINFO_SFDDER", "USER_NAME", "")
                .equals(subtitle(details, R.id.activity_device_owner)));
        assertEquals("z7", subtitle(details, R.id.activity_move_device_id));

        details.findViewById(R.id.activity_device_name).performClick();
        Intent renameIntent = shadowOf(details).getNextStartedActivity();
        assertEquals(IPCChangeNameActivity.class.getName(), renameIntent.getComponent().getClassName());
        IPCChangeNameActivity rename = start(IPCChangeNameActivity.class, renameIntent);
        ((EditText) rename.findViewById(R.id.activity_ipc_change_name_name)).setText("Reading lamp");
        rename.findViewById(R.id.actionbar_right).performClick();

        // After the reset, hubWithSubDevice stored exactly one sub-device, so record 0 is the
        // renamed one.
        idleUntil("name held at the hub", () -> "Reading lamp".equals(CloudStore.records("subdev").get(0).get("device_name")));
        idleUntil("rename closed", rename::isFinishing);
        // Robolectric does not deliver activity results on its own; this hands the rename's result
        // code and Intent to the details page.
        shadowOf(details).receiveResult(renameIntent, shadowOf(rename).getResultCode(), shadowOf(rename).getResultIntent());
        assertEquals("Reading lamp", subtitle(details, R.id.activity_device_name));
        // the hub keeps its own name
        assertEquals("Hub", CloudStore.records("device").get(0).get("device_name"));
    }

    /** A two-key touch switch just paired to the hub gets its first key named on its details page, which then lists it so. */
    @Test
    public void aPairedSwitchKeyIsNamedOnItsDetails() {
        // The switch joins through the hub's scan screen, not through a seeded record, so the test
        // covers the pairing path as well.
        DevicesCloud.ownedDevice(mUserId, "hub5", "Hub");
        DevicesCloud.pair("hub5", "2ZTS0005", "2ZTS");
        DeviceOperationActivity page = DevicesCloud.fromHub("hub5", "2ZTS0005");
        page.findViewById(R.id.actionbar_right_img).performClick();
        DeviceSettingActivity settings = start(DeviceSettingActivity.class, shadowOf(page).getNextStartedActivity());
        settings.findViewById(R.id.activity_device_info).performClick();
        DeviceDetailsActivity details = start(DeviceDetailsActivity.class, shadowOf(settings).getNextStartedActivity());
        androidx.recyclerview.widget.RecyclerView keys = details.findViewById(R.id.multi_key_recycler_view);
        // Two rows are expected because the product is a two-key switch.
        idleUntil("two keys", () -> HomeTestSupport.texts(keys, R.id.layout_setting_item_left_text).size() == 2);

        keys.getChildAt(0).performClick();
        Intent renameIntent = shadowOf(details).getNextStartedActivity();
        IPCChangeNameActivity rename = start(IPCChangeNameActivity.class, renameIntent);
        ((EditText) rename.findViewById(R.id.activity_ipc_change_name_name)).setText("Lamp");
        rename.findViewById(R.id.actionbar_right).performClick();
        idleUntil("rename closed", rename::isFinishing);
        shadowOf(details).receiveResult(renameIntent, shadowOf(rename).getResultCode(), shadowOf(rename).getResultIntent());

        // Only the first key was named; the second row's text stays empty.
        idleUntil("first key named", () -> Arrays.asList("Lamp", "").equals(HomeTestSupport.texts(keys, R.id.layout_setting_item_left_text)));
    }

    /** Reset from the settings reaches the device, which forgets its state; the page closes. */
    @Test
    public void resetFromSettingsReachesTheDevice() {
        hubWithSubDevice("hub8", "z8", "ZBCZ", "Fan socket");
        // A status command (100) for the device; after the reset the test expects it to be gone.
        lastCmd("hub8", "z8", 100, 0, 0, 1);
        DeviceSettingActivity settings = settings("ZBCZ", "hub8", "z8", 1);
        View reset = settings.findViewById(R.id.siv_reset);
        // The reset row is shown only once the page has loaded the owner's settings.
        idleUntil("reset offered to the owner", () -> reset.getVisibility() == View.VISIBLE);

        // the row asks first once the device's status shows it online
        idleUntil("reset asked", () -> {
            reset.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_sure).performClick();

        idleUntil("settings closed", settings::isFinishing);
        // heldArgs returns null when no command 100 is left for hub8 at all, which is how the test
        // sees the device's state was cleared.
        assertNull(heldArgs("hub8", 100));
        // The settings close with DeviceRestoreFactory as their result code.
        assertEquals(DeviceSettingActivity.DeviceRestoreFactory, shadowOf(settings).getResultCode());
        assertTrue(ShadowToast.showedToast(settings.getString(R.string.activity_family_member_do_suc)));
    }

    /** A curtain's settings name their rows; its reverse switch shows, the rows of other kinds of device do not. */
    @Test
    public void curtainSettingsNameTheirRows() {
        hubWithSubDevice("hub5", "c5", "CHCL", "Bedroom curtain");
        DeviceSettingActivity settings = settings("CHCL", "hub5", "c5", 1);

        assertEquals(settings.getString(R.string.activity_device_details), title(settings, R.id.activity_device_info));
        assertEquals(settings.getString(R.string.str_curtain_reverse), title(settings, R.id.siv_reverse));
        // isShown, not getVisibility, so a row inside a hidden parent also counts as not shown.
        assertTrue(settings.findViewById(R.id.siv_reverse).isShown());
        assertFalse(settings.findViewById(R.id.siv_door_lock_ck).isShown());
        assertFalse(settings.findViewById(R.id.siv_volume).isShown());
    }

    /**
     * Setting rows keep their title in a child view with this id, read from inside the row.
     */
    private static String title(Activity a, int id) {
        return ((TextView) a.findViewById(id).findViewById(R.id.layout_setting_item_left_text)).getText().toString();
    }

    /** A user the device was shared with may not rename, move or delete it. */
    @Test
    public void sharedUserMayNotRenameMoveOrDelete() {
        hubWithSubDevice("hub6", "z6", "ZBCZ", "Hall socket");
        // Owner type 2 opens the page as a user the device was shared with.
        DeviceSettingActivity settings = settings("ZBCZ", "hub6", "z6", 2);
        assertEquals(View.GONE, settings.findViewById(R.id.activity_device_delete).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.activity_move_device).getVisibility());

        settings.findViewById(R.id.activity_device_info).performClick();
        DeviceDetailsActivity details = start(DeviceDetailsActivity.class, shadowOf(settings).getNextStartedActivity());

        // The name row is shown but does not react to taps.
        assertFalse(details.findViewById(R.id.activity_device_name).isClickable());
    }

    /**
     * Returns the bytes of the first command with this id for the device in store order, or null
     * if there is none; unlike heldArgs, it reads arg_bytes instead of the int list.
     */
    private static byte[] heldBytes(String deviceId, int cmdid) {
        for (Map<String, Object> c : CloudStore.records("cmd")) {
            if (deviceId.equals(c.get("device_id")) && ((Number) c.get("cmdid")).intValue() == cmdid) {
                return ((ByteString) c.get("arg_bytes")).toByteArray();
            }
        }
        return null;
    }

    /**
     * Gives the drawable resource the button shows, or 0 when it has no drawable, so assertions
     * compare resource ids.
     */
    private static int shownImage(ImageButton view) {
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** A two-key touch switch shows its keys as reported; a tap switches that key alone. */
    @Test
    public void touchKeyTapSwitchesThatKeyOnly() {
        // status 100: [_, _, keys] and one bit a key (first key on, second off)
        Map<String, Object> state = new LinkedHashMap<>();
        state.put("device_id", "hub9");
        state.put("sub_device_id", "t9");
        state.put("cmdid", 100);
        // The third int, 2, is the key count.
        state.put("arg_int32", new ArrayList<Object>(Arrays.asList(0, 0, 2)));
        // 0x80 is 1000 0000 in binary: the first bit is set (first key on) and the second is clear
        // (second key off).
        state.put("arg_bytes", ByteString.copyFrom(new byte[]{(byte) 0x80}));
        CloudStore.put("cmd", state);
        // Key names are matched by switch_key_index, so "Ceiling" belongs to key 0 and "Wall" to
        // key 1.
        String[] names = {"Ceiling", "Wall"};
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> key = new LinkedHashMap<>();
            key.put("device_id", "hub9");
            key.put("sub_device_id", "t9");
            key.put("switch_key_index", i);
            key.put("switch_key_name", names[i]);
            CloudStore.put("switchkey", key);
        }
        // The three-argument open uses an online hub and owner type 1.
        ActivityController<DeviceOperationActivity> page = open("2ZTS", "hub9", "t9");
        mOpened.add(page);
        DeviceOperationActivity activity = page.get();
        // The name view is null until the page's fragment has inflated, hence the null check
        // before the text is read.
        idleUntil("keys named", () -> activity.findViewById(R.id.nameTwoTouchSwitch_2) != null
                && "Wall".contentEquals(((TextView) activity.findViewById(R.id.nameTwoTouchSwitch_2)).getText()));
        ImageButton first = activity.findViewById(R.id.btnTwoTouchSwitch_1);
        ImageButton second = activity.findViewById(R.id.btnTwoTouchSwitch_2);
        assertEquals("Ceiling", ((TextView) activity.findViewById(R.id.nameTwoTouchSwitch_1)).getText().toString());
        assertEquals(R.drawable.icon_touchswitch_on, shownImage(first));
        assertEquals(R.drawable.icon_touch_switch_off, shownImage(second));

        second.performClick();

        // two bits a key, operate then state: the first key is left alone (on), the second is operated to on
        idleUntil("command 201 at the cloud", () -> heldBytes("hub9", 201) != null);
        // 0x70 is 0111 0000 in binary: read in pairs, 01 is the first key (not operated, on) and
        // 11 is the second (operated, on).
        assertArrayEquals(new byte[]{0x70, 0x00}, heldBytes("hub9", 201));
        // The second key's icon turns on only after the command has gone through the cloud, which
        // is why the test waits for it.
        idleUntil("second key shown on", () -> shownImage(second) == R.drawable.icon_touchswitch_on);
        assertEquals(R.drawable.icon_touchswitch_on, shownImage(first));
    }

    /** A sub-device deleted from its settings leaves the hub: the hub page no longer lists it. */
    @Test
    public void deletedSubDeviceLeavesTheHub() {
        DevicesCloud.ownedDevice(mUserId, "hub4", "Hub");
        DevicesCloud.pair("hub4", "ZBCZ0004", "ZBCZ", "CRSL0004", "CRSL");
        DeviceOperationActivity plug = DevicesCloud.fromHub("hub4", "ZBCZ0004");
        plug.findViewById(R.id.actionbar_right_img).performClick();
        DeviceSettingActivity settings = start(DeviceSettingActivity.class, shadowOf(plug).getNextStartedActivity());

        settings.findViewById(R.id.activity_device_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_sure).performClick();

        idleUntil("settings closed", settings::isFinishing);
        // A fresh hub page reloads its list from the cloud, so it reflects the deletion.
        androidx.recyclerview.widget.RecyclerView list = open("YHUB", "hub4", "").get().findViewById(R.id.activity_device_controller_recy);
        idleUntil("hub lists the light", () -> HomeTestSupport.texts(list, R.id.item_device_name).contains("CRSL0004"));
        // Exactly one row remains: the light paired next to the deleted socket.
        assertEquals(Arrays.asList("CRSL0004"), HomeTestSupport.texts(list, R.id.item_device_name));
    }

    /**
     * A two-key touch switch just paired to the hub shows its keys, without the selection marks of a scene's
     * action; a tap turns the first on, and a reload shows it on.
     */
    @Test
    public void pairedTouchSwitchKeepsATappedKey() {
        DevicesCloud.ownedDevice(mUserId, "hub3", "Hub");
        DevicesCloud.pair("hub3", "2ZTS0003", "2ZTS");
        DeviceOperationActivity page = DevicesCloud.fromHub("hub3", "2ZTS0003");
        // A one-slot array so the lambda can hand the found button out of idleUntil.
        ImageButton[] keys = new ImageButton[1];
        idleUntil("first key off", () -> (keys[0] = page.findViewById(R.id.btnTwoTouchSwitch_1)) != null
                && shownImage(keys[0]) == R.drawable.icon_touch_switch_off);
        ImageButton first = keys[0];
        // The check mark belongs to choosing a scene's action and stays gone on the device page.
        assertEquals(View.GONE, first.getRootView().findViewById(R.id.checkTwoTouchSwitch_1).getVisibility());

        first.performClick();

        // The test takes the dialog disappearing as the sign that the switch command completed.
        idleUntil("switch confirmed", () -> !ShadowDialog.getLatestDialog().isShowing());
        // A new page instance, so the on state it shows must come from the cloud and not from the
        // tapped view.
        DeviceOperationActivity reloaded = DevicesCloud.fromHub("hub3", "2ZTS0003");
        idleUntil("first key kept on", () -> reloaded.findViewById(R.id.btnTwoTouchSwitch_1) != null
                && shownImage(reloaded.findViewById(R.id.btnTwoTouchSwitch_1)) == R.drawable.icon_touchswitch_on);
    }

    /** A lock's new volume, sent through the cloud, is confirmed only once the lock reports that volume. */
    @Test
    public void lockVolumeIsConfirmedOnceTheLockReportsIt() throws Exception {
        hubWithSubDevice("hub9", "l9", "CHDL", "Front lock");
        // The status (100) below is also seeded; its third argument matches the subtitle "1" the
        // test waits for, and the later report with 3 in the same place confirms the new volume.
        lastCmd("hub9", "l9", 150, 8);
        lastCmd("hub9", "l9", 100, 0, 0, 1, 0);
        DeviceSettingActivity settings = settings("CHDL", "hub9", "l9", 1);
        SettingItemView volume = settings.findViewById(R.id.siv_volume);
        idleUntil("volume read", () -> "1".equals(volume.getSubtitle()));

        // the picker: wheel to 3, then OK
        volume.performClick();
        // Lets the picker dialog appear before its window is searched.
        shadowOf(Looper.getMainLooper()).idle();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((org.jaaksi.pickerview.widget.PickerView<?>) find(picker, org.jaaksi.pickerview.widget.PickerView.class, null)).setSelectedPosition(3);
        find(picker, TextView.class, settings.getString(android.R.string.ok)).performClick();

        // The cloud holds command 204 with the single argument 3 once the choice has been sent.
        idleUntil("volume sent", () -> "[3]".equals(String.valueOf(heldArgs("hub9", 204))));
        // Idles for a fixed 1.5 s without a condition, so any confirmation shown too early would
        // have time to appear before the assertion below.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        String done = settings.getString(R.string.activity_family_member_do_suc);
        assertFalse("confirmed before the lock reported it", ShadowToast.showedToast(done));

        // The lock now reports volume 3 in its status, which is what the page waits for before
        // confirming.
        lastCmd("hub9", "l9", 100, 0, 0, 3, 0);
        idleUntil("volume confirmed", () -> ShadowToast.showedToast(done));
        // The confirmation has to come from the report, not from a timeout.
        assertFalse(ShadowToast.showedToast(settings.getString(R.string.tips_reason_timeout)));
    }

    /** The first view under root of the type (and with the text, when given). */
    private static View find(View root, Class<?> type, String text) {
        // Checks root before its children, so the search is depth-first in child order; when text
        // is given, the matching view is read as a TextView, so text goes only with TextView
        // types.
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) root).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        // Null when nothing under root matches.
        return null;
    }
}
