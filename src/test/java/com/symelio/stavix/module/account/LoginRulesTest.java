/*
 * Checks the login screen's own validation. Each test builds LoginActivity through open and enters
 * an account and password through login, which clicks the login button and idles the main looper.
 * The tests then read the error set on the account or password TextInputLayout. A null next
 * started activity shows that the screen did not move on. No cloud is started, so any request that
 * got through would not return a result.
 */
package com.symelio.stavix.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The checks LoginActivity makes before it asks the cloud: an empty or malformed account and an
 * empty password stop the login on the screen, and no next screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

    /**
     * Sets the splash flag before building, as every screen after the splash expects.
     */
    private LoginActivity open() {
        SmartHomeApplication.APP_STATE = 1; // the splash has run, as before every screen it leads to
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void login(LoginActivity a, String account, String password) {
        ((EditText) a.findViewById(R.id.et_account)).setText(account);
        ((EditText) a.findViewById(R.id.et_password)).setText(password);
        a.findViewById(R.id.btn_login).performClick();
        // Idles the main looper so anything the click posted runs before the fields' errors are
        // read.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void emptyAccountIsShownOnTheAccountField() {
        LoginActivity a = open();
        login(a, "", "secret123");
        TextInputLayout account = a.findViewById(R.id.tl_account);
        // getError returns a CharSequence, which may be null, so String.valueOf makes a missing
        // error compare as "null" rather than throw.
        assertEquals(a.getString(R.string.activity_login_username_empty), String.valueOf(account.getError()));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void malformedEmailIsRefused() {
        LoginActivity a = open();
        // "not-an-email" has no @, so the account field shows the retry message instead of
        // sending.
        login(a, "not-an-email", "secret123");
        TextInputLayout account = a.findViewById(R.id.tl_account);
        assertEquals(a.getString(R.string.activity_find_password_phone_error_retry), String.valueOf(account.getError()));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void emptyPasswordIsRefused() {
        LoginActivity a = open();
        login(a, "ann@example.com", "");
        TextInputLayout password = a.findViewById(R.id.tl_pwd);
        assertEquals(a.getString(R.string.activity_login_password_empty), String.valueOf(password.getError()));
        // An empty password is reported twice, as the field's error and as a toast.
        assertTrue(ShadowToast.showedToast(a.getString(R.string.activity_login_password_empty)));
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
