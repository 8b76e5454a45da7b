/*
 * Signs in a freshly registered account before each test, then builds PersonalActivity and drives
 * it. The sex row is changed through its picker dialog, and the cloud is polled through the SDK
 * until it holds the pick. The row heights are compared, and logout is checked through the
 * activity's result and the stored auto-login flag. The two tree searches walk the dialog's views
 * depth-first, because the test finds the picker by type and the OK button by text, not by id.
 */
package com.symelio.stavix.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.stavix.R;
import com.symelio.stavix.module.account.CloudAccounts;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.widget.SettingItemView;

import melderel.userattrget.UserAttr;
import melderel.userlogin.UserLoginResponse;

import org.jaaksi.pickerview.widget.BasePickerView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * On the personal page: the profile the cloud holds is shown and a field picked there
 * is written back; logging out turns auto-login off and hands RESULT_OK back to the Me tab.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

    /**
     * The signed-in session; its user id is what the cloud is asked about.
     */
    private UserLoginResponse mSession;

    @Before
    public void signedIn() {
        CloudAccounts.startCloud();
        String email = CloudAccounts.register(CloudAccounts.newEmail(), CloudAccounts.PASSWORD);
        mSession = CloudAccounts.signIn(email, CloudAccounts.PASSWORD);
    }

    /**
     * Depth-first and pre-order: the root is checked before its children and the first match wins.
     * It returns null when nothing in the tree matches.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView findText(View root, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text matches as
        // well as a plain String.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void sexPickedOnProfileIsSavedInCloud() {
        PersonalActivity a = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        SettingItemView sex = a.findViewById(R.id.userSex);
        String secret = a.getString(R.string.personal_fragment_secret);
        // A new account's sex reads as secret, so this subtitle shows the page has loaded the
        // profile.
        CloudAccounts.waitFor("profile", () -> secret.equals(sex.getSubtitle()));

        sex.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        View pickerRoot = picker.getWindow().getDecorView();
        BasePickerView<?> column = find(pickerRoot, BasePickerView.class);
        assertNotNull(column);
        column.setSelectedPosition(1); // male, female, secret
        findText(pickerRoot, a.getString(android.R.string.ok)).performClick();
        String female = a.getString(R.string.personal_fragment_female);
        CloudAccounts.waitFor("saved", () -> female.equals(sex.getSubtitle()));

        // The screen shows the pick at once; the cloud has it once the write has gone through.
        AtomicReference<List<UserAttr>> attrs = new AtomicReference<>();
        // The flag sits in an array and the answer in an AtomicReference so the lambda can change
        // them; the SDK's callback sets the reference. The first poll sends a request. While an
        // answer is pending, attrs stays null and nothing more is sent. An answer that does not
        // yet show 2, the value the cloud holds for female, is cleared and asked for again.
        boolean[] asking = {false};
        CloudAccounts.waitFor("sex in cloud", () -> {
            if (attrs.get() != null && attrs.get().get(0).getSex() == 2) {
                return true;
            }
            if (!asking[0] || attrs.get() != null) {
                asking[0] = true;
                attrs.set(null);
                MkIot.getInstance().getUserManager().getUserAttr(mSession.getUserId(), (code, list) -> attrs.set(list));
            }
            return false;
        });
        assertEquals(2, attrs.get().get(0).getSex());
    }

    /** Each row of the personal page has a line of its own (the first row took the whole page, the others none). */
    @Test
    public void eachProfileRowHasALineOfItsOwn() {
        PersonalActivity a = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View sex = a.findViewById(R.id.userSex);
        // A height above 0 that equals the nickname row's shows the sex row has a line of its own.
        assertTrue(sex.getHeight() > 0);
        assertEquals(a.findViewById(R.id.userNikeName).getHeight(), sex.getHeight());
    }

    @Test
    public void logoutEndsSessionAndReturnsToMeTab() {
        PersonalActivity a = Robolectric.buildActivity(PersonalActivity.class).setup().get();

        a.findViewById(R.id.btnLogout).performClick();
        CloudAccounts.waitFor("logout", a::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The default is true, so reading false can only come from a stored false.
        assertFalse(SharedPreferenceUtil.getBoolean("USERINFO_SFDDER", "AUTO_LOGIN", true));
    }
}
