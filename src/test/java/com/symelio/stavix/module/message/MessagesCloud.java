package com.symelio.stavix.module.message;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.symelio.cloudstub.CloudStandIn;
import com.symelio.cloudstub.CloudStore;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.iotsys.UserManager;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.utils.SharedPreferenceUtil;

import melderel.userlogin.UserLoginResponse;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Test support of the message and added-service tests: the cloud stand-in on loopback (the
 * DeviceConnApi stand-in's DNS answer points at it), an account signed in and kept the way
 * LoginActivity keeps it, and records a device would have caused.
 */
public final class MessagesCloud {
    private static final AtomicInteger sNames = new AtomicInteger();
    public static final String PASSWORD = "Secret123";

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
        String name = "1360000" + String.format("%04d", sNames.incrementAndGet());
        final Object[] answer = new Object[2];
        // The SDK keeps its first DNS answer; ask again so it names this run's stand-in port.
        MkIot.getInstance().dnsQuery((c, r) -> answer[0] = c);
        idleUntil("dns", () -> answer[0] != null);
        answer[0] = null;
        MkIot.getInstance().getVerCode(name, UserManager.VERCODE_TYPE.REGISTER, "en", (c, r) -> answer[0] = c);
        idleUntil("vcode", () -> answer[0] != null);
        answer[0] = null;
        MkIot.getInstance().getUserManager().doRegister(name, CloudStore.lastVcode(name), PASSWORD, "dev", "en",
                "UTC", 0, "2.0.12", "15", "robolectric", "unique", (c, r) -> answer[0] = c);
        idleUntil("register", () -> answer[0] != null);
        answer[0] = null;
        MkIot.getInstance().doLogin(name, PASSWORD, "dev", "en", "UTC", 0, "2.0.12", "15", "robolectric", "unique",
                null, (c, r) -> {
                    answer[1] = r;
                    answer[0] = c;
                });
        idleUntil("login", () -> answer[0] != null);
        UserLoginResponse login = (UserLoginResponse) answer[1];
        MkIot.getInstance().setUserName(name).setRefreshToken(login.getRefreshToken());
        SharedPreferenceUtil.putString("USERINFO_SFDDER", "USER_NAME", name);
        SharedPreferenceUtil.putInt("USERINFO_SFDDER", "USR_ID", login.getUserId());
        SharedPreferenceUtil.putString("USERINFO_SFDDER", "ACCESS_TOKEN", login.getAccessToken());
        SharedPreferenceUtil.putString("USERINFO_SFDDER", "REFRESH_TOKEN", login.getRefreshToken());
        SmartHomeApplication.APP_STATE = 1; // as SplashActivity leaves it
        SmartHomeApplication.mIsUserLogin = true;
        return login.getUserId();
    }

    /** A device message as the cloud keeps it: body JSON with its content, read state, time (s). */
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
        return m;
    }
}
