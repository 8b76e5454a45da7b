/*
 * Drives SplashActivity under Robolectric through each start-up path and checks which screen it
 * opens next. Each test seeds SharedPreferenceUtil with the guide flag and, where needed, a stored
 * account. It then builds the activity with setup() and waits on a condition through
 * CloudAccounts.waitFor, because the outcome arrives after the splash's cloud calls. CloudStore's
 * published app version and boot logo are shared by all tests, so the tests that set them reset
 * them in a finally block. nextScreen is the common check that the splash finished and started an
 * activity.
 */
package com.symelio.stavix.module.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.symelio.cloudstub.CloudStore;
import com.symelio.stavix.R;
import com.symelio.stavix.module.account.CachePicServices;
import com.symelio.stavix.module.account.CloudAccounts;
import com.symelio.stavix.module.account.LoginActivity;
import com.symelio.stavix.module.account.WebActivity;
import com.symelio.stavix.module.main.TabMainActivity;
import com.symelio.stavix.utils.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Start-up: the splash screen asks the cloud (DNS, then the version check) and then signs in
 * with the stored account or opens the login screen; on the very first start it shows the guide.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Runs before every test: the cloud is started before any activity is built, and the listed
     * permissions are granted on Robolectric's shadow of the application, so the app's checks
     * against them pass.
     */
    @Before
    public void setUp() {
        CloudAccounts.startCloud();
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
    }

    /**
     * Waits until the splash is finishing, then takes the intent it started from Robolectric's
     * record; the assertion fails when the splash finished without starting anything. The intent
     * is removed from the record, so a later call sees only what was started afterwards.
     */
    private static Intent nextScreen(SplashActivity splash) {
        CloudAccounts.waitFor("next screen", splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    @Test
    public void storedAccountSignsInToMainScreen() {
        // A registered account, with its e-mail and password stored under the keys the splash
        // reads; the guide flag is set so the guide is skipped.
        String email = CloudAccounts.register(CloudAccounts.newEmail(), CloudAccounts.PASSWORD);
        SharedPreferenceUtil.putBoolean("guide_page", "showed_guide", true);
        SharedPreferenceUtil.putString("USERINFO_SFDDER", "USER_NAME", email);
        SharedPreferenceUtil.putString("USERINFO_SFDDER", "PASSWORD", CloudAccounts.PASSWORD);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(TabMainActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
        // The sign-in also leaves the e-mail under COUNTRY_USER_NAME.
        assertEquals(email, SharedPreferenceUtil.getString("USERINFO_SFDDER", "COUNTRY_USER_NAME", ""));
    }

    @Test
    public void storedPasswordTheCloudRefusesOpensLogin() {
        String email = CloudAccounts.register(CloudAccounts.newEmail(), CloudAccounts.PASSWORD);
        SharedPreferenceUtil.putBoolean("guide_page", "showed_guide", true);
        SharedPreferenceUtil.putString("USERINFO_SFDDER", "USER_NAME", email);
        // The stored password no longer matches the registered one, so the cloud refuses the
        // automatic sign-in.
        SharedPreferenceUtil.putString("USERINFO_SFDDER", "PASSWORD", "Changed-elsewhere1");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(LoginActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
    }

    @Test
    public void newerVersionOffersUpdateAndDownloadsInAppWhenNotStoreSigned() {
        // Offers a newer version whose package URL points at the local host; the last argument is
        // false here and true in the forced-update test.
        CloudStore.publishAppVersion("2.0.13", "http://127.0.0.1/app.apk", "0123456789abcdef0123456789abcdef",
                "Fixes", false);
        try {
            SharedPreferenceUtil.putBoolean("guide_page", "showed_guide", true);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            CloudAccounts.waitFor("update dialog", () -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView title = dialog.findViewById(R.id.update_version_title);
            // The title is the title resource followed by " V" and the published version.
            assertEquals(splash.getString(R.string.update_version_title) + " V2.0.13", title.getText().toString());
            assertEquals("Fixes", ((TextView) dialog.findViewById(R.id.update_description)).getText().toString());

            dialog.findViewById(R.id.okButton).performClick();

            // This build is not signed with the store's key, so the package is fetched in the app.
            assertEquals(View.GONE, dialog.findViewById(R.id.layout_bottom).getVisibility());
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.number_progress).getVisibility());
            // Nothing serves the package here, so the download fails and the app goes on to login.
            CloudAccounts.waitFor("download end", splash::isFinishing);
            // The failed download is reported by a toast, and with no stored account the splash
            // then opens login.
            assertTrue(ShadowToast.showedToast(splash.getString(R.string.update_failed_msg)));
            assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Empty values withdraw the offer so later tests see no newer version; being in
            // finally, this also runs after a failed assertion.
            CloudStore.publishAppVersion("", "", "", "", false);
        }
    }

    @Test
    public void firstStartShowsGuideAndItsStartButtonOpensLogin() {
        // Nothing sets the guide flag here, so this counts as the first start.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View guide = splash.findViewById(R.id.fl_guide_view);
        // The test waits until the guide is visible and its start button exists before tapping it.
        CloudAccounts.waitFor("guide", () -> guide.getVisibility() == View.VISIBLE
                && splash.findViewById(R.id.layout_user_guide_climb) != null);

        splash.findViewById(R.id.layout_user_guide_climb).performClick();

        assertEquals(LoginActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
        // Leaving through the guide records that it was seen.
        assertEquals(true, SharedPreferenceUtil.getBoolean("guide_page", "showed_guide", false));
    }

    /** The start-up ad: the day's first start fetches the boot logo the cloud offers, the next shows it; a tap opens its page. */
    @Test
    public void bootLogoIsFetchedThenShownAndItsTapOpensItsPage() {
        // Offers a boot logo whose page is this URL; publishing null in finally withdraws it for
        // later tests.
        CloudStore.publishBootLogo("http://127.0.0.1/h5/#/spring-offer");
        try {
            SharedPreferenceUtil.putBoolean("guide_page", "showed_guide", true);
            SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertEquals(LoginActivity.class.getName(), nextScreen(first).getComponent().getClassName());
            // The picture cache service the splash screen started, run as the system runs it.
            Intent cache = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedService();
            // Robolectric only records startService calls, so the recorded CachePicServices intent
            // is run by hand: the service is built and its start command delivered.
            assertEquals(CachePicServices.class.getName(), cache.getComponent().getClassName());
            Robolectric.buildService(CachePicServices.class, cache).create().startCommand(0, 1);
            // The second start needs the picture cached, so the test waits until something is
            // stored under AdCache/cache_pic1.
            CloudAccounts.waitFor("picture cached", () -> !SharedPreferenceUtil.getString("AdCache", "cache_pic1", "").isEmpty());

            // The controller is kept so this splash can be taken down to destroy after the ad is
            // tapped.
            ActivityController<SplashActivity> secondRun = Robolectric.buildActivity(SplashActivity.class).setup();
            SplashActivity second = secondRun.get();
            ImageView ad = second.findViewById(R.id.iv_adpic);
            CloudAccounts.waitFor("ad shown", () -> second.findViewById(R.id.rl_ad).getVisibility() == View.VISIBLE
                    && ad.getDrawable() != null);
            ad.performClick();
            Intent page = shadowOf(second).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
            assertEquals("http://127.0.0.1/h5/#/spring-offer", page.getStringExtra("extra_url"));
            // The page opens the next screen when left: the splash closes at once and opens nothing over it.
            assertTrue(second.isFinishing());
            // Down to destroy, the splash must start nothing besides the web page.
            secondRun.pause().stop().destroy();
            assertNull(shadowOf(second).getNextStartedActivity());
        } finally {
            CloudStore.publishBootLogo(null);
        }
    }

    /** A forced update is still asked for when the user leaves the app and comes back without updating. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void forcedUpdateStaysWhenTheUserLeavesAndComesBack() {
        // Same offer as the in-app download test, but with the last argument true: the update is
        // forced.
        CloudStore.publishAppVersion("2.0.13", "http://127.0.0.1/app.apk", "0123456789abcdef0123456789abcdef",
                "Fixes", true);
        try {
            SharedPreferenceUtil.putBoolean("guide_page", "showed_guide", true);
            ActivityController<SplashActivity> run = Robolectric.buildActivity(SplashActivity.class).setup();
            SplashActivity splash = run.get();
            CloudAccounts.waitFor("update dialog", () -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The forced dialog offers no cancel button.
            assertEquals(View.GONE, dialog.findViewById(R.id.cancelButton).getVisibility());

            // Leaving the app and coming back: pause and stop, then restart, start and resume.
            run.pause().stop().restart().start().resume();
            // Runs the work the lifecycle calls posted to the main looper, so anything that would
            // close the dialog or move on has run before the checks.
            shadowOf(android.os.Looper.getMainLooper()).idle();

            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(splash.isFinishing());
            assertNull(shadowOf(splash).getNextStartedActivity());
        } finally {
            CloudStore.publishAppVersion("", "", "", "", false);
        }
    }
}
