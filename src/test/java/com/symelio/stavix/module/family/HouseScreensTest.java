/*
 * Walks the house screens the way a user taps through them, under Robolectric against the stub
 * cloud. Private helpers chain the navigation: openMyHouses goes from the main tab to My houses,
 * openNewHouse and openRooms continue from there, openKitchen continues from the rooms list, and
 * addOffered completes the add-device flow. Each step clicks a view, takes the intent the current
 * activity started and builds the next activity from it, so the extras travel as they do in the
 * app. Tests seed houses, rooms, devices and members through the SDK or the test support, then
 * assert on both the lists shown and the records the cloud keeps. The cloud starts once per class
 * and the app is closed after each test.
 */
package com.symelio.stavix.module.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/**
 * A house is created from "My houses" as the Mine tab opens it; an empty name is refused.
 * My houses, a house's rooms and a room's devices list themselves as each screen opens.
 * A house renamed from its page is titled with the new name there.
 * A house's device is added to a room from the room's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HouseScreensTest {

    @BeforeClass
    public static void cloud() {
        HomeTestSupport.startCloud();
    }

    @After
    public void idle() {
        HomeTestSupport.appClosed();
    }

    /** The screen the app opened, its Mine tab, then "My houses". */
    private static MyFamilyActivity openMyHouses() {
        // setup creates, starts and resumes the main screen before its tabs are clicked.
        TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        main.findViewById(R.id.nav_mine).performClick();
        // Idling the main looper lets the Mine tab's fragment be shown before its "My houses"
        // entry is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.fragment_mine_family).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Checking the started screen's class makes the test fail at the step that went wrong
        // rather than later, at a view that cannot be found.
        assertEquals(MyFamilyActivity.class.getName(), next.getComponent().getClassName());
        // Building the next activity from the captured intent carries over whatever extras the
        // Mine tab put in it.
        return Robolectric.buildActivity(MyFamilyActivity.class, next).setup().get();
    }

    private static AddFamilyNameActivity openNewHouse() {
        MyFamilyActivity houses = openMyHouses();
        // The same pattern continues from My houses: its "new" control starts the screen where a
        // house is named.
        houses.findViewById(R.id.activity_my_family_new).performClick();
        Intent next = shadowOf(houses).getNextStartedActivity();
        assertEquals(AddFamilyNameActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AddFamilyNameActivity.class, next).setup().get();
    }

    @Test
    public void newHouseIsKeptByTheCloudAndListed() {
        HomeTestSupport.Account me = HomeTestSupport.signInApp();
        AddFamilyNameActivity screen = openNewHouse();
        ((EditText) screen.findViewById(R.id.et_family_name)).setText("Beach house");
        ((EditText) screen.findViewById(R.id.et_family_address)).setText("Dune road 3");
        screen.findViewById(R.id.tv_done).performClick();

        // The house is created asynchronously, so the test polls the cloud's house records by name
        // before checking the stored address.
        HomeTestSupport.waitFor("house created", () -> !HomeTestSupport.held("house", "house_name", "Beach house").isEmpty());
        assertEquals("Dune road 3", HomeTestSupport.held("house", "house_name", "Beach house").get(0).get("addr_name"));
        // After saving, the screen finishes itself and shows the success toast.
        HomeTestSupport.waitFor("screen closed", screen::isFinishing);
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.str_add_success)));

        // The account from signInApp must carry a positive user id.
        assertTrue(me.userId > 0);
    }

    @Test
    public void emptyNameIsRefused() {
        HomeTestSupport.signInApp();
        AddFamilyNameActivity screen = openNewHouse();
        ((EditText) screen.findViewById(R.id.et_family_address)).setText("Nowhere 1");
        screen.findViewById(R.id.tv_done).performClick();
        // A refusal changes nothing that could be polled for, so the test calls settle before
        // asserting.
        HomeTestSupport.settle();
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.error_code_100)));
        // The record is looked up by address, the only field that was set, so no house at all may
        // have been stored with it.
        assertTrue(HomeTestSupport.held("house", "addr_name", "Nowhere 1").isEmpty());
    }

    /** A house renamed from its page's Name row is kept by the cloud, and the page, back in front, is titled with the new name. */
    @Test
    public void aHouseRenamedFromItsPageIsTitledWithTheNewName() {
        HomeTestSupport.signInApp();
        // The house is added through the SDK, so My houses lists exactly this one row.
        String house = HomeTestSupport.<String>call(l -> MkIot.getInstance().getHouseManager().addHouse("Lake house", "", 0, 0, l));
        MyFamilyActivity houses = openMyHouses();
        RecyclerView houseRows = houses.findViewById(R.id.activity_my_family_recycler);
        HomeTestSupport.waitFor("houses", () -> houseRows.getChildCount() == 1);
        houseRows.getChildAt(0).findViewById(R.id.item_my_family_layout).performClick();
        // The page is kept as a controller rather than an activity so it can be paused and resumed
        // later.
        ActivityController<FamilyMemberActivity> page = Robolectric.buildActivity(FamilyMemberActivity.class, shadowOf(houses).getNextStartedActivity()).setup();
        android.view.View nameRow = page.get().findViewById(R.id.activity_family_info_name);
        // The Name row's right-hand text shows the house name only once the house has loaded, so
        // it signals that the row can be tapped.
        HomeTestSupport.waitFor("house loaded", () -> "Lake house".equals(
                ((android.widget.TextView) nameRow.findViewById(R.id.layout_setting_item_right_text)).getText().toString()));
        nameRow.performClick();
        // Tapping the Name row starts IPCChangeNameActivity, and that name editor is used here for
        // the house.
        com.symelio.stavix.module.ipcsettings.IPCChangeNameActivity name = Robolectric.buildActivity(
                com.symelio.stavix.module.ipcsettings.IPCChangeNameActivity.class, shadowOf(page.get()).getNextStartedActivity()).setup().get();
        ((EditText) name.findViewById(R.id.activity_ipc_change_name_name)).setText("Sea house");
        // The action bar's right control saves. Once the editor has finished, the house record
        // must carry the new name.
        name.findViewById(R.id.actionbar_right).performClick();
        HomeTestSupport.waitFor("renamed", name::isFinishing);
        assertEquals("Sea house", HomeTestSupport.held("house", "house_guid", house).get(0).get("house_name"));

        // Pausing and resuming brings the page back in front, as after the editor closes, and its
        // title must follow the renamed house.
        page.pause().resume();
        android.widget.TextView title = page.get().findViewById(R.id.actionbar_title);
        HomeTestSupport.waitFor("page titled anew", () -> "Sea house".equals(title.getText().toString()));
    }

    /** My houses (holding the one house "Lake house"), the house's page, then its rooms. */
    private static FamilyAreaListActivity openRooms() {
        // The house list must hold only "Lake house" before its row is tapped, so callers must
        // have created exactly that house.
        MyFamilyActivity houses = openMyHouses();
        RecyclerView houseRows = houses.findViewById(R.id.activity_my_family_recycler);
        HomeTestSupport.waitFor("houses", () -> HomeTestSupport.texts(houseRows, R.id.item_my_family_name)
                .equals(Collections.singletonList("Lake house")));
        houseRows.getChildAt(0).findViewById(R.id.item_my_family_layout).performClick();
        FamilyMemberActivity page = Robolectric.buildActivity(FamilyMemberActivity.class, shadowOf(houses).getNextStartedActivity()).setup().get();
        // The rooms entry starts nothing until the house has loaded, so it is clicked again on
        // each poll until a screen has been started.
        HomeTestSupport.waitFor("house loaded", () -> {
            page.findViewById(R.id.activity_family_info_rooms).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return shadowOf(page).peekNextStartedActivity() != null;
        });
        return Robolectric.buildActivity(FamilyAreaListActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
    }

    @Test
    public void myHousesThenAHousesRoomsThenARoomsDevicesAreListed() {
        HomeTestSupport.Account me = HomeTestSupport.signInApp();
        String house = HomeTestSupport.<String>call(l -> MkIot.getInstance().getHouseManager().addHouse("Lake house", "", 0, 0, l));
        // Two rooms are created, Kitchen first. The device record gets both the house id and the
        // kitchen's area id, so it sits in the kitchen while the hall stays empty.
        String kitchen = HomeTestSupport.<String>call(l -> MkIot.getInstance().getHouseManager().addHouseArea(house, "Kitchen", "1", l));
        HomeTestSupport.<String>call(l -> MkIot.getInstance().getHouseManager().addHouseArea(house, "Hall", "2", l));
        HomeTestSupport.device(me.userId, "IOTCHCZ0ROM001", "Kettle plug", 3, "CHCZ", "house_guid", house, "area_guid", kitchen);

        FamilyAreaListActivity rooms = openRooms();
        RecyclerView roomRows = rooms.findViewById(R.id.activity_family_area_list_recycler_view);
        // Once the list shows two rows, they must be in creation order, Kitchen then Hall.
        HomeTestSupport.waitFor("rooms", () -> HomeTestSupport.texts(roomRows, R.id.item_house_area_name).size() == 2);
        assertEquals(Arrays.asList("Kitchen", "Hall"), HomeTestSupport.texts(roomRows, R.id.item_house_area_name));
        // The first row is the kitchen, so its device screen must list only the kettle plug.
        roomRows.getChildAt(0).performClick();

        HouseAreaDeviceManageActivity devices = Robolectric.buildActivity(HouseAreaDeviceManageActivity.class, shadowOf(rooms).getNextStartedActivity()).setup().get();
        RecyclerView deviceRows = devices.findViewById(R.id.activity_house_device_manage_recycler);
        HomeTestSupport.waitFor("devices", () -> HomeTestSupport.texts(deviceRows, R.id.item_house_area_big_name)
                .equals(Collections.singletonList("Kettle plug")));
        // The screen's header row is labelled with the room-setting string resource.
        android.view.View nameRow = devices.findViewById(R.id.activity_house_device_manage_house);
        assertEquals(devices.getString(R.string.ipcs_activity_ipc_settings_equipment_room),
                ((android.widget.TextView) nameRow.findViewById(R.id.layout_setting_item_left_text)).getText().toString());
    }

    /** The house's rooms, the first (the kitchen) opened. */
    private static ActivityController<HouseAreaDeviceManageActivity> openKitchen() {
        // Callers must have created a "Lake house" with a Kitchen room. The first row is tapped
        // only after the kitchen appears, and the controller is returned so callers can pause and
        // resume the room to reload it.
        FamilyAreaListActivity rooms = openRooms();
        RecyclerView roomRows = rooms.findViewById(R.id.activity_family_area_list_recycler_view);
        HomeTestSupport.waitFor("rooms", () -> HomeTestSupport.texts(roomRows, R.id.item_house_area_name).contains("Kitchen"));
        roomRows.getChildAt(0).performClick();
        return Robolectric.buildActivity(HouseAreaDeviceManageActivity.class, shadowOf(rooms).getNextStartedActivity()).setup();
    }

    /** The room's "add devices" offers the one device named alone; it is picked and added. */
    private static void addOffered(HouseAreaDeviceManageActivity room, String name) {
        // The room's add control starts the picker of the house's devices.
        room.findViewById(R.id.activity_house_device_manage_add).performClick();
        FamilyAddDeviceToAreaActivity add = Robolectric.buildActivity(FamilyAddDeviceToAreaActivity.class,
                shadowOf(room).getNextStartedActivity()).setup().get();
        RecyclerView offered = add.findViewById(R.id.activity_family_add_device_to_area_recycler);
        // Waiting for exactly the one expected name also checks that devices already in the room
        // are left out of the offer.
        HomeTestSupport.waitFor("devices offered", () -> HomeTestSupport.texts(offered, R.id.item_family_add_device_to_area_name)
                .equals(Collections.singletonList(name)));
        // Clicking the row's layout ticks the device. The action bar's right control then
        // confirms, and the picker finishes once the device is added.
        offered.getChildAt(0).findViewById(R.id.item_family_add_device_to_area_layout).performClick();
        add.findViewById(R.id.actionbar_right).performClick();
        HomeTestSupport.waitFor("added", add::isFinishing);
    }

    /** A room's "add devices" offers the house's devices not in the room yet; the one picked joins the room. */
    @Test
    public void aHouseDeviceIsAddedToARoom() {
        HomeTestSupport.Account me = HomeTestSupport.signInApp();
        String house = HomeTestSupport.<String>call(l -> MkIot.getInstance().getHouseManager().addHouse("Lake house", "", 0, 0, l));
        String kitchen = HomeTestSupport.<String>call(l -> MkIot.getInstance().getHouseManager().addHouseArea(house, "Kitchen", "1", l));
        // The kettle plug is in the kitchen. The toaster plug belongs to the house but has no area
        // id, so it is the only device offered.
        HomeTestSupport.device(me.userId, "IOTCHCZ0ROM002", "Kettle plug", 3, "CHCZ", "house_guid", house, "area_guid", kitchen);
        HomeTestSupport.device(me.userId, "IOTCHCZ0ROM003", "Toaster plug", 3, "CHCZ", "house_guid", house);

        ActivityController<HouseAreaDeviceManageActivity> room = openKitchen();
        RecyclerView deviceRows = room.get().findViewById(R.id.activity_house_device_manage_recycler);
        HomeTestSupport.waitFor("room's devices", () -> HomeTestSupport.texts(deviceRows, R.id.item_house_area_big_name)
                .equals(Collections.singletonList("Kettle plug")));

        // The add control must be visible to this user, who created the house.
        assertEquals(android.view.View.VISIBLE, room.get().findViewById(R.id.activity_house_device_manage_add).getVisibility());
        addOffered(room.get(), "Toaster plug");
        // The cloud's device record for the toaster plug now carries the kitchen's area id.
        assertEquals(kitchen, HomeTestSupport.held("device", "device_id", "IOTCHCZ0ROM003").get(0).get("area_guid"));

        // Pausing and resuming the room screen makes it list its devices again, this time both
        // plugs.
        room.pause().resume();
        HomeTestSupport.waitFor("room's devices", () -> HomeTestSupport.texts(deviceRows, R.id.item_house_area_big_name)
                .containsAll(Arrays.asList("Kettle plug", "Toaster plug")));
    }

    /** A light paired to the hub in the kitchen is put in the kitchen from the room's screen and deleted from it again: the light leaves the room, the hub stays. */
    @Test
    public void aHubsLightIsPutInARoomAndTakenOutAgain() {
        HomeTestSupport.Account me = HomeTestSupport.signInApp();
        String house = HomeTestSupport.<String>call(l -> MkIot.getInstance().getHouseManager().addHouse("Lake house", "", 0, 0, l));
        String kitchen = HomeTestSupport.<String>call(l -> MkIot.getInstance().getHouseManager().addHouseArea(house, "Kitchen", "1", l));
        // The hub is placed in the kitchen. A light is then paired to it under its own id, and
        // that id is also the name the room screen shows for the light.
        HomeTestSupport.device(me.userId, "IOTYHUB0000062", "Hall hub", 9, "YHUB", "house_guid", house, "area_guid", kitchen);
        com.symelio.stavix.module.devicesetting.DevicesCloud.pair("IOTYHUB0000062", "00535P84FJL76329", "CRSL");

        ActivityController<HouseAreaDeviceManageActivity> room = openKitchen();
        RecyclerView deviceRows = room.get().findViewById(R.id.activity_house_device_manage_recycler);
        HomeTestSupport.waitFor("room's devices", () -> HomeTestSupport.texts(deviceRows, R.id.item_house_area_big_name)
                .equals(Collections.singletonList("Hall hub")));
        // Only the light is offered, because the hub is already in the room.
        addOffered(room.get(), "00535P84FJL76329");
        room.pause().resume();
        // As a person would, the test waits for the reload's pull-down header to close: the app reloads after a delete only from rest.
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = room.get().findViewById(R.id.activity_house_device_manage_refresh_layout);
        HomeTestSupport.waitFor("room's devices", () -> refresh.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None
                && HomeTestSupport.texts(deviceRows, R.id.item_house_area_big_name).equals(Arrays.asList("Hall hub", "00535P84FJL76329")));

        // A long press opens edit mode; the light is ticked and deleted from the room.
        deviceRows.getChildAt(1).performLongClick();
        // The wait reads the rows again until both are laid out in edit mode.
        HomeTestSupport.waitFor("edit mode", () -> HomeTestSupport.texts(deviceRows, R.id.item_house_area_big_name).size() == 2);
        android.view.ViewGroup row = deviceRows.getChildAt(1).findViewById(R.id.id_delete_sort_layout);
        row.getChildAt(row.getChildCount() - 1).performClick(); // its tick box
        room.get().getWindow().getDecorView().findViewById(R.id.multi_controller_delete).performClick();
        // The delete has gone through once the delete_successful toast shows, and then the list
        // must go back to the hub alone.
        HomeTestSupport.waitFor("deleted", () -> ShadowToast.showedToast(room.get().getString(R.string.delete_successful)));
        HomeTestSupport.waitFor("the light gone from the room", () -> HomeTestSupport.texts(deviceRows, R.id.item_house_area_big_name)
                .equals(Collections.singletonList("Hall hub")));
        // The light's sub-device record loses its room, while the hub's device record keeps the
        // kitchen, so the delete only takes the ticked device out of the room.
        assertEquals(null, com.symelio.cloudstub.CloudStore.records("subdev").get(0).get("area_guid"));
        assertEquals(kitchen, HomeTestSupport.held("device", "device_id", "IOTYHUB0000062").get(0).get("area_guid"));
    }

    /** In edit mode (a long press on a member), the member ticked is removed by a tap on the sheet's Delete. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aMemberTickedInEditModeIsDeletedByTheBarsDelete() throws Exception {
        // friend signs in first and me second. me creates the house, friend applies to join it,
        // and me approves the application with 1, so the house has two members before My houses
        // opens.
        HomeTestSupport.Account friend = HomeTestSupport.signInApp();
        HomeTestSupport.Account me = HomeTestSupport.signInApp();
        String house = HomeTestSupport.<String>call(l -> MkIot.getInstance().getHouseManager().addHouse("Lake house", "", 0, 0, l));
        HomeTestSupport.logIn(friend.name);
        HomeTestSupport.<garrovex.housememberapply.HouseMemberApplyResponse>call(l -> MkIot.getInstance().getHouseManager().applyHouseMember(house, l));
        HomeTestSupport.logIn(me.name);
        HomeTestSupport.<Void>call(l -> MkIot.getInstance().getHouseManager().confirmHouseMemberApply(house, friend.userId, 1, null, l));

        MyFamilyActivity houses = openMyHouses();
        RecyclerView houseRows = houses.findViewById(R.id.activity_my_family_recycler);
        HomeTestSupport.waitFor("houses", () -> houseRows.getChildCount() == 1);
        houseRows.getChildAt(0).findViewById(R.id.item_my_family_layout).performClick();
        FamilyMemberActivity page = Robolectric.buildActivity(FamilyMemberActivity.class, shadowOf(houses).getNextStartedActivity()).setup().get();
        RecyclerView members = page.findViewById(R.id.activity_family_member_recycler);
        HomeTestSupport.waitFor("members", () -> HomeTestSupport.texts(members, R.id.item_family_member_name).size() == 2);
        // The friend's row is found at the position of their name among the listed names, taken to
        // be the same position among the recycler's children.
        android.view.View friendRow = members.getChildAt(HomeTestSupport.texts(members, R.id.item_family_member_name).indexOf(friend.name));
        friendRow.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.ViewGroup tick = friendRow.findViewById(R.id.id_delete_sort_layout);
        // The tick box is the delete layout's last child. Touches.tap is used here and on the bar
        // instead of performClick.
        com.symelio.stavix.Touches.tap(tick.getChildAt(tick.getChildCount() - 1));
        android.view.View bar = page.getWindow().getDecorView().findViewById(R.id.multi_controller_delete);
        // The native graphics mode set on this test lets Robolectric render real pixels for this
        // screenshot of the bar.
        com.symelio.stavix.Touches.screenshot(bar, "house-members-edit");
        com.symelio.stavix.Touches.tap(bar);
        // Removal is confirmed in the cloud: no member record remains for the friend's user id.
        HomeTestSupport.waitFor("the member removed", () -> HomeTestSupport.held("member", "user_id", friend.userId).isEmpty());
    }

    /** With the location permissions granted before, a new house is kept with the phone's last known place. */
    @Test
    public void aNewHouseIsKeptWithThePhonesPlaceWhenLocationWasGrantedBefore() {
        HomeTestSupport.signInApp();
        // The permissions are granted on the application before the screen is created, so the
        // screen finds them already granted.
        shadowOf((android.app.Application) androidx.test.core.app.ApplicationProvider.getApplicationContext())
                .grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        MyFamilyActivity houses = openMyHouses();
        houses.findViewById(R.id.activity_my_family_new).performClick();
        // The controller is built without setup, so the screen's location service can be given a
        // last known place before the screen is created.
        ActivityController<AddFamilyNameActivity> opened = Robolectric.buildActivity(AddFamilyNameActivity.class, shadowOf(houses).getNextStartedActivity());
        // The phone's last known place, as the screen's location service gives it.
        android.location.LocationManager locations = (android.location.LocationManager) opened.get().getSystemService(android.content.Context.LOCATION_SERVICE);
        // Every provider gets the same place, so the result does not depend on which provider the
        // screen asks.
        for (String provider : locations.getAllProviders()) {
            android.location.Location here = new android.location.Location(provider);
            here.setLatitude(52.37);
            here.setLongitude(4.89);
            shadowOf(locations).setLastKnownLocation(provider, here);
        }
        AddFamilyNameActivity screen = opened.setup().get();
        ((EditText) screen.findViewById(R.id.et_family_name)).setText("Canal house");
        screen.findViewById(R.id.tv_done).performClick();

        HomeTestSupport.waitFor("house created", () -> !HomeTestSupport.held("house", "house_name", "Canal house").isEmpty());
        java.util.Map<String, Object> house = HomeTestSupport.held("house", "house_name", "Canal house").get(0);
        // The cloud keeps whole-degree coordinates: 52.37 is stored as 52 and 4.89 as 4, with the
        // fractions dropped.
        assertEquals("52", String.valueOf(house.get("latitude")));
        assertEquals("4", String.valueOf(house.get("longitude")));
    }

    /** A house device the cloud keeps with no picture and no product code is offered to a room and added. */
    @Test
    public void aHouseDeviceWithNoProductCodeIsOfferedToARoom() {
        HomeTestSupport.Account me = HomeTestSupport.signInApp();
        String house = HomeTestSupport.<String>call(l -> MkIot.getInstance().getHouseManager().addHouse("Lake house", "", 0, 0, l));
        String kitchen = HomeTestSupport.<String>call(l -> MkIot.getInstance().getHouseManager().addHouseArea(house, "Kitchen", "1", l));
        HomeTestSupport.device(me.userId, "IOTCHCZ0ROM004", "Kettle plug", 3, "CHCZ", "house_guid", house, "area_guid", kitchen);
        // The cellar plug belongs to the house with no room, and its product-code field is an
        // empty list.
        HomeTestSupport.device(me.userId, "IOTCHCZ0ROM005", "Cellar plug", 3, "CHCZ", "house_guid", house, "prodt_code", new java.util.ArrayList<>());

        ActivityController<HouseAreaDeviceManageActivity> room = openKitchen();
        RecyclerView deviceRows = room.get().findViewById(R.id.activity_house_device_manage_recycler);
        HomeTestSupport.waitFor("room's devices", () -> HomeTestSupport.texts(deviceRows, R.id.item_house_area_big_name)
                .equals(Collections.singletonList("Kettle plug")));
        // It must still be the only device offered, and once added it must carry the kitchen's
        // area id.
        addOffered(room.get(), "Cellar plug");
        assertEquals(kitchen, HomeTestSupport.held("device", "device_id", "IOTCHCZ0ROM005").get(0).get("area_guid"));
    }
}
