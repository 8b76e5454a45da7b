/*
 * Drives the app's camera and doorbell settings screens under Robolectric against a cloud service
 * started once for the whole class, then checks the rows that cloud holds in its device and share
 * tables. Every test first signs a new account in and adds a device through addSignedInDevice,
 * directly or through openRename, so the SDK talks to that cloud before any screen opens. Screens
 * are opened either from the intent the previous screen started (settingsHub, the doorbell's call
 * settings) or with hand-built extras (rename, move), then clicked as a user would. Answers arrive
 * asynchronously, so each check waits through HomeTestSupport.waitFor rather than asserting at
 * once.
 */
package com.symelio.stavix.module.ipcsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.test.core.app.ApplicationProvider;

import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.stavix.R;
import com.symelio.stavix.module.home.HomeTestSupport;
import com.symelio.stavix.module.home.bean.IPCCBean;
import com.symelio.stavix.module.ipcsettings.doorbellv2.DoorbellMainActivity;
import com.symelio.stavix.module.play.CameraCloud;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.widget.SettingItemView;

import org.jaaksi.pickerview.widget.BasePickerView;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/**
 * The camera settings jobs whose values live in the cloud stand-in: delete from the settings hub,
 * rename from the device info screen (an empty name is refused),
 * move to a room.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraCloudSettingsTest {
    /**
     * Started once, so all tests share one cloud; each test therefore uses its own device id,
     * which keeps one test's device and share rows out of another's checks.
     */
    @BeforeClass
    public static void cloud() {
        HomeTestSupport.startCloud();
    }

    /** Runs what the screens posted (butterknife re-enables clicks by a post), so the next test can click. */
    @org.junit.After
    public void drainMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A device deleted from the settings hub, opened as the player's gear opens it, is gone from the cloud. */
    @Test
    public void deviceDeletedFromTheSettingsHub() {
        String dev = "0A1B2IPCC0100004";
        addSignedInDevice(dev);
        IPCSettingsActivity hub = settingsHub(dev, 1);

        // The delete button only opens a confirm dialog; the device is removed once that dialog's
        // sure button is clicked on the next line.
        hub.findViewById(R.id.btn_delete_device).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_sure).performClick();
        // The device row is looked up by id in the cloud's device table; an empty result means the
        // delete reached the cloud.
        HomeTestSupport.waitFor("device deleted", () -> HomeTestSupport.held("device", "device_id", dev).isEmpty());
        HomeTestSupport.waitFor("hub closed", hub::isFinishing);
        assertTrue(ShadowToast.showedToast(hub.getString(R.string.delete_successful)));
    }

    /** The rows of push notifications and call settings are a doorbell's: a camera's settings hub lists neither. */
    @Test
    public void cameraHubListsNoDoorbellRows() {
        String dev = "0A1B2IPCC0100010";
        addSignedInDevice(dev);
        IPCSettingsActivity hub = settingsHub(dev, 1);
        // Both rows are checked on a hub opened with the default product code, whereas the
        // doorbell test opens it with "VZDB" and clicks the call settings row.
        assertEquals(View.GONE, hub.findViewById(R.id.item_push_notification).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.item_incall_settings).getVisibility());
    }

    /** The settings hub as the player's gear opens it (owner type 1: own, 2: shared), once it shows the device's details. */
    private static IPCSettingsActivity settingsHub(String dev, int ownerType) {
        // Defaults the product code to "IPCC", the one these tests use for cameras.
        return settingsHub(dev, ownerType, "IPCC");
    }

    private static IPCSettingsActivity settingsHub(String dev, int ownerType, String prodtCode) {
        // A bare activity plays the player's part, only so AppUtil.startIpcSettings has an
        // activity to start from.
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        IPCCBean bean = new IPCCBean();
        bean.setProdt_code(prodtCode);
        bean.setConf(new IPCCBean.ConfBean());
        AppUtil.startIpcSettings(player, dev, "Camera", "", ownerType, bean, 1, 1, true);
        Intent opened;
        // startIpcSettings may start more than one screen, so started intents are taken in order
        // until one targets IPCSettingsActivity; the others are dropped.
        do {
            opened = shadowOf(player).getNextStartedActivity();
        } while (!IPCSettingsActivity.class.getName().equals(opened.getComponent().getClassName()));
        IPCSettingsActivity hub = Robolectric.buildActivity(IPCSettingsActivity.class, opened).setup().get();
        SettingItemView room = hub.findViewById(R.id.activity_ipc_settings_equipment_room);
        // A non-empty subtitle on the room row marks that the hub has loaded the device's details;
        // returning earlier would hand callers a hub still waiting on the cloud.
        HomeTestSupport.waitFor("device details", () -> room.getSubtitle() != null && room.getSubtitle().length() > 0);
        return hub;
    }

    /** A receiver deleting a camera shared with them gives back their own share; another receiver's stays. */
    @Test
    public void receiverDeletingASharedCameraGivesBackOnlyItsOwnShare() {
        String dev = "0A1B2IPCC0100009";
        addSignedInDevice(dev);
        // The device row holds owner_id as a general number, so it is read through Number before
        // shares are made from that owner.
        int owner = ((Number) HomeTestSupport.held("device", "device_id", dev).get(0).get("owner_id")).intValue();
        // The other receiver signs in first and "me" last; the hub opened below acts as the last
        // signed-in account, which is why only me's share is expected to go.
        HomeTestSupport.Account other = HomeTestSupport.signIn();
        HomeTestSupport.shareDevice(owner, other.userId, dev);
        HomeTestSupport.Account me = HomeTestSupport.signIn();
        HomeTestSupport.shareDevice(owner, me.userId, dev);
        // Owner type 2 opens the hub as for a shared device, so the delete gives back the share
        // and leaves the device row in place, as the last check shows.
        IPCSettingsActivity hub = settingsHub(dev, 2);

        hub.findViewById(R.id.btn_delete_device).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_sure).performClick();
        HomeTestSupport.waitFor("hub closed", hub::isFinishing);
        assertTrue(HomeTestSupport.held("share", "share_user_id", me.userId).isEmpty());
        // Exactly one share row stays for the other receiver.
        assertEquals(1, HomeTestSupport.held("share", "share_user_id", other.userId).size());
        assertEquals(1, HomeTestSupport.held("device", "device_id", dev).size());
    }

    /** The doorbell's in-call voice changer picked in its settings is kept for it and read back on the next visit. */
    @Test
    public void doorbellVoiceChangerIsKeptAndReadBack() {
        String bell = "0A1B2VZDB0100009";
        addSignedInDevice(bell);
        // With "VZDB" as the product code the hub shows the call settings row that is clicked
        // next.
        IPCSettingsActivity hub = settingsHub(bell, 1, "VZDB");
        hub.findViewById(R.id.item_incall_settings).performClick();
        // The hub's next started intent is the call settings screen the click asked for.
        DoorbellMainActivity calls = Robolectric.buildActivity(DoorbellMainActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        SettingItemView voice = calls.findViewById(R.id.item_answer_audio);
        // the screen has read the device's setting (it keeps what it read) before a person picks
        HomeTestSupport.waitFor("voice changer read", () -> com.symelio.stavix.utils.SharedPreferenceUtil.getInt("USERINFO_SFDDER", "SP_KEY_SOUND_CHANGE_" + bell, -1) != -1);
        voice.performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        CameraCloud.find(picker, BasePickerView.class).setSelectedPosition(1); // off, male, female
        // The picker's confirm button is found by its text, the platform's ok string.
        text(picker, calls.getString(android.R.string.ok)).performClick();
        String male = calls.getString(R.string.str_male_voice);
        // String.valueOf turns a null subtitle into "null", so the wait simply keeps polling until
        // the subtitle is the male voice label.
        HomeTestSupport.waitFor("voice changer set", () -> male.equals(String.valueOf(voice.getSubtitle())));
        assertTrue(ShadowToast.showedToast(calls.getString(R.string.setting_successful)));

        // A second click opens a new call settings screen; it can only show male if the pick was
        // kept.
        hub.findViewById(R.id.item_incall_settings).performClick();
        DoorbellMainActivity again = Robolectric.buildActivity(DoorbellMainActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        SettingItemView readBack = again.findViewById(R.id.item_answer_audio);
        HomeTestSupport.waitFor("voice changer read back", () -> male.equals(String.valueOf(readBack.getSubtitle())));
    }

    /**
     * Depth-first search for the first TextView, buttons included, whose text equals the given
     * string; returns null when no view in the tree matches. Example: in a dialog holding a title
     * and an OK button, asking for "OK" returns the button.
     */
    private static View text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The room picked on the move screen, opened as the settings hub opens it, is the device's room in the cloud. */
    @Test
    public void deviceMovedToARoom() {
        String dev = "0A1B2IPCC0100005";
        addSignedInDevice(dev);
        // HomeTestSupport.call turns the listener-based manager call into a returned value, here
        // the new house's id, which the next line needs to add a room to it.
        String house = HomeTestSupport.<String>call(l -> MkIot.getInstance().getHouseManager().addHouse("Lake house", "Shore 1", 0, 0, l));
        // kitchen holds the new room's id, later compared with the device row's area_guid.
        String kitchen = HomeTestSupport.<String>call(l -> MkIot.getInstance().getHouseManager().addHouseArea(house, "Kitchen", "1", l));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MoveDeviceActivity.class);
        intent.putExtra("DEVICE_ID", dev);
        intent.putExtra("SUB_DEVICE_ID", "");
        intent.putExtra("DEVICE_NAME", "Camera");
        intent.putExtra("DEVICE_ONLINE", true);
        MoveDeviceActivity screen = Robolectric.buildActivity(MoveDeviceActivity.class, intent).setup().get();
        RecyclerView houses = screen.findViewById(R.id.recycler_move_list);
        // A one-element array so the wait's lambda can hand the found room back out.
        View[] room = new View[1];
        HomeTestSupport.waitFor("rooms listed", () -> {
            // Under Robolectric the list creates no rows until it is measured and laid out; an
            // exact 1000 by 4000 size is applied on every poll because houses and rooms arrive
            // asynchronously.
            houses.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            houses.layout(0, 0, 1000, 4000);
            room[0] = findRoom(houses, "Kitchen");
            return room[0] != null;
        });
        room[0].performClick();
        // Done once the device row's area_guid equals the room id returned when the room was
        // added.
        HomeTestSupport.waitFor("device moved", () -> kitchen.equals(HomeTestSupport.held("device", "device_id", dev).get(0).get("area_guid")));
        HomeTestSupport.waitFor("move screen closed", screen::isFinishing);
    }

    /** The clickable room cell whose name is shown, in any house row. */
    private static View findRoom(ViewGroup parent, String name) {
        // Depth-first: a matching room cell is returned before anything deeper is searched, and
        // non-matching cells are still searched into; null when no cell shows the name.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getId() == R.id.llyt_item_room) {
                TextView text = child.findViewById(R.id.tv_room_name);
                if (text != null && name.contentEquals(text.getText())) {
                    return child;
                }
            }
            if (child instanceof ViewGroup) {
                View found = findRoom((ViewGroup) child, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The intent IPCDeviceInfoActivity sends when the name row is tapped. */
    private static IPCChangeNameActivity openRename(String dev) {
        // Signs in and adds the device first, so the rename screen has a cloud device to rename.
        addSignedInDevice(dev);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), IPCChangeNameActivity.class);
        intent.setAction("device");
        intent.putExtra("DEVICE_ID", dev);
        // nikeName is given the same "Camera" the device was added with; the rename test checks
        // the name box starts with it.
        intent.putExtra("nikeName", "Camera");
        return Robolectric.buildActivity(IPCChangeNameActivity.class, intent).setup().get();
    }

    /** A new account signed in (after the login screen's host lookup) holding the device. */
    private static void addSignedInDevice(String dev) {
        // initSdk comes before the host lookup and sign-in, which both go through
        // MkIot.getInstance().
        HomeTestSupport.initSdk();
        // The host lookup the login screen runs, so the SDK talks to this cloud stand-in.
        boolean[] found = new boolean[1];
        // The callback sets the flag whatever its code, so the wait shows only that the lookup
        // answered, not that it succeeded.
        MkIot.getInstance().dnsQuery((code, hosts) -> found[0] = true);
        HomeTestSupport.waitFor("host lookup", () -> found[0]);
        // Each call signs in a fresh account, which then owns the device added next.
        HomeTestSupport.signIn();
        // The add's answer is ignored; success is judged by the device row appearing in the
        // cloud's device table.
        MkIot.getInstance().getUserDeviceManager().addUserDevice(dev, "Camera", "UTC", 0, (code, rsp) -> { });
        HomeTestSupport.waitFor("device added", () -> !HomeTestSupport.held("device", "device_id", dev).isEmpty());
    }

    /**
     * Typing a new name and tapping the action bar's right button saves it: the cloud row's
     * device_name changes, the screen closes and the success toast shows.
     */
    @Test
    public void renamedDeviceIsHeldByTheCloud() {
        String dev = "0A1B2IPCC0100002";
        IPCChangeNameActivity screen = openRename(dev);
        EditText name = screen.findViewById(R.id.activity_ipc_change_name_name);
        assertEquals("Camera", name.getText().toString());
        name.setText("Porch camera");
        screen.actionBar.findViewById(R.id.actionbar_right).performClick();
        HomeTestSupport.waitFor("renamed", () -> {
            // The row is re-read on each poll and checked for emptiness first, so get(0) cannot
            // throw before the device appears.
            List<Map<String, Object>> held = HomeTestSupport.held("device", "device_id", dev);
            return !held.isEmpty() && "Porch camera".equals(held.get(0).get("device_name"));
        });
        HomeTestSupport.waitFor("screen closed", screen::isFinishing);
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.activity_ipc_change_name_suc)));
    }

    /**
     * An emptied name box is refused: the hint toast shows, the screen stays open and the cloud
     * still holds "Camera".
     */
    @Test
    public void emptyNameIsRefused() {
        String dev = "0A1B2IPCC0100003";
        IPCChangeNameActivity screen = openRename(dev);
        ((EditText) screen.findViewById(R.id.activity_ipc_change_name_name)).setText("");
        screen.actionBar.findViewById(R.id.actionbar_right).performClick();
        // settle gives queued work time to run, so a save that should not happen would already
        // show in the cloud row checked below.
        HomeTestSupport.settle();
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.tips_input_device_name)));
        assertTrue(!screen.isFinishing());
        assertEquals("Camera", HomeTestSupport.held("device", "device_id", dev).get(0).get("device_name"));
    }
}
