package com.symelio.stavix.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.symelio.cloudstub.CloudStandIn;
import com.symelio.cloudstub.CloudStore;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.iotsys.UserManager;

import melderel.userlogin.UserLoginResponse;
import melderel.userreg.UserRegResponse;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Shared steps of the home, house, family and share tests: the cloud stand-in on loopback, an
 * account signed in the way the app signs in, and waiting for the app's background calls.
 */
public final class HomeTestSupport {
    public static final String PASSWORD = "Secret123";
    private static final AtomicInteger sNames = new AtomicInteger();

    private HomeTestSupport() {
    }

    /** Starts the cloud stand-in (once per JVM) and points the DeviceConnApi stand-in's DNS answer at it. */
    public static void startCloud() {
        // The key the app's manifest hands to MkIot.mkInit; the stand-in checks sign keys with it.
        System.setProperty("stavix.cloud.clientKey", "stavix-android-key");
        int port = CloudStandIn.start(0);
        System.setProperty("stavix.cloud.host", "127.0.0.1");
        System.setProperty("stavix.cloud.port", String.valueOf(port));
    }

    /** The SDK set up with the app's manifest id and key, as SDKUtil.initConnSDK does at start. */
    public static void initSdk() {
        MkIot.getInstance().mkInit("stavix-android", "stavix-android-key", new String[0], "");
    }

    /** Runs the main looper, its clock going on, until the condition holds (the app's calls answer on other threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /**
     * Leaves the first-run guide over the screen as a person does, page by page: a touch on its Skip where the page shows
     * one, else anywhere on it. Returns the pages passed.
     */
    public static int leaveGuide(android.app.Activity screen) {
        android.view.ViewGroup window = (android.view.ViewGroup) screen.getWindow().getDecorView();
        int pages = 0;
        for (android.view.View guide; (guide = window.getChildAt(window.getChildCount() - 1)) instanceof com.app.hubert.guide.core.GuideLayout; pages++) {
            android.view.View skip = guide.findViewById(com.symelio.stavix.R.id.btn_skip);
            com.symelio.stavix.Touches.tap(skip != null ? skip : guide);
        }
        return pages;
    }

    /** Lets the app's pending background answers land for a moment (for checks that nothing happened). */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
    }

    static class Answer<T> {
        volatile boolean done;
        volatile long code;
        volatile T result;

        void set(long c, T r) {
            code = c;
            result = r;
            done = true;
        }
    }

    /** A new account registered and signed in through the SDK, stored as the login screen stores it. */
    public static Account signIn() {
        return signIn("1390000" + String.format("%04d", sNames.incrementAndGet()));
    }

    /** A new account under an e-mail address, registered and signed in the same way. */
    public static Account signInByMail() {
        return signIn("user" + sNames.incrementAndGet() + "@mail.test");
    }

    private static Account signIn(String name) {
        Answer<Void> vcode = new Answer<>();
        MkIot.getInstance().getVerCode(name, UserManager.VERCODE_TYPE.REGISTER, "en", vcode::set);
        waitFor("verification code", () -> vcode.done);
        assertEquals(0, vcode.code);
        Answer<UserRegResponse> reg = new Answer<>();
        MkIot.getInstance().getUserManager().doRegister(name, CloudStore.lastVcode(name), PASSWORD, "dev", "en",
                "UTC", 0, "2.0.12", "15", "robolectric", "unique", reg::set);
        waitFor("register", () -> reg.done);
        assertEquals(0, reg.code);
        return logIn(name);
    }

    /** Signs an existing account in again, as the login screen does, and stores it the same way. */
    public static Account logIn(String name) {
        Answer<UserLoginResponse> login = new Answer<>();
        MkIot.getInstance().doLogin(name, PASSWORD, "dev", "en", "UTC", 0, "2.0.12", "15", "robolectric", "unique",
                null, login::set);
        waitFor("login", () -> login.done);
        assertEquals(0, login.code);
        UserLoginResponse rsp = login.result;
        MkIot.getInstance().setUserName(name).setRefreshToken(rsp.getRefreshToken());
        SharedPreferences.Editor prefs = ApplicationProvider.<Context>getApplicationContext()
                .getSharedPreferences("USERINFO_SFDDER", Context.MODE_PRIVATE).edit();
        prefs.putString("USER_NAME", name);
        prefs.putString("PASSWORD", PASSWORD);
        prefs.putInt("USR_ID", rsp.getUserId());
        prefs.putString("ACCESS_TOKEN", rsp.getAccessToken());
        prefs.putString("REFRESH_TOKEN", rsp.getRefreshToken());
        prefs.putLong("EXPIRED_TIME", rsp.getExpiredTime());
        prefs.commit();
        return new Account(name, rsp.getUserId());
    }

    /** The records of one kind that the cloud stand-in now holds whose field has the value. */
    public static List<Map<String, Object>> held(String entity, String field, Object value) {
        List<Map<String, Object>> out = new java.util.ArrayList<>();
        for (Map<String, Object> r : CloudStore.records(entity)) {
            if (value.equals(r.get(field))) {
                out.add(r);
            }
        }
        return out;
    }

    /** Waits for a listener's answer and gives its result, checking the call succeeded. */
    public static <T> T call(java.util.function.Consumer<com.symelio.mkiot.bean.OnResponseListener<T>> request) {
        Answer<T> answer = new Answer<>();
        request.accept(answer::set);
        waitFor("cloud answer", () -> answer.done);
        assertEquals(0, answer.code);
        return answer.result;
    }

    /** A new account signed in as the app keeps it (after a fresh DNS answer), the app past its splash screen. */
    public static Account signInApp() {
        appStarted();
        return signIn();
    }

    /** The same under an e-mail address. */
    public static Account signInAppByMail() {
        appStarted();
        return signInByMail();
    }

    private static int sAppState;
    private static boolean sUserLogin;
    private static boolean sStarted;

    private static void appStarted() {
        if (!sStarted) {
            sAppState = com.symelio.stavix.SmartHomeApplication.APP_STATE;
            sUserLogin = com.symelio.stavix.SmartHomeApplication.mIsUserLogin;
            sStarted = true;
        }
        Answer<Object> dns = new Answer<>();
        MkIot.getInstance().dnsQuery(dns::set);
        waitFor("dns", () -> dns.done);
        com.symelio.stavix.SmartHomeApplication.APP_STATE = 1;
        com.symelio.stavix.SmartHomeApplication.mIsUserLogin = true;
    }

    /** Runs what the main looper holds and puts the app's start and sign-in state back as it was before signInApp (for later test classes). */
    public static void appClosed() {
        shadowOf(Looper.getMainLooper()).idle();
        if (sStarted) {
            com.symelio.stavix.SmartHomeApplication.APP_STATE = sAppState;
            com.symelio.stavix.SmartHomeApplication.mIsUserLogin = sUserLogin;
            sStarted = false;
        }
    }

    /** A device the cloud keeps for its owner, of a device category and product type, with more fields as name-value pairs. */
    public static void device(int ownerId, String deviceId, String name, int category, String prodtCode, Object... more) {
        Map<String, Object> d = new java.util.LinkedHashMap<>();
        d.put("device_id", deviceId);
        d.put("device_name", name);
        d.put("owner_id", ownerId);
        d.put("online", 2);
        d.put("device_category", category);
        d.put("prodt_code", new java.util.ArrayList<Object>(java.util.Collections.singletonList(prodtCode)));
        for (int i = 0; i + 1 < more.length; i += 2) {
            d.put((String) more[i], more[i + 1]);
        }
        CloudStore.put("device", d);
    }

    /** The owner's share of a device with another user, as the cloud keeps it. */
    public static void shareDevice(int ownerId, int userId, String deviceId) {
        Map<String, Object> s = new java.util.LinkedHashMap<>();
        s.put("user_id", ownerId);
        s.put("share_user_id", userId);
        s.put("device_id", deviceId);
        s.put("share_acls", new java.util.ArrayList<Object>(java.util.Arrays.asList(51, 52, 53)));
        CloudStore.put("share", s);
    }

    /** Lays the list out on a phone-sized screen and gives the texts of one view id in its rows. */
    public static List<String> texts(androidx.recyclerview.widget.RecyclerView rv, int id) {
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            android.view.View v = rv.getChildAt(i).findViewById(id);
            if (v instanceof android.widget.TextView) {
                out.add(((android.widget.TextView) v).getText().toString());
            }
        }
        return out;
    }

    public static final class Account {
        public final String name;
        public final int userId;

        Account(String name, int userId) {
            this.name = name;
            this.userId = userId;
        }
    }
}
