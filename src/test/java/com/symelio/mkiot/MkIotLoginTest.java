/*
 * Runs the SDK's DNS query, registration and sign-in against the cloud server that CloudStandIn
 * runs on loopback. startCloud runs once for the class and sets the client key, host and port as
 * system properties before any test calls init. Each test hands a method reference to an Answer as
 * the SDK listener, then blocks in await, which pumps Robolectric's main looper until that
 * listener has fired. register gives every call a new account name from a shared counter, so tests
 * never reuse an account within one JVM.
 */
package com.symelio.mkiot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.symelio.cloudstub.CloudStandIn;
import com.symelio.cloudstub.CloudStore;
import com.symelio.mkiot.NativeBean.HostInfo;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.iotsys.UserManager;

import melderel.userlogin.UserLoginResponse;
import melderel.userreg.UserRegResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The SDK's sign-in path through the real BaseSys: DNS answered by the DeviceConnApi stand-in, gRPC
 * to a running cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MkIotLoginTest {

    /**
     * The same value goes into the clientKey property and into mkInit, so the signing key the SDK
     * uses matches the one the server is given.
     */
    private static final String SECRET = "mkiot-test-secret";
    private static final String PASSWORD = "Secret123";
    /**
     * Shared across tests so each register call gets a distinct name; the first call yields
     * "1380000" + "0001" = 13800000001.
     */
    private static final AtomicInteger sNames = new AtomicInteger();
    /**
     * The port start returned; the DNS test checks that the grpc host entry points at it.
     */
    private static int sPort;

    /** A listener's answer: its code and result. */
    private static class Answer<T> {
        /**
         * Volatile because the listener may run on an SDK thread while the test thread polls these
         * fields.
         */
        volatile boolean done;
        volatile long code;
        volatile T result;

        /**
         * done is written last, after the volatile writes of code and result, so a poller that
         * sees done true also sees both values.
         */
        void set(long c, T r) {
            code = c;
            result = r;
            done = true;
        }
    }

    /**
     * BeforeClass runs once for the class, so every test shares one server and one port.
     */
    @BeforeClass
    public static void startCloud() {
        System.setProperty("stavix.cloud.clientKey", SECRET);
        sPort = CloudStandIn.start(0);
        System.setProperty("stavix.cloud.host", "127.0.0.1");
        System.setProperty("stavix.cloud.port", String.valueOf(sPort));
    }

    private static void init() {
        // Called at the start of each test rather than once, so every test sets up the SDK itself
        // and does not depend on test order.
        MkIot.getInstance().mkInit("com.symelio.stavix", SECRET, new String[0], "");
    }

    /**
     * Polls every 10 ms for up to 15000 ms of wall time, and fails with "no answer" if the
     * listener never fires.
     */
    private static <T> Answer<T> await(Answer<T> answer) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!answer.done && System.currentTimeMillis() < end) {
            // Robolectric's main looper runs posted tasks only when it is idled, so an answer the
            // SDK posts there would never reach the listener without this.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer", answer.done);
        return answer;
    }

    /** An account made the way the app registers: a code sent to the name, then doRegister. */
    private static String register() throws InterruptedException {
        String name = "1380000" + String.format("%04d", sNames.incrementAndGet());
        Answer<Void> vcode = new Answer<>();
        // Asks the server to issue a registration code for the name; a code of 0 is success.
        MkIot.getInstance().getVerCode(name, UserManager.VERCODE_TYPE.REGISTER, "en", vcode::set);
        assertEquals(0, await(vcode).code);
        Answer<UserRegResponse> reg = new Answer<>();
        // CloudStore.lastVcode reads the code the server just stored, which takes the place of the
        // message a user would receive.
        MkIot.getInstance().getUserManager().doRegister(name, CloudStore.lastVcode(name), PASSWORD, "dev", "en",
                "UTC", 0, "2.0.12", "15", "robolectric", "unique", reg::set);
        assertEquals(0, await(reg).code);
        return name;
    }

    private static Answer<UserLoginResponse> login(String name, String password) throws InterruptedException {
        Answer<UserLoginResponse> answer = new Answer<>();
        MkIot.getInstance().doLogin(name, password, "dev", "en", "UTC", 0, "2.0.12", "15", "robolectric", "unique",
                null, answer::set);
        return await(answer);
    }

    @Test
    public void dnsQueryThenLoginGivesUserIdAndToken() throws Exception {
        init();
        Answer<List<HostInfo>> dns = new Answer<>();
        MkIot.getInstance().dnsQuery(dns::set);
        assertEquals(0, await(dns).code);
        boolean grpc = false;
        for (HostInfo host : dns.result) {
            if ("grpc.iotapigw-mob".equals(host.getHostName())) {
                // Overwritten for every matching entry, so if the host appears more than once the
                // last entry decides.
                grpc = "127.0.0.1".equals(host.getIpAddr()) && host.getPort() == sPort;
            }
        }
        assertTrue("gRPC host is the cloud stand-in", grpc);

        String name = register();
        Answer<UserLoginResponse> login = login(name, PASSWORD);

        assertEquals(0, login.code);
        assertTrue(login.result.getUserId() >= 10001);
        assertTrue(login.result.getAccessToken().length() > 0);
    }

    @Test
    public void wrongPasswordGivesServerErrorCode() throws Exception {
        init();
        String name = register();

        Answer<UserLoginResponse> login = login(name, "not-the-password");

        // The server's password error reaches the listener unchanged as the code, and the result
        // is null.
        assertEquals(CloudStore.ERR_PASSWORD, login.code);
        assertNull(login.result);
    }

    /** A DNS query that was answered reports to its listener once: its ten-second timeout does not answer again. */
    @Test
    public void answeredDnsQueryReportsOnce() throws Exception {
        init();
        AtomicInteger calls = new AtomicInteger();
        Answer<List<HostInfo>> dns = new Answer<>();
        MkIot.getInstance().dnsQuery((code, hosts) -> {
            calls.incrementAndGet();
            dns.set(code, hosts);
        });
        assertEquals(0, await(dns).code);

        // Waits 11 seconds of real time, longer than the 10-second timeout, while idling the
        // looper so a late timeout callback would run and raise calls.
        long end = System.currentTimeMillis() + 11000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One call with code 0 shows the timeout neither reported again nor replaced the
        // successful answer.
        assertEquals(1, calls.get());
        assertEquals(0, dns.code);
    }
}
