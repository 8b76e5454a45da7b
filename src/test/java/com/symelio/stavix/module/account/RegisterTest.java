/*
 * Exercises RegisterActivity in its "register" and "find_password" modes against the cloud from
 * CloudAccounts.startCloud. Each test opens the screen through open with the action LoginActivity
 * uses. requestCode then types an account, asks for a code and waits for the sent toast. The code
 * typed back is the one the cloud last issued, read with CloudStore.lastVcode. Success is proven
 * by a later login through CloudAccounts.loginCode. clickRegister waits out the register button's
 * one-second throttle wherever a test presses it more than once.
 */
package com.symelio.stavix.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.symelio.cloudstub.CloudStore;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.module.ipcsettings.time.IPCTimeZoneActivity;
import com.symelio.stavix.module.main.TabMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Register with a verification code, and reset a forgotten password, on the screen the
 * login page opens for both (RegisterActivity with action "register" or "find_password").
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void cloud() {
        CloudAccounts.startCloud();
        SmartHomeApplication.APP_STATE = 1; // the splash has run, as before every screen it leads to
        // Clears toasts so checks for the code-sent toast cannot match one from an earlier test.
        ShadowToast.reset();
    }

    /** Opens the screen as LoginActivity does, for the given action. */
    private static RegisterActivity open(String action) {
        // The intent's action picks the mode, and canBack is set as the login page sets it.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RegisterActivity.class);
        intent.putExtra("canBack", true);
        intent.setAction(action);
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    private static void text(RegisterActivity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** Types the account, asks for a code and waits for the "code sent" toast. */
    private static void requestCode(RegisterActivity a, String email) {
        text(a, R.id.et_account, email);
        a.findViewById(R.id.btn_get_code).performClick();
        String sent = a.getString(R.string.activity_find_password_get_code_succ);
        // The code request answers on SDK threads, so this polls with the main looper running
        // until the toast appears.
        CloudAccounts.waitFor("code sent", () -> ShadowToast.showedToast(sent));
    }

    /** The register button takes one click a second (throttleFirst), so each try waits that long. */
    private static void clickRegister(RegisterActivity a) {
        try {
            // 1100 ms exceeds the one-second throttle window, so each repeated press counts.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of dropping it; the click still goes ahead.
            Thread.currentThread().interrupt();
        }
        a.findViewById(R.id.btn_register).performClick();
    }

    @Test
    public void registerWithCodeCreatesAccountAndOpensMain() {
        RegisterActivity a = open("register");
        String email = CloudAccounts.newEmail();
        requestCode(a, email);

        text(a, R.id.et_ver_code, CloudStore.lastVcode(email));
        text(a, R.id.et_password, "NewPass123");
        ((CheckBox) a.findViewById(R.id.cbAgreeProtocol)).setChecked(true);
        // The first press on this button needs no wait, as no earlier click started the throttle
        // window.
        a.findViewById(R.id.btn_register).performClick();
        CloudAccounts.waitFor("registration", a::isFinishing);

        assertTrue(ShadowToast.showedToast(a.getString(R.string.activity_register_suc)));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TabMainActivity.class.getName(), next.getComponent().getClassName());
        // A login answer of 0 proves the account now exists with the password typed on the screen.
        assertEquals(0, CloudAccounts.loginCode(email, "NewPass123"));
    }

    /** Registering by phone: the country is picked by its name on the country list and prefixes the number. */
    @Test
    public void phoneNumberRegistersUnderThePickedCountry() {
        RegisterActivity a = open("register");
        // Switches the account field from e-mail to phone number, which shows the country view.
        a.findViewById(R.id.tv_change_type).performClick();
        a.findViewById(R.id.country_view).performClick();
        // The country list screen is built from the intent the country view started.
        IPCTimeZoneActivity countries = Robolectric.buildActivity(IPCTimeZoneActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        RecyclerView list = countries.findViewById(R.id.activity_ipc_time_zone_rec);
        // Measure and layout with a tall 20000 px area make the RecyclerView bind rows as
        // children; before layout getChildCount returns 0.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only the row titled United Kingdom is clicked; rows that were not bound cannot be
            // found this way.
            if ("United Kingdom".contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.item_contact_title)).getText())) {
                list.getChildAt(i).findViewById(R.id.item_ipc_zone_context).performClick();
            }
        }
        // Idles the main looper so the picked country is applied before the country view is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(" + 44", ((TextView) a.findViewById(R.id.country_view)).getText().toString());

        // The last three digits come from nanoTime, zero padded: a time ending in 7 gives "007",
        // so repeated runs register different numbers.
        String phone = "7700900" + String.format("%03d", System.nanoTime() % 1000);
        text(a, R.id.et_account, phone);
        a.findViewById(R.id.btn_get_code).performClick();
        // Phone accounts are keyed as code, dash, number, such as "44-7700900007"; the wait is on
        // the issued code rather than a toast.
        CloudAccounts.waitFor("code sent", () -> CloudStore.lastVcode("44-" + phone) != null);
        text(a, R.id.et_ver_code, CloudStore.lastVcode("44-" + phone));
        text(a, R.id.et_password, "NewPass123");
        ((CheckBox) a.findViewById(R.id.cbAgreeProtocol)).setChecked(true);
        a.findViewById(R.id.btn_register).performClick();
        CloudAccounts.waitFor("registration", a::isFinishing);
        assertEquals(0, CloudAccounts.loginCode("44-" + phone, "NewPass123"));
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        // The account must already exist for the reset flow to have a password to replace.
        String email = CloudAccounts.register(CloudAccounts.newEmail(), CloudAccounts.PASSWORD);
        RegisterActivity a = open("find_password");
        requestCode(a, email);

        text(a, R.id.et_ver_code, CloudStore.lastVcode(email));
        text(a, R.id.et_password, "Replaced123");
        // No terms box is ticked here; the reset mode goes straight to the cloud.
        a.findViewById(R.id.btn_register).performClick();
        CloudAccounts.waitFor("reset", a::isFinishing);

        assertTrue(ShadowToast.showedToast(a.getString(R.string.activity_find_password_modify_suc)));
        assertEquals(0, CloudAccounts.loginCode(email, "Replaced123"));
        // The old password now gets ERR_PASSWORD, so the reset replaced it rather than adding one.
        assertEquals(CloudStore.ERR_PASSWORD, CloudAccounts.loginCode(email, CloudAccounts.PASSWORD));
    }

    @Test
    public void registerRulesStopBeforeTheCloud() {
        RegisterActivity a = open("register");
        String email = CloudAccounts.newEmail();
        requestCode(a, email);
        // The real code is kept so each later step fails for one reason only.
        String code = CloudStore.lastVcode(email);

        // A code shorter than six digits.
        text(a, R.id.et_ver_code, "123");
        text(a, R.id.et_password, "NewPass123");
        clickRegister(a);
        assertTrue(ShadowToast.showedToast(a.getString(R.string.activity_find_password_verify_code_error)));

        // A password under eight characters.
        text(a, R.id.et_ver_code, code);
        // "short" is 5 characters, under eight.
        text(a, R.id.et_password, "short");
        clickRegister(a);
        assertTrue(ShadowToast.showedToast(a.getString(R.string.activity_device_settings_name_limit)));

        // The terms not accepted.
        text(a, R.id.et_password, "NewPass123");
        clickRegister(a);
        assertTrue(ShadowToast.showedToast(a.getString(R.string.activity_register_read_and_agree)));

        assertNull(shadowOf(a).getNextStartedActivity());
        // The issued code is still recorded, and a failing login shows no account was created by
        // any of the three tries.
        assertNotNull(CloudStore.lastVcode(email));
        assertTrue(CloudAccounts.loginCode(email, "NewPass123") != 0);
    }
}
