package com.symelio.stavix.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.symelio.cloudstub.CloudStore;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.module.main.TabMainActivity;
import com.symelio.stavix.utils.ErrorUtils;
import com.symelio.stavix.utils.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Log in: the login screen sends the typed e-mail and password to the cloud; an account the
 * cloud knows opens the main screen and is remembered, a wrong password shows the cloud's error.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void cloud() {
        CloudAccounts.startCloud();
        SmartHomeApplication.APP_STATE = 1; // the splash has run, as before every screen it leads to
    }

    private static void typeAndLogin(LoginActivity a, String account, String password) {
        ((EditText) a.findViewById(R.id.et_account)).setText(account);
        ((EditText) a.findViewById(R.id.et_password)).setText(password);
        a.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void knownAccountOpensMainScreen() {
        String email = CloudAccounts.register(CloudAccounts.newEmail(), CloudAccounts.PASSWORD);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();

        typeAndLogin(a, email, CloudAccounts.PASSWORD);
        CloudAccounts.waitFor("login result", a::isFinishing);

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TabMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(email, SharedPreferenceUtil.getString("USERINFO_SFDDER", "USER_NAME", ""));
        assertEquals(CloudAccounts.PASSWORD, SharedPreferenceUtil.getString("USERINFO_SFDDER", "PASSWORD", ""));
    }

    /** Signing in by phone: the account field asks for the number, which signs in under the shown country's code. */
    @Test
    public void phoneNumberOpensMainScreen() {
        String phone = "5550100" + String.format("%03d", System.nanoTime() % 1000);
        CloudAccounts.register("1-" + phone, CloudAccounts.PASSWORD);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();

        a.findViewById(R.id.tv_change_type).performClick();
        EditText account = a.findViewById(R.id.et_account);
        assertEquals(a.getString(R.string.str_input_phone), String.valueOf(account.getHint()));
        typeAndLogin(a, phone, CloudAccounts.PASSWORD);
        CloudAccounts.waitFor("login result", a::isFinishing);

        assertEquals(TabMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** The session near its token's expiry: the main screen's first cloud call refreshes it, and the app keeps the new tokens. */
    @Test
    public void sessionKeepsRefreshedTokens() {
        String email = CloudAccounts.register(CloudAccounts.newEmail(), CloudAccounts.PASSWORD);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        typeAndLogin(a, email, CloudAccounts.PASSWORD);
        CloudAccounts.waitFor("login result", a::isFinishing);
        String refresh = SharedPreferenceUtil.getString("USERINFO_SFDDER", "REFRESH_TOKEN", "");
        String access = SharedPreferenceUtil.getString("USERINFO_SFDDER", "ACCESS_TOKEN", "");
        MkIot.getInstance().setTokenExpiredTime(60); // a minute left, as after a long session

        Robolectric.buildActivity(TabMainActivity.class, shadowOf(a).getNextStartedActivity()).setup();

        CloudAccounts.waitFor("refreshed tokens kept", () ->
                !refresh.equals(SharedPreferenceUtil.getString("USERINFO_SFDDER", "REFRESH_TOKEN", refresh)));
        assertNotEquals(access, SharedPreferenceUtil.getString("USERINFO_SFDDER", "ACCESS_TOKEN", access));
    }

    @Test
    public void wrongPasswordShowsCloudError() {
        String email = CloudAccounts.register(CloudAccounts.newEmail(), CloudAccounts.PASSWORD);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowToast.reset();

        typeAndLogin(a, email, "Wrong-pass1");
        String expected = a.getString(ErrorUtils.getErrorMsg(a, CloudStore.ERR_PASSWORD));
        CloudAccounts.waitFor("error toast", () -> ShadowToast.showedToast(expected));

        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
