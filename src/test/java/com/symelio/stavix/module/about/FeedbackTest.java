/*
 * Drives the feedback form end to end under Robolectric against the cloud that
 * CloudAccounts.startCloud runs on loopback. Before each test, signedIn registers and signs in a
 * fresh account, and idle runs the main looper after it. Each test gets its form through open,
 * which takes the intent the settings page starts. It then types and confirms through submit. The
 * posting test waits for the screen to finish and finds its record by user id. The rules test
 * checks that the feedback record count is unchanged after three refused submissions.
 */
package com.symelio.stavix.module.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.symelio.cloudstub.CloudStore;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.module.account.CloudAccounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/**
 * Feedback: opened from settings, the form posts the contact address and text to the cloud;
 * an empty contact or text, or a contact that is no e-mail address, is refused on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * Id of the account signed in for this test, used to pick this test's record out of all
     * records in the feedback collection.
     */
    private int mUserId;

    @Before
    public void signedIn() {
        // Marks the splash as having run, as the account tests do before building any screen.
        SmartHomeApplication.APP_STATE = 1;
        CloudAccounts.startCloud();
        // register returns the address it was given, so the same address is signed in; the login
        // response supplies the id.
        mUserId = CloudAccounts.signIn(CloudAccounts.register(CloudAccounts.newEmail(), CloudAccounts.PASSWORD),
                CloudAccounts.PASSWORD).getUserId();
        // Clears recorded toasts so showedToast only sees toasts raised by this test.
        ShadowToast.reset();
    }

    /** Lets butterknife's click guard re-arm (it does so from a posted runnable). */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the form as the settings page does. */
    private static FeedbackActivity open() {
        // setup() takes the settings page through create, start and resume so its views exist and
        // can be clicked.
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        settings.findViewById(R.id.appSettingFeedBack).performClick();
        // The intent recorded by the click is the one used to build the form, so any extras the
        // settings page adds reach it.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        return Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
    }

    private static void submit(FeedbackActivity a, String contact, String text) {
        ((EditText) a.findViewById(R.id.et_contact)).setText(contact);
        ((EditText) a.findViewById(R.id.et_content)).setText(text);
        a.findViewById(R.id.tv_confirm).performClick();
        // The bound click listener takes the next click only after the main looper has run.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void feedbackReachesCloud() {
        FeedbackActivity a = open();
        submit(a, "ann@example.com", "The camera list is slow");
        // The counter shows the content's character count: "The camera list is slow" is
        // 3+1+6+1+4+1+2+1+4 = 23.
        assertEquals("23", ((TextView) a.findViewById(R.id.tv_word_count)).getText().toString());
        // The post answers on SDK threads, so this polls for up to 15 s while idling the looper,
        // until the form closes itself.
        CloudAccounts.waitFor("posted", a::isFinishing);

        assertTrue(ShadowToast.showedToast(a.getString(R.string.activity_family_member_do_suc)));
        Map<String, Object> posted = null;
        // Keeps the last record for this user; if none matched, posted stays null and the next
        // lines fail with an exception.
        for (Map<String, Object> r : CloudStore.records("feedback")) {
            if (((Number) r.get("user_id")).intValue() == mUserId) {
                posted = r;
            }
        }
        assertEquals("ann@example.com", posted.get("contact"));
        assertEquals("The camera list is slow", posted.get("feedback"));
    }

    @Test
    public void formRulesStopBeforeTheCloud() {
        FeedbackActivity a = open();
        // Taken after opening, so only records made by the submissions below would change it.
        int before = CloudStore.records("feedback").size();

        submit(a, "", "text");
        assertTrue(ShadowToast.showedToast(a.getString(R.string.str_contact_empty)));
        // Text of spaces only counts as empty, so blank feedback is refused the same way as none.
        submit(a, "ann@example.com", "   ");
        assertTrue(ShadowToast.showedToast(a.getString(R.string.str_feedback_empty)));
        // An address with no dot after the @ is refused with the error_code_640 message.
        submit(a, "ann@localhost", "text");
        assertTrue(ShadowToast.showedToast(a.getString(R.string.error_code_640)));

        assertFalse(a.isFinishing());
        List<Map<String, Object>> after = CloudStore.records("feedback");
        // An equal count shows that none of the three refused submissions reached the cloud.
        assertEquals(before, after.size());
    }
}
