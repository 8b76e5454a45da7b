/*
 * Walks the add-device flows end to end under Robolectric against a local cloud server that is
 * started once and configured through system properties. Before each test the cloud store is reset
 * and a new account is signed in on Wi-Fi "HomeNet". The tests seed device records from
 * factoryDevice and name LAN or provisioned devices through the stavix.lan.devices and
 * stavix.standin.device properties. Helpers move through the screens: shown finds a visible
 * fragment by tag, idleUntil advances the main looper until a condition holds, and pickModel,
 * throughWifiStep and foundAndNamed chain the Manual, Wi-Fi and naming steps. Outcomes are checked
 * mostly on the cloud's device record, chiefly owner_id and device_name.
 */
package com.symelio.stavix.module.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.symelio.cloudstub.CloudStandIn;
import com.symelio.cloudstub.CloudStore;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.Touches;
import com.symelio.mkiot.NativeBean.LocalDeviceBean;
import com.symelio.stavix.module.account.LoginActivity;
import com.symelio.stavix.module.adddevice.apAdd.ApAddFragment;
import com.symelio.stavix.module.adddevice.apAdd.ApDevSettingsActivity;
import com.symelio.stavix.module.adddevice.apAdd.ApListActivity;
import com.symelio.stavix.module.adddevice.apAdd.BlurryActivity;
import com.symelio.stavix.module.adddevice.apAdd.InputIdActivity;
import com.symelio.stavix.module.adddevice.scanAdd.ScanQRCodeActivity;
import com.symelio.stavix.module.play.player.PeltaDorActivity;
import com.symelio.stavix.module.adddevice.scanAdd.ScanAddFragment;
import com.symelio.stavix.module.adddevice.scanandcreate.AddNewDeviceActivity;
import com.symelio.stavix.module.adddevice.scanandcreate.ConnectDeviceAPFragment;
import com.symelio.stavix.module.adddevice.scanandcreate.CreateQRCodeFragment;
import com.symelio.stavix.module.adddevice.scanandcreate.DeployQRCodeFragment;
import com.symelio.stavix.module.adddevice.scanandcreate.DeviceNamedFragment;
import com.symelio.stavix.module.adddevice.scanandcreate.JudgeDeviceStatusFragment;
import com.symelio.stavix.module.adddevice.scanandcreate.ResetDeviceFragment;
import com.symelio.stavix.module.devicesetting.DevicesCloud;
import com.symelio.stavix.module.devicesetting.operation.DeviceOperationActivity;
import com.symelio.stavix.module.devicesetting.settings.DeviceSettingActivity;
import com.symelio.stavix.module.home.HomeTestSupport;
import com.symelio.stavix.module.family.FamilyAreaListActivity;
import com.symelio.stavix.module.family.MyFamilyActivity;
import com.symelio.stavix.module.main.TabMainActivity;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.stavix.utils.SharedPreferenceUtil;


import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Adding a device by its QR code (decoded from an image file), by model, from the
 * LAN; Wi-Fi provisioning through the ESP-Touch stand-in until the device is online; hotspot setup
 * over UDP to a device on loopback; naming it; and the offline LAN list.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceJobsTest {
    /**
     * Id of the account signed in for the current test, compared with owner_id to prove a device
     * was added. Tests that call signInApp assign it again.
     */
    private int mUserId;

    @BeforeClass
    public static void cloud() {
        // Set once before any activity is built, so the app's cloud client reads this key, host
        // and port. The server is started with port 0, and the port it returns is the one
        // published.
        System.setProperty("stavix.cloud.clientKey", "stavix-android-key");
        int port = CloudStandIn.start(0);
        System.setProperty("stavix.cloud.host", "127.0.0.1");
        System.setProperty("stavix.cloud.port", String.valueOf(port));
    }

    @Before
    public void setUp() {
        // Drops devices and records seeded by the previous test, so cloudDevice only sees this
        // test's data.
        CloudStore.reset();
        // Started through the splash screen (BaseActivity sends a cold start back there).
        SmartHomeApplication.APP_STATE = 1;
        // Both properties are cleared so that a device put online or on the LAN in one test does
        // not appear in the next; tests set them again where needed.
        System.clearProperty("stavix.standin.device");
        System.clearProperty("stavix.lan.devices");
        signIn();
    }

    @After
    public void appClosed() {
        HomeTestSupport.appClosed();
    }

    /** A new account, registered and signed in the way LoginActivity keeps it. */
    private void signIn() {
        mUserId = HomeTestSupport.signIn().userId;

        // The phone is on Wi-Fi "HomeNet", with location on and granted (the SSID needs it).
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        onWifi("HomeNet");
    }

    /**
     * Makes the active network a connected Wi-Fi with this SSID and a fixed BSSID, through both
     * ConnectivityManager and WifiManager. It is called again in the middle of a test to move the
     * phone onto a device hotspot and back.
     */
    private static void onWifi(String ssid) {
        Application app = ApplicationProvider.getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        android.net.wifi.WifiInfo info = wm.getConnectionInfo();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID("02:00:00:00:00:01");
        shadowOf(wm).setConnectionInfo(info);
    }

    private static void idleUntil(String what, BooleanSupplier done) {
        // Polls for up to 20 seconds of wall time. Each round advances the main looper's clock by
        // 10 ms and also sleeps 10 ms, so work on other threads can finish. On timeout the last
        // assert fails with the message given in what.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // The app's delayed posts and animations run on the main looper's clock.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the loop still polls until done holds or the
                // deadline passes.
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** A device as the maker's cloud knows it before anyone adds it: owner 0, not yet on the network. */
    private static Map<String, Object> factoryDevice(String id, String prodtCode, int... nbiCodes) {
        // Starts with owner_id 0 and online 1. Tests that need the device already on the network
        // set online to 2, the value the Wi-Fi test expects after provisioning. For example,
        // factoryDevice(id, "CHCZ", 11) gives prodt_code ["CHCZ"], nbi_code [11] and product_code
        // "CHCZ-1".
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("device_id", id);
        d.put("owner_id", 0);
        d.put("online", 1);
        d.put("prodt_code", Collections.singletonList(prodtCode));
        // The varargs ints are boxed one by one, because Arrays.asList on an int[] would give a
        // one-element list holding the array itself.
        Integer[] codes = new Integer[nbiCodes.length];
        for (int i = 0; i < nbiCodes.length; i++) codes[i] = nbiCodes[i];
        d.put("nbi_code", Arrays.asList(codes));
        d.put("product_code", prodtCode + "-1");
        // pic1_fileid is a JSON string of picture names; reset_desc holds two steps joined by '#'.
        d.put("pic1_fileid", "{\"online\":\"on.png\",\"reset\":\"reset.png\",\"state\":\"state.png\",\"thumb\":\"t.png\"}");
        d.put("reset_desc", "Hold the reset key#Wait for the beep");
        return d;
    }

    private static <F extends Fragment> F shown(FragmentActivity a, Class<F> type) {
        // Returns the fragment only if it is added, not hidden and has a view; otherwise it
        // returns null, so idleUntil can wait on it. The tag is the class name, and type.cast
        // throws if a fragment of another class holds that tag.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(type.getName());
        return f != null && f.isAdded() && !f.isHidden() && f.getView() != null ? type.cast(f) : null;
    }

    private static Map<String, Object> cloudDevice(String id) {
        // Linear search of the cloud's device records by device_id. It returns null when nothing
        // matches, so a caller that chains .get throws if the device was never seeded.
        for (Map<String, Object> d : CloudStore.records("device")) {
            if (id.equals(d.get("device_id"))) return d;
        }
        return null;
    }

    private static ActivityController<AddNewDeviceActivity> addScreen(String deviceId) {
        // DEVICE_ID picks the seeded device, and requestCode 2138 travels as an intent extra.
        // setup() brings the screen up to resumed.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AddNewDeviceActivity.class);
        intent.putExtra("DEVICE_ID", deviceId);
        intent.putExtra("requestCode", 2138);
        return Robolectric.buildActivity(AddNewDeviceActivity.class, intent).setup();
    }

    /** A picture file of a QR code holding this text, size pixels square, as a gallery pick hands it over. */
    private static File qrImage(String text, int size) throws Exception {
        // The size sets both the ZXing matrix and the bitmap; size 300 gives a 300×300 PNG, one
        // setPixel per pixel.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        Bitmap qr = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < size; x++) for (int y = 0; y < size; y++) qr.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        File png = File.createTempFile("picked-qr", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            qr.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    @Test
    public void deviceQrFromAnImageOpensNetworkSetupForThatDevice() throws Exception {
        // Seeded with owner 0 before the scan, so the app's lookup of the decoded id finds an
        // unowned device.
        CloudStore.put("device", factoryDevice("IOTCHCZ0A1B2C3", "CHCZ", 11));
        File png = qrImage("IOTCHCZ0A1B2C3", 300);

        ActivityController<DeviceAddModeActivity> mode = Robolectric.buildActivity(DeviceAddModeActivity.class).setup();
        ScanAddFragment scan = shown(mode.get(), ScanAddFragment.class);
        assertNotNull(scan);
        // The picked image is handed straight to the fragment's result handler; the test then
        // waits until an activity has been started.
        scan.onActivityResult(10, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        idleUntil("add screen", () -> shadowOf(mode.get()).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent. Robolectric only records started activities,
        // so this intent is used to build the add screen by hand.
        Intent next = shadowOf(mode.get()).getNextStartedActivity();
        assertEquals(AddNewDeviceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("IOTCHCZ0A1B2C3", next.getStringExtra("DEVICE_ID"));

        // The device is new and not on the network: setup starts with resetting it, in its two steps.
        ActivityController<AddNewDeviceActivity> add = Robolectric.buildActivity(AddNewDeviceActivity.class, next).setup();
        idleUntil("reset step", () -> shown(add.get(), ResetDeviceFragment.class) != null);
        RecyclerView steps = add.get().findViewById(R.id.fragment_reset_device_recycler);
        assertEquals(2, steps.getAdapter().getItemCount());
    }

    @Test
    public void aQrThatIsNoDeviceShowsTheTip() throws Exception {
        // "hello" decodes as a QR but is not a device id, so the tip dialog must show and no
        // activity may start.
        File png = qrImage("hello", 200);
        ActivityController<DeviceAddModeActivity> mode = Robolectric.buildActivity(DeviceAddModeActivity.class).setup();
        shown(mode.get(), ScanAddFragment.class).onActivityResult(10, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        idleUntil("tip dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        TextView tip = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
        assertEquals(mode.get().getString(R.string.str_cannot_recognize_qrcode), tip.getText().toString());
        assertEquals(null, shadowOf(mode.get()).peekNextStartedActivity());
    }

    /**
     * From the app's start, with the cloud's shipped catalogue alone: a new account's "+" then
     * Manual lists the categories and models; the Wi-Fi socket picked walks its steps, joins the network over
     * ESP-Touch, is found on the LAN, is added under the name given and shows on the DEVICE tab; its settings show the
     * firmware it reported.
     */
    @Test
    public void aWifiSocketPickedByItsModelIsAddedFromTheAppsStart() {
        // signInApp replaces the account made in setUp, so mUserId is taken again for the owner
        // check below.
        mUserId = HomeTestSupport.signInApp().userId;
        Map<String, Object> socket = factoryDevice("IOTCHCZ0M0D3L1", "CHCZ", 11);
        socket.put("device_category", 3);
        CloudStore.put("device", socket);
        // The id goes in both properties: stavix.standin.device for the device the provisioning
        // step brings online, and stavix.lan.devices for the LAN search that must list it
        // afterwards.
        System.setProperty("stavix.standin.device", "IOTCHCZ0M0D3L1");
        System.setProperty("stavix.lan.devices", "IOTCHCZ0M0D3L1");

        AddNewDeviceActivity add = pickModel("Sockets", "Wi-Fi socket");
        // The requestCode extra depends on the entry point: 2140 when picked by model, 2138 from
        // addScreen, and 2214 from the LAN tab.
        assertEquals(2140, add.getIntent().getIntExtra("requestCode", 0));

        // Its steps: reset, then the home Wi-Fi, handed over by ESP-Touch.
        idleUntil("reset step", () -> shown(add, ResetDeviceFragment.class) != null);
        RecyclerView steps = add.findViewById(R.id.fragment_reset_device_recycler);
        assertEquals(Arrays.asList("Plug the socket in.", "Hold its key for 5 seconds, until its light flashes fast."),
                HomeTestSupport.texts(steps, R.id.item_reset_desc_text));
        throughWifiStep(add);

        // On the network, the socket is found on the LAN as a device of the model picked, and named.
        foundAndNamed(add, "Kitchen socket");
        idleUntil("added", add::isFinishing);
        // owner_id is read through Number so that an Integer or a Long both compare as long.
        assertEquals((long) mUserId, ((Number) cloudDevice("IOTCHCZ0M0D3L1").get("owner_id")).longValue());

        // A new main screen is built after the add, so its DEVICE tab loads the list afresh.
        TabMainActivity again = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        ViewPager pager = again.findViewById(R.id.fragment_new_fragment_pager);
        idleUntil("the socket on the DEVICE tab", () -> {
            // Page 0 of the pager's adapter is taken as the DEVICE tab. Its view is null until the
            // fragment is created, which the lambda allows for.
            View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
            RecyclerView list = page == null ? null : page.findViewById(R.id.fragment_home_device_list_recycler);
            return list != null && HomeTestSupport.texts(list, R.id.item_device_list_normal_name)
                    .equals(Collections.singletonList("Kitchen socket"));
        });

        // Its settings (tile, then gear) show the firmware the socket reported on joining, the newest there is.
        DeviceOperationActivity page = DevicesCloud.fromHome("Kitchen socket");
        page.findViewById(R.id.actionbar_right_img).performClick();
        // The gear's click records an intent for DeviceSettingActivity; the test builds that
        // activity itself from the intent.
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        TextView version = settings.findViewById(R.id.layout_rom_app_version_right_subtitle);
        // The firmware text is filled in later, so it is polled until it reads 1.0.0 instead of
        // being read once.
        idleUntil("its firmware version", () -> "1.0.0".contentEquals(version.getText()));
        settings.findViewById(R.id.activity_device_check_version).performClick();
        assertTrue(ShadowToast.showedToast(settings.getString(R.string.activity_ipc_settings_firmware_already_newest)));
    }

    /**
     * With the shipped catalogue alone: the DEVICE tab's "+" -> Manual lists the camera model; its
     * Wi-Fi setup shows the camera a QR code; the camera, then on the network, is found on the LAN and added under
     * the name given; its tile opens the player with what its shipped conf offers, not the fallback conf.
     */
    @Test
    public void aCameraModelFromTheShippedCatalogueIsAddedAndPlays() {
        String id = "IOTIPCC0NEW001";
        Map<String, Object> cam = factoryDevice(id, "IPCC", 11);
        cam.put("product_code", "IPCC-01");
        cam.put("device_category", 6);
        CloudStore.put("device", cam);
        // Granted before any screen is built, so they are already held when the player is set up
        // at the end of the test.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        AddNewDeviceActivity add = pickModel("Camera", "Pan-tilt camera");
        idleUntil("reset step", () -> shown(add, ResetDeviceFragment.class) != null);
        assertEquals(2, ((RecyclerView) add.findViewById(R.id.fragment_reset_device_recycler)).getAdapter().getItemCount());
        throughWifiStep(add);
        // After the Wi-Fi step, the camera path shows a QR code step, while the socket above goes
        // from Wi-Fi straight to the LAN search.
        idleUntil("QR code step", () -> shown(add, CreateQRCodeFragment.class) != null);
        // The camera reads the code and joins the network, where the phone finds it.
        CloudStore.deviceOnline(id);
        System.setProperty("stavix.lan.devices", id);
        shown(add, CreateQRCodeFragment.class).getView().findViewById(R.id.click_to_check).performClick();
        foundAndNamed(add, "Porch camera");
        idleUntil("added", add::isFinishing);
        assertEquals((long) mUserId, ((Number) cloudDevice(id).get("owner_id")).longValue());

        // Back on the DEVICE tab, the camera's tile opens its player.
        ActivityController<TabMainActivity> main = Robolectric.buildActivity(TabMainActivity.class).setup();
        ViewPager pager = main.get().findViewById(R.id.fragment_new_fragment_pager);
        // A one-element array lets the lambda pass the found list out, since a lambda cannot
        // assign a local variable.
        RecyclerView[] tiles = new RecyclerView[1];
        idleUntil("the camera's tile", () -> {
            View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
            tiles[0] = page == null ? null : page.findViewById(R.id.fragment_home_device_list_recycler);
            return tiles[0] != null && HomeTestSupport.texts(tiles[0], R.id.item_device_list_name).contains("Porch camera");
        });
        tiles[0].getChildAt(0).findViewById(R.id.rlyt_content_area).performClick();
        Intent opened;
        // Skips any other started screens until the player's intent comes up. If none is left,
        // opened is null and the loop throws.
        do {
            opened = shadowOf(main.get()).getNextStartedActivity();
        } while (!PeltaDorActivity.class.getName().equals(opened.getComponent().getClassName()));
        ActivityController<PeltaDorActivity> player = Robolectric.buildActivity(PeltaDorActivity.class, opened).setup();
        // Cloud playback and listening are offered by the shipped conf (a fallback conf would hide both).
        assertEquals(View.VISIBLE, player.get().findViewById(R.id.land_left_cloud_play).getVisibility());
        assertEquals(View.VISIBLE, player.get().findViewById(R.id.land_left_voice).getVisibility());
        assertTrue(!org.robolectric.shadows.ShadowToast.showedToast("Platform Conf data error"));
        // Ends the player's lifecycle inside the test.
        player.pause().stop().destroy();
    }

    /** The DEVICE tab's "+" -> Manual, a model picked under its category: the add screen it opens. */
    private static AddNewDeviceActivity pickModel(String category, String model) {
        // plusTapped opens the add screen on its Scan tab; Manual then fills categories on the
        // left and models on the right.
        DeviceAddModeActivity mode = plusTapped();
        mode.findViewById(R.id.manual_add_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView left = mode.findViewById(R.id.rvLeftMenu);
        RecyclerView right = mode.findViewById(R.id.rvRightContent);
        idleUntil("categories", () -> HomeTestSupport.texts(left, R.id.tv_sort).contains(category));
        // The category row is found by the index of its tv_sort text among the left list's texts,
        // then clicked.
        left.getChildAt(HomeTestSupport.texts(left, R.id.tv_sort).indexOf(category)).performClick();
        idleUntil(model, () -> HomeTestSupport.texts(right, R.id.tvCity).contains(model));
        // Every visible row whose tvCity text equals model is clicked, so a repeated name would be
        // clicked more than once.
        for (int i = 0; i < right.getChildCount(); i++) {
            TextView name = right.getChildAt(i).findViewById(R.id.tvCity);
            if (name != null && model.contentEquals(name.getText())) right.getChildAt(i).performClick();
        }
        // The model row starts the add screen for a result, and that intent is built here. The add
        // screen's own recorded starts are then cleared, so later peeks see only new ones.
        AddNewDeviceActivity add = Robolectric.buildActivity(AddNewDeviceActivity.class,
                shadowOf(mode).getNextStartedActivityForResult().intent).setup().get();
        shadowOf(add).clearNextStartedActivities();
        return add;
    }

    /** Past the reset steps to the home Wi-Fi step, whose password is given and sent on. */
    private static void throughWifiStep(AddNewDeviceActivity add) {
        // Next on the reset step must open the Wi-Fi step.
        add.findViewById(R.id.next_step_layout).performClick();
        idleUntil("Wi-Fi step", () -> shown(add, DeployQRCodeFragment.class) != null);
        // The network-state broadcast lets the Wi-Fi step read the current network. The looper is
        // idled so delivery has happened before the password is typed.
        add.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        View deploy = shown(add, DeployQRCodeFragment.class).getView();
        ((EditText) deploy.findViewById(R.id.wifi_pwd_edit)).setText("wifi-pass");
        deploy.findViewById(R.id.next_step_layout).performClick();
    }

    /** The add screen's LAN search lists the device; it is picked and named. */
    private static void foundAndNamed(AddNewDeviceActivity add, String name) {
        // A Robolectric RecyclerView has no child views until it is measured and laid out. Each
        // poll therefore forces a 1080×1600 layout and then needs exactly one row carrying an add
        // button.
        idleUntil("the device found", () -> {
            ApAddFragment found = shown(add, ApAddFragment.class);
            if (found == null) return false;
            RecyclerView rv = found.getView().findViewById(R.id.recyclerView);
            rv.measure(0, 0);
            rv.layout(0, 0, 1080, 1600);
            return rv.getChildCount() == 1 && rv.getChildAt(0).findViewById(R.id.lan_net_add_device) != null;
        });
        ((RecyclerView) shown(add, ApAddFragment.class).getView().findViewById(R.id.recyclerView)).getChildAt(0)
                .findViewById(R.id.lan_net_add_device).performClick();
        idleUntil("naming step", () -> shown(add, DeviceNamedFragment.class) != null);
        View named = shown(add, DeviceNamedFragment.class).getView();
        ((EditText) named.findViewById(R.id.device_intitle_edit)).setText(name);
        named.findViewById(R.id.fragment_device_named_finish).performClick();
    }

    /**
     * For a hub on the cable: picked by its model, found on the LAN and named, it is then placed in a
     * room of the user's house (the room step got no device id when the device was found on the LAN).
     */
    @Test
    public void aHubPickedByItsModelIsAddedAndPlacedInARoom() {
        // HomeTestSupport.call returns the new house's id, and then the id of its room "Hall". The
        // hub record must end up with that room id as area_guid.
        String house = HomeTestSupport.<String>call(l -> MkIot.getInstance().getHouseManager().addHouse("Lake house", "Shore 1", 0, 0, l));
        String hall = HomeTestSupport.<String>call(l -> MkIot.getInstance().getHouseManager().addHouseArea(house, "Hall", "1", l));
        // Nbi code 1, listed on the LAN, with no stavix.standin.device set; the test goes from the
        // model pick straight to the LAN search.
        CloudStore.put("device", factoryDevice("IOTYHUB0LAN001", "YHUB", 1));
        System.setProperty("stavix.lan.devices", "IOTYHUB0LAN001");

        AddNewDeviceActivity add = pickModel("Hubs", "Hub");
        foundAndNamed(add, "Hall hub");
        // After naming, the add screen starts the house picker instead of finishing.
        idleUntil("the room step", () -> shadowOf(add).peekNextStartedActivity() != null);
        Intent houses = shadowOf(add).getNextStartedActivity();
        ActivityController<MyFamilyActivity> pick = Robolectric.buildActivity(MyFamilyActivity.class, houses).setup();
        RecyclerView list = pick.get().findViewById(R.id.activity_my_family_recycler);
        idleUntil("the house", () -> HomeTestSupport.texts(list, R.id.item_my_family_name).contains("Lake house"));
        list.getChildAt(0).findViewById(R.id.item_my_family_layout).performClick();
        ActivityController<FamilyAreaListActivity> rooms = Robolectric.buildActivity(FamilyAreaListActivity.class,
                shadowOf(pick.get()).getNextStartedActivity()).setup();
        RecyclerView roomList = rooms.get().findViewById(R.id.activity_family_area_list_recycler_view);
        idleUntil("the room", () -> HomeTestSupport.texts(roomList, R.id.item_house_area_name).contains("Hall"));
        roomList.getChildAt(HomeTestSupport.texts(roomList, R.id.item_house_area_name).indexOf("Hall")).performClick();
        // Picking the room finishes the room list. The hub's cloud record must then name this user
        // as owner and Hall as its area.
        idleUntil("placed", () -> rooms.get().isFinishing());
        Map<String, Object> hub = cloudDevice("IOTYHUB0LAN001");
        assertEquals((long) mUserId, ((Number) hub.get("owner_id")).longValue());
        assertEquals(hall, hub.get("area_guid"));
    }

    /** For an IR remote hub: after its reset steps it is found on the LAN and added (naming it at once crashed, no device id). */
    @Test
    public void anIrRemoteHubPickedByItsModelIsFoundOnTheLanAndAdded() {
        // Only the reset step comes before the LAN search here. The add is judged by device_name
        // in the cloud, not by the screen finishing.
        CloudStore.put("device", factoryDevice("IOTCUIC0LAN001", "CUIC", 11));
        System.setProperty("stavix.lan.devices", "IOTCUIC0LAN001");

        AddNewDeviceActivity add = pickModel("IR remote hub", "IR remote hub");
        idleUntil("reset step", () -> shown(add, ResetDeviceFragment.class) != null);
        add.findViewById(R.id.next_step_layout).performClick();
        foundAndNamed(add, "Living room IR");
        idleUntil("added", () -> "Living room IR".equals(cloudDevice("IOTCUIC0LAN001").get("device_name")));
        assertEquals((long) mUserId, ((Number) cloudDevice("IOTCUIC0LAN001").get("owner_id")).longValue());
    }

    @Test
    public void aCameraFoundOnTheLanIsAddedUnderTheNameGiven() {
        // Already online (2), so the LAN tab can list it and go straight to naming without any
        // Wi-Fi step.
        Map<String, Object> cam = factoryDevice("IOTIPCC0LAN001", "IPCC", 1);
        cam.put("product_code", "IPCC-01");
        cam.put("online", 2);
        CloudStore.put("device", cam);
        System.setProperty("stavix.lan.devices", "IOTIPCC0LAN001");

        ActivityController<DeviceAddModeActivity> mode = Robolectric.buildActivity(DeviceAddModeActivity.class).setup();
        com.google.android.material.bottomnavigation.BottomNavigationView nav = mode.get().findViewById(R.id.bnvAddMode);
        // The LAN item on the bottom bar switches the add screen to its LAN list.
        nav.findViewById(R.id.lan_add_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView found = mode.get().findViewById(R.id.recyclerView);
        idleUntil("camera on the LAN", () -> {
            found.measure(0, 0);
            found.layout(0, 0, 1080, 1600);
            return found.getChildCount() == 1 && found.getChildAt(0).findViewById(R.id.lan_net_add_device) != null;
        });
        found.getChildAt(0).findViewById(R.id.lan_net_add_device).performClick();
        Intent next = shadowOf(mode.get()).getNextStartedActivity();
        assertEquals(AddNewDeviceActivity.class.getName(), next.getComponent().getClassName());
        // The LAN path sends requestCode 2214; the add screen then opens at the naming step.
        assertEquals(2214, next.getIntExtra("requestCode", 0));

        ActivityController<AddNewDeviceActivity> add = Robolectric.buildActivity(AddNewDeviceActivity.class, next).setup();
        idleUntil("naming step", () -> shown(add.get(), DeviceNamedFragment.class) != null);
        View named = shown(add.get(), DeviceNamedFragment.class).getView();
        // The naming step shows the picture of the camera's product, as the LAN check gives it.
        assertNotNull(((ImageView) named.findViewById(R.id.device_online_image)).getDrawable());
        ((EditText) named.findViewById(R.id.device_intitle_edit)).setText("Porch camera");
        named.findViewById(R.id.fragment_device_named_finish).performClick();
        idleUntil("added", () -> add.get().isFinishing());
        Map<String, Object> d = cloudDevice("IOTIPCC0LAN001");
        assertEquals((long) mUserId, ((Number) d.get("owner_id")).longValue());
        assertEquals("Porch camera", d.get("device_name"));
    }

    @Test
    public void wifiSetupThroughEspTouchEndsOnlineAndNamed() {
        CloudStore.put("device", factoryDevice("IOTCHCZ0D4E5F6", "CHCZ", 11));
        System.setProperty("stavix.standin.device", "IOTCHCZ0D4E5F6");
        ActivityController<AddNewDeviceActivity> add = addScreen("IOTCHCZ0D4E5F6");
        idleUntil("reset step", () -> shown(add.get(), ResetDeviceFragment.class) != null);
        add.get().findViewById(R.id.next_step_layout).performClick();
        idleUntil("Wi-Fi step", () -> shown(add.get(), DeployQRCodeFragment.class) != null);
        // Back to the reset step and on again: the Wi-Fi step shows alone.
        add.get().findViewById(R.id.actionbar_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shown(add.get(), ResetDeviceFragment.class).getView().findViewById(R.id.next_step_layout).performClick();
        idleUntil("Wi-Fi step again", () -> shown(add.get(), DeployQRCodeFragment.class) != null);
        assertEquals(null, shown(add.get(), ResetDeviceFragment.class));
        add.get().sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        View deploy = shown(add.get(), DeployQRCodeFragment.class).getView();
        // The broadcast made the step read the SSID set by onWifi.
        assertEquals("HomeNet", ((TextView) deploy.findViewById(R.id.wifi_ssid_text)).getText().toString());
        ((EditText) deploy.findViewById(R.id.wifi_pwd_edit)).setText("wifi-pass");
        deploy.findViewById(R.id.next_step_layout).performClick();

        // ESP-Touch puts the stand-in device on the network; the screen polls until it is online.
        idleUntil("naming step", () -> shown(add.get(), DeviceNamedFragment.class) != null);
        // online now reads 2, put there by provisioning of the device named in
        // stavix.standin.device.
        assertEquals(2L, ((Number) cloudDevice("IOTCHCZ0D4E5F6").get("online")).longValue());

        View named = shown(add.get(), DeviceNamedFragment.class).getView();
        ((EditText) named.findViewById(R.id.device_intitle_edit)).setText("Kitchen plug");
        named.findViewById(R.id.fragment_device_named_finish).performClick();
        idleUntil("added", () -> add.get().isFinishing());
        // Finishing after the add sets result code 6628 on the add screen.
        assertEquals(6628, shadowOf(add.get()).getResultCode());
        Map<String, Object> d = cloudDevice("IOTCHCZ0D4E5F6");
        assertEquals((long) mUserId, ((Number) d.get("owner_id")).longValue());
        assertEquals("Kitchen plug", d.get("device_name"));
    }

    /** An IR remote hub whose status light is as the question shows needs no Wi-Fi setup: it goes on to be named. */
    @Test
    public void anIrHubWithTheLightAsShownGoesOnToBeNamed() {
        Map<String, Object> hub = factoryDevice("IOTCUIC0LIT001", "CUIC", 11);
        // config is a JSON string whose CUIC entry sets status_light to 1. With it, the add screen
        // asks about the status light instead of going to the reset steps.
        hub.put("config", "[{\"prodt_code\":\"CUIC\",\"conf\":{\"status_light\":1},\"timeout\":10}]");
        CloudStore.put("device", hub);
        ActivityController<AddNewDeviceActivity> add = addScreen("IOTCUIC0LIT001");
        idleUntil("status question", () -> shown(add.get(), JudgeDeviceStatusFragment.class) != null);
        // The answer matching the question skips the Wi-Fi step entirely and goes on to naming.
        shown(add.get(), JudgeDeviceStatusFragment.class).getView().findViewById(R.id.status_same_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shown(add.get(), DeployQRCodeFragment.class));
        idleUntil("naming step", () -> shown(add.get(), DeviceNamedFragment.class) != null);
    }

    @Test
    public void wifiSetupNeedsThePhoneOnWifi() {
        CloudStore.put("device", factoryDevice("IOTCHCZ0AAAAAA", "CHCZ", 11));
        ActivityController<AddNewDeviceActivity> add = addScreen("IOTCHCZ0AAAAAA");
        idleUntil("reset step", () -> shown(add.get(), ResetDeviceFragment.class) != null);
        ConnectivityManager cm = (ConnectivityManager) add.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, Next must show the disconnect toast and must not open the Wi-Fi
        // step.
        shadowOf(cm).setActiveNetworkInfo(null);
        add.get().findViewById(R.id.next_step_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast(add.get().getString(R.string.activity_adddevice_wifi_disconnect)));
        assertEquals(null, shown(add.get(), DeployQRCodeFragment.class));
    }

    @Test
    public void hotspotSetupGetsTheDevicesWifiListOverUdp() throws Exception {
        // Seeded with nbi code 12; from the reset step the test expects the hotspot step.
        CloudStore.put("device", factoryDevice("IOTCAMAP123456", "IPCC", 12));
        // The device on its hotspot: a UDP peer on loopback that answers the app's frames.
        try (DatagramSocket device = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            System.setProperty("xsocket.udp.target", "127.0.0.1:" + device.getLocalPort());
            Thread peer = new Thread(() -> {
                byte[] buf = new byte[4096];
                try {
                    // Answers exactly two frames and then ends, so a third frame from the app
                    // would go unanswered.
                    for (int i = 0; i < 2; i++) {
                        DatagramPacket p = new DatagramPacket(buf, buf.length);
                        device.receive(p);
                        // Bytes 1 and 2 of the frame hold the action, high byte first: 0x00 then
                        // 0x04 gives action 4, which is answered with the device id. Any other
                        // action gets the two-network Wi-Fi list.
                        int action = ((buf[1] & 0xff) << 8) | (buf[2] & 0xff);
                        String body = action == 4 ? "{\"device_id\":\"IOTCAMAP123456\"}"
                                : "[{\"ssid\":\"HomeNet\",\"bssid\":\"02:00:00:00:00:01\",\"quality\":\"70\",\"frequency\":2437},"
                                + "{\"ssid\":\"Garage\",\"bssid\":\"02:00:00:00:00:02\",\"quality\":\"40\",\"frequency\":2412}]";
                        // Replies are framed with the app's own UdpUtil under the same action and
                        // sent back to the sender's address.
                        byte[] frame = com.symelio.stavix.module.adddevice.apAdd.APAddBean.UdpUtil.getUdpMessage(body, (short) action);
                        device.send(new DatagramPacket(frame, frame.length, p.getSocketAddress()));
                    }
                } catch (java.io.IOException ignored) {
                }
            });
            peer.start();

            ActivityController<AddNewDeviceActivity> add = addScreen("IOTCAMAP123456");
            idleUntil("reset step", () -> shown(add.get(), ResetDeviceFragment.class) != null);
            add.get().findViewById(R.id.next_step_layout).performClick();
            idleUntil("hotspot step", () -> shown(add.get(), ConnectDeviceAPFragment.class) != null);
            View ap = shown(add.get(), ConnectDeviceAPFragment.class).getView();
            // The expected hotspot name ends in the same six characters as the device id.
            assertEquals("MKCZ_123456", ((TextView) ap.findViewById(R.id.fragment_connect_device_ap_ssid)).getText().toString());

            // Not yet on the device's hotspot: the app says so and sends nothing.
            ap.findViewById(R.id.next_step_text).performClick();
            assertTrue(org.robolectric.shadows.ShadowToast.showedToast(add.get().getString(R.string.cncz_wifi_connect_error)));

            // The phone is now on the device's hotspot, so the same click can reach the UDP peer.
            onWifi("MKCZ_123456");
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click after the looper ran
            ap.findViewById(R.id.next_step_text).performClick();
            idleUntil("Wi-Fi list", () -> shown(add.get(), DeployQRCodeFragment.class) != null);
            // Back on the home network, the screen reads the list the device sent.
            onWifi("HomeNet");
            add.get().sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            View deploy = shown(add.get(), DeployQRCodeFragment.class).getView();
            assertEquals("HomeNet", ((TextView) deploy.findViewById(R.id.wifi_ssid_text)).getText().toString());
            // Waits up to 5 s for the peer to finish its two replies; join returns without failing
            // if it has not.
            peer.join(5000);
        } finally {
            // Cleared even when the test fails, so later tests do not aim at this closed port.
            System.clearProperty("xsocket.udp.target");
        }
    }

    @Test
    public void aDeviceSomeoneElseOwnsShowsWhoAddedIt() {
        // Owned by the account from setUp and already online. signIn then makes a new account, so
        // the device belongs to someone else.
        Map<String, Object> d = factoryDevice("IOTCHCZ0BBBBBB", "CHCZ", 11);
        d.put("owner_id", mUserId);
        d.put("online", 2);
        CloudStore.put("device", d);
        // Read before signIn replaces the stored user info; the message must name this first
        // account's user name.
        String owner = SharedPreferenceUtil.getString("USERINFO_SFDDER", "USER_NAME", "");
        signIn();
        ActivityController<AddNewDeviceActivity> add = addScreen("IOTCHCZ0BBBBBB");
        idleUntil("owned step", () -> add.get().findViewById(R.id.online_added_text) != null
                && add.get().findViewById(R.id.online_added_text).isShown());
        assertEquals("This device was added by " + owner, ((TextView) add.get().findViewById(R.id.online_added_text)).getText().toString());
    }

    @Test
    public void aBlankNameIsRefusedAndTheDeviceStaysUnadded() {
        Map<String, Object> cam = factoryDevice("IOTIPCC0BLANK1", "IPCC", 1);
        cam.put("online", 2);
        CloudStore.put("device", cam);
        ActivityController<AddNewDeviceActivity> add = addScreen("IOTIPCC0BLANK1");
        idleUntil("naming step", () -> shown(add.get(), DeviceNamedFragment.class) != null);
        View named = shown(add.get(), DeviceNamedFragment.class).getView();
        ((EditText) named.findViewById(R.id.device_intitle_edit)).setText("   ");
        named.findViewById(R.id.fragment_device_named_finish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast(add.get().getString(R.string.intitle_name_can_not_null)));
        assertEquals(0L, ((Number) cloudDevice("IOTIPCC0BLANK1").get("owner_id")).longValue());
    }

    @Test
    public void offlineLanListShowsTheCamerasFound() {
        // Two ids on the LAN. The list is laid out at 1080×1920 until two rows exist, and the
        // first row must show the first id.
        System.setProperty("stavix.lan.devices", "IOTLAN0000001,IOTLAN0000002");
        ActivityController<ApListActivity> list = Robolectric.buildActivity(ApListActivity.class).setup();
        RecyclerView rv = list.get().findViewById(R.id.recycler_view);
        idleUntil("local cameras", () -> {
            rv.measure(0, 0);
            rv.layout(0, 0, 1080, 1920);
            return rv.getChildCount() == 2;
        });
        assertEquals("IOTLAN0000001", ((TextView) rv.getChildAt(0).findViewById(R.id.device_name)).getText().toString());
    }

    /** The screen the app started (an intent it made), once created and shown. */
    private static <A extends Activity> A next(Activity from, Class<A> type) {
        // Idles the looper so that a start posted by the last click has happened. It then asserts
        // the intent's class and builds that screen.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void aLanCameraIsReachedByTheIdTypedOnTheScanScreen() {
        System.setProperty("stavix.lan.devices", "IOTLAN0000003");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_local_net).performClick();
        ApListActivity list = next(login, ApListActivity.class);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        idleUntil("the camera on the LAN", () -> {
            rv.measure(0, 0);
            rv.layout(0, 0, 1080, 1920);
            return rv.getChildCount() == 1;
        });
        // Clicking the camera leads to BlurryActivity, whose tips link opens the scanner. The
        // scanner's right action-bar item is the manual-entry link.
        rv.getChildAt(0).performClick();
        BlurryActivity locked = next(list, BlurryActivity.class);
        locked.findViewById(R.id.tv_tips).performClick();
        ScanQRCodeActivity scan = next(locked, ScanQRCodeActivity.class);
        TextView manually = scan.findViewById(R.id.actionbar_right);
        assertEquals(scan.getString(R.string.manually_enter), manually.getText().toString());
        manually.performClick();
        InputIdActivity input = next(scan, InputIdActivity.class);
        ((EditText) input.findViewById(R.id.activity_input_id_name)).setText("IOTLAN0000003");
        // Entering the id opens the player with the id both as DEVICE_ID and inside the
        // LocalDeviceBean extra.
        input.findViewById(R.id.actionbar_right).performClick();

        Intent player = shadowOf(input).getNextStartedActivity();
        assertEquals(PeltaDorActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("IOTLAN0000003", player.getStringExtra("DEVICE_ID"));
        assertEquals("IOTLAN0000003", ((LocalDeviceBean) player.getSerializableExtra("LocalDeviceBean")).getDeviceID());

        // The player's gear opens the LAN camera's own settings, each row named.
        PeltaDorActivity play = Robolectric.buildActivity(PeltaDorActivity.class, player).setup().get();
        play.findViewById(R.id.player_actionbar_settings).performClick();
        ApDevSettingsActivity settings = Robolectric.buildActivity(ApDevSettingsActivity.class,
                shadowOf(play).getNextStartedActivityForResult().intent).setup().get();
        assertEquals(settings.getString(R.string.activity_ipc_device_ir), ((TextView) settings.findViewById(R.id.activity_ipc_device_ir)
                .findViewById(R.id.layout_setting_item_left_text)).getText().toString());
    }

    /** The app's start screen past its guide, and a touch on the DEVICE tab's "+": the add screen it opens, on its Scan tab. */
    private static DeviceAddModeActivity plusTapped() {
        // The main screen is idled and its guide left before "+" is tapped. "+" starts
        // DeviceAddModeActivity for a result, which is built from that intent.
        TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HomeTestSupport.leaveGuide(main);
        Touches.tap(main.findViewById(R.id.fragment_new_fragment_add_device));
        return Robolectric.buildActivity(DeviceAddModeActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
    }

    /** On a phone: the naming step spans the screen, and a touch on its Done adds the device under the name typed. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theNamingStepSpansThePhonesScreenAndItsDoneAddsTheDevice() {
        mUserId = HomeTestSupport.signInApp().userId;
        Map<String, Object> cam = factoryDevice("IOTIPCC0WIDE01", "IPCC", 1);
        cam.put("product_code", "IPCC-01");
        cam.put("online", 2);
        CloudStore.put("device", cam);
        System.setProperty("stavix.lan.devices", "IOTIPCC0WIDE01");

        DeviceAddModeActivity mode = plusTapped();
        Touches.tap(mode.findViewById(R.id.lan_add_menu));
        RecyclerView found = mode.findViewById(R.id.recyclerView);
        // Unlike the other LAN waits, this one does not force a layout; the row must appear
        // through the screen's own layout.
        idleUntil("the camera on the LAN", () -> found.getChildCount() == 1 && found.getChildAt(0).findViewById(R.id.lan_net_add_device) != null);
        Touches.tap(found.getChildAt(0).findViewById(R.id.lan_net_add_device));
        AddNewDeviceActivity add = next(mode, AddNewDeviceActivity.class);
        idleUntil("naming step", () -> shown(add, DeviceNamedFragment.class) != null);
        View named = shown(add, DeviceNamedFragment.class).getView();
        EditText name = named.findViewById(R.id.device_intitle_edit);
        View another = named.findViewById(R.id.fragment_device_named_continue);
        View done = named.findViewById(R.id.fragment_device_named_finish);
        Touches.assertApart(name, another, done);
        // The decor view must be 360 wide at this qualifier, and the name field and both buttons
        // must each be that full width.
        int screen = add.getWindow().getDecorView().getWidth();
        assertEquals(360, screen);
        for (View v : new View[] {name, another, done}) assertEquals(screen, Touches.bounds(v).width());
        name.setText("Porch camera");
        Touches.tap(done);
        // Done is judged by the cloud record's name, not by the screen finishing.
        idleUntil("added", () -> "Porch camera".equals(cloudDevice("IOTIPCC0WIDE01").get("device_name")));
        assertEquals((long) mUserId, ((Number) cloudDevice("IOTIPCC0WIDE01").get("owner_id")).longValue());
    }

    /**
     * On a phone: "+" opens on the Scan tab, whose bar the app paints black, where Manual and LAN are read (words and
     * icons stand out from the bar, the picked item in another colour), as on Manual's white bar; a touch on Manual lists the models.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theAddModesCanBeReadOnTheBlackScanBarAndManualListsTheModels() throws Exception {
        HomeTestSupport.signInApp();
        DeviceAddModeActivity mode = plusTapped();
        // Scan is the picked item when the screen opens; Manual is checked again after it has been
        // tapped.
        assertReadable(mode, R.id.scan_add_menu);
        Touches.tap(mode.findViewById(R.id.manual_add_menu));
        RecyclerView left = mode.findViewById(R.id.rvLeftMenu);
        RecyclerView right = mode.findViewById(R.id.rvRightContent);
        idleUntil("the models", () -> right.getChildCount() > 0);
        assertReadable(mode, R.id.manual_add_menu);
        // The container that holds the tab content must span the full 360 width.
        assertEquals(360, Touches.bounds(mode.findViewById(R.id.flAddModeContainer)).width());
        Touches.assertApart(left, right);
        assertTrue(HomeTestSupport.texts(right, R.id.tvCity).contains("Pan-tilt camera"));
    }

    /** Each item of the add screen's bar, its word and icon, stands out from the bar as drawn; the picked one in its own colour. */
    private static void assertReadable(DeviceAddModeActivity mode, int picked) throws Exception {
        // The bar is rendered to a file and decoded back. Its background is sampled one pixel
        // inside the bar's top-left corner, and each icon at its centre pixel.
        View barView = mode.findViewById(R.id.bnvAddMode);
        Bitmap shot = android.graphics.BitmapFactory.decodeFile(Touches.screenshot(barView, "add-mode-bar").getPath());
        android.graphics.Rect bar = Touches.bounds(barView);
        int background = shot.getPixel(bar.left + 1, bar.top + 1);
        Map<Integer, Integer> colours = new LinkedHashMap<>();
        // For each of the three items, the large label is used when it is visible, otherwise the
        // small one.
        for (int id : new int[] {R.id.scan_add_menu, R.id.manual_add_menu, R.id.lan_add_menu}) {
            View item = barView.findViewById(id);
            TextView word = item.findViewById(com.google.android.material.R.id.largeLabel);
            if (word.getVisibility() != View.VISIBLE) word = item.findViewById(com.google.android.material.R.id.smallLabel);
            android.graphics.Rect at = Touches.bounds(item.findViewById(com.google.android.material.R.id.icon));
            int drawn = shot.getPixel(at.centerX(), at.centerY());
            // Both the label's text colour and the drawn icon pixel need a contrast ratio of at
            // least 3 against the sampled background.
            assertTrue(word.getText() + "'s word stands out", contrast(word.getCurrentTextColor(), background) >= 3);
            assertTrue(word.getText() + "'s icon stands out", contrast(drawn, background) >= 3);
            colours.put(id, word.getCurrentTextColor());
        }
        // The picked item's colour is taken out and must differ from every remaining item's
        // colour. picked must be one of the three ids, otherwise remove returns null and unboxing
        // throws.
        int pickedColour = colours.remove(picked);
        assertTrue("the picked item's colour is its own", !colours.containsValue(pickedColour));
    }

    /**
     * Contrast ratio from the two relative luminances, each plus 0.05, lighter over darker, so it
     * is at least 1 in either order. Black on white gives 1.05 / 0.05 = 21.
     */
    private static double contrast(int a, int b) {
        double la = luminance(a) + 0.05;
        double lb = luminance(b) + 0.05;
        return Math.max(la, lb) / Math.min(la, lb);
    }

    /**
     * Each channel is scaled to 0–1, linearised (divided by 12.92 at or below 0.03928, otherwise
     * offset and raised to 2.4), then weighted by 0.2126, 0.7152 and 0.0722. Grey 128 gives about
     * 0.216, so against white it reaches 1.05 / 0.266 ≈ 3.9 and passes the threshold of 3.
     */
    private static double luminance(int c) {
        double l = 0;
        double[] weights = {0.2126, 0.7152, 0.0722};
        int[] parts = {Color.red(c), Color.green(c), Color.blue(c)};
        for (int i = 0; i < 3; i++) {
            double v = parts[i] / 255.0;
            l += weights[i] * (v <= 0.03928 ? v / 12.92 : Math.pow((v + 0.055) / 1.055, 2.4));
        }
        return l;
    }

    /** From the app's start: a web link's QR with the word "user" in it, picked as an image on the Scan tab, offers a rescan. */
    @Test
    public void aWebLinkQrWithTheWordUserShowsTheTip() throws Exception {
        // A web address containing "user" must not be taken as a device or web-login code: the tip
        // dialog shows and the add screen stays open.
        HomeTestSupport.signInApp();
        File png = qrImage("https://example.com/user/help", 300);
        DeviceAddModeActivity mode = plusTapped();
        shown(mode, ScanAddFragment.class).onActivityResult(10, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        idleUntil("tip dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        TextView tip = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
        assertEquals(mode.getString(R.string.str_cannot_recognize_qrcode), tip.getText().toString());
        assertTrue(!mode.isFinishing());
    }
}
