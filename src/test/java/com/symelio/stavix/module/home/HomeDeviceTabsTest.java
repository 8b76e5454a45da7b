package com.symelio.stavix.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.gaohui.xtablayout.XTabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.yzq.zxinglibrary.decode.DecodeImgThread;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.stavix.R;
import com.symelio.stavix.greendao.bean.ProductBean;
import com.symelio.stavix.module.adddevice.DeviceAddModeActivity;
import com.symelio.stavix.module.adddevice.scanAdd.ScanAddFragment;
import com.symelio.stavix.module.devicesetting.DevicesCloud;
import com.symelio.stavix.module.devicesetting.operation.DeviceOperationActivity;
import com.symelio.stavix.module.main.TabMainActivity;
import com.symelio.stavix.module.play.player.PeltaDorActivity;
import com.symelio.stavix.utils.dbutil.ProductBeanManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * On the DEVICE tab (NewHomeFragment inside TabMainActivity): the all / mine / shared
 * lists, searching, reordering, opening a device by its product code, and joining a house from
 * its QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDeviceTabsTest {

    @BeforeClass
    public static void cloud() {
        HomeTestSupport.startCloud();
    }

    @After
    public void idle() {
        // Runs after each test, so the start and sign-in flags set by signInApp do not leak into
        // later test classes.
        HomeTestSupport.appClosed();
    }

    private static ActivityController<TabMainActivity> openMain() {
        // setup takes the activity through create, start and resume, but work it posts to the main
        // looper has not run yet.
        ActivityController<TabMainActivity> main = Robolectric.buildActivity(TabMainActivity.class).setup();
        // Runs that posted work now, so callers can find the pager, its fragments and the buttons
        // already in place.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Gives the device list of one pager page: 0 is all, 1 is mine, 2 is shared.
     */
    private static RecyclerView page(TabMainActivity main, int tab) {
        ViewPager pager = main.findViewById(R.id.fragment_new_fragment_pager);
        // Uses the fragment the pager's adapter gives for the position. Its view must already
        // exist, or the lookup below fails.
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        return f.getView().findViewById(R.id.fragment_home_device_list_recycler);
    }

    /**
     * Taps a tab, waits for the page's rows, and returns the texts of one view id in those rows.
     */
    private static List<String> shown(TabMainActivity main, int tab, int nameId, int count) {
        ((XTabLayout) main.findViewById(R.id.fragment_new_fragment_slider)).getTabAt(tab).getTabView().performClick();
        // Waits for the exact row count, so a list the app is still filling cannot pass. Each call
        // to texts lays the list out again before reading it.
        HomeTestSupport.waitFor("tab " + tab, () -> HomeTestSupport.texts(page(main, tab), nameId).size() == count);
        return HomeTestSupport.texts(page(main, tab), nameId);
    }

    @Test
    public void tabsListAllMineAndSharedDevices() {
        // The friend signs in first and the user second. logIn overwrites the stored account each
        // time, so the app opens as the last account signed in.
        HomeTestSupport.Account friend = HomeTestSupport.signInApp();
        HomeTestSupport.Account me = HomeTestSupport.signInApp();
        HomeTestSupport.device(me.userId, "plug-1", "Kitchen plug", 3, "CHCZ");
        HomeTestSupport.device(friend.userId, "plug-2", "Garage plug", 3, "CHCZ");
        HomeTestSupport.device(friend.userId, "plug-3", "Attic plug", 3, "CHCZ");
        // Of the friend's two plugs, only plug-2 is shared with the user. plug-3 must show on no
        // page.
        HomeTestSupport.shareDevice(friend.userId, me.userId, "plug-2");

        TabMainActivity main = openMain().get();
        // All lists the user's own plug and then the shared one. Mine lists only the own plug, and
        // Shared lists only plug-2.
        assertEquals(Arrays.asList("Kitchen plug", "Garage plug"), shown(main, 0, R.id.item_device_list_normal_name, 2));
        assertEquals(Collections.singletonList("Kitchen plug"), shown(main, 1, R.id.item_device_list_normal_name, 1));
        assertEquals(Collections.singletonList("Garage plug"), shown(main, 2, R.id.item_device_list_normal_name, 1));
    }

    /** The category tiles of the DEVICE tab each show their own picture (the category's placeholder asset). */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void categoryTilesAreToldApart() {
        // Native graphics mode gives the bitmaps real pixels, so comparing colours is meaningful.
        HomeTestSupport.Account me = HomeTestSupport.signInApp();
        HomeTestSupport.device(me.userId, "plug-9", "Hall plug", 3, "CHCZ");
        HomeTestSupport.device(me.userId, "IOTIPCC0CAT001", "Hall camera", 6, "IPCC");
        TabMainActivity main = openMain().get();
        RecyclerView tiles = page(main, 0);
        // An array, because the lambda cannot assign local variables. It holds the centre pixel of
        // each tile's image.
        int[] colour = new int[2];
        HomeTestSupport.waitFor("two category tiles with their pictures", () -> {
            // Returning false keeps waitFor polling until both tiles show their state text.
            if (HomeTestSupport.texts(tiles, R.id.item_device_typed_state).size() != 2) return false;
            for (int i = 0; i < 2; i++) {
                android.graphics.drawable.Drawable d = ((android.widget.ImageView) tiles.getChildAt(i)
                        .findViewById(R.id.item_device_typed_image)).getDrawable();
                // A drawable that is not a bitmap cannot be sampled, so the test waits for the
                // next poll.
                if (!(d instanceof android.graphics.drawable.BitmapDrawable)) return false;
                android.graphics.Bitmap b = ((android.graphics.drawable.BitmapDrawable) d).getBitmap();
                // Samples the centre pixel. For a 100 by 100 bitmap that is the pixel at (50, 50).
                colour[i] = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
            }
            // Passes only when the two tiles' centre colours differ.
            return colour[0] != colour[1];
        });
    }

    @Test
    public void categoryTilesCarryTheMakersCategoryNames() {
        // The names are those of the cloud's shipped catalogue.
        HomeTestSupport.Account me = HomeTestSupport.signInApp();
        HomeTestSupport.device(me.userId, "plug-6", "Kitchen plug", 3, "CHCZ");
        // The extra pair sets online to 1, replacing the 2 that device() gives every device by
        // default.
        HomeTestSupport.device(me.userId, "bulb-6", "Porch bulb", 1, "CWLB", "online", 1);

        TabMainActivity main = openMain().get();
        // Lights comes before Sockets even though the plug was stored first.
        assertEquals(Arrays.asList("Lights", "Sockets"), shown(main, 0, R.id.item_device_typed_name, 2));
        // online/total: the bulb is offline
        assertEquals(Arrays.asList("0/1", "1/1"), HomeTestSupport.texts(page(main, 0), R.id.item_device_typed_state));
    }

    /** Lights and sockets paired to the user's hub have their catalogue category's tiles; a tile opens its list under its name. */
    @Test
    public void subDevicesPairedToAHubAreUnderTheirCategoryTiles() {
        HomeTestSupport.Account me = HomeTestSupport.signInApp();
        // The hub is the only device stored directly. The light and the socket exist only through
        // the pairing below.
        HomeTestSupport.device(me.userId, "IOTYHUB0000010", "Hall hub", 9, "YHUB");
        // The arguments alternate: a sub-device id, then its product code.
        DevicesCloud.pair("IOTYHUB0000010", "00384B25TCL02711", "CRSL", "00124B00PLG00010", "ZBCZ");

        TabMainActivity main = openMain().get();
        // The hub's sub-devices fill the Lights and Sockets tiles, and the hub itself fills Hubs.
        assertEquals(Arrays.asList("Lights", "Sockets", "Hubs"), shown(main, 0, R.id.item_device_typed_name, 3));
        // The first tile is Lights, as asserted just above.
        page(main, 0).getChildAt(0).findViewById(R.id.item_device_typed_layout).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeSingleDeviceActivity.class.getName(), opened.getComponent().getClassName());
        // Robolectric only records the started intent, so the test builds that activity itself
        // from the intent.
        HomeSingleDeviceActivity lights = Robolectric.buildActivity(HomeSingleDeviceActivity.class, opened).setup().get();
        assertEquals("Lights", ((TextView) lights.getWindow().getDecorView().findViewById(R.id.actionbar_title)).getText().toString());
        RecyclerView list = lights.findViewById(R.id.activity_home_single_type_device_recycler);
        // The light was stored with no name, so its row shows its sub-device id.
        HomeTestSupport.waitFor("the light listed", () -> HomeTestSupport.texts(list, R.id.item_device_list_normal_name)
                .equals(Collections.singletonList("00384B25TCL02711")));
        list.getChildAt(0).findViewById(R.id.item_device_list_normal_layout).performClick();
        Intent light = shadowOf(lights).getNextStartedActivity();
        // Opening the row passes on the light's product code and a one-element list holding its
        // sub-device id.
        assertEquals("CRSL", light.getStringExtra("prodt_code"));
        assertEquals(Collections.singletonList("00384B25TCL02711"), light.getSerializableExtra("SUB_DEVICE_ID_LIST"));
    }

    @Test
    public void searchListsTheMatchingDevicesAndOpensOne() {
        HomeTestSupport.Account me = HomeTestSupport.signInApp();
        HomeTestSupport.device(me.userId, "plug-4", "Kitchen plug", 3, "CHCZ");
        HomeTestSupport.device(me.userId, "lamp-1", "Kitchen lamp", 3, "CHDD");
        HomeTestSupport.device(me.userId, "plug-5", "Garage plug", 3, "CHCZ");

        TabMainActivity main = openMain().get();
        main.findViewById(R.id.iv_search).performClick();
        // Lets the search dialog opened by the tap appear, so getLatestDialog returns it.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.et_search)).setText("Plug");
        RecyclerView found = search.findViewById(R.id.rv_device_list);
        HomeTestSupport.waitFor("results", () -> HomeTestSupport.texts(found, R.id.tv_device_name).size() == 2);
        // "Plug" matches "Kitchen plug" and "Garage plug" despite the case difference, and skips
        // "Kitchen lamp". The rows keep the order the devices were stored in.
        assertEquals(Arrays.asList("Kitchen plug", "Garage plug"), HomeTestSupport.texts(found, R.id.tv_device_name));

        // The second row is Garage plug. It must open plug-5 with its product code and close the
        // dialog.
        found.getChildAt(1).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(DeviceOperationActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("plug-5", opened.getStringExtra("DEVICE_ID"));
        assertEquals("CHCZ", opened.getStringExtra("prodt_code"));
        assertTrue(!search.isShowing());
    }

    @Test
    public void aCameraTileOpensItsPlayer() {
        // The product catalogue's entry for the camera model, as TabMainActivity stores it.
        ProductBeanManager.insertProductCode(new ProductBean("IPC-1", "Camera", "C1", "", "", "", 1, "",
                Collections.singletonList(1), Collections.singletonList("IPCC"),
                "[{\"prodt_code\":\"IPCC\",\"conf\":{\"class\":1,\"pipc_dv\":1}}]"));
        HomeTestSupport.Account me = HomeTestSupport.signInApp();
        // The product_code pair links this device to the catalogue entry stored above under IPC-1.
        HomeTestSupport.device(me.userId, "IOTIPCC0CAM001", "Porch camera", 6, "IPCC", "product_code", "IPC-1");

        TabMainActivity main = openMain().get();
        // With one device there is one tile, so the child at index 0 is the camera.
        HomeTestSupport.waitFor("camera tile", () -> page(main, 0).getChildCount() == 1);
        page(main, 0).getChildAt(0).findViewById(R.id.rlyt_content_area).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(PeltaDorActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("IOTIPCC0CAM001", opened.getStringExtra("DEVICE_ID"));
        assertEquals("Porch camera", opened.getStringExtra("DEVICE_NAME"));
    }

    /**
     * Returns the stored sequence number of a device's sort record, and asserts there is exactly
     * one such record. Reading it through Number accepts whatever integer type the store holds.
     */
    private static long seqOf(String deviceId) {
        List<Map<String, Object>> held = HomeTestSupport.held("sort", "refer_id", deviceId);
        assertEquals(deviceId, 1, held.size());
        return ((Number) held.get(0).get("seq_num")).longValue();
    }

    @Test
    public void draggingACameraToTheEndKeepsTheNewOrder() {
        // The same catalogue entry as in the camera-tile test, so the three devices are treated as
        // cameras of model IPC-1.
        ProductBeanManager.insertProductCode(new ProductBean("IPC-1", "Camera", "C1", "", "", "", 1, "",
                Collections.singletonList(1), Collections.singletonList("IPCC"),
                "[{\"prodt_code\":\"IPCC\",\"conf\":{\"class\":1,\"pipc_dv\":1}}]"));
        HomeTestSupport.Account me = HomeTestSupport.signInApp();
        HomeTestSupport.device(me.userId, "IOTIPCC0SRT001", "Porch", 6, "IPCC", "product_code", "IPC-1");
        HomeTestSupport.device(me.userId, "IOTIPCC0SRT002", "Garden", 6, "IPCC", "product_code", "IPC-1");
        HomeTestSupport.device(me.userId, "IOTIPCC0SRT003", "Garage", 6, "IPCC", "product_code", "IPC-1");

        TabMainActivity main = openMain().get();
        // The sort button must start DeviceSortActivity. The test then builds that activity from
        // the intent.
        main.findViewById(R.id.fragment_new_fragment_sort_device).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DeviceSortActivity.class.getName(), next.getComponent().getClassName());
        DeviceSortActivity sort = Robolectric.buildActivity(DeviceSortActivity.class, next).setup().get();
        ViewPager pager = sort.findViewById(R.id.activity_sort_viewpager);
        // The sort list on the first page of the sort screen's pager.
        RecyclerView rows = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.fragment_device_sort_recycler);
        HomeTestSupport.waitFor("sort rows", () -> HomeTestSupport.texts(rows, R.id.item_device_sort_name).size() == 3);
        assertEquals(Arrays.asList("Porch", "Garden", "Garage"), HomeTestSupport.texts(rows, R.id.item_device_sort_name));

        // The drag handle's ItemTouchHelper moves "Porch" below "Garage" and lets go.
        BaseItemDraggableAdapter<?, ?> adapter = (BaseItemDraggableAdapter<?, ?>) rows.getAdapter();
        // The test calls the adapter's drag callbacks in the order a drag produces them: start,
        // move onto the row at position 2, end. The order [Porch, Garden, Garage] becomes [Garden,
        // Garage, Porch].
        RecyclerView.ViewHolder porch = rows.findViewHolderForAdapterPosition(0);
        adapter.onItemDragStart(porch);
        adapter.onItemDragMoving(porch, rows.findViewHolderForAdapterPosition(2));
        adapter.onItemDragEnd(porch);

        // The order counts as kept once a sort record for Porch exists in the cloud.
        HomeTestSupport.waitFor("order kept", () -> HomeTestSupport.held("sort", "refer_id", "IOTIPCC0SRT001").size() == 1);
        // The higher sequence number comes first. Garden ranks above Garage, and Garage ranks
        // above Porch.
        assertTrue(seqOf("IOTIPCC0SRT002") > seqOf("IOTIPCC0SRT003"));
        assertTrue(seqOf("IOTIPCC0SRT003") > seqOf("IOTIPCC0SRT001"));
        // The DEVICE tab, opened again, lists the cameras in the new order.
        TabMainActivity again = openMain().get();
        HomeTestSupport.waitFor("tiles", () -> HomeTestSupport.texts(page(again, 0), R.id.item_device_list_name).size() == 3);
        assertEquals(Arrays.asList("Garden", "Garage", "Porch"), HomeTestSupport.texts(page(again, 0), R.id.item_device_list_name));
    }

    @Test
    public void scanningAHouseQrSendsAJoinRequest() throws Exception {
        HomeTestSupport.Account owner = HomeTestSupport.signInApp();
        // The owner creates the house through the SDK. call waits for the answer and returns its
        // result, used here as the house id.
        String house = HomeTestSupport.<String>call(l -> MkIot.getInstance().getHouseManager().addHouse("Lake house", "", 0, 0, l));
        // The second account signs in last, so the app runs as the user who scans, not as the
        // owner.
        HomeTestSupport.Account me = HomeTestSupport.signInApp();
        // The QR text is the marker "house**" followed by the house id.
        File png = qr("house**" + house);
        shadowOf(androidx.test.core.app.ApplicationProvider.<android.app.Application>getApplicationContext())
                .grantPermissions(android.Manifest.permission.CAMERA);

        TabMainActivity main = openMain().get();
        // The add-device button starts DeviceAddModeActivity for a result. The test builds that
        // activity from the recorded intent.
        main.findViewById(R.id.fragment_new_fragment_add_device).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(DeviceAddModeActivity.class.getName(), scan.intent.getComponent().getClassName());
        ActivityController<DeviceAddModeActivity> mode = Robolectric.buildActivity(DeviceAddModeActivity.class, scan.intent).setup();
        // The scan fragment is looked up by the tag its class name gives.
        ScanAddFragment scanner = (ScanAddFragment) mode.get().getSupportFragmentManager().findFragmentByTag(ScanAddFragment.class.getName());
        // Hands the fragment the PNG's file Uri as a successful result for request code 10. The
        // fragment then decodes the picture.
        scanner.onActivityResult(10, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        HomeTestSupport.waitFor("scan result", () -> mode.get().isFinishing());
        // A readable house code makes the scan screen finish with result code 3322.
        assertEquals(3322, shadowOf(mode.get()).getResultCode());
        // Robolectric does not deliver results between activities, so the test passes the scan
        // screen's result back to the main screen itself.
        shadowOf(main).receiveResult(scan.intent, 3322, shadowOf(mode.get()).getResultIntent());

        HomeTestSupport.waitFor("join dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        // The join question names the house, which is found from the id in the code.
        assertTrue(((TextView) ask.findViewById(R.id.tv_dialog_msg)).getText().toString().contains("Lake house"));
        ask.findViewById(R.id.btn_dialog_sure).performClick();
        // The request is kept once the house has two member records, one of them the user's.
        HomeTestSupport.waitFor("request kept", () -> HomeTestSupport.held("member", "house_guid", house).size() == 2);
        HomeTestSupport.waitFor("toast", () -> ShadowToast.showedToast(main.getString(R.string.add_family_apply_send)));
        for (Map<String, Object> m : HomeTestSupport.held("member", "house_guid", house)) {
            if (((Number) m.get("user_id")).intValue() == me.userId) {
                // 10: a request to join, which the member list offers to accept or refuse.
                assertEquals(10, ((Number) m.get("is_confirm")).intValue());
            }
        }
        // Confirms the join request came from an account other than the house's creator.
        assertTrue(owner.userId != me.userId);
    }

    /** The QR code as a picture file, each module drawn 10 px square, at the first error-correction level a reader reads back. */
    private static File qr(String text) throws Exception {
        // Each pass overwrites the bitmap. If no level reads back, the last level's picture is
        // still written.
        Bitmap bitmap = null;
        // ZXing lists its error-correction levels from lowest to highest, so the first readable
        // level is the lowest one that reads.
        for (ErrorCorrectionLevel level : ErrorCorrectionLevel.values()) {
            // Width and height of 0 make the matrix its natural size, one cell per module, quiet
            // zone included.
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0,
                    Collections.singletonMap(EncodeHintType.ERROR_CORRECTION, level));
            // Ten pixels per cell. A 29-cell matrix, for example, becomes a 290 by 290 bitmap.
            bitmap = Bitmap.createBitmap(m.getWidth() * 10, m.getHeight() * 10, Bitmap.Config.ARGB_8888);
            for (int x = 0; x < bitmap.getWidth(); x++) {
                for (int y = 0; y < bitmap.getHeight(); y++) {
                    // x / 10 and y / 10 map a pixel to its cell. Pixels 0 to 9 of the first row
                    // all take cell (0, 0).
                    bitmap.setPixel(x, y, m.get(x / 10, y / 10) ? Color.BLACK : Color.WHITE);
                }
            }
            // Decodes with the same reader the scan screen uses, and stops at the first picture it
            // can read.
            if (DecodeImgThread.decodeBitmap(bitmap, true) != null) {
                break;
            }
        }
        // The picture is written to a temporary file, so the fragment can be handed a file Uri.
        File png = File.createTempFile("house-qr", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    /** Past the first-start guide, a tap on Shared, where a person sees it apart from the title buttons, shows the devices shared with the user. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aTapOnSharedShowsTheSharedDevices() throws Exception {
        HomeTestSupport.Account friend = HomeTestSupport.signInApp();
        HomeTestSupport.Account me = HomeTestSupport.signInApp();
        HomeTestSupport.device(me.userId, "plug-7", "Kitchen plug", 3, "CHCZ");
        HomeTestSupport.device(friend.userId, "plug-8", "Garage plug", 3, "CHCZ");
        // plug-8 is the friend's device shared with the user. It alone must reach the Shared page.
        HomeTestSupport.shareDevice(friend.userId, me.userId, "plug-8");

        TabMainActivity main = openMain().get();
        // Three guide pages cover the screen and must be passed before the tab strip can be
        // tapped.
        assertEquals("the first-start guide's pages", 3, HomeTestSupport.leaveGuide(main));
        XTabLayout strip = main.findViewById(R.id.fragment_new_fragment_slider);
        com.symelio.stavix.Touches.screenshot(strip, "device-tab");
        com.symelio.stavix.Touches.assertApart(strip.getTabAt(0).getTabView(), strip.getTabAt(1).getTabView(), strip.getTabAt(2).getTabView(),
                main.findViewById(R.id.iv_search), main.findViewById(R.id.fragment_new_fragment_sort_device),
                main.findViewById(R.id.fragment_new_fragment_multi_share), main.findViewById(R.id.fragment_new_fragment_multi_screen),
                main.findViewById(R.id.fragment_new_fragment_add_device));
        // The Shared tab must sit inside the strip's bounds, so a tap at its position reaches the
        // strip.
        assertTrue(com.symelio.stavix.Touches.bounds(strip).contains(com.symelio.stavix.Touches.bounds(strip.getTabAt(2).getTabView())));
        com.symelio.stavix.Touches.tap(strip.getTabAt(2).getTabView());
        // The tap moves the pager to the Shared page.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.fragment_new_fragment_pager)).getCurrentItem());
        HomeTestSupport.waitFor("the shared device", () -> HomeTestSupport.texts(page(main, 2), R.id.item_device_list_normal_name)
                .equals(Collections.singletonList("Garage plug")));
        // Switching tabs starts no activity.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
