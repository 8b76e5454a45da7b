/*
 * Checks the rules the device pages enforce by seeding records in CloudStore, either directly or
 * through DevicesCloud.lastCmd, DevicesCloud.online and DeviceScreensTest's map and energy
 * helpers, then opening the page with DevicesCloud.open the way a tile does. Each test drives the
 * page with clicks, lifecycle steps or a published topic message. It then waits with idleUntil and
 * checks toasts, the next started intent, the arguments DevicesCloud.heldArgs holds for a command,
 * or the records left in CloudStore. The cloud starts once per class and is reset and signed into
 * before every test, so records never carry over between tests. Most tests wait for the page to
 * finish reading its cloud state before giving input, because input given earlier would be judged
 * against state the page had not yet loaded.
 */
package com.symelio.stavix.module.devicesetting;

import static com.symelio.stavix.module.devicesetting.DeviceScreensTest.energy;
import static com.symelio.stavix.module.devicesetting.DeviceScreensTest.hasText;
import static com.symelio.stavix.module.devicesetting.DeviceScreensTest.map;
import static com.symelio.stavix.module.devicesetting.DeviceScreensTest.start;
import static com.symelio.stavix.module.devicesetting.DeviceScreensTest.tapBarAt;
import static com.symelio.stavix.module.devicesetting.DevicesCloud.heldArgs;
import static com.symelio.stavix.module.devicesetting.DevicesCloud.idleUntil;
import static com.symelio.stavix.module.devicesetting.DevicesCloud.lastCmd;
import static com.symelio.stavix.module.devicesetting.DevicesCloud.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.google.protobuf.ByteString;
import com.symelio.cloudstub.CloudStore;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.module.devicesetting.operation.DeviceOperationActivity;
import com.symelio.stavix.module.devicesetting.operation.fragment.cuic.controller.NormalRemoteControllerActivity;
import com.symelio.stavix.module.devicesetting.operation.fragment.curtain.DeviceCurtainViewModel;
import com.symelio.stavix.module.devicesetting.operation.fragment.doorlock.TemporaryPasswordActivity;
import com.symelio.stavix.module.devicesetting.operation.fragment.wifi_socket.WifiSocketElectricActivity;
import com.symelio.stavix.module.devicesetting.operation.fragment.wifi_socket.WifiSocketTimerActivity;
import com.symelio.stavix.widget.remotecontroller.CONTROLLER_MODE;
import com.symelio.stavix.widget.remotecontroller.ControllerButton;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The rules the device pages rest on: a reversed curtain, who may assign panel keys, the timer
 * limit, the energy page's periods and clearing, temporary lock codes, and a learned remote in use.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceRulesTest {

    @BeforeClass
    public static void cloud() {
        // Runs once for the whole class; the per-test reset below clears the records but leaves
        // the started cloud in place.
        DevicesCloud.start();
    }

    @Before
    public void signIn() {
        // Set before the reset and sign-in, so the application state is the same whichever test
        // ran first.
        SmartHomeApplication.APP_STATE = 1;
        // Clears every record a previous test put, so counts such as the eight timers and the
        // empty energy history start from nothing.
        CloudStore.reset();
        DevicesCloud.signIn();
    }

    @After
    public void settle() {
        // Drains work still queued on the main thread, so callbacks posted by one test cannot run
        // into the next.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A curtain set as reversed in the cloud takes the bar the other way: its left end shuts it. */
    @Test
    public void reversedCurtainSendsTheMirroredPosition() {
        // The test relies on direction 2 in this correction record being read as reversed, which
        // the wait for getCurtainReverse below confirms.
        Map<String, Object> reversed = map("device_id", "cu2", "sub_device_id", "c2", "direction", 2);
        CloudStore.put("correction", reversed);
        // half open, so the bar sits mid-way whichever way it runs
        DevicesCloud.online("cu2", "c2", "CHCL");
        // The position 52 puts the bar near the middle, so the tap at its end below is a real move
        // whichever way the bar runs.
        lastCmd("cu2", "c2", 100, 0, 0, 52);
        DeviceOperationActivity activity = open("CHCL", "cu2", "c2").get();
        androidx.fragment.app.Fragment page = DevicesCloud.page(activity);
        // The provider is keyed to the same fragment, so it returns the view model the page itself
        // uses rather than a new one.
        DeviceCurtainViewModel model = new ViewModelProvider(page).get(DeviceCurtainViewModel.class);
        // Waits for the reversal to be loaded, because a tap made before it would be mapped the
        // unreversed way.
        idleUntil("direction read", () -> Boolean.TRUE.equals(model.getCurtainReverse().getValue()));
        idleUntil("position shown", () -> activity.findViewById(R.id.rl_curtain_seek).getVisibility() == android.view.View.VISIBLE);

        // Fraction 0f is the bar's left end.
        tapBarAt(activity.findViewById(R.id.sb_curtain), 0f);

        idleUntil("command 201 at the cloud", () -> heldArgs("cu2", 201) != null);
        // On a reversed curtain the left end must send 100 as the position argument, the mirror of
        // what an unreversed bar would send there.
        assertEquals(Arrays.asList(3, 100), heldArgs("cu2", 201));
        // The progress view hides once the curtain's answer has arrived.
        idleUntil("curtain confirmed", () -> activity.findViewById(R.id.spv_progress).getVisibility() == android.view.View.GONE);
    }

    /** Only the panel's owner picks the scene for a key; a user it was shared with is refused. */
    @Test
    public void sharedUserMayNotAssignPanelKeys() {
        lastCmd("bp2", "b2", 100);
        DeviceOperationActivity activity = open("BHSC", "bp2", "b2", 2, 2).get();

        // Tapping the first key's name is the way to pick a scene for that key.
        activity.findViewById(R.id.device_scene_panel_name_one).performClick();

        assertTrue(ShadowToast.showedToast(activity.getString(R.string.no_access)));
        // The refusal has two parts: the no-access toast is shown and no scene picker is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A socket keeps at most eight timers: with eight listed the add button refuses. */
    @Test
    public void ninthTimerIsRefused() {
        // An hour ahead plus i gives every timer its own start time that is still to come, so none
        // of them is dropped as past or merged with another.
        long later = System.currentTimeMillis() / 1000 + 3600;
        for (int i = 0; i < 8; i++) {
            CloudStore.put("rule", map("et_id", "t" + i, "device_id", "sk7", "enable", 1,
                    "exprs", Arrays.asList(map("class", 3, "week_days", Arrays.asList(0), "start_time", later + i, "end_time", later + i)),
                    "rhs", Arrays.asList(map("cmd", map("cmds", Arrays.asList(map("cmdid", 201, "arg_int32", Arrays.asList(1))))))));
        }
        DeviceOperationActivity activity = open("CHCZ", "sk7", "").get();
        activity.findViewById(R.id.tv_socket_schedule).performClick();
        WifiSocketTimerActivity timers = start(shadowOf(activity).getNextStartedActivity(), WifiSocketTimerActivity.class);
        RecyclerView list = timers.findViewById(R.id.activity_wifi_socket_timer_recycler);
        // The limit is checked against the listed timers, so the test waits until all eight have
        // loaded before pressing add.
        idleUntil("eight timers listed", () -> list.getAdapter().getItemCount() == 8);

        timers.findViewById(R.id.activity_wifi_socket_timer_add_timer).performClick();

        assertTrue(ShadowToast.showedToast(timers.getString(R.string.str_max_limit)));
        // Refused means the toast appears and no timer editor opens.
        assertNull(shadowOf(timers).getNextStartedActivity());
    }

    /** The energy page goes no further than the period it opened on, and its owner's clear empties the history. */
    @Test
    public void energyPeriodsEndNowAndTheOwnerClears() {
        // Today's date is written with an English locale so the digits stay ASCII whatever the
        // default locale is.
        energy("sk8", new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date()), 0.75, 10.0);
        DeviceOperationActivity activity = open("CHCZ", "sk8", "").get();
        activity.findViewById(R.id.fragment_wifi_socket_electric).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // The controller is kept so the page can be torn down at the end of the test.
        ActivityController<WifiSocketElectricActivity> controller = Robolectric.buildActivity(WifiSocketElectricActivity.class, opened).setup();
        WifiSocketElectricActivity page = controller.get();
        BarChart chart = page.findViewById(R.id.activity_wifi_socket_electric_chart);
        // Chart data appears only after the current week's figures have been read.
        idleUntil("week drawn", () -> chart.getData() != null);

        page.findViewById(R.id.activity_wifi_socket_electric_measure_next).performClick();
        // The page opens on the current period, so Next has no later period to show and answers
        // with this toast.
        assertTrue(ShadowToast.showedToast(page.getString(R.string.srl_footer_nothing)));

        page.actionBar.findViewById(R.id.actionbar_right).performClick();
        // Confirming the dialog is what sends the clear; the right action-bar button only asks
        // first.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_sure).performClick();
        idleUntil("history cleared", () -> ShadowToast.showedToast(page.getString(R.string.delete_successful)));
        // Every energy record is gone, not only today's.
        assertTrue(CloudStore.records("energy").isEmpty());
        // Ends the page's lifecycle inside the test so its work stops before the next test starts.
        controller.pause().stop().destroy();
    }

    /** A temporary code needs at least seven characters, and a sleeping lock gets none. */
    @Test
    public void temporaryCodeRules() {
        // The test treats this reported status as the lock being asleep, which the wake-up toast
        // below depends on.
        lastCmd("lock4", "l4", 150, 1);
        DeviceOperationActivity activity = open("CHDL", "lock4", "l4").get();
        activity.findViewById(R.id.cv_temp_pwd).performClick();
        TemporaryPasswordActivity codes = start(shadowOf(activity).getNextStartedActivity(), TemporaryPasswordActivity.class);
        idleUntil("lock's users read", () -> !ShadowDialog.getLatestDialog().isShowing());
        TextView code = codes.findViewById(R.id.et_input_password);

        code.setText("123456");
        codes.actionBar.findViewById(R.id.actionbar_right).performClick();
        // Six characters fail the length check before any command is sent.
        assertTrue(ShadowToast.showedToast(codes.getString(R.string.str_input_lock_pwd)));

        code.setText("1234567");
        codes.actionBar.findViewById(R.id.actionbar_right).performClick();
        // Seven characters pass the length check, so the refusal now comes from the sleeping lock.
        idleUntil("asked to wake the lock", () -> ShadowToast.showedToast(codes.getString(R.string.str_up_lock)));
        // No command 202 reached the cloud, so the code was never sent to the lock.
        assertNull(heldArgs("lock4", 202));
    }

    /** A remote whose keys were learned opens for use, and a key sends the learned code through the hub. */
    @Test
    public void learnedRemoteSendsItsCode() {
        byte[] code = {0x44, 0x55, 0x66};
        // A single bound key in bindInfo is what makes the remote count as learned.
        CloudStore.put("ir", map("device_id", "hub8", "sub_device_id", "ir2", "sub_device_name", "Fan remote", "device_type", "3",
                "bindInfo", Arrays.asList(map("defkey", 2, "value", ByteString.copyFrom(code)))));
        DeviceOperationActivity activity = open("CUIC", "hub8", "").get();
        RecyclerView list = activity.findViewById(R.id.cuic_hub_list);
        idleUntil("remote listed", () -> hasText(list, "Fan remote"));
        list.getChildAt(0).findViewById(R.id.item_device_controller).performClick();
        // Peeking waits for the start without consuming it; the next line then takes it.
        idleUntil("remote opened", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // Because the keys were learned, the remote opens ready for use rather than for learning.
        assertEquals(CONTROLLER_MODE.USE_UP, opened.getSerializableExtra("controllerMode"));
        NormalRemoteControllerActivity remote = start(opened, NormalRemoteControllerActivity.class);
        ControllerButton power = remote.findViewById(R.id.normal_controller_button_power);
        idleUntil("learned key usable", () -> power.getMODE() == CONTROLLER_MODE.USE_UP);

        power.performClick();

        idleUntil("code sent", () -> heldArgs("hub8", 206) != null);
        // Every command sent to hub8 must carry the stored bytes unchanged.
        for (Map<String, Object> c : CloudStore.records("cmd")) {
            if ("hub8".equals(c.get("device_id"))) assertEquals(ByteString.copyFrom(code), c.get("arg_bytes"));
        }
    }

    /** An air-conditioner remote being learned: Next, then back to it, and the key pressed next is still learned. */
    @Test
    public void aKeyIsLearnedAfterComingBackFromNext() {
        // With no bindInfo, nothing has been learned yet, so the remote opens in the learning mode
        // checked below.
        CloudStore.put("ir", map("device_id", "hub9", "sub_device_id", "ir3", "sub_device_name", "Bedroom AC", "device_type", "6"));
        DeviceOperationActivity activity = open("CUIC", "hub9", "").get();
        RecyclerView list = activity.findViewById(R.id.cuic_hub_list);
        idleUntil("remote listed", () -> hasText(list, "Bedroom AC"));
        list.getChildAt(0).findViewById(R.id.item_device_controller).performClick();
        idleUntil("remote opened", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CONTROLLER_MODE.LEARN_PRE, opened.getSerializableExtra("controllerMode"));
        ActivityController<com.symelio.stavix.module.devicesetting.operation.fragment.cuic.controller.ACRemoteControllerActivity> controller =
                Robolectric.buildActivity(com.symelio.stavix.module.devicesetting.operation.fragment.cuic.controller.ACRemoteControllerActivity.class, opened).setup();
        com.symelio.stavix.module.devicesetting.operation.fragment.cuic.controller.ACRemoteControllerActivity remote = controller.get();

        // Next, then Back from the next step.
        remote.actionBar.findViewById(R.id.actionbar_right).performClick();
        assertEquals(com.symelio.stavix.module.ipcsettings.MoveDeviceActivity.class.getName(),
                shadowOf(remote).getNextStartedActivity().getComponent().getClassName());
        // Runs the lifecycle an activity goes through on returning from the screen it started,
        // which is the return path the test checks.
        controller.pause().stop().restart().start().resume();

        ControllerButton power = remote.findViewById(R.id.widget_ac_remote_controller_power);
        power.performClick();
        // Lets the key press take effect before the hub's reply arrives, so the reply finds the
        // key waiting for its code.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The remote's hub reports the code it learned for that key on its topic.
        byte[] code = {0x11, 0x22, 0x33};
        // The reply is command 204, with the pressed key's defKey as the second argument and the
        // learned bytes attached, addressed to hub9 and the remote's sub-device.
        jalnodor.TopicResp learned = jalnodor.TopicResp.newBuilder().setCmd(jalnodor.IOTCMD.newBuilder().addCmd(jalnodor.SIOTCMD.newBuilder()
                .setDeviceId("hub9").setSubDeviceId("ir3").addCmds(jalnodor.YCMD.newBuilder().setCmdid(204)
                        .addArgInt32(0).addArgInt32(power.getDefKey()).setArgBytes(ByteString.copyFrom(code))))).build();
        // Publishing on hub9's cmdinfo topic delivers the reply the way a message from the hub
        // would arrive.
        com.symelio.mkiot.DeviceConnApi.publishMessage(0, "/iot/cmdinfo/hub9", learned.toByteArray(), 6025, 0);

        idleUntil("key learned", () -> power.getMODE() == CONTROLLER_MODE.LEARNED);
        Map<String, Object> remoteHeld = CloudStore.records("ir").get(0);
        // Exactly one binding is stored, for the key pressed after coming back.
        assertEquals(1, ((List<?>) remoteHeld.get("bindInfo")).size());
    }
}
