package com.symelio.stavix.module.devicesetting;

import static com.symelio.stavix.module.devicesetting.DevicesCloud.heldArgs;
import static com.symelio.stavix.module.devicesetting.DevicesCloud.idleUntil;
import static com.symelio.stavix.module.devicesetting.DevicesCloud.lastCmd;
import static com.symelio.stavix.module.devicesetting.DevicesCloud.open;
import static com.symelio.stavix.module.devicesetting.DevicesCloud.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.symelio.cloudstub.CloudStore;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.stavix.R;
import com.symelio.stavix.Touches;
import com.symelio.stavix.module.devicesetting.operation.DeviceOperationActivity;
import com.symelio.stavix.module.devicesetting.operation.fragment.UnknownDevice;
import com.symelio.stavix.module.devicesetting.operation.fragment.airconditioner.DeviceAirConditionerFragment;
import com.symelio.stavix.module.devicesetting.operation.fragment.cuic.controller.NormalRemoteControllerActivity;
import com.symelio.stavix.module.devicesetting.operation.fragment.curtain.DeviceRollerBlindFragment;
import com.symelio.stavix.module.devicesetting.operation.fragment.curtain.DeviceRollerBlindStrokeTipActivity;
import com.symelio.stavix.module.devicesetting.operation.fragment.doorlock.DeviceDoorLockFragment;
import com.symelio.stavix.module.devicesetting.operation.fragment.doorlock.DoorLockUserListActivity;
import com.symelio.stavix.module.devicesetting.operation.fragment.humiture.DeviceHumitureFragment;
import com.symelio.stavix.module.devicesetting.operation.fragment.multiswitch.DeviceSpowFragment;
import com.symelio.stavix.module.devicesetting.operation.fragment.smartswitch.DeviceSmartSwitchFragment;
import com.symelio.stavix.module.devicesetting.operation.fragment.wifi_socket.DeviceWiFiSocketFragment;
import com.symelio.stavix.module.devicesetting.operation.fragment.wifi_socket.SocketCountdownActivity;
import com.symelio.stavix.module.devicesetting.operation.fragment.wifi_socket.SocketHistoryActivity;
import com.symelio.stavix.module.home.HomeTestSupport;
import com.symelio.stavix.module.devicesetting.settings.DeviceSettingActivity;
import com.symelio.stavix.widget.remotecontroller.CONTROLLER_MODE;
import com.symelio.stavix.widget.topoview.TopoView;

import solrira.userdeviceadd.UserDeviceAddResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each device page opened from its tile the way the app opens it, its state read from
 * the cloud stand-in, the user's input, and what the page then shows or the cloud then holds.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {

    @BeforeClass
    public static void cloud() {
        DevicesCloud.start();
    }

    private int mUserId;

    @Before
    public void signIn() {
        CloudStore.reset();
        mUserId = DevicesCloud.signIn();
    }

    /** Lets the click debounce of the bound views re-arm before the next test clicks. */
    @After
    public void settle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static int shownImage(ImageView view) {
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * A switch and an air conditioner just paired to the hub show off, as they reported on joining;
     * a tap on each page (and on the air conditioner's left-right swing) is answered at once (the switch reports it),
     * and a reload of each shows it kept.
     */
    @Test
    public void hubSwitchAndAirConditionerAnswerATapAndKeepIt() {
        DevicesCloud.ownedDevice(mUserId, "hub5", "Hall hub");
        DevicesCloud.pair("hub5", "CHSW0005", "CHSW", "CAIR0005", "CAIR");
        DeviceOperationActivity sw = DevicesCloud.fromHub("hub5", "CHSW0005");
        assertTrue(page(sw) instanceof DeviceSmartSwitchFragment);
        ImageView button = sw.findViewById(R.id.device_switch);
        idleUntil("switch off", () -> shownImage(button) == R.drawable.device_switch_off);

        button.performClick();

        idleUntil("switch confirmed", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowToast.showedToast(sw.getString(R.string.tips_reason_timeout)));
        DeviceOperationActivity ac = DevicesCloud.fromHub("hub5", "CAIR0005");
        TextView power = ac.findViewById(R.id.tv_open_close);
        idleUntil("air conditioner off", () -> ac.getString(R.string.str_startup).contentEquals(power.getText()));
        power.performClick();
        idleUntil("air conditioner answered", () -> !ShadowDialog.getLatestDialog().isShowing());
        HomeTestSupport.settle();
        ac.findViewById(R.id.cb_lr_wind).performClick();
        idleUntil("swing answered", () -> !ShadowDialog.getLatestDialog().isShowing());

        ImageView reloaded = DevicesCloud.fromHub("hub5", "CHSW0005").findViewById(R.id.device_switch);
        idleUntil("switch kept on", () -> shownImage(reloaded) == R.drawable.device_switch_on);
        TextView acReloaded = DevicesCloud.fromHub("hub5", "CAIR0005").findViewById(R.id.tv_open_close);
        idleUntil("air conditioner kept on", () -> ac.getString(R.string.str_shutdown).contentEquals(acReloaded.getText()));
        assertTrue("left-right swing kept", ((android.widget.CompoundButton) acReloaded.getRootView().findViewById(R.id.cb_lr_wind)).isChecked());
    }

    /**
     * A Wi-Fi bulb just added and a light just paired to the hub each turn on at a tap, answered at once as
     * they report it, and a reload of each page shows it on.
     */
    @Test
    public void newLightsAnswerATapAndKeepIt() {
        HomeTestSupport.device(0, "IOTCWLB0000045", "CWLB0000045", 1, "CWLB");
        HomeTestSupport.<UserDeviceAddResponse>call(l -> MkIot.getInstance().getUserDeviceManager()
                .addUserDevice("IOTCWLB0000045", "Desk bulb", "", 0, l));
        DevicesCloud.ownedDevice(mUserId, "hub7", "Hall hub");
        DevicesCloud.pair("hub7", "CRSL0007", "CRSL");
        DeviceOperationActivity bulb = open("CWLB", "IOTCWLB0000045", "").get();

        bulb.findViewById(R.id.led_on_off).performClick();
        idleUntil("bulb confirmed", () -> !ShadowDialog.getLatestDialog().isShowing());
        // The light shows off, as it reported on joining, before the tap (a report landing after it would undo it).
        ImageView light = DevicesCloud.fromHub("hub7", "CRSL0007").findViewById(R.id.fragment_device_light_switch);
        idleUntil("light off", () -> shownImage(light) == R.drawable.button_power_off);
        light.performClick();
        idleUntil("light confirmed", () -> !ShadowDialog.getLatestDialog().isShowing());

        assertFalse(ShadowToast.showedToast(bulb.getString(R.string.tips_reason_timeout)));
        ImageView bulbReloaded = open("CWLB", "IOTCWLB0000045", "").get().findViewById(R.id.led_on_off);
        idleUntil("bulb kept on", () -> shownImage(bulbReloaded) == R.drawable.button_power_on);
        ImageView lightReloaded = DevicesCloud.fromHub("hub7", "CRSL0007").findViewById(R.id.fragment_device_light_switch);
        idleUntil("light kept on", () -> shownImage(lightReloaded) == R.drawable.button_power_on);
    }

    /** A socket shows the reported state; a tap turns it on, the socket reports it and its history lists it. */
    @Test
    public void socketTurnedOnIsListedInItsHistory() {
        DevicesCloud.online("sk1", "", "CHCZ");
        lastCmd("sk1", "", 100, 0, 0, 0);
        DeviceOperationActivity activity = open("CHCZ", "sk1", "").get();
        assertTrue(page(activity) instanceof DeviceWiFiSocketFragment);
        ImageView power = activity.findViewById(R.id.fragment_wifi_socket_switch);
        idleUntil("state from the cloud", () -> power.getDrawable() != null
                && shownImage(power) == R.drawable.button_power_off);
        // The page reads the socket's state twice as it opens (on start and on resume): the second read lands too.
        HomeTestSupport.settle();

        power.performClick();

        assertEquals(R.drawable.button_power_on, shownImage(power));
        idleUntil("socket confirmed", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Arrays.asList(1), heldArgs("sk1", 201));
        activity.findViewById(R.id.tv_socket_history).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SocketHistoryActivity.class.getName(), opened.getComponent().getClassName());
        SocketHistoryActivity history = Robolectric.buildActivity(SocketHistoryActivity.class, opened).setup().get();

        idleUntil("switch-on listed", () -> hasText(history.getWindow().getDecorView(), history.getString(R.string.str_turnon)));
    }

    /** The socket answers the countdown page at once, so a countdown picked right after opening starts and runs. */
    @Test
    public void socketCountdownStartedRightAfterOpening() {
        DevicesCloud.online("sk6", "", "CHCZ");
        DeviceOperationActivity activity = open("CHCZ", "sk6", "").get();
        activity.findViewById(R.id.tv_socket_countdown).performClick();
        SocketCountdownActivity countdown = Robolectric.buildActivity(SocketCountdownActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The page shows its countdown editor once the socket has answered its query.
        idleUntil("countdown read", () -> !ShadowDialog.getLatestDialog().isShowing());
        HomeTestSupport.settle();

        // one minute on the minutes wheel, then Start
        View minutes = countdown.findViewById(R.id.pickerview1);
        float row = 50 * minutes.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        minutes.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 2 * row, 0));
        minutes.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, row, 0));
        minutes.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10, row, 0));
        countdown.findViewById(R.id.iv_start).performClick();

        idleUntil("countdown running", () -> countdown.findViewById(R.id.rl_countdown).getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList(60, 1), heldArgs("sk6", 494));
        assertEquals(countdown.getString(R.string.str_close), ((TextView) countdown.findViewById(R.id.tv_start)).getText().toString());
    }

    /** A socket turned on still shows on when opened again after its countdown page asked for its countdown. */
    @Test
    public void socketStaysOnAfterItsCountdownPage() {
        DevicesCloud.ownedDevice(mUserId, "hub49", "Hall hub");
        DevicesCloud.pair("hub49", "ZBCZ0049", "ZBCZ");
        DeviceOperationActivity socket = DevicesCloud.fromHub("hub49", "ZBCZ0049");
        ImageView power = socket.findViewById(R.id.fragment_wifi_socket_switch);
        // The socket shows off, as it reported on joining; the page reads its state twice as it opens (on start and on
        // resume), and the second read lands too before the tap.
        idleUntil("socket off", () -> shownImage(power) == R.drawable.button_power_off);
        HomeTestSupport.settle();
        power.performClick();
        idleUntil("socket confirmed", () -> !ShadowDialog.getLatestDialog().isShowing());

        socket.findViewById(R.id.tv_socket_countdown).performClick();
        Robolectric.buildActivity(SocketCountdownActivity.class, shadowOf(socket).getNextStartedActivity()).setup();
        idleUntil("countdown asked", () -> heldArgs("hub49", 493) != null);

        ImageView reloaded = DevicesCloud.fromHub("hub49", "ZBCZ0049").findViewById(R.id.fragment_wifi_socket_switch);
        idleUntil("socket shown", () -> reloaded.getDrawable() != null);
        assertEquals(R.drawable.button_power_on, shownImage(reloaded));
    }

    /** A two-gang mesh switch just paired to the hub shows its two keys; a tap on the first is answered and kept. */
    @Test
    public void meshSwitchShowsItsKeysAndKeepsATap() {
        DevicesCloud.ownedDevice(mUserId, "hub45", "Hall hub");
        DevicesCloud.pair("hub45", "2RSW0045", "2RSW");
        RecyclerView keys = DevicesCloud.fromHub("hub45", "2RSW0045").findViewById(R.id.fragment_device_cmsw_recycler_view);
        idleUntil("two keys", () -> HomeTestSupport.texts(keys, R.id.item_cmsw_list_new_name).size() == 2);

        keys.getChildAt(0).findViewById(R.id.item_cmsw_list_new_state_image).performClick();

        idleUntil("switch confirmed", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowToast.showedToast(keys.getContext().getString(R.string.tips_reason_timeout)));
        RecyclerView reloaded = DevicesCloud.fromHub("hub45", "2RSW0045").findViewById(R.id.fragment_device_cmsw_recycler_view);
        idleUntil("first key kept on", () -> HomeTestSupport.texts(reloaded, R.id.item_cmsw_list_new_name).size() == 2
                && shownImage(reloaded.getChildAt(0).findViewById(R.id.item_cmsw_list_new_state_image)) == R.drawable.intelligent_24switch_one_on);
    }

    /** The air conditioner shows the reported temperature; + raises it and sends it. */
    @Test
    public void airConditionerRaisesTheTemperature() {
        // status 100: [_, _, on, mode, temperature, speed, left-right, up-down]
        lastCmd("ac1", "a1", 100, 0, 0, 1, 2, 24, 2, 1, 1);
        DeviceOperationActivity activity = open("CAIR", "ac1", "a1").get();
        assertTrue(page(activity) instanceof DeviceAirConditionerFragment);
        TextView temperature = activity.findViewById(R.id.tv_temperature);
        idleUntil("temperature from the cloud", () -> "24".contentEquals(temperature.getText()));

        activity.findViewById(R.id.iv_temp_add).performClick();

        assertEquals("25", temperature.getText().toString());
        idleUntil("command 204 at the cloud", () -> heldArgs("ac1", 204) != null);
        assertEquals(Arrays.asList(25), heldArgs("ac1", 204));
    }

    /** The humiture sensor shows its latest reading from the history the cloud keeps. */
    @Test
    public void humitureSensorShowsItsLatestReading() {
        Map<String, Object> reading = new LinkedHashMap<>();
        reading.put("device_id", "th1");
        reading.put("sub_device_id", "t1");
        reading.put("cmdid", 100);
        // [_, _, temperature x10, humidity x100]
        reading.put("arg_int32", new java.util.ArrayList<Object>(Arrays.asList(0, 0, 235, 4567)));
        reading.put("create_time", System.currentTimeMillis() / 1000);
        CloudStore.put("cmdhistory", reading);
        DeviceOperationActivity activity = open("SHWS", "th1", "t1").get();
        assertTrue(page(activity) instanceof DeviceHumitureFragment);

        TextView temperature = activity.findViewById(R.id.temperature_num);
        TextView humidity = activity.findViewById(R.id.humiture_num);
        idleUntil("reading shown", () -> "23".contentEquals(temperature.getText()));
        assertEquals("45", humidity.getText().toString());
    }

    /** The door sensor's page lists its history under a header for each day. */
    @Test
    public void doorSensorHistoryIsGroupedByDay() {
        long now = System.currentTimeMillis() / 1000;
        // newest first, as the cloud keeps them: opened now, closed two days ago
        for (long[] event : new long[][] {{1, now}, {0, now - 2 * 86400}}) {
            Map<String, Object> h = new LinkedHashMap<>();
            h.put("device_id", "dm1");
            h.put("sub_device_id", "m1");
            h.put("cmdid", 100);
            h.put("arg_int32", new java.util.ArrayList<Object>(Arrays.asList(0, 0, (int) event[0])));
            h.put("create_time", event[1]);
            CloudStore.put("cmdhistory", h);
        }
        DeviceOperationActivity activity = open("SHMC", "dm1", "m1").get();
        RecyclerView list = activity.findViewById(R.id.fragment_device_infolist_recycler);

        idleUntil("history shown", () -> HomeTestSupport.texts(list, R.id.tv_msg_content).size() == 2);
        assertEquals(Arrays.asList(activity.getString(R.string.activity_device_settings_open_door),
                activity.getString(R.string.activity_device_settings_close_door)), HomeTestSupport.texts(list, R.id.tv_msg_content));
        java.util.List<String> days = HomeTestSupport.texts(list, R.id.item_device_message_date_text);
        assertEquals(2, days.size());
        assertEquals(activity.getString(R.string.activity_device_settings_today), days.get(0));
    }

    /** The power meter shows voltage, current and energy as the meter reported them. */
    @Test
    public void powerMeterShowsTheReportedValues() {
        lastCmd("pm1", "p1", 102, 220, 345);
        lastCmd("pm1", "p1", 101, 1500);
        DeviceOperationActivity activity = open("SPOW", "pm1", "p1").get();
        assertTrue(page(activity) instanceof DeviceSpowFragment);
        TextView voltage = activity.findViewById(R.id.voltage_value);

        idleUntil("values shown", () -> "220".contentEquals(voltage.getText()));
        assertEquals("3.45", ((TextView) activity.findViewById(R.id.electricity_value)).getText().toString());
        assertEquals("1.50", ((TextView) activity.findViewById(R.id.power_consumption)).getText().toString());
    }

    /** A switching power meter paired to the hub opens on its key and meter tabs, the meter showing its voltage. */
    @Test
    public void switchingPowerMeterShowsItsVoltage() {
        DevicesCloud.ownedDevice(mUserId, "hub53", "Hall hub");
        DevicesCloud.pair("hub53", "PWSW0053", "PWSW");
        lastCmd("hub53", "PWSW0053", 102, 230, 100);
        DeviceOperationActivity activity = DevicesCloud.fromHub("hub53", "PWSW0053");

        TextView voltage = activity.findViewById(R.id.voltage_value);
        idleUntil("voltage shown", () -> "230".contentEquals(voltage.getText()));
    }

    private static boolean hasText(android.view.View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            group.measure(0, 0);
            group.layout(0, 0, 1080, 1920);
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The gear opens the device's settings, and delete removes it from the cloud. */
    @Test
    public void settingsDeleteRemovesTheDevice() {
        DevicesCloud.ownedDevice(mUserId, "sk3", "Desk socket");
        DeviceOperationActivity activity = open("CHCZ", "sk3", "").get();

        activity.findViewById(R.id.actionbar_right_img).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceSettingActivity.class.getName(), settings.getComponent().getClassName());
        DeviceSettingActivity page = Robolectric.buildActivity(DeviceSettingActivity.class, settings).setup().get();
        page.findViewById(R.id.activity_device_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_sure).performClick();

        idleUntil("device gone from the cloud", () -> !DevicesCloud.cloudHasDevice("sk3"));
    }

    /** The hub's topology button draws every node of the neighbour tables it reported. */
    @Test
    public void hubTopologyShowsEveryReportedNode() {
        Map<String, Object> topology = new LinkedHashMap<>();
        topology.put("device_id", "hub1");
        topology.put("topo", DevicesCloud.record(new TopologyPresenter(null).getNetworkTopology()));
        CloudStore.put("topology", topology);
        DeviceOperationActivity activity = open("YHUB", "hub1", "").get();

        activity.findViewById(R.id.actionbar_right_img2).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopologyActivity.class.getName(), opened.getComponent().getClassName());
        TopologyActivity page = Robolectric.buildActivity(TopologyActivity.class, opened).setup().get();
        TopoView topo = page.findViewById(R.id.topoView);

        // the reported tables hold 13 devices: the hub and 12 below it
        idleUntil("nodes drawn", () -> {
            topo.measure(0, 0);
            topo.layout(0, 0, 1080, 1920);
            return topo.getChildCount() == 13;
        });
        // a node's card, coloured online or offline, holds its icon, name, signal and battery
        android.view.View node = topo.getChildAt(1);
        android.graphics.Rect card = com.symelio.stavix.Touches.bounds(node.findViewById(R.id.card_view));
        for (int id : new int[] {R.id.iv_onlineStatus, R.id.iv_devIcon, R.id.tv_name, R.id.sv_xinhao, R.id.iv_power}) {
            assertTrue(card + " holds " + id, card.contains(com.symelio.stavix.Touches.bounds(node.findViewById(id))));
        }
    }

    /** Behind an offline hub a switch shows off whatever state the cloud last had. */
    @Test
    public void switchBehindOfflineHubShowsOff() {
        lastCmd("sw2", "s2", 100, 0, 0, 1);
        DeviceOperationActivity activity = open("CHSW", "sw2", "s2", 1).get();
        ImageView button = activity.findViewById(R.id.device_switch);

        idleUntil("state from the cloud", () -> button.getDrawable() != null);

        assertEquals(R.drawable.device_switch_off, shownImage(button));
    }

    /** The views lie inside their window and apart, each shown. */
    private static void onScreen(View... views) {
        Touches.assertApart(views);
        View window = views[0].getRootView();
        for (View v : views) {
            assertTrue(v + " inside " + Touches.bounds(v),
                    new android.graphics.Rect(0, 0, window.getWidth(), window.getHeight()).contains(Touches.bounds(v)));
        }
    }

    /**
     * On a phone, from the home tab's tile: the air conditioner's page shows its temperature large and centred, and
     * on/off, -/+, the four modes, fan speed and both swings on the screen, the ones the power state hides together in
     * their panel; a touch on + sends 25.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void airConditionerControlsLieOnAPhoneScreen() {
        HomeTestSupport.device(mUserId, "IOTCAIR0000048", "Bedroom AC", 3, "CAIR");
        lastCmd("IOTCAIR0000048", "", 100, 0, 0, 1, 2, 24, 2, 1, 1);
        DeviceOperationActivity activity = DevicesCloud.fromHome("Bedroom AC");
        TextView temperature = activity.findViewById(R.id.tv_temperature);
        idleUntil("temperature from the cloud", () -> "24".contentEquals(temperature.getText()));
        View panel = activity.findViewById(R.id.col_bottom_control);
        // the first seven, which the power state hides together, lie in their panel
        int[] ids = {R.id.cb_hot_mode, R.id.cb_cold_mode, R.id.cb_wind_mode, R.id.cb_dry_mode, R.id.tv_wind_speed, R.id.cb_lr_wind,
                R.id.cb_tb_wind, R.id.tv_open_close, R.id.iv_temp_sub, R.id.iv_temp_add, R.id.tv_temperature, R.id.tv_celsius};
        View[] shown = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            shown[i] = activity.findViewById(ids[i]);
            if (i < 7) assertTrue(activity.getResources().getResourceEntryName(ids[i]) + " in the panel",
                    Touches.bounds(panel).contains(Touches.bounds(shown[i])));
        }
        onScreen(shown);
        assertEquals(temperature.getRootView().getWidth() / 2f, Touches.bounds(temperature).exactCenterX(), 1);
        assertTrue("temperature large", temperature.getTextSize() > 2 * ((TextView) shown[4]).getTextSize());

        Touches.tap(activity.findViewById(R.id.iv_temp_add));

        assertEquals("25", temperature.getText().toString());
        idleUntil("command 204 at the cloud", () -> heldArgs("IOTCAIR0000048", 204) != null);
        assertEquals(Arrays.asList(25), heldArgs("IOTCAIR0000048", 204));
    }

    /**
     * On a phone, from the home tab's tile: the countdown page shows its hour, minute and second wheels side by side,
     * Start and the history on the screen; a minute picked and a touch on Start run the countdown in the wheels' place.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void socketCountdownStartsOnAPhoneScreen() {
        HomeTestSupport.device(mUserId, "IOTCHCZ0000049", "Desk socket", 3, "CHCZ");
        DeviceOperationActivity socket = DevicesCloud.fromHome("Desk socket");
        Touches.tap(socket.findViewById(R.id.tv_socket_countdown));
        SocketCountdownActivity countdown = Robolectric.buildActivity(SocketCountdownActivity.class,
                shadowOf(socket).getNextStartedActivity()).setup().get();
        idleUntil("countdown read", () -> !ShadowDialog.getLatestDialog().isShowing());
        HomeTestSupport.settle();
        View hours = countdown.findViewById(R.id.pickerview), minutes = countdown.findViewById(R.id.pickerview1),
                seconds = countdown.findViewById(R.id.pickerview2), start = countdown.findViewById(R.id.iv_start);
        onScreen(hours, minutes, seconds, start, countdown.findViewById(R.id.siv_action));
        assertTrue(Touches.bounds(hours).right <= Touches.bounds(minutes).left && Touches.bounds(minutes).right <= Touches.bounds(seconds).left);

        // one minute on the minutes wheel (a drag one row up), then Start
        android.graphics.Rect wheel = Touches.bounds(minutes);
        float row = 50 * minutes.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        View window = minutes.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, wheel.exactCenterX(), wheel.exactCenterY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, wheel.exactCenterX(), wheel.exactCenterY() - row, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, wheel.exactCenterX(), wheel.exactCenterY() - row, 0));
        Touches.tap(start);

        TextView running = countdown.findViewById(R.id.tv_countdown);
        idleUntil("countdown running", running::isShown);
        assertEquals(Arrays.asList(60, 1), heldArgs("IOTCHCZ0000049", 494));
        assertFalse(minutes.isShown());
        onScreen(running, start, countdown.findViewById(R.id.layout_setting_item_left_text),
                countdown.findViewById(R.id.layout_setting_item_right_text));
        assertTrue(Touches.bounds(running).intersects(wheel.left, wheel.top, wheel.right, wheel.bottom));

        // Start, now Close, cancels it: the wheels come back, with the minute in the history
        Touches.tap(start);
        idleUntil("countdown cancelled", minutes::isShown);
        View used = ((RecyclerView) countdown.findViewById(R.id.recycleview)).getChildAt(0);
        onScreen(hours, minutes, seconds, start, used);
        assertEquals("00:01:00", ((TextView) used.findViewById(R.id.tv_countdown)).getText().toString());
    }

    /** A socket's history puts what it did on this day last month under that date, not under today. */
    @Test
    public void socketHistoryOfLastMonthIsNotToday() {
        DevicesCloud.online("sk8", "", "CHCZ");
        java.util.Calendar lastMonth = java.util.Calendar.getInstance();
        lastMonth.add(java.util.Calendar.MONTH, -1);
        // newest first, as the cloud keeps them: turned on now, turned off on this day last month
        for (long[] event : new long[][] {{1, System.currentTimeMillis() / 1000}, {0, lastMonth.getTimeInMillis() / 1000}}) {
            Map<String, Object> h = new LinkedHashMap<>();
            h.put("device_id", "sk8");
            h.put("sub_device_id", "");
            h.put("cmdid", 100);
            h.put("arg_int32", new java.util.ArrayList<Object>(Arrays.asList(0, 0, (int) event[0])));
            h.put("create_time", event[1]);
            CloudStore.put("cmdhistory", h);
        }
        DeviceOperationActivity activity = open("CHCZ", "sk8", "").get();
        activity.findViewById(R.id.tv_socket_history).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SocketHistoryActivity.class.getName(), opened.getComponent().getClassName());
        SocketHistoryActivity history = Robolectric.buildActivity(SocketHistoryActivity.class, opened).setup().get();
        RecyclerView list = history.findViewById(R.id.recyclerView);

        idleUntil("history shown", () -> HomeTestSupport.texts(list, R.id.tv_msg_content).contains(history.getString(R.string.str_turnoff)));
        java.util.List<String> days = HomeTestSupport.texts(list, R.id.item_device_message_date_text);
        assertEquals(2, days.size());
        assertEquals(history.getString(R.string.activity_device_settings_today), days.get(0));
        assertFalse(days.get(1).equals(history.getString(R.string.activity_device_settings_today)));
    }
}
