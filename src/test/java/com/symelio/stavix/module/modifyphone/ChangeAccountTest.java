package com.symelio.stavix.module.modifyphone;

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
import com.symelio.stavix.module.account.AccountManagementActivity;
import com.symelio.stavix.module.account.CloudAccounts;
import com.symelio.stavix.utils.ErrorUtils;
import com.symelio.stavix.utils.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Change the account's e-mail: account management opens the first step, a code sent to the
 * current address unlocks the second, and a code sent to the new address moves the account there.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeAccountTest {

    private String mEmail;
    private Intent mToTwo;

    @Before
    public void signedIn() {
        SmartHomeApplication.APP_STATE = 1;
        CloudAccounts.startCloud();
        mEmail = CloudAccounts.register(CloudAccounts.newEmail(), CloudAccounts.PASSWORD);
        CloudAccounts.signIn(mEmail, CloudAccounts.PASSWORD);
        ShadowToast.reset();
    }

    /** Lets butterknife's click guard re-arm (it does so from a posted runnable). */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitForToast(Activity a, int resId) {
        String text = a.getString(resId);
        CloudAccounts.waitFor(text, () -> ShadowToast.showedToast(text));
    }

    /** Opens step one the way account management does and has a code sent to the current address. */
    private static ModifyPhoneOneActivity openStepOne() {
        AccountManagementActivity manage = Robolectric.buildActivity(AccountManagementActivity.class).setup().get();
        click(manage, R.id.activity_account_management_modify_phone);
        Intent intent = shadowOf(manage).getNextStartedActivity();
        assertEquals(ModifyPhoneOneActivity.class.getName(), intent.getComponent().getClassName());
        ModifyPhoneOneActivity one = Robolectric.buildActivity(ModifyPhoneOneActivity.class, intent).setup().get();
        click(one, R.id.activity_modify_phone_send_vericode);
        waitForToast(one, R.string.activity_find_password_get_code_succ);
        return one;
    }

    /** Step one passed with the right code: step two opened as step one opens it. */
    private ModifyPhoneTwoActivity openStepTwo(ModifyPhoneOneActivity one) {
        ((EditText) one.findViewById(R.id.et_ver_code)).setText(CloudStore.lastVcode(mEmail));
        click(one, R.id.activity_modify_phone_next_step);
        CloudAccounts.waitFor("step two", () -> shadowOf(one).peekNextStartedActivity() != null);
        mToTwo = shadowOf(one).getNextStartedActivity();
        assertEquals(ModifyPhoneTwoActivity.class.getName(), mToTwo.getComponent().getClassName());
        ShadowToast.reset();
        return Robolectric.buildActivity(ModifyPhoneTwoActivity.class, mToTwo).setup().get();
    }

    private static void requestNewCode(ModifyPhoneTwoActivity two, String newEmail) {
        ((EditText) two.findViewById(R.id.et_account)).setText(newEmail);
        click(two, R.id.btn_get_code);
        waitForToast(two, R.string.activity_find_password_get_code_succ);
    }

    @Test
    public void emailMovesToNewAddress() {
        ModifyPhoneOneActivity one = openStepOne();
        ModifyPhoneTwoActivity two = openStepTwo(one);
        String newEmail = CloudAccounts.newEmail();
        requestNewCode(two, newEmail);
        ((EditText) two.findViewById(R.id.et_ver_code)).setText(CloudStore.lastVcode(newEmail));
        click(two, R.id.btn_next_step);
        CloudAccounts.waitFor("change", two::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(two).getResultCode());
        assertTrue(ShadowToast.showedToast(two.getString(R.string.activity_ipc_change_name_suc)));
        assertEquals(newEmail, SharedPreferenceUtil.getString("USERINFO_SFDDER", "USER_NAME", ""));
        shadowOf(one).receiveResult(mToTwo, Activity.RESULT_OK, new Intent());
        assertTrue(one.isFinishing());
        assertEquals(0, CloudAccounts.loginCode(newEmail, CloudAccounts.PASSWORD));
        assertTrue(CloudAccounts.loginCode(mEmail, CloudAccounts.PASSWORD) != 0);
    }

    @Test
    public void stepOneRefusesShortOrWrongCode() {
        ModifyPhoneOneActivity one = openStepOne();
        String code = CloudStore.lastVcode(mEmail);

        // Five digits never reach the cloud.
        ((EditText) one.findViewById(R.id.et_ver_code)).setText("12345");
        click(one, R.id.activity_modify_phone_next_step);
        assertTrue(ShadowToast.showedToast(one.getString(R.string.activity_find_password_verify_code_error)));

        // Six digits that are not the code sent: the cloud refuses and step one stays.
        ((EditText) one.findViewById(R.id.et_ver_code)).setText(code.equals("000000") ? "111111" : "000000");
        click(one, R.id.activity_modify_phone_next_step);
        waitForToast(one, ErrorUtils.getErrorMsg(one, CloudStore.ERR_VCODE));

        assertNull(shadowOf(one).getNextStartedActivity());
        assertFalse(one.isFinishing());
    }

    @Test
    public void stepTwoRefusesOtherKindOfAccountOrWrongNewCode() {
        ModifyPhoneTwoActivity two = openStepTwo(openStepOne());

        // The account is an e-mail address, so the new one must be too.
        ((EditText) two.findViewById(R.id.et_account)).setText("13800001234");
        click(two, R.id.btn_get_code);
        assertTrue(ShadowToast.showedToast(two.getString(R.string.activity_find_password_phone_error_retry)));

        // A code that is not the one sent to the new address: the cloud keeps the account where it was.
        String newEmail = CloudAccounts.newEmail();
        requestNewCode(two, newEmail);
        String code = CloudStore.lastVcode(newEmail);
        ((EditText) two.findViewById(R.id.et_ver_code)).setText(code.equals("000000") ? "111111" : "000000");
        click(two, R.id.btn_next_step);
        waitForToast(two, ErrorUtils.getErrorMsg(two, CloudStore.ERR_VCODE));

        assertFalse(two.isFinishing());
        assertEquals(mEmail, SharedPreferenceUtil.getString("USERINFO_SFDDER", "USER_NAME", ""));
        assertEquals(0, CloudAccounts.loginCode(mEmail, CloudAccounts.PASSWORD));
    }
}
