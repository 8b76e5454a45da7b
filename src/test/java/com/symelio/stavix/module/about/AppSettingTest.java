/*
 * Exercises the settings page. Before each test a fresh account is registered and signed in on the
 * cloud through CloudAccounts, and recorded toasts are cleared. Screens are driven with
 * performClick, and each started Intent is followed by building the next activity from
 * getNextStartedActivity. Answers that arrive asynchronously from the cloud are awaited with
 * CloudAccounts.waitFor. After each test noVersion undoes what a test may have changed: the
 * published app version, the P2P setting and the static sign-in flag. This lets the tests run in
 * any order.
 */
package com.symelio.stavix.module.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.symelio.cloudstub.CloudStore;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.stavix.R;
import com.symelio.stavix.module.about.upgrade.AppUpdateActivity;
import com.symelio.stavix.module.account.ClauseActivity;
import com.symelio.stavix.module.account.CloudAccounts;
import com.symelio.stavix.module.main.TabMainActivity;
import com.symelio.stavix.utils.LanguageUtils;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.widget.SettingItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * From the settings page (Me → settings): the version check, clearing the cache,
 * the help page, the language and the hidden developer mode.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSettingTest {

    /**
     * Kept so the language test can read the language the server stored for this account.
     */
    private String mAccount;

    @Before
    public void signedIn() {
        CloudAccounts.startCloud();
        mAccount = CloudAccounts.register(CloudAccounts.newEmail(), CloudAccounts.PASSWORD);
        CloudAccounts.signIn(mAccount, CloudAccounts.PASSWORD);
        // Without this, toasts from the sign-in steps would still be recorded and showedToast
        // could match them.
        ShadowToast.reset();
    }

    @After
    public void noVersion() {
        // Publishes an empty version record, undoing a newer version another test may have
        // published.
        CloudStore.publishAppVersion("", "", "", "", false);
        // Reverses the P2P switch the developer-mode test turns off.
        DeviceConnApi.setP2p(true);
        shadowOf(Looper.getMainLooper()).idle();
        // TabMainActivity marks the user signed in (a static flag); later tests start signed out.
        com.symelio.stavix.SmartHomeApplication.mIsUserLogin = false;
    }

    /**
     * Opens AppSettingActivity directly, skipping the main screen; setup() also starts the version
     * check made on opening.
     */
    private static AppSettingActivity open() {
        return Robolectric.buildActivity(AppSettingActivity.class).setup().get();
    }

    @Test
    public void versionRowSaysLatestWhenCloudOffersNothingNewer() {
        AppSettingActivity a = open();
        // The version row shows the app's own version, the one the newer-version test publishes
        // past.
        assertEquals("2.0.12", ((TextView) a.findViewById(R.id.layout_rom_app_version_right_text)).getText().toString());

        // Until the check made on opening has answered, a tap only asks again.
        String latest = a.getString(R.string.update_already_latest);
        // A one-element array so the lambda can update the time of the last tap.
        long[] lastTap = {0};
        CloudAccounts.waitFor("answer", () -> {
            if (ShadowToast.showedToast(latest)) {
                return true;
            }
            // Taps at most once every 300 ms until the "latest" toast shows, so repeated taps do
            // not flood the pending check.
            if (System.currentTimeMillis() - lastTap[0] > 300) {
                lastTap[0] = System.currentTimeMillis();
                a.findViewById(R.id.appSettingVersion).performClick();
            }
            return false;
        });
        // With nothing newer offered, the new-version mark stays GONE.
        assertEquals(View.GONE, a.findViewById(R.id.layout_rom_app_version_new_icon).getVisibility());
    }

    @Test
    public void newerVersionIsMarkedAndOpensUpdatePage() {
        // 2.0.13 is newer than the 2.0.12 the row shows, so the check must mark it.
        CloudStore.publishAppVersion("2.0.13", "http://127.0.0.1/app.apk", "0123456789abcdef0123456789abcdef",
                "Fixes", false);
        AppSettingActivity a = open();
        View newIcon = a.findViewById(R.id.layout_rom_app_version_new_icon);
        // The mark appears only after the check made on opening has answered, hence the wait
        // before the tap.
        CloudAccounts.waitFor("new version mark", () -> newIcon.getVisibility() == View.VISIBLE);

        // With a newer version known, the tap opens AppUpdateActivity and passes the check
        // response as the VerCheckResponse extra.
        a.findViewById(R.id.appSettingVersion).performClick();

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AppUpdateActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("VerCheckResponse"));
    }

    @Test
    public void clearCacheEmptiesTheCacheAndShowsItsNewSize() throws Exception {
        // 20 KiB written under the cache dir's pic folder, so the size shown before and after
        // clearing differs.
        File cached = new File(ApplicationProvider.getApplicationContext().getCacheDir(), "pic/thumb.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[20 * 1024]);
        }
        AppSettingActivity a = open();
        SettingItemView row = a.findViewById(R.id.appSettingClearCache);
        String before = row.getSubtitle();

        row.performClick();

        assertTrue(ShadowToast.showedToast(a.getString(R.string.activity_family_member_do_suc)));
        // The file itself must be deleted, not only the size label updated.
        assertFalse(cached.exists());
        assertNotEquals(before, row.getSubtitle());
    }

    @Test
    public void helpOpensTermsPageTheCloudNames() {
        AppSettingActivity a = open();
        a.findViewById(R.id.appSettingUserHelp).performClick();
        Intent toClause = shadowOf(a).getNextStartedActivity();
        assertEquals(ClauseActivity.class.getName(), toClause.getComponent().getClassName());

        // ClauseActivity asks the cloud which page to load; the wait lasts until its web view has
        // loaded a URL, which must carry type=4.
        ClauseActivity clause = Robolectric.buildActivity(ClauseActivity.class, toClause).setup().get();
        WebView web = clause.findViewById(R.id.activity_clause_web_view_zh);
        CloudAccounts.waitFor("page", () -> shadowOf(web).getLastLoadedUrl() != null);

        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("type=4"));
    }

    /** The rows of the language screen laid out; the row of a code from language_code. */
    private static View languageRow(LanguageChangeActivity lang, String code) {
        // Measuring and laying out the list makes the RecyclerView bind view holders; before
        // layout findViewHolderForAdapterPosition returns null.
        RecyclerView list = lang.findViewById(R.id.activity_language_change_recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // The row index is the code's position in language_code, which relies on the adapter
        // listing languages in that order; a missing code gives -1.
        int row = java.util.Arrays.asList(lang.getResources().getStringArray(R.array.language_code)).indexOf(code);
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String tab(TabMainActivity main, int id) {
        return ((BottomNavigationView) main.findViewById(R.id.bottom_bar)).getMenu().findItem(id).getTitle().toString();
    }

    /** Me -> Settings on the main screen; the settings page opened. */
    private static AppSettingActivity openSettings(TabMainActivity main) {
        // Switching to the Me tab and idling lets its fragment show, so the settings row exists
        // before it is clicked.
        main.findViewById(R.id.nav_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.fragment_mine_about_us).performClick();
        return Robolectric.buildActivity(AppSettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Settings -> Language -> the language's row; the main screen the app restarts into. */
    private static TabMainActivity pickLanguage(AppSettingActivity settings, String code) {
        settings.findViewById(R.id.appSettingLanguage).performClick();
        LanguageChangeActivity lang = Robolectric.buildActivity(LanguageChangeActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        languageRow(lang, code).findViewById(R.id.item_language_change_click).performClick();
        // Picking a language restarts into TabMainActivity; the assertion fails if any other
        // screen is started.
        Intent restart = shadowOf(lang).getNextStartedActivity();
        assertEquals(TabMainActivity.class.getName(), restart.getComponent().getClassName());
        return Robolectric.buildActivity(TabMainActivity.class, restart).setup().get();
    }

    @Test
    public void languagePickedInSettingsShowsOnTabsMeSettingsAndLanguageScreens() {
        // Starts from the main screen so the German check covers the tabs, the Me page and
        // settings, as a user would reach them.
        TabMainActivity main = pickLanguage(openSettings(Robolectric.buildActivity(TabMainActivity.class).setup().get()), "de");
        assertEquals("de", LanguageUtils.getAppLanguage(main));
        // An explicit pick switches off following the system language.
        assertFalse(SharedPreferenceUtil.getBoolean("language", "follow_system", true));
        // The chosen language is also saved on the account on the server, and that answer is
        // asynchronous.
        CloudAccounts.waitFor("language kept on the account", () -> "de".equals(CloudStore.accountLanguage(mAccount)));

        // The app comes back in German: tabs, Me, Settings and the language screen.
        assertEquals("Geräte", tab(main, R.id.nav_device));
        assertEquals("Ich", tab(main, R.id.nav_mine));
        AppSettingActivity settings = openSettings(main);
        assertEquals("Einstellungen", text(main.findViewById(R.id.fragment_mine_about_us), R.id.layout_setting_item_left_text));
        assertEquals("Einstellungen", text(settings.getWindow().getDecorView(), R.id.actionbar_title));
        assertEquals("Sprache", text(settings.findViewById(R.id.appSettingLanguage), R.id.layout_setting_item_left_text));
        assertEquals("Deutsch", ((SettingItemView) settings.findViewById(R.id.appSettingLanguage)).getSubtitle());
        settings.findViewById(R.id.appSettingLanguage).performClick();
        LanguageChangeActivity lang = Robolectric.buildActivity(LanguageChangeActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals("Sprache", text(lang.getWindow().getDecorView(), R.id.actionbar_title));
        // Row subtitles use the current language too: the English row reads "Englisch".
        assertEquals("Englisch", text(languageRow(lang, "en"), R.id.item_language_change_subtitle));

        // Every other offered language is found under the code the app makes its locale from.
        String[][] meTab = {{"zh", "我的"}, {"pt", "Eu"}, {"it", "Io"}, {"ru", "Я"}, {"in", "Saya"}, {"es", "Yo"},
                {"nl", "Ik"}, {"fr", "Moi"}, {"en", "Me"}};
        // Each pick starts from the main screen the previous pick restarted into; pick[0] is the
        // assertion message, so a failure names the language.
        for (String[] pick : meTab) {
            main = pickLanguage(openSettings(main), pick[0]);
            assertEquals(pick[0], pick[1], tab(main, R.id.nav_mine));
        }
    }

    @Test
    public void fiveQuickTapsOnLogoOpenDeveloperModeWhereP2pIsSwitched() {
        AppSettingActivity a = open();
        View developer = a.findViewById(R.id.appSettingDeveloper);
        assertEquals(View.GONE, developer.getVisibility());
        // Five clicks on the logo with no delay between them reveal the developer row, which
        // starts out GONE.
        for (int i = 0; i < 5; i++) {
            a.findViewById(R.id.appSettingLogo).performClick();
        }
        assertEquals(View.VISIBLE, developer.getVisibility());

        developer.performClick();
        Intent toDeveloper = shadowOf(a).getNextStartedActivity();
        assertEquals(DeveloperModeActivity.class.getName(), toDeveloper.getComponent().getClassName());
        DeveloperModeActivity dev = Robolectric.buildActivity(DeveloperModeActivity.class, toDeveloper).setup().get();
        SettingItemView p2p = dev.findViewById(R.id.siv_p2p);
        // P2P starts out on; a click on the switch inside the row turns it off, and getP2p then
        // returns 0.
        assertTrue(p2p.isChecked());
        p2p.findViewById(R.id.layout_setting_item_switch_compat).performClick();
        assertEquals(0, DeviceConnApi.getP2p());
    }
}
