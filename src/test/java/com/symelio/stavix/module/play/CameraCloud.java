package com.symelio.stavix.module.play;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.symelio.cloudstub.CloudStore;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.iotsys.QUERY_DEVICE_TYPE;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.module.home.HomeTestSupport;
import com.symelio.stavix.module.home.bean.DeviceBaseBean;
import com.symelio.stavix.module.main.TabMainActivity;
import com.symelio.stavix.utils.ApiNetUtil;
import com.symelio.stavix.utils.AppUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Test support of the camera player tests: an account signed in, a camera of a product the maker's catalogue
 * describes (its conf) held by the cloud stand-in for that account, and its player opened as the camera tile opens
 * it: the main screen has stored the catalogue, the home list's device call gives the tile's data and the tile's
 * click goes through AppUtil.gotoDeviceOperator.
 */
public final class CameraCloud {
    /** A pan-tilt camera's conf: audio, talk, SD card, cloud storage, pan-tilt, presets, playback speeds. */
    public static final String CONF = "{\"class\":1,\"audio\":1,\"mic\":1,\"speaker\":1,\"sdcard\":1,\"yun\":1,"
            + "\"ptzctrl\":1,\"psp\":1,\"play_speed\":1}";

    private CameraCloud() {
    }

    /** The cloud stand-in, the SDK pointed at it, and a new account signed in; returns its user id. */
    public static int signIn() {
        HomeTestSupport.startCloud();
        HomeTestSupport.initSdk();
        boolean[] found = new boolean[1];
        MkIot.getInstance().dnsQuery((code, hosts) -> found[0] = true);
        HomeTestSupport.waitFor("host lookup", () -> found[0]);
        SmartHomeApplication.APP_STATE = 1;
        SmartHomeApplication.mIsUserLogin = true;
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        return HomeTestSupport.signIn().userId;
    }

    /** A camera product of the catalogue with its conf, and a device of it that the user owns, online. */
    public static void camera(int userId, String deviceId, String name, String prodtCode, String conf) {
        String productCode = prodtCode + "-" + deviceId;
        Map<String, Object> product = new LinkedHashMap<>();
        product.put("product_code", productCode);
        product.put("product_name", name + " model");
        product.put("prodt_code", Collections.singletonList(prodtCode));
        product.put("product_code_conf", "[{\"prodt_code\":\"" + prodtCode + "\",\"conf\":" + conf + "}]");
        CloudStore.put("product", product);
        owned(userId, deviceId, name, prodtCode, productCode);
    }

    /** A device of a camera product the shipped catalogue holds (product code {@code <prodtCode>-01}), owned and online. */
    public static void shipped(int userId, String deviceId, String name, String prodtCode) {
        owned(userId, deviceId, name, prodtCode, prodtCode + "-01");
    }

    private static void owned(int userId, String deviceId, String name, String prodtCode, String productCode) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("device_id", deviceId);
        d.put("device_name", name);
        d.put("owner_id", userId);
        d.put("online", 2);
        d.put("device_category", 6);
        d.put("product_code", productCode);
        d.put("prodt_code", Collections.singletonList(prodtCode));
        CloudStore.put("device", d);
    }

    /** Puts back the app's start state that signIn set (tests share one JVM). */
    public static void signOut() {
        SmartHomeApplication.APP_STATE = -1;
        SmartHomeApplication.mIsUserLogin = false;
    }

    /** The main screen, once it has stored the maker's catalogue (the device's tile then has its conf). */
    public static ActivityController<TabMainActivity> mainWithCatalogue(String deviceId) {
        ActivityController<TabMainActivity> main = Robolectric.buildActivity(TabMainActivity.class).setup();
        HomeTestSupport.waitFor("the catalogue stored", () -> {
            try {
                return tile(deviceId).getConf() != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        return main;
    }

    /** Opens the camera's player from its tile; the started screen must be of the class given. */
    public static <A extends Activity> ActivityController<A> openFromTile(String deviceId, Class<A> screen) throws Exception {
        ActivityController<TabMainActivity> main = mainWithCatalogue(deviceId);
        AppUtil.gotoDeviceOperator(main.get(), tile(deviceId), 2);
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(screen, opened).setup();
    }

    /** What the phone does once the player's texture view is on screen: it gets its surface, and its listener hears of it. */
    public static void surfaceAvailable(TextureView view) {
        SurfaceTexture texture = new SurfaceTexture(0);
        view.setSurfaceTexture(texture);
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 640, 368);
    }

    /** The first view of the type in the tree. */
    public static <V> V find(View v, Class<V> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static DeviceBaseBean tile(String deviceId) throws Exception {
        List<DeviceBaseBean> list = ApiNetUtil.userDeviceCategoryInfoGet(QUERY_DEVICE_TYPE.ALL.getType(), 6);
        for (DeviceBaseBean b : list) {
            if (deviceId.equals(b.getDeviceId())) {
                return b;
            }
        }
        throw new AssertionError("no tile for " + deviceId);
    }
}
