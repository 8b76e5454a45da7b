/*
 * Builds a house with two rooms and three devices through MkIot's UserDeviceManager and
 * HouseManager, then checks the room list HouseDeviceUtils.dealHouseDevice makes from the house's
 * areas and devices. addDevice registers a device, waits until its record is stored and only then
 * assigns it to a house area. The expected numbers follow the class comment's rules: Kitchen
 * counts 2 devices with 1 online, Hall counts none, and the device put in an unknown area counts
 * in no room.
 */
package com.symelio.stavix.module.house;

import static com.symelio.stavix.module.home.HomeTestSupport.call;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.symelio.cloudstub.CloudStore;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.stavix.module.family.FamilyAreaDeviceBean;
import com.symelio.stavix.module.home.HomeTestSupport;

import garrovex.HouseDeviceListV2.HouseDeviceListV2Proto;
import garrovex.houseareadeviceset.SetAreaDeviceInfo;
import garrovex.housearealist.AreaInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

/**
 * The rooms list of a house: rooms and their devices made through the app's HouseManager
 * calls on the cloud stand-in, counted per room the way the rooms screen counts them (a device in
 * no listed room is not counted; only online state 2 counts as online).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomDeviceCountTest {

    /**
     * Unlike the house tab tests, this class runs on the plain Application and calls initSdk and
     * signIn itself.
     */
    @BeforeClass
    public static void cloud() {
        HomeTestSupport.startCloud();
    }

    private static void addDevice(String id, String name, String house, String area) {
        // The listener ignores the result; the stored device records are polled instead, so the
        // area assignment runs only once the device exists.
        MkIot.getInstance().getUserDeviceManager().addUserDevice(id, name, "UTC", 0, (code, rsp) -> { });
        HomeTestSupport.waitFor("device " + id, () -> !HomeTestSupport.held("device", "device_id", id).isEmpty());
        SetAreaDeviceInfo set = SetAreaDeviceInfo.newBuilder().setHouseGuid(house).setAreaGuid(area).setDeviceId(id).build();
        HomeTestSupport.<Void>call(l -> MkIot.getInstance().getHouseManager().setHouseAreaDevice(set, l));
    }

    @Test
    public void roomsCountTheirDevicesAndTheOnlineOnes() {
        HomeTestSupport.initSdk();
        HomeTestSupport.signIn();
        String house = HomeTestSupport.<String>call(l -> MkIot.getInstance().getHouseManager().addHouse("Lake house", "Shore 1", 0, 0, l));
        String kitchen = HomeTestSupport.<String>call(l -> MkIot.getInstance().getHouseManager().addHouseArea(house, "Kitchen", "1", l));
        String hall = HomeTestSupport.<String>call(l -> MkIot.getInstance().getHouseManager().addHouseArea(house, "Hall", "2", l));
        addDevice("cam-k1", "Kitchen camera", house, kitchen);
        addDevice("plug-k2", "Kitchen plug", house, kitchen);
        // This area id names no room of the house, so the device is listed for the house yet
        // counted in no room.
        addDevice("plug-x", "Lost plug", house, "no-such-room");
        // The kitchen camera reports itself online.
        for (Map<String, Object> d : HomeTestSupport.held("device", "device_id", "cam-k1")) {
            // Sets online 2 on the stored camera record only; the plugs keep the value they were
            // created with.
            d.put("online", 2);
        }

        // Copied into an ArrayList so that removeIf can change it without relying on the returned
        // list being mutable.
        List<AreaInfo> areas = new java.util.ArrayList<>(HomeTestSupport.<List<AreaInfo>>call(l -> MkIot.getInstance().getHouseManager().getHouseAreaList(house, l)));
        // The rooms screen leaves the house's default area out.
        areas.removeIf(a -> a.getIsDefault() == 1);
        List<HouseDeviceListV2Proto.HouseDeviceInfoV2> devices =
                call(l -> MkIot.getInstance().getHouseManager().getHouseDeviceListV2(1, 100, house, "", 0, l));
        // All three devices come back, the stray one included, so it is dealHouseDevice, not the
        // query, that leaves it uncounted.
        assertEquals(3, devices.size());

        List<FamilyAreaDeviceBean> rooms = HouseDeviceUtils.dealHouseDevice(areas, devices);
        assertEquals(2, rooms.size());
        assertEquals("Kitchen", rooms.get(0).getArea_name());
        // Rooms keep the area list's order; Kitchen's 2 are the camera and the plug, and its 1
        // online is the camera set to 2 above.
        assertEquals(2, rooms.get(0).getAllDevice());
        assertEquals(1, rooms.get(0).getOnlineDevice());
        assertEquals("Hall", rooms.get(1).getArea_name());
        assertEquals(0, rooms.get(1).getAllDevice());
        // Hall counts no devices but still carries its own guid.
        assertEquals(hall, rooms.get(1).getArea_guid());
    }
}
