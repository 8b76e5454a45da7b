package com.symelio.stavix.module.message;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.symelio.cloudstub.CloudStandIn;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.module.home.HomeTestSupport;


import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Test support of the message and added-service tests: the cloud stand-in on loopback (the
 * DeviceConnApi stand-in's DNS answer points at it), an account signed in and kept the way
 * LoginActivity keeps it, and records a device would have caused.
 */
public final class MessagesCloud {

    /** The account signed in last, to which the cloud sends the messages made here. */
    private static int sUserId;

    private MessagesCloud() {
    }

    public static void start() {
        System.setProperty("stavix.cloud.clientKey", "stavix-android-key");
        int port = CloudStandIn.start(0);
        System.setProperty("stavix.cloud.host", "127.0.0.1");
        System.setProperty("stavix.cloud.port", String.valueOf(port));
    }

    /** Runs the main looper until the condition holds (cloud answers come back on it). */
    public static void idleUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** A tap; butterknife lets the next tap through only once the main looper has run, so run it. */
    public static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new account, registered and signed in; returns its user id. */
    public static int signIn() {
        final Object[] answer = new Object[1];
        // The SDK keeps its first DNS answer; ask again so it names this run's stand-in port.
        MkIot.getInstance().dnsQuery((c, r) -> answer[0] = c);
        idleUntil("dns", () -> answer[0] != null);
        int userId = HomeTestSupport.signIn().userId;
        sUserId = userId;
        SmartHomeApplication.APP_STATE = 1; // as SplashActivity leaves it
        SmartHomeApplication.mIsUserLogin = true;
        return userId;
    }

    /** What the phone does when the app binds the download library's service (declared by the library): it runs it here. */
    public static void downloadServiceBindable() {
        android.app.Application app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        Class<? extends android.app.Service> svc = com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class;
        android.content.Intent bind = new android.content.Intent(app, svc);
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(),
                org.robolectric.Robolectric.buildService(svc, bind).create().get().onBind(bind));
        // The service shares the app's process here, and its start took over the download messages; they go to the app's side, as from another process.
        com.liulishuo.filedownloader.message.MessageSnapshotFlow.getImpl().setReceiver(new com.liulishuo.filedownloader.MessageSnapshotGate());
    }

    /** A device message as the cloud keeps it for the account signed in last: body JSON with its content, read state, time (ms). */
    public static Map<String, Object> message(long id, String deviceId, int msgType, String content, long createTime, boolean read) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("device_id", deviceId);
        m.put("device_name", "Camera " + deviceId);
        m.put("msg_type", msgType);
        m.put("msg_body", "{\"msg_type\":" + msgType + ",\"msg_body\":{\"content\":\"" + content + "\"}}");
        m.put("create_time", createTime);
        m.put("start_time", createTime);
        m.put("isread", read ? 1 : 0);
        m.put("user_id", sUserId);
        return m;
    }
}
