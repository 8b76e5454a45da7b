package com.symelio.stavix.module.modifyphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.symelio.cloudstub.CloudStore;
import com.symelio.stavix.R;
import com.symelio.stavix.module.account.AccountManagementActivity;
import com.symelio.stavix.module.account.CloudAccounts;
import com.symelio.stavix.utils.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 5, change the account's e-mail: account management opens the first step, a code sent to the
 * current address unlocks the second, and a code sent to the new address moves the account there.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeAccountTest {

    private String mEmail;

    @Before
    public void signedIn() {
        CloudAccounts.startCloud();
        mEmail = CloudAccounts.register(CloudAccounts.newEmail(), CloudAccounts.PASSWORD);
        CloudAccounts.signIn(mEmail, CloudAccounts.PASSWORD);
        ShadowToast.reset();
    }

    private static void waitForToast(Activity a, int resId) {
        String text = a.getString(resId);
        CloudAccounts.waitFor(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens step one the way account management does. */
    private static ModifyPhoneOneActivity openStepOne() {
        AccountManagementActivity manage = Robolectric.buildActivity(AccountManagementActivity.class).setup().get();
        manage.findViewById(R.id.activity_account_management_modify_phone).performClick();
        Intent intent = shadowOf(manage).getNextStartedActivity();
        assertEquals(ModifyPhoneOneActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ModifyPhoneOneActivity.class, intent).setup().get();
    }

    @Test
    public void emailMovesToNewAddress() {
        ModifyPhoneOneActivity one = openStepOne();
        one.findViewById(R.id.activity_modify_phone_send_vericode).performClick();
        waitForToast(one, R.string.activity_find_password_get_code_succ);
        ((EditText) one.findViewById(R.id.et_ver_code)).setText(CloudStore.lastVcode(mEmail));
        one.findViewById(R.id.activity_modify_phone_next_step).performClick();
        CloudAccounts.waitFor("step two", () -> shadowOf(one).peekNextStartedActivityForResult() != null);
        Intent toTwo = shadowOf(one).getNextStartedActivityForResult().intent;
        assertEquals(ModifyPhoneTwoActivity.class.getName(), toTwo.getComponent().getClassName());

        ModifyPhoneTwoActivity two = Robolectric.buildActivity(ModifyPhoneTwoActivity.class, toTwo).setup().get();
        String newEmail = CloudAccounts.newEmail();
        ((EditText) two.findViewById(R.id.et_account)).setText(newEmail);
        ShadowToast.reset();
        two.findViewById(R.id.btn_get_code).performClick();
        waitForToast(two, R.string.activity_find_password_get_code_succ);
        ((EditText) two.findViewById(R.id.et_ver_code)).setText(CloudStore.lastVcode(newEmail));
        two.findViewById(R.id.btn_next_step).performClick();
        CloudAccounts.waitFor("change", two::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(two).getResultCode());
        assertEquals(two.getString(R.string.activity_ipc_change_name_suc), ShadowToast.getTextOfLatestToast());
        assertEquals(newEmail, SharedPreferenceUtil.getString("USERINFO_SFDDER", "USER_NAME", ""));
        assertEquals(0, CloudAccounts.loginCode(newEmail, CloudAccounts.PASSWORD));
        assertTrue(CloudAccounts.loginCode(mEmail, CloudAccounts.PASSWORD) != 0);
    }

    @Test
    public void codeMustHaveSixDigits() {
        ModifyPhoneOneActivity one = openStepOne();
        ((EditText) one.findViewById(R.id.et_ver_code)).setText("12345");
        one.findViewById(R.id.activity_modify_phone_next_step).performClick();

        assertEquals(one.getString(R.string.activity_find_password_verify_code_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(one).getNextStartedActivity());
    }

    @Test
    public void wrongCodeFromCloudKeepsStepOne() {
        ModifyPhoneOneActivity one = openStepOne();
        one.findViewById(R.id.activity_modify_phone_send_vericode).performClick();
        waitForToast(one, R.string.activity_find_password_get_code_succ);
        String code = CloudStore.lastVcode(mEmail);
        String wrong = code.equals("000000") ? "111111" : "000000";
        ((EditText) one.findViewById(R.id.et_ver_code)).setText(wrong);
        ShadowToast.reset();
        one.findViewById(R.id.activity_modify_phone_next_step).performClick();
        String expected = one.getString(com.symelio.stavix.utils.ErrorUtils.getErrorMsg(one, CloudStore.ERR_VCODE));
        CloudAccounts.waitFor("error toast", () -> expected.equals(ShadowToast.getTextOfLatestToast()));

        assertNull(shadowOf(one).getNextStartedActivity());
    }
}
