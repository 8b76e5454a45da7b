/*
 * Checks changing the password of a signed-in account through the screens the app uses: the
 * personal page, account management, then RegisterActivity. Before each test, signedIn registers
 * and signs in a fresh account. openChangePassword walks the three screens, checking each started
 * intent's class, and waits until a code has been sent. The tests then type the code the cloud
 * last issued and a new password. They check the result both on screen and by logging in again
 * through CloudAccounts.loginCode. close ends the personal page's lifecycle and idles the looper
 * before the next test.
 */
package com.symelio.stavix.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.symelio.cloudstub.CloudStore;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.module.personal.PersonalActivity;
import com.symelio.stavix.utils.ErrorUtils;
import com.symelio.stavix.utils.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Changing the password when signed in: the signed-in user changes the password from Me → personal page → account
 * management, which opens RegisterActivity in its "modify_password" mode for the signed-in account.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    /**
     * Address of the signed-in account; the change screen must show it and codes are looked up by
     * it.
     */
    private String mEmail;
    /**
     * Kept so close can end the personal page, which openChangePassword leaves resumed.
     */
    private ActivityController<PersonalActivity> mPersonal;

    @Before
    public void signedIn() {
        SmartHomeApplication.APP_STATE = 1;
        CloudAccounts.startCloud();
        mEmail = CloudAccounts.register(CloudAccounts.newEmail(), CloudAccounts.PASSWORD);
        CloudAccounts.signIn(mEmail, CloudAccounts.PASSWORD);
        ShadowToast.reset();
    }

    /** Closes the profile page (it asked the cloud for the profile) and lets click guards re-arm. */
    @After
    public void close() {
        // Null when a test failed before openChangePassword built the page.
        if (mPersonal != null) {
            mPersonal.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idling after the click runs work the listener posted, including the re-arming of the click
     * guard, so the next click on the same view counts.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void text(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** The personal page's account item, then account management's password item; a code is sent. */
    private RegisterActivity openChangePassword() {
        // setup() resumes the page so its account item is laid out and clickable.
        mPersonal = Robolectric.buildActivity(PersonalActivity.class).setup();
        PersonalActivity personal = mPersonal.get();
        click(personal, R.id.sivAccountSecurity);
        Intent toManage = shadowOf(personal).getNextStartedActivity();
        assertEquals(AccountManagementActivity.class.getName(), toManage.getComponent().getClassName());
        AccountManagementActivity manage = Robolectric.buildActivity(AccountManagementActivity.class, toManage).setup().get();
        click(manage, R.id.activity_account_management_modify_pass);
        Intent toChange = shadowOf(manage).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), toChange.getComponent().getClassName());
        // Building from the recorded intent keeps the mode and account extras account management
        // put in it.
        RegisterActivity change = Robolectric.buildActivity(RegisterActivity.class, toChange).setup().get();

        // The account is the signed-in one; the code goes to it without typing it.
        assertEquals(mEmail, ((EditText) change.findViewById(R.id.et_account)).getText().toString());
        // No account is typed first; the code request uses the prefilled signed-in address.
        click(change, R.id.btn_get_code);
        String sent = change.getString(R.string.activity_find_password_get_code_succ);
        CloudAccounts.waitFor("code sent", () -> ShadowToast.showedToast(sent));
        return change;
    }

    @Test
    public void changedPasswordHoldsInCloudAndSignsOutToLogin() {
        RegisterActivity change = openChangePassword();
        // lastVcode gives the most recent code the cloud issued to this address.
        text(change, R.id.et_ver_code, CloudStore.lastVcode(mEmail));
        text(change, R.id.et_password, "Changed123");
        click(change, R.id.btn_register);
        CloudAccounts.waitFor("signed out", change::isFinishing);

        assertTrue(ShadowToast.showedToast(change.getString(R.string.activity_find_password_modify_suc)));
        assertEquals(LoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        // After the change the app turns off automatic login and clears the stored password, both
        // under the same preference file as the account.
        assertFalse(SharedPreferenceUtil.getBoolean("USERINFO_SFDDER", "AUTO_LOGIN", true));
        assertEquals("", SharedPreferenceUtil.getString("USERINFO_SFDDER", "PASSWORD", ""));
        // A login answer of 0 means the cloud accepts the new password, and the old one now gets
        // ERR_PASSWORD.
        assertEquals(0, CloudAccounts.loginCode(mEmail, "Changed123"));
        assertEquals(CloudStore.ERR_PASSWORD, CloudAccounts.loginCode(mEmail, CloudAccounts.PASSWORD));
    }

    @Test
    public void shortPasswordOrWrongCodeKeepsOldPassword() {
        RegisterActivity change = openChangePassword();
        // Read once so the wrong-code step below can choose a value that differs from it.
        String code = CloudStore.lastVcode(mEmail);

        // Under eight characters: refused on the screen.
        text(change, R.id.et_ver_code, code);
        // "short" is 5 characters, under the eight required, so no request is sent.
        text(change, R.id.et_password, "short");
        click(change, R.id.btn_register);
        assertTrue(ShadowToast.showedToast(change.getString(R.string.activity_device_settings_name_limit)));

        // A code that is not the one sent: the cloud refuses and the user stays signed in here.
        text(change, R.id.et_ver_code, code.equals("000000") ? "111111" : "000000");
        text(change, R.id.et_password, "Changed123");
        // Clears toasts so the refusal looked for below cannot be an earlier toast.
        ShadowToast.reset();
        try {
            // 1100 ms is longer than the one-second window, so the previous click does not swallow
            // the next one.
            Thread.sleep(1100); // the button takes one click a second (throttleFirst)
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        click(change, R.id.btn_register);
        // ErrorUtils maps the cloud's error code to the message resource the screen shows.
        String refused = change.getString(ErrorUtils.getErrorMsg(change, CloudStore.ERR_VCODE));
        CloudAccounts.waitFor("refusal", () -> ShadowToast.showedToast(refused));

        assertFalse(change.isFinishing());
        assertNull(shadowOf(change).getNextStartedActivity());
        // The old password still logs in with 0 and the new one is refused, so the failed attempt
        // changed nothing.
        assertEquals(0, CloudAccounts.loginCode(mEmail, CloudAccounts.PASSWORD));
        assertTrue(CloudAccounts.loginCode(mEmail, "Changed123") != 0);
    }
}
