package com.symelio.stavix.module.share;

import static com.symelio.stavix.module.home.HomeTestSupport.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.stavix.module.home.HomeTestSupport;

import jalnodor.ShareInfo;
import solrira.userdeviceshareaclset.UserDeviceShareAclSetResponse;
import solrira.userdeviceshareadd.UserDeviceShareAddResponse;
import solrira.userdevicesharedel.UserDeviceShareDelResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Sharing devices through the calls the share screens make: the user is found by
 * account name, one device or several are shared with the default permissions, the owner's share
 * list shows them, a permission change and an unshare are kept by the cloud.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceSharingTest {

    @BeforeClass
    public static void cloud() {
        HomeTestSupport.startCloud();
    }

    private static void addDevice(String id) {
        // The add result is ignored; the wait below decides whether the device arrived.
        MkIot.getInstance().getUserDeviceManager().addUserDevice(id, "Camera " + id, "UTC", 0, (code, rsp) -> { });
        // Polls the cloud store until a device record with this id exists, so later share calls
        // never race the add.
        HomeTestSupport.waitFor("device " + id, () -> !HomeTestSupport.held("device", "device_id", id).isEmpty());
    }

    private static List<ShareInfo> sharesOf(String deviceId) {
        // Fetches the owner's whole share list on every call. Only entries for one device are
        // kept, so an unshared device gives an empty list.
        List<ShareInfo> all = call(l -> MkIot.getInstance().getUserDeviceManager().getUserShareDeviceListByOwner(0, 0, l));
        List<ShareInfo> out = new ArrayList<>();
        for (ShareInfo s : all) {
            if (s.getDeviceId().equals(deviceId)) {
                out.add(s);
            }
        }
        return out;
    }

    @Test
    public void shareOneAndSeveralDevicesThenChangeAndWithdraw() {
        HomeTestSupport.initSdk();
        HomeTestSupport.Account friend = HomeTestSupport.signIn();
        // The second sign-in is the account the device and share calls act as; friend serves only
        // as the share target.
        HomeTestSupport.signIn();
        addDevice("cam-a");
        addDevice("cam-b");
        addDevice("cam-c");

        Integer friendId = call(l -> MkIot.getInstance().getUserManager().getUserIdByName(friend.name, l));
        // The name lookup must give back friend's own id. A null answer would fail here on
        // unboxing, before any share is made.
        assertEquals(friend.userId, friendId.intValue());

        // One device from its settings (ShareDeviceList), then two at once from the home tab (DeviceListShare).
        HomeTestSupport.<UserDeviceShareAddResponse>call(l -> MkIot.getInstance().getUserDeviceManager().addShareUserDevice("cam-a", friendId, Arrays.asList(51, 52, 53), l));
        // The list overload shares both devices in one call with the same permissions.
        HomeTestSupport.<UserDeviceShareAddResponse>call(l -> MkIot.getInstance().getUserDeviceManager().addShareUserDevice(Arrays.asList("cam-b", "cam-c"), friendId,
                Arrays.asList(51, 52, 53), l));
        for (String id : new String[] {"cam-a", "cam-b", "cam-c"}) {
            List<ShareInfo> shares = sharesOf(id);
            // Exactly one share per device, so the batch call made no duplicates.
            assertEquals(id, 1, shares.size());
            assertEquals(friend.userId, shares.get(0).getShareUserId());
            assertEquals(Arrays.asList(51, 52, 53), shares.get(0).getShareAclsList());
        }

        // The owner grants cloud recordings for cam-a, then withdraws cam-b.
        HomeTestSupport.<UserDeviceShareAclSetResponse>call(l -> MkIot.getInstance().getUserDeviceManager().setUserShareDeviceAcl("cam-a", friendId, Arrays.asList(51, 52, 53, 55), l));
        // The new list replaces the old one as a whole; the assertion compares the exact order and
        // members.
        assertEquals(Arrays.asList(51, 52, 53, 55), sharesOf("cam-a").get(0).getShareAclsList());
        // The unshare takes a list of user ids but only one device.
        HomeTestSupport.<UserDeviceShareDelResponse>call(l -> MkIot.getInstance().getUserDeviceManager().deleteUserShareDevice(Arrays.asList(friendId), "cam-b", l));
        assertTrue(sharesOf("cam-b").isEmpty());
        // cam-c keeps its share, so the unshare touched only cam-b.
        assertEquals(1, sharesOf("cam-c").size());
    }
}
