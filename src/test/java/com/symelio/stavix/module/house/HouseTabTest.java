/*
 * Drives the house tab of TabMainActivity end to end under Robolectric: each test signs in,
 * creates houses, rooms and devices through HouseManager calls and HomeTestSupport.device, builds
 * the activity, clicks the family navigation item, then polls with HomeTestSupport.waitFor until
 * the views show the expected data. The static helpers read that data back from views: roomTabs
 * from the room tab strip, devices, row and shownDevices from the room pages the ViewPager holds
 * as children, and hasText by a recursive search. The backend is started once for the whole class,
 * and HomeTestSupport.appClosed runs after every test.
 */
package com.symelio.stavix.module.house;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gaohui.xtablayout.XTabLayout;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.stavix.R;
import com.symelio.stavix.module.home.HomeTestSupport;
import com.symelio.stavix.module.main.TabMainActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * On the HOUSE tab (NewFamilyFragment inside TabMainActivity): the shown house's rooms and
 * devices, then another house picked from the house switcher with its own rooms and devices.
 */
@RunWith(RobolectricTestRunner.class)
public class HouseTabTest {

    /**
     * Runs once for the class, before any test calls MkIot or builds an activity.
     */
    @BeforeClass
    public static void cloud() {
        HomeTestSupport.startCloud();
    }

    /**
     * JUnit runs this after every test, failed ones included.
     */
    @After
    public void idle() {
        HomeTestSupport.appClosed();
    }

    /**
     * Reads tab titles in order by asking for index 0, 1, 2 and so on until getTabAt returns null,
     * so no tab count is needed; each tab view is cast to TextView, so a tab with a non-text view
     * would throw ClassCastException.
     */
    private static List<String> roomTabs(TabMainActivity main) {
        XTabLayout tabs = main.findViewById(R.id.fragment_family_device_room_slider);
        List<String> out = new ArrayList<>();
        for (int i = 0; tabs.getTabAt(i) != null; i++) {
            out.add(((TextView) tabs.getTabAt(i).getTabView()).getText().toString());
        }
        return out;
    }

    /** The device names the room pages now show (the pager keeps the pages next to the current one). */
    private static java.util.Set<String> devices(TabMainActivity main) {
        // A TreeSet merges the names from every held page, so a name seen on two pages appears
        // once and comparisons with a singleton set do not depend on page order.
        ViewPager rooms = main.findViewById(R.id.fragment_family_device_room_pager);
        java.util.Set<String> out = new java.util.TreeSet<>();
        for (int i = 0; i < rooms.getChildCount(); i++) {
            RecyclerView list = rooms.getChildAt(i).findViewById(R.id.fragment_house_device_list_recycler);
            // A held child without the device list is skipped instead of throwing.
            if (list != null) {
                out.addAll(HomeTestSupport.texts(list, R.id.item_house_device_list_name));
            }
        }
        return out;
    }

    /**
     * Tests poll this name because it changes only after the house data has loaded or a switch has
     * finished.
     */
    private static String currentHouse(TabMainActivity main) {
        return ((TextView) main.findViewById(R.id.fragment_new_family_current_family)).getText().toString();
    }

    /**
     * Each house gets one room and one device, so after the switch the assertions can tell the two
     * houses apart by room name and device name.
     */
    @Test
    public void switchingHouseShowsItsRoomsAndDevices() {
        HomeTestSupport.Account me = HomeTestSupport.signInApp();
        // call turns each listener-style HouseManager method into a call that returns the value
        // the listener receives, here the new house's id, which keys its rooms and devices.
        String home = HomeTestSupport.<String>call(l -> MkIot.getInstance().getHouseManager().addHouse("Town flat", "", 0, 0, l));
        String cabin = HomeTestSupport.<String>call(l -> MkIot.getInstance().getHouseManager().addHouse("Cabin", "", 0, 0, l));
        String kitchen = HomeTestSupport.<String>call(l -> MkIot.getInstance().getHouseManager().addHouseArea(home, "Kitchen", "1", l));
        String loft = HomeTestSupport.<String>call(l -> MkIot.getInstance().getHouseManager().addHouseArea(cabin, "Loft", "2", l));
        // The trailing key/value pairs go onto the device record; house_guid and area_guid place
        // the plug in Town flat's Kitchen.
        HomeTestSupport.device(me.userId, "IOTCHCZ0FLT001", "Kettle plug", 3, "CHCZ", "house_guid", home, "area_guid", kitchen);
        HomeTestSupport.device(me.userId, "IOTCHDD0CAB001", "Loft lamp", 3, "CHDD", "house_guid", cabin, "area_guid", loft);

        // setup() runs create, start, resume and visible, so the fragments are attached before the
        // navigation click.
        TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        main.findViewById(R.id.nav_family).performClick();
        // Name, tab count and devices are awaited together because they can arrive at different
        // times; asserting straight after the click could see a half-loaded screen.
        HomeTestSupport.waitFor("first house", () -> "Town flat".equals(currentHouse(main)) && roomTabs(main).size() == 2
                && !devices(main).isEmpty());
        // The all-rooms title is read from resources, so the assertion holds in any locale.
        assertEquals(Arrays.asList(main.getString(R.string.str_all_room), "Kitchen"), roomTabs(main));
        assertEquals(Collections.singleton("Kettle plug"), devices(main));

        // The house switcher lists "house management" first, then the houses.
        main.findViewById(R.id.fragment_new_family_current_family_layout).performClick();
        // The click posts its work to the main looper; idling it shows the popup before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the last PopupWindow the application showed, which is the house
        // switcher opened above.
        PopupWindow switcher = shadowOf(main.getApplication()).getLatestPopupWindow();
        ListView houses = switcher.getContentView().findViewById(R.id.dialog_user_list_view);
        // The test expects position 2 to be Cabin, after the management entry at 0 and Town flat
        // at 1; getView builds a row to pass in, so the popup's list does not need laid-out
        // children.
        houses.performItemClick(houses.getAdapter().getView(2, null, houses), 2, 2);

        // devices must equal exactly {Loft lamp}, so a page still showing Kettle plug keeps the
        // wait going.
        HomeTestSupport.waitFor("second house", () -> "Cabin".equals(currentHouse(main)) && roomTabs(main).contains("Loft")
                && devices(main).equals(Collections.singleton("Loft lamp")));
        assertEquals(Arrays.asList(main.getString(R.string.str_all_room), "Loft"), roomTabs(main));
    }

    /** The room strip lies apart from the title buttons; a touch on a room's tab shows that room's devices. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aTouchOnARoomsTabShowsItsDevices() throws Exception {
        HomeTestSupport.Account me = HomeTestSupport.signInApp();
        String home = HomeTestSupport.<String>call(l -> MkIot.getInstance().getHouseManager().addHouse("Row house", "", 0, 0, l));
        String kitchen = HomeTestSupport.<String>call(l -> MkIot.getInstance().getHouseManager().addHouseArea(home, "Kitchen", "1", l));
        String hall = HomeTestSupport.<String>call(l -> MkIot.getInstance().getHouseManager().addHouseArea(home, "Hall", "2", l));
        HomeTestSupport.device(me.userId, "IOTCHCZ0ROW001", "Kettle plug", 3, "CHCZ", "house_guid", home, "area_guid", kitchen);
        HomeTestSupport.device(me.userId, "IOTCHCZ0ROW002", "Hall lamp", 3, "CHCZ", "house_guid", home, "area_guid", hall);

        TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        main.findViewById(R.id.nav_family).performClick();
        // Three tabs means all rooms, Kitchen and Hall; waiting for devices too ensures the pages
        // have loaded before anything is measured or tapped.
        HomeTestSupport.waitFor("the house's rooms", () -> roomTabs(main).size() == 3 && !devices(main).isEmpty());
        HomeTestSupport.leaveGuide(main);
        XTabLayout tabs = main.findViewById(R.id.fragment_family_device_room_slider);
        // Saves an image of the tab strip as house-tab; the NATIVE graphics mode on this test
        // makes views really draw.
        com.symelio.stavix.Touches.screenshot(tabs, "house-tab");
        // The views that must not overlap: the house name, the all-area button, the switch button
        // only when it is shown, and the three room tabs.
        List<android.view.View> apart = new ArrayList<>(Arrays.asList(main.findViewById(R.id.fragment_new_family_current_family_layout),
                main.findViewById(R.id.fragment_family_device_all_area)));
        if (main.findViewById(R.id.fragment_new_family_switch).isShown()) apart.add(main.findViewById(R.id.fragment_new_family_switch));
        for (int i = 0; i < 3; i++) apart.add(tabs.getTabAt(i).getTabView());
        com.symelio.stavix.Touches.assertApart(apart.toArray(new android.view.View[0]));

        // The index is looked up, not assumed, so room order does not matter; the same index is
        // the pager page the tap should select.
        int hallTab = roomTabs(main).indexOf("Hall");
        com.symelio.stavix.Touches.tap(tabs.getTabAt(hallTab).getTabView());
        ViewPager rooms = main.findViewById(R.id.fragment_family_device_room_pager);
        // Both the current item and the names on that exact page are checked; Hall lamp alone on
        // it shows the Hall page is shown, not the all-rooms page.
        HomeTestSupport.waitFor("the hall's devices", () -> rooms.getCurrentItem() == hallTab && shownDevices(rooms).equals(Collections.singletonList("Hall lamp")));
    }

    /** The device names on the room page the pager turned to. */
    private static List<String> shownDevices(ViewPager rooms) {
        // ViewPager lays out page n at left n * width, so the child whose left edge equals
        // currentItem * width is the page turned to; with no match an empty list returns and the
        // caller keeps waiting.
        for (int i = 0; i < rooms.getChildCount(); i++) {
            if (rooms.getChildAt(i).getLeft() == rooms.getCurrentItem() * rooms.getWidth()) {
                return HomeTestSupport.texts(rooms.getChildAt(i).findViewById(R.id.fragment_house_device_list_recycler), R.id.item_house_device_list_name);
            }
        }
        return Collections.emptyList();
    }

    /** A new house (no rooms yet) shows its "All rooms" page, and a plug switched on there shows on after a reload. */
    @Test
    public void aNewHouseShowsAllRoomsAndAPlugItsReportedState() {
        HomeTestSupport.Account me = HomeTestSupport.signInApp();
        String home = HomeTestSupport.<String>call(l -> MkIot.getInstance().getHouseManager().addHouse("New flat", "", 0, 0, l));
        // No area_guid is given, so the plug belongs to the house but to no room; it is stored
        // with online 2, unlike the offline plug of the last test, stored with 1.
        HomeTestSupport.device(me.userId, "IOTCHCZ0NEW001", "Desk plug", 3, "CHCZ", "house_guid", home, "online", 2);

        TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        main.findViewById(R.id.nav_family).performClick();
        // row returns null until the plug's row is laid out on a held page, so polling it waits
        // for the load.
        HomeTestSupport.waitFor("the plug on the house's page", () -> row(main, "Desk plug") != null);
        assertEquals(Collections.singletonList(main.getString(R.string.str_all_room)), roomTabs(main));
        row(main, "Desk plug").findViewById(R.id.item_house_device_switch).performClick();
        HomeTestSupport.waitFor("switched on", () -> {
            // heldArgs gives the arguments held for this device under 201, or null while none are
            // held; a 1 among them is what this test counts as switched on.
            List<Object> on = com.symelio.stavix.module.devicesetting.DevicesCloud.heldArgs("IOTCHCZ0NEW001", 201);
            return on != null && on.contains(1);
        });
        HomeTestSupport.settle();

        // A second activity loads the plug afresh, so its switch reads checked only if the on
        // state reached the stored device data, not just the first activity's view.
        TabMainActivity again = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        again.findViewById(R.id.nav_family).performClick();
        HomeTestSupport.waitFor("the plug after a reload", () -> row(again, "Desk plug") != null);
        assertEquals(true, ((androidx.appcompat.widget.SwitchCompat) row(again, "Desk plug").findViewById(R.id.item_house_device_switch)).isChecked());
    }

    /**
     * A request to join the house is counted on its row in My houses and offered on its page to its creator to
     * accept or refuse; the new house counts 0 rooms
     * (its rows named) and shows its QR code under its name; accepted with one more permission picked, the member holds
     * the permissions picked.
     */
    @Test
    public void aJoinRequestIsOfferedToTheCreator() {
        // Both accounts are created first; logIn then makes the applicant current to send the join
        // request and switches back to the creator for the screens.
        HomeTestSupport.Account applicant = HomeTestSupport.signInApp();
        HomeTestSupport.Account me = HomeTestSupport.signInApp();
        String home = HomeTestSupport.<String>call(l -> MkIot.getInstance().getHouseManager().addHouse("Hill house", "", 0, 0, l));
        HomeTestSupport.logIn(applicant.name);
        HomeTestSupport.<garrovex.housememberapply.HouseMemberApplyResponse>call(l -> MkIot.getInstance().getHouseManager().applyHouseMember(home, l));
        HomeTestSupport.logIn(me.name);

        // Mine, then "My houses": the house's row counts the request; it opens the house's page.
        TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        main.findViewById(R.id.nav_mine).performClick();
        // Idling lets the Mine fragment show before its houses entry is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.fragment_mine_family).performClick();
        // Robolectric does not start activities on its own; the intent the click recorded is
        // replayed into a new controller so its extras carry over, as again for the member and
        // permission screens.
        android.app.Activity houses = Robolectric.buildActivity(com.symelio.stavix.module.family.MyFamilyActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView houseRows = houses.findViewById(R.id.activity_my_family_recycler);
        // The house row's message count must read 1, the single pending request.
        HomeTestSupport.waitFor("request counted", () -> HomeTestSupport.texts(houseRows, R.id.item_my_family_msg_num)
                .equals(Collections.singletonList("1")));
        houseRows.getChildAt(0).findViewById(R.id.item_my_family_layout).performClick();
        com.symelio.stavix.module.family.FamilyMemberActivity house = Robolectric.buildActivity(
                com.symelio.stavix.module.family.FamilyMemberActivity.class, shadowOf(houses).getNextStartedActivity()).setup().get();

        RecyclerView members = house.findViewById(R.id.activity_family_member_recycler);
        // The wait ends as soon as any member row shows its accept-or-refuse area as VISIBLE.
        HomeTestSupport.waitFor("accept or refuse offered", () -> {
            HomeTestSupport.texts(members, R.id.item_family_member_name);
            for (int i = 0; i < members.getChildCount(); i++) {
                android.view.View deal = members.getChildAt(i).findViewById(R.id.item_family_member_deal_layout);
                if (deal != null && deal.getVisibility() == android.view.View.VISIBLE) return true;
            }
            return false;
        });
        // The room-count string holds an XXXX placeholder; it is replaced with "0 " including a
        // space, so for 0 rooms the expected text is the template with "0 " in place of XXXX.
        HomeTestSupport.waitFor("rooms counted", () -> hasText(house.findViewById(R.id.activity_family_info_rooms),
                house.getString(R.string.activity_family_info_room_number).replace("XXXX", "0 ")));
        // Each pair is a row view and its label string; hasText searches the row's descendants, so
        // the label may sit in any child TextView.
        for (int[] row : new int[][] {{R.id.activity_family_info_name, R.string.activity_my_family_info_name},
                {R.id.activity_family_info_rooms, R.string.activity_my_family_info_rooms},
                {R.id.activity_family_info_address, R.string.activity_my_family_info_address}}) {
            assertEquals(true, hasText(house.findViewById(row[0]), house.getString(row[1])));
        }
        // The house's QR code, from the page's top-right button, shows under the house's name.
        HomeTestSupport.waitFor("house loaded", () -> hasText(house.findViewById(R.id.activity_family_info_name), "Hill house"));
        // ShadowDialog.getLatestDialog then returns the dialog this click showed.
        house.findViewById(R.id.actionbar_right).performClick();
        android.app.Dialog qr = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        TextView qrName = qr.findViewById(R.id.dialog_user_name);
        // isShown needs the view and all its parents visible, not only the view's own setting.
        assertEquals(true, qrName.isShown() && "Hill house".contentEquals(qrName.getText()));
        qr.dismiss();

        // Clicks every shown accept button; with one request that is one click, which starts the
        // permission screen.
        for (int i = 0; i < members.getChildCount(); i++) {
            android.view.View accept = members.getChildAt(i).findViewById(R.id.item_family_member_confirm);
            if (accept != null && accept.isShown()) accept.performClick();
        }
        Intent next = shadowOf(house).getNextStartedActivity();
        com.symelio.stavix.module.share.IPCCPermissionSetActivity permissions = Robolectric.buildActivity(
                com.symelio.stavix.module.share.IPCCPermissionSetActivity.class, next).setup().get();
        RecyclerView perms = permissions.findViewById(R.id.activity_ipcc_permission_recycler);
        // All seven permission rows must be bound before index 6 is picked.
        HomeTestSupport.waitFor("permissions", () -> HomeTestSupport.texts(perms, R.id.permission_item_name).size() == 7);
        perms.getChildAt(6).findViewById(R.id.permission_item_layout).performClick(); // SD card recordings (57)
        permissions.findViewById(R.id.vr_action_bar).findViewById(R.id.actionbar_right).performClick();
        // held reads the stored member records for the applicant; is_confirm 1 marks the request
        // accepted.
        HomeTestSupport.waitFor("accepted", () -> HomeTestSupport.held("member", "user_id", applicant.userId).stream()
                .anyMatch(m -> Integer.valueOf(1).equals(m.get("is_confirm"))));
        // The list is compared as a string; four entries means three preset permissions plus the
        // one picked, in ascending order.
        assertEquals("[51, 52, 53, 57]", String.valueOf(HomeTestSupport.held("member", "user_id", applicant.userId).get(0).get("member_acls")));
    }

    /**
     * Depth-first search for a TextView whose text equals text exactly, testing the view before
     * its children; a null view yields false because instanceof fails on null.
     */
    private static boolean hasText(android.view.View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Returns the laid-out row view for a device name so callers can reach its switch; a page's
     * list is scanned only if its names contain the name, the first held page in child order wins,
     * and null means no held page has laid out that row.
     */
    private static android.view.View row(TabMainActivity main, String name) {
        ViewPager rooms = main.findViewById(R.id.fragment_family_device_room_pager);
        for (int i = 0; i < rooms.getChildCount(); i++) {
            RecyclerView list = rooms.getChildAt(i).findViewById(R.id.fragment_house_device_list_recycler);
            if (list == null || !HomeTestSupport.texts(list, R.id.item_house_device_list_name).contains(name)) {
                continue;
            }
            for (int j = 0; j < list.getChildCount(); j++) {
                TextView t = list.getChildAt(j).findViewById(R.id.item_house_device_list_name);
                if (t != null && name.contentEquals(t.getText())) {
                    return list.getChildAt(j);
                }
            }
        }
        return null;
    }

    @Test
    public void aQuickToggleSwitchesAPlugAndAnOfflineOneStaysOff() {
        HomeTestSupport.Account me = HomeTestSupport.signInApp();
        String home = HomeTestSupport.<String>call(l -> MkIot.getInstance().getHouseManager().addHouse("Studio", "", 0, 0, l));
        String hall = HomeTestSupport.<String>call(l -> MkIot.getInstance().getHouseManager().addHouseArea(home, "Hall", "1", l));
        HomeTestSupport.device(me.userId, "IOTCHCZ0TGL001", "Lamp plug", 3, "CHCZ", "house_guid", home, "area_guid", hall);
        // Lamp plug is stored with no online value and Fan plug with online 1; the test expects
        // the lamp to switch and the fan to be refused.
        HomeTestSupport.device(me.userId, "IOTCHCZ0TGL002", "Fan plug", 3, "CHCZ", "house_guid", home, "area_guid", hall, "online", 1);

        TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        main.findViewById(R.id.nav_family).performClick();
        HomeTestSupport.waitFor("plugs", () -> row(main, "Lamp plug") != null && row(main, "Fan plug") != null);

        androidx.appcompat.widget.SwitchCompat lamp = row(main, "Lamp plug").findViewById(R.id.item_house_device_switch);
        // The lamp starts unchecked, so one click turns it on.
        assertEquals(false, lamp.isChecked());
        lamp.performClick();
        HomeTestSupport.waitFor("switched on", () -> {
            List<Object> on = com.symelio.stavix.module.devicesetting.DevicesCloud.heldArgs("IOTCHCZ0TGL001", 201);
            return on != null && on.contains(1);
        });

        androidx.appcompat.widget.SwitchCompat fan = row(main, "Fan plug").findViewById(R.id.item_house_device_switch);
        fan.performClick();
        // After idling, the fan's switch is unchecked, the offline toast shows and nothing is held
        // for it, so the refusal happens before any command is sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, fan.isChecked());
        assertEquals(main.getString(R.string.list_device_offline), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, com.symelio.stavix.module.devicesetting.DevicesCloud.heldArgs("IOTCHCZ0TGL002", 201));
    }
}
