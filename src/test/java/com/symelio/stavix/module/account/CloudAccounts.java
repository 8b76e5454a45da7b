package com.symelio.stavix.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.symelio.cloudstub.CloudStandIn;
import com.symelio.cloudstub.CloudStore;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.iotsys.UserManager;
import com.symelio.stavix.utils.SharedPreferenceUtil;

import melderel.userlogin.UserLoginResponse;
import melderel.userreg.UserRegResponse;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Test set-up for the account screens: the cloud stand-in on loopback (the DeviceConnApi stand-in's
 * DNS answer points at it), accounts made through the SDK the way the app registers them, and a
 * wait that keeps the main looper running while the SDK's threads answer.
 */
public final class CloudAccounts {

    public static final String PASSWORD = "Secret123";
    private static final AtomicInteger sNames = new AtomicInteger();

    private CloudAccounts() {
    }

    /** Starts the cloud stand-in once and points the DNS answer at it. */
    public static void startCloud() {
        int port = CloudStandIn.start(0);
        System.setProperty("stavix.cloud.host", "127.0.0.1");
        System.setProperty("stavix.cloud.port", String.valueOf(port));
    }

    /** Runs the main looper until the condition holds (at most 15 s). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** A fresh e-mail address for one test. */
    public static String newEmail() {
        return "u" + sNames.incrementAndGet() + "x" + (System.nanoTime() % 100000) + "@ex.com";
    }

    private static class Answer<T> {
        volatile boolean done;
        volatile long code;
        volatile T result;

        void set(long c, T r) {
            code = c;
            result = r;
            done = true;
        }
    }

    /** An account in the cloud stand-in, made as the app registers: a code to the name, then doRegister. */
    public static String register(String name, String password) {
        Answer<Void> vcode = new Answer<>();
        MkIot.getInstance().getVerCode(name, UserManager.VERCODE_TYPE.REGISTER, "en", vcode::set);
        waitFor("verification code", () -> vcode.done);
        assertEquals(0, vcode.code);
        Answer<UserRegResponse> reg = new Answer<>();
        MkIot.getInstance().getUserManager().doRegister(name, CloudStore.lastVcode(name), password, "dev", "en",
                "UTC", 0, "2.0.12", "15", "robolectric", "unique", reg::set);
        waitFor("registration", () -> reg.done);
        assertEquals(0, reg.code);
        return name;
    }

    /** The cloud stand-in's answer to a login with these credentials (0 = accepted). */
    public static long loginCode(String name, String password) {
        Answer<UserLoginResponse> login = new Answer<>();
        MkIot.getInstance().doLogin(name, password, "dev", "en", "UTC", 0, "2.0.12", "15", "robolectric", "unique",
                null, login::set);
        waitFor("login", () -> login.done);
        return login.code;
    }

    /** A signed-in session as LoginActivity leaves it: the SDK holds the token, the app's preferences the account. */
    public static UserLoginResponse signIn(String name, String password) {
        Answer<UserLoginResponse> login = new Answer<>();
        MkIot.getInstance().doLogin(name, password, "dev", "en", "UTC", 0, "2.0.12", "15", "robolectric", "unique",
                null, login::set);
        waitFor("login", () -> login.done);
        assertEquals(0, login.code);
        UserLoginResponse rsp = login.result;
        MkIot.getInstance().setUserName(name).setRefreshToken(rsp.getRefreshToken()).setTokenExpiredTime(rsp.getExpiredTime());
        SharedPreferenceUtil.putString("USERINFO_SFDDER", "USER_NAME", name);
        SharedPreferenceUtil.putString("USERINFO_SFDDER", "PASSWORD", password);
        SharedPreferenceUtil.putInt("USERINFO_SFDDER", "USR_ID", rsp.getUserId());
        SharedPreferenceUtil.putString("USERINFO_SFDDER", "ACCESS_TOKEN", rsp.getAccessToken());
        SharedPreferenceUtil.putString("USERINFO_SFDDER", "REFRESH_TOKEN", rsp.getRefreshToken());
        return rsp;
    }
}
