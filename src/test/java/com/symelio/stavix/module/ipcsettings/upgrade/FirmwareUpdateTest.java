/*
 * Runs the firmware update screens against the cloud that DevicesCloud starts once for the class,
 * with CloudStore's records wiped and a user signed in before each test. Each test seeds a
 * device's firmware record and the offered rom record through firmware(), then opens either a
 * hub's page or a camera's settings hub and follows it to the update screen. It waits on the main
 * looper with idleUntil or idleClockUntil, then checks the dialogs, the intents that were started,
 * the commands that reached the device, and the installed version held in the store. The looper is
 * drained after each test so one test's posted work does not run in the next.
 */
package com.symelio.stavix.module.ipcsettings.upgrade;

import static com.symelio.stavix.module.devicesetting.DevicesCloud.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.symelio.cloudstub.CloudStore;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.module.devicesetting.DevicesCloud;
import com.symelio.stavix.module.home.bean.IPCCBean;
import com.symelio.stavix.module.ipcsettings.IPCSettingsActivity;
import com.symelio.stavix.utils.ApiNetUtil;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.widget.SettingItemView;

import iotdevice.deviceverget.DeviceVer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The firmware the cloud offers a device, shown on the update screen as the app opens it,
 * and the update started from there reaching the device, with its progress and result.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest {
    /**
     * The rom record carries this address, and the hub test expects it back as the third text
     * argument of the update command.
     */
    private static final String ROM_URL = "http://127.0.0.1/rom/fw.bin";

    /**
     * The cloud is started once for the class; only its records are reset per test.
     */
    @BeforeClass
    public static void cloud() {
        DevicesCloud.start();
    }

    /**
     * Set by signIn before each test and passed to ownedDevice, so each seeded device belongs to
     * the signed-in account.
     */
    private int mUserId;

    @Before
    public void signIn() {
        // Wiping the records first is what lets anUpdateUnderWayIsFollowedNotRepeated take
        // records("firmware").get(0) as its own hub's record.
        CloudStore.reset();
        SmartHomeApplication.APP_STATE = 1;
        mUserId = DevicesCloud.signIn();
    }

    @After
    public void drainMainLooper() {
        // Runs whatever the screens left queued on the main looper, so it does not run during the
        // next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the device reports of its firmware, and the newer firmware the maker offers for its product. */
    private static void firmware(String deviceId, String prodtCode, String sdkVer) {
        // The device reports 1.0.0 and the rom offers 1.2.0, so every seeded device has a newer
        // firmware available; only sdk_ver differs between tests ("1400", "10000" or "").
        Map<String, Object> fw = new LinkedHashMap<>();
        fw.put("device_id", deviceId);
        fw.put("sub_device_id", "");
        fw.put("prodt_code", prodtCode);
        fw.put("sw_ver", "1.0.0");
        fw.put("sdk_ver", sdkVer);
        CloudStore.put("firmware", fw);
        Map<String, Object> rom = new LinkedHashMap<>();
        rom.put("prodt_code", prodtCode);
        rom.put("new_sw_ver", "1.2.0");
        rom.put("url", ROM_URL);
        rom.put("rom_md5", "9e107d9d372bb6826bd81d3542a419d6");
        rom.put("change_log", "Faster pairing");
        // The rom is keyed only by product code, so every device of that product is offered the
        // same file, MD5 and change log.
        CloudStore.put("rom", rom);
    }

    private static String installedVersion(String deviceId) {
        // Returns sw_ver of the first firmware record for the device, or null if there is none; it
        // reads 1.2.0 once the cloud has applied an update.
        for (Map<String, Object> f : CloudStore.records("firmware")) {
            if (deviceId.equals(f.get("device_id"))) return (String) f.get("sw_ver");
        }
        return null;
    }

    /** The text arguments of the last command with this id that reached the device through the cloud. */
    private static List<?> sentStrings(String deviceId, int cmdid) {
        // Returns the arg_string list of the first matching record in the order records gives
        // them, or null when no such command reached the device; the cmdid is read as a Number and
        // compared by intValue.
        for (Map<String, Object> c : CloudStore.records("cmd")) {
            if (deviceId.equals(c.get("device_id")) && ((Number) c.get("cmdid")).intValue() == cmdid) {
                return (List<?>) c.get("arg_string");
            }
        }
        return null;
    }

    /** The camera's settings hub, opened as the player's gear opens it, once it shows the camera's firmware version. */
    private static IPCSettingsActivity settings(String cam, boolean online) {
        // A plain started Activity plays the player, so the intent that startIpcSettings starts
        // can be captured by its shadow and rebuilt as the real hub.
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        IPCCBean bean = new IPCCBean();
        bean.setProdt_code("IPCC");
        IPCCBean.ConfBean conf = new IPCCBean.ConfBean();
        conf.setProgress_bar(1);
        bean.setConf(conf);
        AppUtil.startIpcSettings(player, cam, "Camera", "", 1, bean, 1, 1, online);
        // getNextStartedActivity takes the intent off the queue, and building the hub from it
        // hands the hub every extra that startIpcSettings put in.
        Intent opened = shadowOf(player).getNextStartedActivity();
        IPCSettingsActivity hub = Robolectric.buildActivity(IPCSettingsActivity.class, opened).setup().get();
        TextView current = hub.findViewById(R.id.rom_cur_version);
        // The version text is empty until the cloud's answer arrives, so waiting for it means the
        // hub already knows the firmware state before any row is clicked.
        idleUntil("version shown", () -> current.getText().length() > 0);
        return hub;
    }

    /** Runs the main looper with its clock going on (the device reports progress over time). */
    private static void idleClockUntil(String what, java.util.function.BooleanSupplier done) {
        // Waits up to 15 s of real time. Each round moves the looper's clock on by 100 ms, so
        // timed progress steps are delivered, and sleeps 5 ms so the threads talking to the cloud
        // can run. The final assert fails with the given message if done never held.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            android.os.SystemClock.sleep(5);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** A hub's page offers its new firmware in the update dialog; the update goes to the hub as a command. */
    @Test
    public void hubUpdateFromTheDialogReachesTheHub() {
        String hub = "IOTYHUB0000043";
        DevicesCloud.ownedDevice(mUserId, hub, "Hall hub");
        firmware(hub, "YHUB", "1400");
        Activity page = DevicesCloud.open("YHUB", hub, "").get();
        // Opening the hub's page brings up the offer dialog once the firmware check returns.
        idleUntil("update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) offer.findViewById(R.id.tv_msg)).getText().toString().contains("1.2.0"));
        offer.findViewById(R.id.btn_dialog_sure).performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(NewRomUpdateActivity.class.getName(), opened.getComponent().getClassName());

        NewRomUpdateActivity update = Robolectric.buildActivity(NewRomUpdateActivity.class, opened).setup().get();
        SettingItemView newest = update.findViewById(R.id.activity_newest_version);
        // For the hub, the progress tip is the bare "updating" text with no percentage, unlike the
        // camera's "updating 0%".
        idleUntil("progress shown", () -> update.isDialogShow()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvTip) != null
                && update.getString(R.string.activity_ipc_settings_firmware_updating)
                .contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTip)).getText()));
        assertEquals("1.2.0", newest.getSubtitle().toString());
        assertEquals("Faster pairing", ((TextView) update.findViewById(R.id.update_content)).getText().toString());
        // The update command (id 499) carries the version, the MD5 and the rom address, in that
        // order.
        assertEquals(Arrays.asList("1.2.0", "9e107d9d372bb6826bd81d3542a419d6", ROM_URL), sentStrings(hub, 499));
        // The cloud already records 1.2.0 as installed once the command reaches the hub; the
        // screen only learns of it when it checks back.
        assertEquals("1.2.0", installedVersion(hub));

        // The screen checks back once the update's time is up, and finds the new version installed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(8));
        // After eight minutes of looper time have run, the screen's check finds the new version
        // and the screen finishes itself.
        idleUntil("update done", update::isFinishing);
        assertTrue(ShadowToast.showedToast(update.getString(R.string.activity_ipc_settings_firmware_update_success)));
    }

    /** A camera's settings open its update screen; the camera reports the update's progress until it is done. */
    @Test
    public void cameraUpdateShowsProgressUntilDone() {
        String cam = "0A1B2IPCC0100043";
        DevicesCloud.ownedDevice(mUserId, cam, "Camera");
        // The camera's firmware reports an empty sdk_ver, since that field is only weighed for
        // hubs.
        firmware(cam, "IPCC", "");
        IPCSettingsActivity hub = settings(cam, true);
        hub.findViewById(R.id.activity_ipc_settings_firmware_version).performClick();
        Intent screen = shadowOf(hub).getNextStartedActivity();
        assertEquals(IPCRomUpdateActivity.class.getName(), screen.getComponent().getClassName());

        IPCRomUpdateActivity update = Robolectric.buildActivity(IPCRomUpdateActivity.class, screen).setup().get();
        assertEquals("1.2.0", ((SettingItemView) update.findViewById(R.id.activity_newest_version)).getSubtitle().toString());
        update.findViewById(R.id.activity_update_now).performClick();
        String updating = update.getString(R.string.activity_ipc_settings_firmware_updating);
        // The camera's progress starts at 0% right after Update now is clicked.
        idleUntil("progress dialog", () -> update.isDialogShow()
                && (updating + " 0%").contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTip)).getText()));
        TextView progress = ShadowDialog.getLatestDialog().findViewById(R.id.tvTip);
        // The progress tip is kept and re-read, because the camera reaches 50% only as time passes
        // on the looper's clock.
        idleClockUntil("half way", () -> (updating + " 50%").contentEquals(progress.getText()));
        idleClockUntil("done", update::isFinishing);
        assertTrue(ShadowToast.showedToast(update.getString(R.string.activity_ipc_settings_firmware_update_success)));
        assertEquals("1.2.0", installedVersion(cam));
    }

    /** The firmware row opens no update for an offline camera, nor for one that has the newest firmware. */
    @Test
    public void firmwareRowOpensNoUpdateWhenNoneCanRun() {
        // Both halves use one camera: first it is opened offline, then online after its firmware
        // is marked installed.
        String cam = "0A1B2IPCC0100044";
        DevicesCloud.ownedDevice(mUserId, cam, "Camera");
        firmware(cam, "IPCC", "");
        IPCSettingsActivity offline = settings(cam, false);
        offline.findViewById(R.id.activity_ipc_settings_firmware_version).performClick();
        assertTrue(ShadowToast.showedToast(offline.getString(R.string.activity_device_settings_device_offline)));
        // Nothing was started, so the offline toast is the row's whole answer.
        assertNull(shadowOf(offline).getNextStartedActivity());

        // After this, the reopened hub shows 1.2.0 as the current version and hides the
        // new-firmware icon.
        CloudStore.firmwareInstalled(cam, "");
        IPCSettingsActivity newest = settings(cam, true);
        assertEquals("1.2.0", ((TextView) newest.findViewById(R.id.rom_cur_version)).getText().toString());
        assertEquals(android.view.View.GONE, newest.findViewById(R.id.rom_new_icon).getVisibility());
        newest.findViewById(R.id.activity_ipc_settings_firmware_version).performClick();
        assertTrue(ShadowToast.showedToast(newest.getString(R.string.activity_ipc_settings_firmware_already_newest)));
        assertNull(shadowOf(newest).getNextStartedActivity());
    }

    /** Reopened while the hub is still updating, the screen shows the progress and sends no second update. */
    @Test
    public void anUpdateUnderWayIsFollowedNotRepeated() {
        String hub = "IOTYHUB0000045";
        DevicesCloud.ownedDevice(mUserId, hub, "Hall hub");
        firmware(hub, "YHUB", "1400");
        // The record is marked as already updating before any screen opens, so the update screen
        // must resume rather than start an update.
        CloudStore.records("firmware").get(0).put("upgrade_status", NewRomUpdateActivity.UpdatingStatus);
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceVer ver = DeviceVer.newBuilder().setDeviceId(hub).setSdkVer("1400").build();
        // The screen is opened directly from a DeviceVer that carries only the device id and SDK
        // version, not through the hub's page and dialog.
        ApiNetUtil.startRomUpdateActivity(settings, ver, "YHUB", null, false);
        NewRomUpdateActivity update = Robolectric.buildActivity(NewRomUpdateActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        String updating = update.getString(R.string.activity_ipc_settings_firmware_updating);
        idleUntil("progress shown", () -> update.isDialogShow()
                && updating.contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTip)).getText()));
        // No update command was recorded, and the installed version is still the reported 1.0.0.
        assertNull(sentStrings(hub, 499));
        assertEquals("1.0.0", installedVersion(hub));
    }

    /** A hub whose firmware reports a five-digit SDK version (newer than 1383) is offered its update in the dialog. */
    @Test
    public void aFiveDigitSdkVersionCountsAsNew() {
        String hub = "IOTYHUB0000046";
        DevicesCloud.ownedDevice(mUserId, hub, "Hall hub");
        // As numbers, 10000 is above 1383; as text, "10000" sorts before "1383" because '0' < '3'
        // at the second character. The dialog this test expects therefore shows only if the
        // version is weighed as a number.
        firmware(hub, "YHUB", "10000");
        Activity page = DevicesCloud.open("YHUB", hub, "").get();
        idleUntil("update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_sure).performClick();
        assertEquals(NewRomUpdateActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
