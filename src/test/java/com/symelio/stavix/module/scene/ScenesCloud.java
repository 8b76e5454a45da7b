package com.symelio.stavix.module.scene;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.symelio.cloudstub.CloudStandIn;
import com.symelio.cloudstub.CloudStore;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.module.home.HomeTestSupport;
import com.symelio.stavix.module.main.TabMainActivity;


import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Test support of the scene, automation and home-security tests: the cloud stand-in on loopback
 * (the DeviceConnApi stand-in's DNS answer points at it), an account signed in and kept the way
 * LoginActivity keeps it, and records as the cloud holds them.
 */
public final class ScenesCloud {

    private ScenesCloud() {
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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** A new account, registered and signed in; returns its user id. */
    public static int signIn() {
        int userId = HomeTestSupport.signIn().userId;
        // The app has come up through its splash screen.
        SmartHomeApplication.APP_STATE = 1;
        return userId;
    }

    /** A scene of the house as the cloud keeps it, with its place in the house's scene order. */
    public static void scene(String sceneId, String houseGuid, String name, int type, long seq) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("scene_id", sceneId);
        s.put("scene_type", type);
        s.put("house_guid", houseGuid);
        s.put("res_id", "ic_gohome_n");
        s.put("scene_name", name);
        CloudStore.put("scene", s);
        Map<String, Object> sort = new LinkedHashMap<>();
        sort.put("house_guid", houseGuid);
        sort.put("refer_id", sceneId);
        sort.put("seq_num", seq);
        CloudStore.put("sort", sort);
    }

    /** A house as the cloud keeps it ("Home"), with the user as its confirmed owner. */
    public static void house(String houseGuid, int userId) {
        Map<String, Object> h = new LinkedHashMap<>();
        h.put("house_guid", houseGuid);
        h.put("house_name", "Home");
        h.put("user_id", userId);
        CloudStore.put("house", h);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("house_guid", houseGuid);
        m.put("user_id", userId);
        m.put("role", 1);
        m.put("is_confirm", 1);
        CloudStore.put("member", m);
    }

    /** The house tab (second bottom tab) opened on its intelligence page, the house's scenes and rules loaded. */
    public static TabMainActivity openIntelligence() {
        return openIntelligence(Robolectric.buildActivity(TabMainActivity.class).setup());
    }

    /** The same on the app's main screen as its controller started it (for a test that leaves it and comes back). */
    public static TabMainActivity openIntelligence(org.robolectric.android.controller.ActivityController<TabMainActivity> app) {
        TabMainActivity main = app.get();
        main.findViewById(R.id.nav_family).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        idleUntil("house shown", () -> "Home".equals(String.valueOf(
                ((TextView) main.findViewById(R.id.fragment_new_family_current_family)).getText())));
        main.findViewById(R.id.titleRight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The records of an entity whose field has the value. */
    public static List<Map<String, Object>> held(String entity, String field, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : CloudStore.records(entity)) {
            if (String.valueOf(value).equals(String.valueOf(r.get(field)))) out.add(r);
        }
        return out;
    }
}
