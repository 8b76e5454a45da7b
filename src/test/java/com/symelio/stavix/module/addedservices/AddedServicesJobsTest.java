package com.symelio.stavix.module.addedservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;


import com.symelio.cloudstub.CloudStore;
import com.symelio.stavix.R;
import com.symelio.stavix.module.addedservices.helpservice.HelpServerSettingsActivity;
import com.symelio.stavix.module.addedservices.helpservice.HelpServersListActivity;
import com.symelio.stavix.module.message.MessagesCloud;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 77: the SOS help service (new subscription settings, checked before anything is sent).
 */
@RunWith(RobolectricTestRunner.class)
public class AddedServicesJobsTest {

    @BeforeClass
    public static void cloud() {
        MessagesCloud.start();
    }

    @Before
    public void signIn() {
        CloudStore.reset();
        MessagesCloud.signIn();
    }

    @Test
    public void newHelpServiceNeedsAHouseBeforeAnythingIsSent() {
        ActivityController<HelpServersListActivity> list = Robolectric.buildActivity(HelpServersListActivity.class).setup();
        MessagesCloud.click(list.get().findViewById(R.id.activity_help_servers_list_sure));
        Intent opened = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(HelpServerSettingsActivity.class.getName(), opened.getComponent().getClassName());
        HelpServerSettingsActivity settings = Robolectric.buildActivity(HelpServerSettingsActivity.class, opened).setup().get();

        MessagesCloud.click(settings.findViewById(R.id.activity_help_service_settings_sure));

        assertTrue(ShadowToast.showedToast(settings.getString(R.string.str_family_empty)));
        assertNull(shadowOf(settings).getNextStartedActivity());
    }
}
