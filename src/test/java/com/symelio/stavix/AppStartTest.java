/*
 * Checks the app's cold start under Robolectric. The application is built from the manifest and
 * must be the same instance the app's static getApplication returns. The launcher SplashActivity
 * is then taken to RESUMED without finishing, and its slogan line must read as the three
 * user-guide strings joined by " · ".
 */
package com.symelio.stavix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.test.core.app.ApplicationProvider;

import com.symelio.stavix.module.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The app starts: Robolectric builds SmartHomeApplication from the manifest, and the launcher
 * SplashActivity is created and resumed without a throw.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsAndSplashResumes() {
        assertTrue(ApplicationProvider.getApplicationContext() instanceof SmartHomeApplication);
        assertEquals(ApplicationProvider.getApplicationContext(), SmartHomeApplication.getApplication());

        // setup() drives create, start, resume and visible, so any throw in those callbacks fails
        // the test here.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();

        assertEquals(Lifecycle.State.RESUMED, splash.getLifecycle().getCurrentState());
        assertFalse(splash.isFinishing());
        TextView slogan = splash.findViewById(R.id.tv_splash);
        assertEquals(splash.getString(R.string.layout_user_guide_1_text1_text) + " · "
                + splash.getString(R.string.layout_user_guide_2_text1_str) + " · "
                + splash.getString(R.string.layout_user_guide_3_text1_str), slogan.getText().toString());
    }
}
