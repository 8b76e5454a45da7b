package com.symelio.stavix.module.devicesetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.symelio.cloudstub.CloudStandIn;
import com.symelio.cloudstub.CloudStore;
import com.symelio.stavix.R;
import com.symelio.stavix.module.addedservices.helpservice.SosDeviceAddCheckActivity;
import com.symelio.stavix.module.devicesetting.operation.DeviceOperationActivity;
import com.symelio.stavix.module.home.HomeTestSupport;
import com.symelio.stavix.module.home.bean.DeviceBaseBean;
import com.symelio.stavix.utils.AppUtil;

import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Message;


import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Test support of the device tests: the cloud stand-in on loopback, an account signed in and kept
 * the way LoginActivity keeps it, a device's last state as the cloud keeps it, and a device page
 * opened the way the device tile opens it (AppUtil.gotoDeviceOperator).
 */
public final class DevicesCloud {

    private DevicesCloud() {
    }

    public static void start() {
        System.setProperty("stavix.cloud.clientKey", "stavix-android-key");
        // Any free port: other test runs on this machine may hold the default one.
        int port = CloudStandIn.start(0);
        System.setProperty("stavix.cloud.host", "127.0.0.1");
        System.setProperty("stavix.cloud.port", String.valueOf(port));
    }

    /** Runs the main looper until the condition holds (cloud answers come back on it). */
    public static void idleUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** A new account, registered and signed in; returns its user id. */
    public static int signIn() {
        return HomeTestSupport.signIn().userId;
    }

    /** The device's last reported command, as the cloud keeps it (command 100 is the status). */
    public static void lastCmd(String deviceId, String subDeviceId, int cmdid, Integer... args) {
        Map<String, Object> cmd = new LinkedHashMap<>();
        cmd.put("device_id", deviceId);
        cmd.put("sub_device_id", subDeviceId);
        cmd.put("cmdid", cmdid);
        cmd.put("arg_int32", new ArrayList<Object>(Arrays.asList((Object[]) args)));
        CloudStore.put("cmd", cmd);
    }

    /** A device (or a hub's sub-device) of the product, online, as the cloud keeps it once added: it reports its state. */
    public static void online(String deviceId, String subDeviceId, String prodtCode) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("device_id", deviceId);
        d.put("sub_device_id", subDeviceId);
        d.put("prodt_code", new ArrayList<Object>(Collections.singletonList(prodtCode)));
        d.put("online", 2);
        CloudStore.put(subDeviceId.isEmpty() ? "device" : "subdev", d);
    }

    /** A device the account owns, as the cloud keeps it after it was added. */
    public static void ownedDevice(int userId, String deviceId, String name) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("device_id", deviceId);
        d.put("device_name", name);
        d.put("owner_id", userId);
        d.put("online", 2);
        CloudStore.put("device", d);
    }

    /** A message as the cloud keeps records: field name to value, nested messages as maps. */
    public static Map<String, Object> record(Message m) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<FieldDescriptor, Object> e : m.getAllFields().entrySet()) {
            Object v = e.getValue();
            if (v instanceof List) {
                List<Object> items = new ArrayList<>();
                for (Object o : (List<?>) v) items.add(o instanceof Message ? record((Message) o) : o);
                v = items;
            } else if (v instanceof Message) {
                v = record((Message) v);
            }
            out.put(e.getKey().getName(), v);
        }
        return out;
    }

    /** Whether the cloud still keeps the device. */
    public static boolean cloudHasDevice(String deviceId) {
        for (Map<String, Object> d : CloudStore.records("device")) {
            if (deviceId.equals(d.get("device_id"))) return true;
        }
        return false;
    }

    /** The int arguments of the last command with this id that the cloud holds for the device. */
    public static List<Object> heldArgs(String deviceId, int cmdid) {
        for (Map<String, Object> c : CloudStore.records("cmd")) {
            if (deviceId.equals(c.get("device_id")) && ((Number) c.get("cmdid")).intValue() == cmdid) {
                Object args = c.get("arg_int32");
                return args instanceof List ? new ArrayList<>((List<?>) args) : Collections.emptyList();
            }
        }
        return null;
    }

    /** Opens a device's page from its tile, as the house and home lists do (hub online). */
    public static ActivityController<DeviceOperationActivity> open(String prodtCode, String deviceId, String subDeviceId) {
        return open(prodtCode, deviceId, subDeviceId, 2);
    }

    /** Opens a device's page from its tile with the hub's online state (2 online, 1 offline). */
    public static ActivityController<DeviceOperationActivity> open(String prodtCode, String deviceId, String subDeviceId,
                                                                   int hubOnline) {
        return open(prodtCode, deviceId, subDeviceId, hubOnline, 1);
    }

    /** Opens a device's page from its tile for its owner (owner type 1) or a user it was shared with (2). */
    public static ActivityController<DeviceOperationActivity> open(String prodtCode, String deviceId, String subDeviceId,
                                                                   int hubOnline, int ownerType) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceBaseBean bean = new DeviceBaseBean();
        bean.setDeviceId(deviceId);
        bean.setSubDeviceId(subDeviceId);
        bean.setDeviceName("Device " + deviceId);
        bean.setOnline(2);
        bean.setDeviceOwnerType(ownerType);
        bean.setHouseName("Home");
        bean.setAreaName("Living room");
        bean.setProdtCode(new ArrayList<>(Collections.singletonList(prodtCode)));
        AppUtil.gotoDeviceOperator(host, bean, hubOnline);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(DeviceOperationActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(DeviceOperationActivity.class, opened).setup();
    }

    /**
     * Sub-devices (id, product pairs) waiting in pairing mode join the hub through its scan screen, opened as the
     * hub page's add opens it for every product; each is named by its id.
     */
    public static void pair(String hubId, String... idsAndProducts) {
        for (int i = 0; i + 1 < idsAndProducts.length; i += 2) {
            Map<String, Object> waiting = new LinkedHashMap<>();
            waiting.put("sub_device_id", idsAndProducts[i]);
            waiting.put("product_id", idsAndProducts[i + 1]);
            waiting.put("device_name", idsAndProducts[i]);
            CloudStore.put("pairing", waiting);
        }
        Intent scan = new Intent(ApplicationProvider.getApplicationContext(), SosDeviceAddCheckActivity.class)
                .putExtra("DEVICE_ID", hubId).putExtra("SUB_DEVICE_ID", "").putExtra("RANGE", "ALL");
        Robolectric.buildActivity(SosDeviceAddCheckActivity.class, scan).setup();
        idleUntil("paired to the hub", () -> CloudStore.records("pairing").isEmpty());
    }

    /** A sub-device's page opened from the hub page's list, by the name the list shows. */
    public static DeviceOperationActivity fromHub(String hubId, String name) {
        DeviceOperationActivity hub = open("YHUB", hubId, "").get();
        RecyclerView list = hub.findViewById(R.id.activity_device_controller_recy);
        int[] row = {-1};
        idleUntil("hub lists " + name, () -> (row[0] = HomeTestSupport.texts(list, R.id.item_device_name).indexOf(name)) >= 0);
        list.getChildAt(row[0]).findViewById(R.id.item_device_controller).performClick();
        return Robolectric.buildActivity(DeviceOperationActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
    }

    /** A device's page opened from its tile on the app's home (DEVICE) tab, by the name the tile shows. */
    public static DeviceOperationActivity fromHome(String name) {
        com.symelio.stavix.SmartHomeApplication.mIsUserLogin = true;
        com.symelio.stavix.module.main.TabMainActivity main = Robolectric.buildActivity(com.symelio.stavix.module.main.TabMainActivity.class).setup().get();
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.fragment_new_fragment_pager);
        RecyclerView tiles = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView()
                .findViewById(R.id.fragment_home_device_list_recycler);
        int[] row = {-1};
        HomeTestSupport.waitFor("tile " + name, () -> (row[0] = HomeTestSupport.texts(tiles, R.id.item_device_list_normal_name).indexOf(name)) >= 0);
        tiles.getChildAt(row[0]).findViewById(R.id.item_device_list_normal_layout).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(DeviceOperationActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(DeviceOperationActivity.class, opened).setup().get();
    }

    /** The device fragment the page's navigation graph started. */
    public static Fragment page(DeviceOperationActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().getFragments().get(0);
        return host.getChildFragmentManager().getPrimaryNavigationFragment() != null
                ? host.getChildFragmentManager().getPrimaryNavigationFragment()
                : host.getChildFragmentManager().getFragments().get(0);
    }
}
