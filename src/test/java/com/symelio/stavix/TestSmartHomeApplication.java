// Test host set-up, not app code: Robolectric runs this subclass in place of the manifest's
// SmartHomeApplication (its "Test<Application>" rule), so every test that builds the app has the
// stand-ins of the phone and the cloud in place before the app's own onCreate runs:
// - the phone's media stack is missing under Robolectric (RingtoneManager hands back no Ringtone),
//   so the stand-in media player is told every sound source plays for a second;
// - the cloud stand-in listens on loopback, the DeviceConnApi stand-in's DNS answer points at it, and
//   it checks sign keys with the app's client_key from the manifest;
// - the app's static login flag and start state begin unset, as in a new process (a test of a screen past the
//   splash sets APP_STATE as the splash does), and the device SDK stand-in's gateway reconnect, which a logout
//   pauses, begins unpaused, and no sticky event of a previous test's screens is left on the app's event bus;
// - the crash-report service (Bugly) is pointed at loopback, where nothing listens, so no run reaches out.
package com.symelio.stavix;

import com.symelio.cloudstub.CloudStandIn;
import com.tencent.bugly.crashreport.CrashReport;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

public class TestSmartHomeApplication extends SmartHomeApplication {

    @Override
    public void onCreate() {
        // Each test is a fresh start of the process: the statics a previous test's screens set start over.
        mIsUserLogin = false;
        APP_STATE = -1;
        com.symelio.mkiot.DeviceConnApi.puaseReconn(false);
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        CrashReport.setServerUrl("http://127.0.0.1:9/");
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        int port = CloudStandIn.start(0);
        System.setProperty("stavix.cloud.host", "127.0.0.1");
        System.setProperty("stavix.cloud.port", String.valueOf(port));
        super.onCreate();
        // A late cloud answer to a screen of a test that has ended can arrive while Robolectric sets up the next
        // test, when no application exists; the crash reporter the app installed would end the JVM there. Such a
        // crash is printed and dropped; any other goes to the app's handler as before.
        Thread.UncaughtExceptionHandler appHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            if (RuntimeEnvironment.getApplication() == null) {
                e.printStackTrace();
            } else if (appHandler != null) {
                appHandler.uncaughtException(thread, e);
            }
        });
        // The stand-in checks sign keys with this key; another test may have left its own there.
        System.setProperty("stavix.cloud.clientKey", com.symelio.stavix.utils.Constants.CLIENT_SEC_KEY);
    }
}
