package com.symelio.stavix.module.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.symelio.stavix.R;
import com.symelio.stavix.greendao.bean.ProductBean;
import com.symelio.stavix.module.adddevice.scanAdd.ScanQRCodeActivity;
import com.symelio.stavix.module.home.HomeTestSupport;
import com.symelio.stavix.module.main.TabMainActivity;
import com.symelio.stavix.utils.dbutil.ProductBeanManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Several cameras ticked on the share screen the DEVICE tab's share icon opens, shared with
 * a user found by account name, with the permissions the next screen offers; sharing with oneself
 * is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareScreensTest {

    /**
     * One cloud serves all tests in the class, so device ids are distinct in each test to keep
     * records apart.
     */
    @BeforeClass
    public static void cloud() {
        HomeTestSupport.startCloud();
    }

    /**
     * Runs before each test, so every camera made by camera() or device() with product code IPC-1
     * finds its model.
     */
    @Before
    public void cameraModel() {
        // The product catalogue's entry for the camera model, as TabMainActivity stores it.
        ProductBeanManager.insertProductCode(new ProductBean("IPC-1", "Camera", "C1", "", "", "", 1, "",
                Collections.singletonList(1), Collections.singletonList("IPCC"),
                "[{\"prodt_code\":\"IPCC\",\"conf\":{\"class\":1,\"pipc_dv\":1}}]"));
    }

    @After
    public void idle() {
        // Runs after each test to close the app state the test opened.
        HomeTestSupport.appClosed();
    }

    private static void camera(HomeTestSupport.Account owner, String id, String name) {
        // Puts a camera owned by the account into the cloud, tagged with the product code the
        // catalogue entry carries.
        HomeTestSupport.device(owner.userId, id, name, 6, "IPCC", "product_code", "IPC-1");
    }

    /** The share screen as the DEVICE tab opens it; the first rows ticked and its new-user dialog open. */
    private static DeviceListShareActivity shareDialog(int rows) {
        // A fresh main screen each time; its DEVICE tab holds the share icon that opens the
        // picker.
        TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        main.findViewById(R.id.fragment_new_fragment_multi_share).performClick();
        // Consumes the started intent, so it is read once and then used to build the picker.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(DeviceListShareActivity.class.getName(), opened.getComponent().getClassName());
        DeviceListShareActivity screen = Robolectric.buildActivity(DeviceListShareActivity.class, opened).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_device_list_share);
        // Waits until at least as many cameras are listed as will be ticked, since the list fills
        // from the cloud.
        HomeTestSupport.waitFor("cameras listed", () -> HomeTestSupport.texts(list, R.id.tv_device_name).size() >= rows);
        for (int i = 0; i < rows; i++) {
            // Ticks the first rows as laid out on screen, so which cameras are chosen follows the
            // list's order.
            list.getChildAt(i).findViewById(R.id.device_item_layout).performClick();
        }
        assertEquals(screen.getString(R.string.home_share), ((android.widget.TextView) screen.findViewById(R.id.tv_share_device)).getText().toString());
        screen.findViewById(R.id.tv_share_device).performClick();
        // Idles the main looper so the new-user dialog is showing before the caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The same with the account name given in the dialog. */
    private static DeviceListShareActivity shareTo(String account, int rows) {
        DeviceListShareActivity screen = shareDialog(rows);
        // The newest dialog is the new-user dialog that shareDialog just opened.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.dialog_share_new_edit_text)).setText(account);
        // Confirming starts the account lookup; what follows, a next screen or a refusal, comes
        // asynchronously.
        dialog.findViewById(R.id.btn_dialog_sure).performClick();
        return screen;
    }

    private static List<Object> sharedIds(int userId) {
        List<Object> out = new ArrayList<>();
        // Share records are matched on share_user_id, and their device ids are kept in the store's
        // order.
        for (Map<String, Object> s : HomeTestSupport.held("share", "share_user_id", userId)) {
            out.add(s.get("device_id"));
        }
        return out;
    }

    @Test
    public void severalCamerasAreSharedWithAnAccount() {
        HomeTestSupport.Account friend = HomeTestSupport.signInByMail();
        // The acting account signs in last; the friend's account is only looked up by name.
        HomeTestSupport.Account me = HomeTestSupport.signInApp();
        camera(me, "IOTIPCC0SHR001", "Door");
        camera(me, "IOTIPCC0SHR002", "Yard");
        camera(me, "IOTIPCC0SHR003", "Hall");

        // Only the first two of three cameras are ticked, so Hall must stay unshared.
        DeviceListShareActivity screen = shareTo(friend.name, 2);
        // The permission screen opens only once the cloud has answered the name lookup, so the
        // test waits for it.
        HomeTestSupport.waitFor("permission screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(IPCCPermissionSetActivity.class.getName(), next.getComponent().getClassName());
        IPCCPermissionSetActivity permissions = Robolectric.buildActivity(IPCCPermissionSetActivity.class, next).setup().get();
        // Confirms the permission screen's defaults without changing any row.
        permissions.findViewById(R.id.vr_action_bar).findViewById(R.id.actionbar_right).performClick();

        HomeTestSupport.waitFor("shares kept", () -> sharedIds(friend.userId).size() == 2);
        // Door and Yard only, in that order, matching the rows ticked.
        assertEquals(java.util.Arrays.asList("IOTIPCC0SHR001", "IOTIPCC0SHR002"), sharedIds(friend.userId));
        // The permission screen closes itself once the shares are kept.
        HomeTestSupport.waitFor("permission screen closed", permissions::isFinishing);
    }

    /** A shared user's permissions, changed from the camera tile's share icon, are what the cloud keeps. */
    @Test
    public void aSharedUsersPermissionsAreChanged() {
        HomeTestSupport.Account friend = HomeTestSupport.signInByMail();
        HomeTestSupport.Account me = HomeTestSupport.signInApp();
        // This camera's product conf includes ptzctrl, which adds the control row to the
        // permission list.
        HomeTestSupport.device(me.userId, "IOTIPCC0SHR010", "Porch", 6, "IPCC", "product_code", "IPC-1",
                "product_code_conf", "[{\"prodt_code\":\"IPCC\",\"conf\":{\"class\":1,\"ptzctrl\":1}}]");
        // The share already exists in the cloud before the app starts, so the list screen has one
        // user to show.
        HomeTestSupport.shareDevice(me.userId, friend.userId, "IOTIPCC0SHR010");

        TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.fragment_new_fragment_pager);
        // The first pager page is the device tab; its fragment's view holds the tile list.
        RecyclerView tiles = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.fragment_home_device_list_recycler);
        HomeTestSupport.waitFor("camera tile", () -> HomeTestSupport.texts(tiles, R.id.item_device_list_name).size() == 1);
        tiles.getChildAt(0).findViewById(R.id.item_device_list_share).performClick();
        // The tile's share icon opens the list of users the camera is shared with.
        ShareDeviceListActivity users = Robolectric.buildActivity(ShareDeviceListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rows = users.findViewById(R.id.activity_share_device_recycler_view);
        HomeTestSupport.waitFor("shared user", () -> HomeTestSupport.texts(rows, R.id.item_share_device_user_name).size() == 1);
        assertEquals(users.getString(R.string.activity_share_device_title), ((android.widget.TextView) users.findViewById(R.id.activity_share_device_title)
                .findViewById(R.id.layout_setting_item_left_text)).getText().toString());
        // Tapping the user's row opens the permission screen for that user and camera.
        rows.getChildAt(0).performClick();

        Intent next = shadowOf(users).getNextStartedActivity();
        assertEquals(IPCCPermissionSetActivity.class.getName(), next.getComponent().getClassName());
        IPCCPermissionSetActivity permissions = Robolectric.buildActivity(IPCCPermissionSetActivity.class, next).setup().get();
        RecyclerView perms = permissions.findViewById(R.id.activity_ipcc_permission_recycler);
        // Live view (granted) and, as the camera turns, its control (not granted, and granted now).
        HomeTestSupport.waitFor("permissions", () -> HomeTestSupport.texts(perms, R.id.permission_item_name).size() == 2);
        // Row 1 is the control row; the tap grants it.
        perms.getChildAt(1).findViewById(R.id.permission_item_layout).performClick();
        permissions.findViewById(R.id.vr_action_bar).findViewById(R.id.actionbar_right).performClick();

        // The cloud keeps the list as [51, 54]; the comparison is on its text form, and only one
        // share exists for this friend.
        HomeTestSupport.waitFor("permissions kept", () -> "[51, 54]".equals(String.valueOf(HomeTestSupport.held("share", "share_user_id", friend.userId).get(0).get("share_acls"))));
        HomeTestSupport.waitFor("permission screen closed", permissions::isFinishing);
    }

    /** Sharing by QR: the user's code, a picture picked on the scan screen, names whom the ticked camera goes to. */
    @Test
    public void aUsersQrPickedOnTheScanScreenSharesWithThatUser() throws Exception {
        HomeTestSupport.Account friend = HomeTestSupport.signInByMail();
        HomeTestSupport.Account me = HomeTestSupport.signInApp();
        camera(me, "IOTIPCC0QRS001", "Gate");
        DeviceListShareActivity screen = shareDialog(1);
        // The dialog's scan entry starts the scan screen for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_new_scan_ma).performClick();
        Intent toScan = shadowOf(screen).getNextStartedActivityForResult().intent;
        ScanQRCodeActivity scan = Robolectric.buildActivity(ScanQRCodeActivity.class, toScan).setup().get();
        // The scan screen's right action asks for a picture to be picked from the device.
        scan.findViewById(R.id.actionbar_right).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // The code's text joins a fixed prefix, the friend's account name and user id with double
        // asterisks.
        BitMatrix m = new QRCodeWriter().encode("user**" + friend.name + "**" + friend.userId, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap qr = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // Set cells of the QR matrix become black pixels, and the rest white, over the full 300 by
        // 300 grid.
        for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) qr.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        File png = File.createTempFile("user-qr", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            qr.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Hands the written PNG back to the scan screen as the picked picture.
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The scan screen finishes once it has read the code from the picture.
        HomeTestSupport.waitFor("the code read", scan::isFinishing);
        // Robolectric does not carry one built activity's result into another, so the scan result
        // is passed to the share screen by hand.
        shadowOf(screen).receiveResult(toScan, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(IPCCPermissionSetActivity.class.getName(), next.getComponent().getClassName());
        IPCCPermissionSetActivity permissions = Robolectric.buildActivity(IPCCPermissionSetActivity.class, next).setup().get();
        permissions.findViewById(R.id.vr_action_bar).findViewById(R.id.actionbar_right).performClick();
        HomeTestSupport.waitFor("share kept", () -> sharedIds(friend.userId).size() == 1);
        // The one ticked camera, Gate, is now shared with the user the code named.
        assertEquals("IOTIPCC0QRS001", sharedIds(friend.userId).get(0));
    }

    @Test
    public void sharingWithOneselfIsRefused() {
        // The acting account signs in by mail and then types its own account name.
        HomeTestSupport.Account me = HomeTestSupport.signInAppByMail();
        camera(me, "IOTIPCC0SLF001", "Den");
        DeviceListShareActivity screen = shareTo(me.name, 1);
        // The refusal comes back as a toast, after the lookup has answered.
        HomeTestSupport.waitFor("refusal", () -> ShadowToast.showedToast(screen.getString(R.string.error_code_901)));
        assertTrue(HomeTestSupport.held("share", "device_id", "IOTIPCC0SLF001").isEmpty());
        // No permission screen is started, so the refusal stops the flow before any share.
        assertEquals(null, shadowOf(screen).peekNextStartedActivity());
    }

    /** A row that showed a camera, reloaded with that camera no longer known to the app, cannot be ticked. */
    @Test
    public void aRowReloadedWithAnUnknownCameraCannotBeTicked() {
        HomeTestSupport.Account me = HomeTestSupport.signInApp();
        camera(me, "IOTIPCC0INV001", "Attic");
        TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        main.findViewById(R.id.fragment_new_fragment_multi_share).performClick();
        DeviceListShareActivity screen = Robolectric.buildActivity(DeviceListShareActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_device_list_share);
        // Waits until exactly the one camera is listed, before its record is changed.
        HomeTestSupport.waitFor("camera listed", () -> HomeTestSupport.texts(list, R.id.tv_device_name).size() == 1);
        // Removing product_code from the cloud record means the camera no longer matches the
        // catalogue entry on reload.
        HomeTestSupport.held("device", "device_id", "IOTIPCC0INV001").get(0).remove("product_code");
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) screen.findViewById(R.id.refresh_layout)).autoRefresh();
        android.widget.TextView name = list.getChildAt(0).findViewById(R.id.tv_device_name);
        // A red name marks the reloaded row whose camera the app no longer recognizes.
        HomeTestSupport.waitFor("reloaded", () -> name.getCurrentTextColor() == screen.getResources().getColor(R.color.red));

        list.getChildAt(0).findViewById(R.id.device_item_layout).performClick();
        screen.findViewById(R.id.tv_share_device).performClick();
        // The empty-selection toast shows the tap did not tick the row.
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.str_device_empty)));
    }
}
