/*
 * Robolectric tests that drive the main screen's security tab and the screens it opens, then check
 * both what the views show and what records the cloud holds. Each test first seeds accounts, a
 * house, devices and a house status through HomeTestSupport, CloudStore and the MkIot house
 * manager. It then opens TabMainActivity, taps through it, and builds each following screen from
 * the exact intent the previous one started. Reopening a screen from the same intent checks that
 * state was read back, not merely kept in the old views. The cloud is started once per class and
 * the app is closed after every test.
 */
package com.symelio.stavix.module.safeprotection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.symelio.cloudstub.CloudStore;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.stavix.R;
import com.symelio.stavix.Touches;
import com.symelio.stavix.module.home.HomeTestSupport;
import com.symelio.stavix.module.main.TabMainActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * On the main screen's security tab (SafeProtectionFragment, the fifth bottom-bar item):
 * arming the house, per-device detection and notice receivers, and the settings refused to a
 * member who did not create the house.
 */
@RunWith(RobolectricTestRunner.class)
public class SafeProtectionJobTest {

    /**
     * Runs once before any test, so every account, house and device that the tests create lives in
     * the same cloud for the whole class.
     */
    @BeforeClass
    public static void cloud() {
        HomeTestSupport.startCloud();
    }

    /**
     * JUnit runs this after every test, pass or fail, so a test's app state is not carried into
     * the next one.
     */
    @After
    public void idle() {
        HomeTestSupport.appClosed();
    }

    /** A confirmed member of the house, as the cloud keeps it. */
    private static void member(String house, int userId, int role) {
        // Builds one member record. The role is passed as given (the tests use 0), and is_confirm
        // 1 is the confirmed flag the Javadoc refers to.
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("house_guid", house);
        m.put("user_id", userId);
        m.put("role", role);
        m.put("is_confirm", 1);
        CloudStore.put("member", m);
    }

    /** The main screen as the app opens it, its houses fetched (it marks the Mine tab's badge from them), then the security tab tapped. */
    private static TabMainActivity openSecurityTab() {
        // setup() takes the activity through create, start and resume, so its fragments and bottom
        // bar exist before the lookups below.
        TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        ViewGroup items = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(0);
        // The Mine item gains children beyond its first two once the houses arrive. Tapping only
        // after that means the security tab opens with a house already known.
        HomeTestSupport.waitFor("houses", () -> ((ViewGroup) items.getChildAt(TabMainActivity.MINE_TAB)).getChildCount() > 2);
        // The click is followed by running the main looper, so the fragment's posted work has
        // finished before the caller reads its views.
        main.findViewById(R.id.nav_safe).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static void tapSettings(TabMainActivity main) {
        // The lookup is scoped to the fragment's own action bar. actionbar_right is an id shared
        // by several screens, and an unscoped findViewById could return a different view.
        main.findViewById(R.id.fragment_safe_protection_action_bar).findViewById(R.id.actionbar_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the app started from this one, opened. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Reads the last intent the screen started. If none was started, the intent is null and
        // the next line throws, which fails the test.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the very intent that was started means its extras reach the new screen
        // just as they would in the app.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static <T extends Activity> T reopen(T screen) {
        @SuppressWarnings("unchecked")
        Class<T> cls = (Class<T>) screen.getClass();
        // A fresh instance built from the same intent, with no views carried over. Whatever it
        // shows must come from stored or fetched data.
        return Robolectric.buildActivity(cls, screen.getIntent()).setup().get();
    }

    /** The list's row whose name view shows the text, once the list shows it. */
    private static View row(RecyclerView list, int nameId, String name) {
        // Rows load asynchronously, so the scan waits until the name appears. It then looks only
        // at attached children and returns null if none matches.
        HomeTestSupport.waitFor(name, () -> HomeTestSupport.texts(list, nameId).contains(name));
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(nameId);
            // contentEquals compares characters, so a styled or Spanned text still matches a plain
            // String.
            if (t != null && name.contentEquals(t.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static Object held(String entity, String field, Object value, String wanted) {
        List<Map<String, Object>> r = HomeTestSupport.held(entity, field, value);
        // When several records match, the last one listed is taken. An empty result gives null,
        // which keeps waitFor conditions false instead of throwing.
        return r.isEmpty() ? null : r.get(r.size() - 1).get(wanted);
    }

    private static String detection(String house, String deviceId) {
        for (Map<String, Object> c : HomeTestSupport.held("secuconfig", "house_guid", house)) {
            // Only records with security_conf_type 1 count, and the first one for the device wins.
            // The camera test looks for type 2 instead.
            if (deviceId.equals(c.get("device_id")) && Integer.valueOf(1).equals(c.get("security_conf_type"))) {
                return (String) c.get("device_secu_config");
            }
        }
        return null;
    }

    @Test
    public void armHomeAwayOffThenDetectionAndReceiverKept() {
        // The partner account exists only to be added as a member and later picked as the notice
        // receiver. The app itself runs as the account that signs in next.
        HomeTestSupport.Account partner = HomeTestSupport.signIn();
        HomeTestSupport.Account me = HomeTestSupport.signInApp();
        // The house is created after the app account has signed in. That makes this account its
        // creator, which the settings screen requires; the refusal test shows what happens
        // otherwise.
        String home = HomeTestSupport.<String>call(l -> MkIot.getInstance().getHouseManager().addHouse("Lake house", "", 0, 0, l));
        // The partner joins as a confirmed member with role 0, the same role the refusal test
        // gives its non-creator.
        member(home, partner.userId, 0);
        HomeTestSupport.device(me.userId, "IOTCHCZ0SEC001", "Hall plug", 3, "CHCZ", "house_guid", home);
        HomeTestSupport.device(me.userId, "IOTCHCZ0SEC002", "Porch plug", 3, "CHCZ", "house_guid", home);
        HomeTestSupport.device(me.userId, "IOTCHCZ0SEC003", "Garage plug", 3, "CHCZ", "house_guid", home);
        // Armed away from another phone before the app opens.
        HomeTestSupport.<jalriro.housesecustatusset.HouseSecuStatusSetResponse>call(l -> MkIot.getInstance().getHouseManager().setHouseSecuStatus(home, 2, l));

        TabMainActivity main = openSecurityTab();
        TextView mode = main.findViewById(R.id.fragment_safe_protection_safe_type_text);
        TextView away = main.findViewById(R.id.fragment_safe_protection_safe_out_door_text);
        // A selected mode is shown by colouring its text with the theme colour. Status 2 set above
        // therefore turns the away text that colour.
        int chosen = main.getColor(R.color.app_theme_color);
        HomeTestSupport.waitFor("away shown", () -> away.getCurrentTextColor() == chosen);
        assertEquals(main.getString(R.string.fragment_is_safe_protecting), mode.getText().toString());

        // Each pair is a view to tap and the status the cloud must then hold. Tapping in-house
        // expects 1, out-door expects 2, and cancel expects 3.
        int[][] steps = {{R.id.fragment_safe_protection_safe_in_house_text, 1},
                {R.id.fragment_safe_protection_safe_out_door_text, 2}, {R.id.fragment_safe_protection_safe_cancel_text, 3}};
        for (int[] step : steps) {
            main.findViewById(step[0]).performClick();
            // Butterknife takes the next tap only once the main looper has run (the cloud may hold the status before).
            shadowOf(Looper.getMainLooper()).idle();
            // The step array is the loop variable, so the lambda captures it. The condition reads
            // the last HouseSecuStatus record keyed by the house.
            HomeTestSupport.waitFor("status " + step[1], () -> Integer.valueOf(step[1]).equals(held("HouseSecuStatus", "_key", home, "status")));
        }
        // Each change is read back from the cloud; an earlier read may land late, the last one shows what the cloud holds.
        HomeTestSupport.settle();
        String off = main.getString(R.string.fragment_is_not_safe_protecting);
        // After the final step (3, cancel), the mode text must switch to the not-protecting
        // string.
        HomeTestSupport.waitFor("not protecting shown", () -> off.contentEquals(mode.getText()));

        // Settings: detection on for two of the house's devices in home mode.
        tapSettings(main);
        SafeProtectionSettingsActivity settings = next(main, SafeProtectionSettingsActivity.class);
        // The in-house row opens the device list for home mode.
        settings.findViewById(R.id.activity_safe_protection_settings_in_house).performClick();
        SafeProtectionDevicesActivity devices = next(settings, SafeProtectionDevicesActivity.class);
        RecyclerView list = devices.findViewById(R.id.activity_safe_protection_devices_recycler);
        for (String[] device : new String[][] {{"Hall plug", "IOTCHCZ0SEC001"}, {"Porch plug", "IOTCHCZ0SEC002"}}) {
            // The switch tapped is the one inside the row found by name, not the row itself.
            row(list, R.id.item_plan_name, device[0]).findViewById(R.id.item_plan_witch_compat).performClick();
            // String.valueOf turns a missing record into "null", so the condition stays false
            // until a record with the value exists instead of throwing.
            HomeTestSupport.waitFor(device[0] + " on", () -> String.valueOf(detection(home, device[1])).contains("\"default_funct\":2"));
        }
        // The reopened copy must show Hall and Porch switched on and Garage, never tapped,
        // switched off.
        RecyclerView again = reopen(devices).findViewById(R.id.activity_safe_protection_devices_recycler);
        for (String[] device : new String[][] {{"Hall plug", "true"}, {"Porch plug", "true"}, {"Garage plug", "false"}}) {
            View sw = row(again, R.id.item_plan_name, device[0]).findViewById(R.id.item_plan_witch_compat);
            // The device name is the assertion message, so a failure names the row that was wrong.
            assertEquals(device[0], device[1], String.valueOf(((android.widget.Checkable) sw).isChecked()));
        }

        // Notices: the other member picked as receiver (leaving the screen saves it).
        settings.findViewById(R.id.activity_safe_protection_settings_message).performClick();
        SafeProtectionMessageActivity notices = next(settings, SafeProtectionMessageActivity.class);
        // Each pair is an option row and the label it must show. Both options must be visible, not
        // just present.
        for (int[] choice : new int[][] {{R.id.activity_safe_protection_message_push_msg, R.string.activity_safe_protection_message_msg_sms},
                {R.id.activity_safe_protection_message_only_push, R.string.activity_safe_protection_message_only_push_text}}) {
            TextView name = notices.findViewById(choice[0]).findViewById(R.id.permission_item_name);
            assertEquals(notices.getString(choice[1]), name.getText().toString());
            assertTrue(name.isShown());
        }
        notices.findViewById(R.id.activity_safe_protection_message_receiver).performClick();
        SafeProtectionSelectReceiverActivity receivers = next(notices, SafeProtectionSelectReceiverActivity.class);
        RecyclerView people = receivers.findViewById(R.id.activity_safe_protection_select_receiver_recycler);
        row(people, R.id.layout_defense_receiver_name, partner.name).performClick();
        // The left action-bar button leaves the screen, which is what writes the receiver choice.
        receivers.findViewById(R.id.actionbar_left).performClick();
        HomeTestSupport.waitFor("receiver kept", () -> receivers.isFinishing());
        // List.equals compares the elements in order, so the stored list must hold exactly the
        // partner's id.
        assertEquals(Collections.singletonList(partner.userId), held("HouseSecuNotify", "_key", home, "notify_user_ids"));

        RecyclerView shown = reopen(receivers).findViewById(R.id.activity_safe_protection_select_receiver_recycler);
        // In the reopened list, the selected mark is visible on the partner's row and gone on the
        // app account's own row.
        assertEquals(View.VISIBLE, row(shown, R.id.layout_defense_receiver_name, partner.name)
                .findViewById(R.id.layout_defense_receiver_selected).getVisibility());
        assertEquals(View.GONE, row(shown, R.id.layout_defense_receiver_name, me.name)
                .findViewById(R.id.layout_defense_receiver_selected).getVisibility());
    }

    /** Switching the bottom tabs back and forth keeps every page (the security page's title bar was detached twice) and each item shows its word. */
    @Test
    public void theBottomTabsSwitchBackAndForthAndShowTheirWords() {
        HomeTestSupport.signInApp();
        TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        // The bar's first child holds one child per tab item, indexed as the menu items are, from
        // 0 to 4.
        com.symelio.stavix.widget.bottombar.BottomBar bar = main.findViewById(R.id.bottom_bar);
        ViewGroup items = (ViewGroup) bar.getChildAt(0);
        // Mine, DEVICE, Mine, DEVICE; HOUSE, DEVICE, HOUSE, DEVICE; then every tab in another order.
        int[][] orders = {{3, 0, 3, 0}, {1, 0, 1, 0}, {4, 2, 0, 4, 1, 3, 0}};
        for (int round = 0; round < 3; round++) {
            for (int[] order : orders) {
                for (int tab : order) {
                    items.getChildAt(tab).performClick();
                    // idleFor also advances the clock by 50 ms, so work posted with a short delay
                    // runs between taps, not just work posted for now.
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                }
            }
        }
        // Every item must show exactly one visible TextView reading its menu title. A count of 0
        // means the word is hidden; 2 means it is drawn twice.
        for (int i = 0; i < items.getChildCount(); i++) {
            CharSequence title = bar.getMenu().getItem(i).getTitle();
            assertEquals(title.toString(), 1, shownTexts(items.getChildAt(i), title));
        }
    }

    /** How many shown text views under the view read the text. */
    private static int shownTexts(View view, CharSequence text) {
        // isShown is false if the view or any ancestor is hidden, so a hidden subtree adds nothing
        // to the count.
        if (!view.isShown()) {
            return 0;
        }
        if (view instanceof TextView) {
            return text.toString().contentEquals(((TextView) view).getText()) ? 1 : 0;
        }
        int n = 0;
        // The instanceof test sits inside the loop condition, so a plain View that is neither a
        // TextView nor a group counts 0.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            n += shownTexts(((ViewGroup) view).getChildAt(i), text);
        }
        return n;
    }

    /** A camera's row in the away-mode devices opens its detection options; the one switched on is kept. */
    @Test
    public void aCamerasDetectionIsSetOnItsOwnScreen() {
        HomeTestSupport.Account me = HomeTestSupport.signInApp();
        String home = HomeTestSupport.<String>call(l -> MkIot.getInstance().getHouseManager().addHouse("Lake house", "", 0, 0, l));
        // The camera's stored config starts with motion_detect 1. The test later expects the saved
        // type-2 config to read 2.
        com.symelio.stavix.module.play.CameraCloud.camera(me.userId, "IOTIPCC0SEC009", "Yard cam", "IPCC", "{\"class\":1,\"motion_detect\":1}");
        // The camera is placed in the house by editing its stored device record directly. get(0)
        // throws if no such record exists.
        HomeTestSupport.held("device", "device_id", "IOTIPCC0SEC009").get(0).put("house_guid", home);

        TabMainActivity main = openSecurityTab();
        tapSettings(main);
        SafeProtectionSettingsActivity settings = next(main, SafeProtectionSettingsActivity.class);
        // The out-door row opens the device list for away mode.
        settings.findViewById(R.id.activity_safe_protection_settings_our_door).performClick();
        SafeProtectionDevicesActivity devices = next(settings, SafeProtectionDevicesActivity.class);
        RecyclerView list = devices.findViewById(R.id.activity_safe_protection_devices_recycler);
        // For a camera, the tap goes on the row's video area, which opens a separate options
        // screen instead of toggling a switch.
        row(list, R.id.item_plan_name, "Yard cam").findViewById(R.id.item_plan_video_parent).performClick();
        MultiDefenseActivity options = next(devices, MultiDefenseActivity.class);
        View motion = options.findViewById(R.id.activity_multi_defense_move);
        assertTrue(motion.isShown());
        // The motion switch is toggled, and the options screen's right action-bar button then
        // saves the choice.
        motion.findViewById(R.id.layout_setting_item_switch_compat).performClick();
        options.findViewById(R.id.actionbar_right).performClick();
        // Passes once some record for the camera has security_conf_type 2 and a config containing
        // motion_detect 2.
        HomeTestSupport.waitFor("detection kept", () -> HomeTestSupport.held("secuconfig", "device_id", "IOTIPCC0SEC009").stream()
                .anyMatch(c -> Integer.valueOf(2).equals(c.get("security_conf_type")) && String.valueOf(c.get("device_secu_config")).contains("\"motion_detect\":2")));
    }

    @Test
    public void aMemberWhoIsNotTheCreatorIsRefusedTheSettings() {
        // The house is created while this first account is signed in, so it, not the app's
        // account, is the creator.
        HomeTestSupport.signIn();
        String home = HomeTestSupport.<String>call(l -> MkIot.getInstance().getHouseManager().addHouse("Shared flat", "", 0, 0, l));
        HomeTestSupport.Account me = HomeTestSupport.signInApp();
        // The app account joins only as a confirmed member with role 0.
        member(home, me.userId, 0);
        // Status 1 is the in-house mode, so the in-house text turns the theme colour once the tab
        // shows it.
        HomeTestSupport.<jalriro.housesecustatusset.HouseSecuStatusSetResponse>call(l -> MkIot.getInstance().getHouseManager().setHouseSecuStatus(home, 1, l));

        TabMainActivity main = openSecurityTab();
        TextView inHouse = main.findViewById(R.id.fragment_safe_protection_safe_in_house_text);
        HomeTestSupport.waitFor("home mode shown", () -> inHouse.getCurrentTextColor() == main.getColor(R.color.app_theme_color));
        tapSettings(main);
        // Instead of opening settings, a non-creator gets the error_code_7 toast, and no screen is
        // started.
        assertEquals(main.getString(R.string.error_code_7), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Turned (the main screen made anew), the security tab still shows the house's mode and lets its creator into the settings. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theSecurityTabKeepsItsHouseWhenTheMainScreenIsMadeAnew() {
        HomeTestSupport.signInApp();
        String home = HomeTestSupport.<String>call(l -> MkIot.getInstance().getHouseManager().addHouse("Lake house", "", 0, 0, l));
        HomeTestSupport.<jalriro.housesecustatusset.HouseSecuStatusSetResponse>call(l -> MkIot.getInstance().getHouseManager().setHouseSecuStatus(home, 2, l));

        ActivityController<TabMainActivity> run = Robolectric.buildActivity(TabMainActivity.class).setup();
        ViewGroup first = (ViewGroup) ((ViewGroup) run.get().findViewById(R.id.bottom_bar)).getChildAt(0);
        HomeTestSupport.waitFor("houses", () -> ((ViewGroup) first.getChildAt(TabMainActivity.MINE_TAB)).getChildCount() > 2);
        // recreate() destroys the activity and builds a new instance, as a rotation would, with
        // saved state passed to it.
        run.recreate();
        TabMainActivity main = run.get();
        ViewGroup items = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(0);
        // The new instance fetches the houses itself, so the wait is repeated on its own bottom
        // bar.
        HomeTestSupport.waitFor("houses again", () -> ((ViewGroup) items.getChildAt(TabMainActivity.MINE_TAB)).getChildCount() > 2);
        Touches.tap(main.findViewById(R.id.nav_safe));

        TextView away = main.findViewById(R.id.fragment_safe_protection_safe_out_door_text);
        HomeTestSupport.waitFor("away shown", () -> away.getCurrentTextColor() == main.getColor(R.color.app_theme_color));
        tapSettings(main);
        // The creator gets through: the next started screen is the settings activity.
        assertEquals(SafeProtectionSettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
