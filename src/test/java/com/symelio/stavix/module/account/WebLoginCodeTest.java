/*
 * Drives the web-login path of the add-device scan tab under Robolectric and checks what the cloud
 * recorded. Before each test the app state is set, the cloud is started, and a fresh account is
 * registered and signed in. Its e-mail and user id are kept so the tests can pick out this
 * account's "webcode" records and mailed code. scanFromImage draws the QR into a PNG, hands its
 * URI to the scan fragment's result handler and waits for the confirm dialog. Each test then
 * presses one of the dialog's two buttons.
 */
package com.symelio.stavix.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.symelio.cloudstub.CloudStore;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.module.adddevice.DeviceAddModeActivity;
import com.symelio.stavix.module.adddevice.scanAdd.ScanAddFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/**
 * A web page's login QR ("uid:…;ciphertext:…"), picked as an image on the add-device scan tab
 * (there is no camera), asks the cloud for a login code once the user confirms; the code goes to the
 * account's own e-mail.
 */
@RunWith(RobolectricTestRunner.class)
public class WebLoginCodeTest {

    /**
     * Set fresh by signedIn before each test: mEmail is where lastVcode looks up the mailed code,
     * and mUserId is the key for picking this account's webcode records.
     */
    private String mEmail;
    private int mUserId;

    @Before
    public void signedIn() {
        // Set before any activity is built, so the screens below see this app state from their
        // first lifecycle call.
        SmartHomeApplication.APP_STATE = 1;
        // The cloud must be running before register and signIn, which both go through it; newEmail
        // gives each test its own account.
        CloudAccounts.startCloud();
        mEmail = CloudAccounts.register(CloudAccounts.newEmail(), CloudAccounts.PASSWORD);
        mUserId = CloudAccounts.signIn(mEmail, CloudAccounts.PASSWORD).getUserId();
        // Cleared after sign-in so that a toast shown during login cannot satisfy showedToast
        // later in the test.
        ShadowToast.reset();
    }

    /** Lets butterknife's click guard re-arm (it does so from a posted runnable). */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the scan tab and hands it a picked image holding this QR text; returns the confirm dialog. */
    private static Dialog scanFromImage(DeviceAddModeActivity add, String text) throws Exception {
        // Encodes the text as a 300×300 ZXing matrix and paints each module black or white pixel
        // by pixel, so the saved lossless PNG decodes back to the same text.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap qr = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) qr.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        File png = File.createTempFile("web-qr", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            qr.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The fragment is looked up by its class name used as tag; if none is found, scan is null
        // and the call below throws.
        ScanAddFragment scan = (ScanAddFragment) add.getSupportFragmentManager()
                .findFragmentByTag(ScanAddFragment.class.getName());
        // Request code 10 with RESULT_OK and the file URI is what a gallery pick would return,
        // since there is no camera to scan with.
        scan.onActivityResult(10, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // getLatestDialog stays null until a dialog has been shown, so waitFor polls it instead of
        // asserting at once.
        CloudAccounts.waitFor("confirm dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog's edit field must hold the str_safe_code text, which shows that the web-login
        // confirm opened and not some other dialog.
        assertEquals(add.getString(R.string.str_safe_code),
                ((TextView) confirm.findViewById(R.id.dialog_share_new_edit_text)).getText().toString());
        return confirm;
    }

    /**
     * Counts webcode records whose user_id equals this account's. With two records for user 7 and
     * one for user 8, the result is 2 when mUserId is 7. user_id is read through Number, so an
     * Integer and a Long compare alike.
     */
    private int webRequests() {
        int n = 0;
        for (Map<String, Object> r : CloudStore.records("webcode")) {
            n += ((Number) r.get("user_id")).intValue() == mUserId ? 1 : 0;
        }
        return n;
    }

    @Test
    public void scannedPageQrSendsLoginCodeToTheAccount() throws Exception {
        // setup() runs the activity up to resumed, so the scan tab's fragment exists before
        // scanFromImage looks it up.
        DeviceAddModeActivity add = Robolectric.buildActivity(DeviceAddModeActivity.class).setup().get();
        // The asserts below expect web-42 as device_id and the part after "ciphertext:" unchanged
        // as encrypt_data.
        scanFromImage(add, "uid:web-42;ciphertext:Q2lwaGVy").findViewById(R.id.btn_dialog_sure).performClick();
        // Confirming ends with the activity finishing, so isFinishing is the signal that the
        // request has gone out.
        CloudAccounts.waitFor("code requested", add::isFinishing);

        assertTrue(ShadowToast.showedToast(add.getString(R.string.activity_find_password_get_code_succ)));
        // If several records match this user, the loop keeps the last one.
        Map<String, Object> request = null;
        for (Map<String, Object> r : CloudStore.records("webcode")) {
            if (((Number) r.get("user_id")).intValue() == mUserId) {
                request = r;
            }
        }
        assertNotNull(request);
        assertEquals("web-42", request.get("device_id"));
        assertEquals("Q2lwaGVy", request.get("encrypt_data"));
        // The code the user reads in the mail is the one the page will be checked against.
        assertTrue(CloudStore.lastVcode(mEmail).matches("\\d{6}"));
        assertEquals(CloudStore.lastVcode(mEmail), request.get("vcode"));
    }

    @Test
    public void cancellingTheScannedPageAsksNothing() throws Exception {
        DeviceAddModeActivity add = Robolectric.buildActivity(DeviceAddModeActivity.class).setup().get();
        // Cancel finishes the activity at once with no wait, and no webcode record may exist for
        // this account.
        scanFromImage(add, "uid:web-43;ciphertext:QUJD").findViewById(R.id.btn_dialog_cancel).performClick();

        assertTrue(add.isFinishing());
        assertEquals(0, webRequests());
    }
}
