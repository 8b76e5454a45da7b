package com.symelio.stavix.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.symelio.cloudstub.CloudStore;
import com.symelio.stavix.R;
import com.symelio.stavix.module.adddevice.DeviceAddModeActivity;
import com.symelio.stavix.module.adddevice.scanAdd.ScanAddFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * Job 9: a web page's login QR ("uid:…;ciphertext:…") scanned on the add-device scan tab asks the
 * cloud for a login code for that page, once the user confirms.
 */
@RunWith(RobolectricTestRunner.class)
public class WebLoginCodeTest {

    private int mUserId;

    @Before
    public void signedIn() {
        CloudAccounts.startCloud();
        mUserId = CloudAccounts.signIn(CloudAccounts.register(CloudAccounts.newEmail(), CloudAccounts.PASSWORD),
                CloudAccounts.PASSWORD).getUserId();
        ShadowToast.reset();
    }

    @Test
    public void scannedPageQrRequestsLoginCode() {
        DeviceAddModeActivity add = Robolectric.buildActivity(DeviceAddModeActivity.class).setup().get();
        ScanAddFragment scan = (ScanAddFragment) add.getSupportFragmentManager()
                .findFragmentByTag(ScanAddFragment.class.getName());

        scan.handleDecode(new Result("uid:web-42;ciphertext:Q2lwaGVy", null, null, BarcodeFormat.QR_CODE));
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_dialog_sure).performClick();
        CloudAccounts.waitFor("code requested", add::isFinishing);

        assertEquals(add.getString(R.string.activity_find_password_get_code_succ), ShadowToast.getTextOfLatestToast());
        boolean held = false;
        for (Map<String, Object> r : CloudStore.records("webcode")) {
            held |= ((Number) r.get("user_id")).intValue() == mUserId && "web-42".equals(r.get("device_id"))
                    && "Q2lwaGVy".equals(r.get("encrypt_data"));
        }
        assertTrue(held);
    }
}
