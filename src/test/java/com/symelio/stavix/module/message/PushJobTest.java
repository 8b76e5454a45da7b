/*
 * Tests the push path end to end. tap() builds a JPush notification carrying the given extras JSON
 * and delivers it as opened through JPushInterface. It asserts that the first screen started is
 * PushMsgTranslateActivity, creates that activity from the trampoline intent, and returns whatever
 * screen it starts next. Each test sets SmartHomeApplication's static APP_STATE (and mIsUserLogin)
 * before tapping, and the expected target screen changes with them.
 */
package com.symelio.stavix.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.module.addedservices.cloud.CloudDeviceListActivity;
import com.symelio.stavix.module.addedservices.helpservice.HelpServersListActivity;
import com.symelio.stavix.module.splash.SplashActivity;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The push entry point: a notification delivered and tapped through the JPush stand-in reaches the
 * manifest's PushMessageReceiver, whose PushMsgTranslateActivity opens the screen msg_type names.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    /**
     * Only the trampoline step is asserted here; if PushMsgTranslateActivity starts nothing, the
     * caller gets null and fails on getComponent.
     */
    private static Intent tap(String extras) {
        Application app = ApplicationProvider.getApplicationContext();
        NotificationMessage message = new NotificationMessage();
        message.msgId = "m1";
        message.notificationTitle = "Cloud storage";
        message.notificationContent = "Your cloud storage has expired";
        message.notificationExtras = extras;
        JPushInterface.deliverNotificationOpened(app, message);
        // The receiver starts its screen from the application context, so the started intent is
        // read from the application's shadow.
        Intent trampoline = shadowOf(app).getNextStartedActivity();
        assertNotNull("the receiver opened a screen", trampoline);
        assertEquals(PushMsgTranslateActivity.class.getName(), trampoline.getComponent().getClassName());
        // Only create() is run, so the returned intent is whatever the activity starts while being
        // created.
        PushMsgTranslateActivity activity = Robolectric.buildActivity(PushMsgTranslateActivity.class, trampoline).create().get();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void cloudExpiredPushOpensTheDevicesCloudStorageWhenSignedIn() {
        SmartHomeApplication.APP_STATE = 1;
        SmartHomeApplication.mIsUserLogin = true;

        // msg_param is a JSON string nested inside the extras JSON, which is why its quotes are
        // escaped twice. service_type 1 with device_id cam1 is expected to open cloud storage for
        // cam1.
        Intent opened = tap("{\"msg_type\":\"8\",\"msg_param\":\"{\\\"device_id\\\":\\\"cam1\\\",\\\"service_type\\\":1}\"}");

        assertEquals(CloudDeviceListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("cloud_service", opened.getAction());
        assertEquals("cam1", opened.getStringExtra("DEVICE_ID"));
    }

    @Test
    public void helpServicePushOpensTheHelpServiceList() {
        SmartHomeApplication.APP_STATE = 1;
        SmartHomeApplication.mIsUserLogin = true;

        // service_type 3 with service_id s1 is expected to open the help service list, with s1
        // passed on as help_service_id.
        Intent opened = tap("{\"msg_type\":\"8\",\"msg_param\":\"{\\\"service_id\\\":\\\"s1\\\",\\\"service_type\\\":3}\"}");

        assertEquals(HelpServersListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("s1", opened.getStringExtra("help_service_id"));
    }

    @Test
    public void pushTappedWhileTheAppIsNotRunningGoesThroughSplash() {
        // With APP_STATE -1 the tap is expected to go through Splash, which keeps msg_type and
        // gets the parsed expiry bean.
        SmartHomeApplication.APP_STATE = -1;

        Intent opened = tap("{\"msg_type\":\"8\",\"msg_param\":\"{\\\"device_id\\\":\\\"cam1\\\",\\\"service_type\\\":2}\"}");

        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("8", opened.getStringExtra("msg_type"));
        CloudServiceExpiredBean bean = (CloudServiceExpiredBean) opened.getSerializableExtra("CloudServiceExpiredBean");
        // The 2 here is the service_type given in msg_param above.
        assertEquals(2, bean.getService_type());
    }
}
