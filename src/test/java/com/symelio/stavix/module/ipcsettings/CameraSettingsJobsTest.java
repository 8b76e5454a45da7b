/*
 * Exercises device-side camera and doorbell settings screens under Robolectric: each screen is
 * opened with the extras its caller sends, driven by clicks, touches or picker turns, and
 * DeviceConnApi is then asked what the device holds. Screens come either from settingsIntent's
 * hand-built extras or from the intent a previous screen started, which started picks out;
 * openHub, openConfig, openAlarm and hubFromDeviceTab chain these openings the way a user walks
 * into them. idleUntil is the shared wait: it runs the main looper and lets real time pass until a
 * condition holds or 15 seconds go by. The dialog helpers pickNext and withText find a picker or a
 * button inside the latest dialog's window. Several tests use DEV.
 */
package com.symelio.stavix.module.ipcsettings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.MotionDetectionRect;
import com.symelio.mkiot.NativeBean.RecordPlanBean;
import com.symelio.mkiot.NativeBean.SetTimeBean;
import com.symelio.stavix.R;
import com.symelio.stavix.Touches;
import com.symelio.stavix.greendao.bean.ProductBean;
import com.symelio.stavix.module.home.HomeTestSupport;
import com.symelio.stavix.module.home.bean.IPCCBean;
import com.symelio.stavix.module.ipcsettings.config.DeviceFormatStorageActivity;
import com.symelio.stavix.module.ipcsettings.config.IPCDevicePlanActivity;
import com.symelio.stavix.module.ipcsettings.config.IPCDevicePlanVideoActivity;
import com.symelio.stavix.module.ipcsettings.config.IPCDeviceRepeatActivity;
import com.symelio.stavix.module.ipcsettings.config.IpcDeviceIRActivity;
import com.symelio.stavix.module.ipcsettings.configv2.ItemDevConfigActivity;
import com.symelio.stavix.module.ipcsettings.sys.ItemSysSettingActivity;
import com.symelio.stavix.module.ipcsettings.time.IPCTimeZoneActivity;
import com.symelio.stavix.module.main.TabMainActivity;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.MembersEntityUtils;
import com.symelio.stavix.utils.dbutil.ProductBeanManager;
import com.symelio.stavix.widget.SettingItemView;
import com.symelio.stavix.widget.imagecropper.CropImageView;
import com.symelio.stavix.widget.sidebar.MembersEntity;

import org.jaaksi.pickerview.widget.PickerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Device-side camera settings jobs: each screen opened with the extras its caller sends, the
 * user's input, and what the DeviceConnApi stand-in then holds.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingsJobsTest {
    /**
     * Device used by settingsIntent, hubFromDeviceTab and the tests reading DeviceConnApi for it
     * directly; tests needing their own device state pass their own id instead.
     */
    private static final String DEV = "0A1B2IPCC0100001";

    /** Runs what the screens posted (butterknife re-enables clicks by a post), so the next test can click; the app signed out again. */
    @org.junit.After
    public void drainMainLooper() {
        HomeTestSupport.appClosed();
    }

    /**
     * Polls done until it is true or 15 s of wall time pass, then asserts it with what as the
     * message, so a timeout fails naming the awaited step. Each round runs queued main-looper
     * work, moves the paused SystemClock 10 ms and sleeps 10 ms of real time so background answers
     * can come in.
     */
    private static void idleUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The screen's clock moves with the real one, so its time-outs don't outrun the stand-ins' answers.
            SystemClock.sleep(10);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the loop still polls on until its deadline.
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(what, done.getAsBoolean());
    }

    /**
     * Base bean whose conf sets reset, reboot and timezone to 1; callers add further conf flags
     * before opening screens with it.
     */
    private static IPCCBean camera() {
        IPCCBean bean = new IPCCBean();
        IPCCBean.ConfBean conf = new IPCCBean.ConfBean();
        conf.setReset(1);
        conf.setReboot(1);
        conf.setTimezone(1);
        bean.setConf(conf);
        return bean;
    }

    /** The configuration screen, opened from the settings hub as the camera player's gear opens it. */
    private static ItemDevConfigActivity openConfig(String dev) {
        // Adds status light, volume, SD card and OSD flags to the base bean before the hub is
        // opened with it.
        IPCCBean bean = camera();
        bean.getConf().setStatus_light(1);
        bean.getConf().setVolume(1);
        bean.getConf().setSdcard(1);
        bean.getConf().setOsd(1);
        IPCSettingsActivity hub = openHub(dev, bean);
        hub.findViewById(R.id.item_device_config).performClick();
        // The configuration screen is built from the intent the hub's click started, so it gets
        // exactly the extras the hub sends.
        return Robolectric.buildActivity(ItemDevConfigActivity.class, started(hub, ItemDevConfigActivity.class)).setup().get();
    }

    /** The settings hub, opened as the camera player's gear opens it. */
    private static IPCSettingsActivity openHub(String dev, IPCCBean bean) {
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        // Owner type 1 opens the hub as for the user's own device.
        AppUtil.startIpcSettings(player, dev, "Camera", "", 1, bean, 1, 1, true);
        return Robolectric.buildActivity(IPCSettingsActivity.class, started(player, IPCSettingsActivity.class)).setup().get();
    }

    /** The alarm screen, opened from the hub's alarm row. */
    private static IPCSecuritySettingActivity openAlarm(IPCSettingsActivity hub) {
        // Idled before the click so the hub's posted work, click re-enabling included, has run,
        // and after it so the click's own posted work runs before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        hub.findViewById(R.id.activity_ipc_settings_alarm_mode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(IPCSecuritySettingActivity.class, started(hub, IPCSecuritySettingActivity.class)).setup().get();
    }

    /**
     * The alarm screen lists only what the camera detects (no NVR channel, no person detection); with the
     * alarm switched on, the motion sensitivity picked there is what the next visit reads back.
     */
    @Test
    public void motionAlarmIsSetAndReadBack() {
        IPCCBean bean = camera();
        bean.getConf().setMotion_detect(1);
        IPCSettingsActivity hub = openHub("0A1B2IPCC0100010", bean);
        IPCSecuritySettingActivity alarm = openAlarm(hub);
        assertEquals(View.GONE, alarm.findViewById(R.id.item_area_channel).getVisibility());
        assertEquals(View.GONE, alarm.findViewById(R.id.item_human_detect).getVisibility());
        SettingItemView motion = alarm.findViewById(R.id.item_motion_detect);
        // Close as the motion row's subtitle marks that the current setting has been read from the
        // device.
        idleUntil("motion read", () -> alarm.getString(R.string.str_close).equals(motion.getSubtitle()));
        View alarmSwitch = alarm.findViewById(R.id.item_alarm_mode).findViewById(R.id.layout_setting_item_switch_compat);
        // The switch gets a touch down and a touch up 30 ms apart at (2, 2), inside its bounds,
        // rather than performClick.
        long t = SystemClock.uptimeMillis();
        alarmSwitch.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 2, 0));
        alarmSwitch.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 2, 2, 0));
        // The success toast marks that the alarm switch reached the device; the sensitivity is
        // picked only after it.
        idleUntil("alarm on", () -> ShadowToast.showedToast(alarm.getString(R.string.setting_successful)));
        motion.performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        com.symelio.stavix.module.play.CameraCloud.find(picker, PickerView.class).setSelectedPosition(1); // close, low, medium, high
        // Confirms the picked row with the dialog's OK button, found by its text.
        withText(picker, alarm.getString(android.R.string.ok)).performClick();
        String low = alarm.getString(R.string.ipc_security_low);
        idleUntil("motion set", () -> low.equals(motion.getSubtitle()));

        // A second alarm screen from the same hub reads the value afresh, so low here shows the
        // device kept it.
        SettingItemView again = openAlarm(hub).findViewById(R.id.item_motion_detect);
        idleUntil("motion read back", () -> low.equals(again.getSubtitle()));
    }

    /** The screen of the class the activity started (others it started are passed over). */
    private static Intent started(Activity from, Class<? extends Activity> screen) {
        Intent i;
        // Takes started intents in order, skipping those for other classes; when they run out, i
        // is null and the assertion fails naming the wanted class. Example: if the hub started A
        // then B, asking for B drops A and returns B.
        do {
            i = shadowOf(from).getNextStartedActivity();
        } while (i != null && !screen.getName().equals(i.getComponent().getClassName()));
        assertNotNull(screen.getName(), i);
        return i;
    }

    /** Turns the open picker's wheel down by one row and confirms. */
    private static void pickNext() {
        // Works on the most recently shown dialog, which must be the picker just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View wheel = com.symelio.stavix.module.play.CameraCloud.find(dialog.getWindow().getDecorView(), PickerView.class);
        // One row is taken as 50 dp in pixels; at density 1 the drag below goes from y = 100 up to
        // y = 50, one row, so the wheel's next item comes under the selection.
        float row = 50 * wheel.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 2 * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10, row, 0));
        // The OK label is read from the dialog's context and the button is found by that text.
        withText(dialog.getWindow().getDecorView(), dialog.getContext().getString(android.R.string.ok)).performClick();
    }

    private static View withText(View v, String text) {
        // Same search as CameraCloudSettingsTest.text: the first TextView in the tree with equal
        // text, or null.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** A talk-back volume and the status light picked on the configuration screen are set and read back. */
    @Test
    public void volumeAndStatusLightAreSet() {
        String cam = "0A1B2IPCC0100007";
        ItemDevConfigActivity config = openConfig(cam);
        SettingItemView light = config.findViewById(R.id.item_dev_light);
        // Open as the light row's subtitle marks that the light's state was read from the device.
        idleUntil("light read", () -> config.getString(R.string.str_open).contentEquals(light.getSubtitle()));

        config.findViewById(R.id.item_vzdb_talk_vol).performClick();
        // The volume picker turned one row on; the check below expects the device to hold volume
        // 2.
        pickNext();
        idleUntil("volume set", () -> ShadowToast.showedToast(config.getString(R.string.setting_successful)));
        // A failure toast is ruled out too, since the success toast alone could come from another
        // answer.
        assertFalse(ShadowToast.showedToast(config.getString(R.string.set_alarm_fail)));
        assertEquals(2, DeviceConnApi.getTalkBackVolume(cam, 1));

        // One row on from open turns the light off; that is checked through a freshly opened
        // configuration screen, not this one.
        light.performClick();
        pickNext();
        ItemDevConfigActivity again = openConfig(cam);
        SettingItemView lightAgain = again.findViewById(R.id.item_dev_light);
        idleUntil("light read off", () -> again.getString(R.string.str_close).contentEquals(lightAgain.getSubtitle()));
    }

    /** The extras IPCSettingsActivity.dealLaunch2ItemActivity sends. */
    private static Intent settingsIntent(Class<? extends Activity> screen) {
        // Builds the extras by hand; the bean goes in as a Serializable through a Bundle merged by
        // putExtras, under DEVICE_IPCC_BEAN.
        Intent i = new Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), screen);
        Bundle bundle = new Bundle();
        i.putExtra("DEVICE_ID", DEV);
        i.putExtra("DEVICE_NAME", "Camera");
        bundle.putSerializable("DEVICE_IPCC_BEAN", camera());
        i.putExtra("DEVICE_ONLINE", true);
        i.putExtra("DEVICE_OWNER_TYPE", 1);
        i.putExtras(bundle);
        return i;
    }

    /** The night-vision mode the device holds is shown, and a new pick is set on it. */
    @Test
    public void irModeIsReadAndSet() {
        Intent i = settingsIntent(IpcDeviceIRActivity.class);
        IpcDeviceIRActivity screen = Robolectric.buildActivity(IpcDeviceIRActivity.class, i).setup().get();
        RadioGroup modes = screen.findViewById(R.id.activity_ipc_device_ir_group);
        // Auto is checked once the screen shows the mode it read from DEV.
        assertEquals(R.id.activity_ipc_device_ir_auto, modes.getCheckedRadioButtonId());

        ((RadioButton) screen.findViewById(R.id.activity_ipc_device_ir_on)).performClick();
        idleUntil("IR set answered", () -> ShadowToast.showedToast(screen.getString(R.string.setting_successful)));
        // After on is picked, the device's IR status reads 1.
        assertEquals(1, DeviceConnApi.getIRLight(DEV, 1).getStatus());
    }

    /** The detection area dragged on the picture is what the device then holds. */
    @Test
    public void detectionAreaIsSaved() {
        Intent i = new Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), AreaDetectionActivity.class);
        i.putExtra("DEVICE_ID", DEV);
        i.putExtra("DEVICE_IPCC_BEAN", camera());
        // Here the bean is passed as a Serializable extra directly, with no Bundle.
        AreaDetectionActivity screen = Robolectric.buildActivity(AreaDetectionActivity.class, i).setup().get();
        CropImageView crop = screen.findViewById(R.id.activity_area_detection_crop_window);
        // Gives the crop view a 1000 by 1000 size, so touch coordinates map onto it at a known
        // scale.
        crop.measure(1000, 1000);
        crop.layout(0, 0, 1000, 1000);
        long t = SystemClock.uptimeMillis();
        // Drags from the top-left corner (0, 0) to (200, 300). Saved as percent of the 1000-pixel
        // side: 200 / 1000 × 100 = 20 left and 300 / 1000 × 100 = 30 top, while right and bottom
        // stay at the full 100.
        crop.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        crop.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 300, 0));
        crop.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 200, 300, 0));

        screen.findViewById(R.id.activity_area_detection_right).performClick();
        // The area is read right after the save click, with no looper idling between them.
        MotionDetectionRect held = DeviceConnApi.getMotionDetection(DEV, 1);
        assertArrayEquals(new int[]{20, 30, 100, 100},
                new int[]{held.getLeft(), held.getTop(), held.getRight(), held.getBottom()});
    }

    /** A schedule's days picked on the repeat screen are saved; marking it on the phone's list leaves the camera's plan. */
    @Test
    public void scheduleRepeatsOnWorkdays() {
        String cam = "0A1B2IPCC0100008";
        ItemDevConfigActivity config = openConfig(cam);
        // Walks configuration, record plans, a new plan and its repeat screen, each built from the
        // intent its parent started.
        config.findViewById(R.id.item_plan_video).performClick();
        IPCDevicePlanVideoActivity plans = Robolectric.buildActivity(IPCDevicePlanVideoActivity.class,
                started(config, IPCDevicePlanVideoActivity.class)).setup().get();
        plans.findViewById(R.id.activity_ipc_and_videoplan).performClick();
        IPCDevicePlanActivity plan = Robolectric.buildActivity(IPCDevicePlanActivity.class, started(plans, IPCDevicePlanActivity.class))
                .setup().get();
        plan.findViewById(R.id.activity_ipc_device_plan_repleat).performClick();
        IPCDeviceRepeatActivity repeat = Robolectric.buildActivity(IPCDeviceRepeatActivity.class,
                started(plan, IPCDeviceRepeatActivity.class)).setup().get();
        RecyclerView rows = repeat.findViewById(R.id.activity_ipc_device_repeat_rec);
        // Measured and laid out so the list creates its rows; row 1 is the repeat choice that
        // yields days 1 to 5.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.getChildAt(1).findViewById(R.id.item_plan_repleat_parent).performClick();
        // Idling runs the pick, after which the repeat screen closes itself.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(repeat.isFinishing());
        // The action bar's right button saves the plan; the plan screen finishing marks the save.
        plan.actionBar.findViewById(R.id.actionbar_right).performClick();
        idleUntil("plan saved", plan::isFinishing);

        // long press: the list's edit mode; then the plan is ticked for deletion on the phone
        RecyclerView list = plans.findViewById(R.id.activiy_ipc_device_plan_video_rec);
        // The plans list fills asynchronously after the save, so it is laid out again on every
        // poll until it holds exactly one row.
        idleUntil("plan listed", () -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            return list.getChildCount() == 1;
        });
        // Laid out again after the long press so the row shows edit mode's tick box.
        list.getChildAt(0).performLongClick();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        tick(list.getChildAt(0)).performClick();

        // Read straight from the device: the plan keeps days 1 to 5 and stays unchecked, since the
        // tick lives only in the phone's list.
        List<RecordPlanBean> held = heldPlans(cam);
        assertArrayEquals(new int[]{1, 2, 3, 4, 5}, held.get(0).getWeek());
        assertFalse(held.get(0).isChecked());
    }

    /** The tick box a plan's row shows in edit mode. */
    private static View tick(View row) {
        // Looks only inside the row's delete/sort layout for a visible ImageView whose drawable
        // came from checkcircle_unsel, the unticked box; returns null when none matches.
        ViewGroup layout = row.findViewById(R.id.id_delete_sort_layout);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View v = layout.getChildAt(i);
            if (v instanceof ImageView && v.getVisibility() == View.VISIBLE && ((ImageView) v).getDrawable() != null
                    && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == R.drawable.checkcircle_unsel) return v;
        }
        return null;
    }

    private static List<RecordPlanBean> heldPlans(String cam) {
        // Filled by the callback; onError leaves it empty.
        final List<RecordPlanBean> held = new ArrayList<>();
        DeviceConnApi.getRecPlan(cam, new DeviceConnApi.IGetRecPlanCallback() {
            @Override
            public void onSuccess(ArrayList<RecordPlanBean> planList) {
                held.addAll(planList);
            }

            @Override
            public void onError() {
            }
        });
        // One idle runs the callback if it was posted to the main looper; the list is returned as
        // it stands then, empty if no answer came.
        shadowOf(Looper.getMainLooper()).idle();
        return held;
    }

    /** From the DEVICE tab's camera tile, settings -> info shows the catalogue's model; system settings -> time zone: the zones are listed by name, and the one picked is set on the device. */
    @Test
    public void timeZoneIsSetOnTheDevice() {
        // the maker's device catalogue names the product's model
        IPCSettingsActivity hub = hubFromDeviceTab("\"timezone\":1", () -> com.symelio.cloudstub.CloudStore.put("device_category",
                java.util.Map.of("device_category", 6, "prodt_code_info",
                        Collections.singletonList(java.util.Map.of("prodt_code", "IPCC", "product_code", "IPC-TZ", "product_model", "Dome C1")))));
        // The info row opens the device info screen, whose product type must show "Dome C1", the
        // model the catalogue lists for product code IPC-TZ.
        hub.findViewById(R.id.dev_info_layout).performClick();
        IPCDeviceInfoActivity info = Robolectric.buildActivity(IPCDeviceInfoActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        idleUntil("model in the info", () -> "Dome C1".equals(((SettingItemView) info.findViewById(R.id.activity_ipc_device_info_product_type)).getSubtitle()));
        // System settings and then its time row lead to the zone list, each screen taken from its
        // parent's next started intent.
        hub.findViewById(R.id.item_sys_setting).performClick();
        ItemSysSettingActivity system = Robolectric.buildActivity(ItemSysSettingActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        system.findViewById(R.id.item_time_setting).performClick();
        IPCTimeZoneActivity zones = Robolectric.buildActivity(IPCTimeZoneActivity.class, shadowOf(system).getNextStartedActivity()).setup().get();
        RecyclerView list = zones.findViewById(R.id.activity_ipc_time_zone_rec);
        // texts collects the title text of each shown row.
        List<String> names = HomeTestSupport.texts(list, R.id.item_contact_title);
        // Zone 2 of the app's own zone list must match row 2's title, and no row may show an empty
        // or null name.
        MembersEntity picked = MembersEntityUtils.getMembersEntities(MembersEntityUtils.MembersEntityType.ZONE).get(2);
        assertEquals(picked.getEnName(), names.get(2));
        assertFalse(names.contains("") || names.contains(null));
        // Picks row 2, the zone checked above.
        list.getChildAt(2).findViewById(R.id.item_ipc_zone_context).performClick();

        final SetTimeBean[] held = new SetTimeBean[1];
        idleUntil("zone set", () -> {
            // getTime is asked again on every poll because the zone reaches the device
            // asynchronously; held keeps the latest answer and the wait ends when its zone equals
            // the picked entry's id.
            DeviceConnApi.getTime(DEV, new DeviceConnApi.IGetTimeCallback() {
                @Override
                public void onSuccess(SetTimeBean bean) {
                    held[0] = bean;
                }

                @Override
                public void onError() {
                }
            });
            shadowOf(Looper.getMainLooper()).idle();
            return held[0] != null && picked.getId().equals(held[0].getTimeZone());
        });
        // The zone screen closes itself after a pick.
        assertTrue(zones.isFinishing());
    }

    /** A confirmed factory reset clears what the device held. */
    @Test
    public void factoryResetClearsTheDevice() {
        // Gives DEV an IR setting first, so the status 0 read after the reset shows the reset
        // cleared it.
        DeviceConnApi.setIRLight(DEV, 1, 2, 10, null);
        ItemSysSettingActivity screen = Robolectric.buildActivity(ItemSysSettingActivity.class,
                settingsIntent(ItemSysSettingActivity.class)).setup().get();
        screen.findViewById(R.id.item_reset_dev).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirms the reset through the dialog's sure button.
        dialog.findViewById(R.id.btn_dialog_sure).performClick();
        // Checked among the toasts shown: another test's late answer may toast too.
        idleUntil("reset answered", () -> ShadowToast.showedToast(screen.getString(R.string.setting_successful)));
        assertEquals(0, DeviceConnApi.getIRLight(DEV, 1).getStatus());
    }

    /** A confirmed format runs on the device and the user is told when it is done. */
    @Test
    public void sdCardIsFormatted() {
        Intent i = settingsIntent(DeviceFormatStorageActivity.class);
        DeviceFormatStorageActivity screen = Robolectric.buildActivity(DeviceFormatStorageActivity.class, i).setup().get();
        screen.findViewById(R.id.btn_format_device).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_sure).performClick();
        String done = screen.getString(R.string.formate_storage_success);
        // A 15 s wall-clock deadline, as in idleUntil.
        long end = System.currentTimeMillis() + 15000;
        // Progress is polled every 900 ms of the screen's clock.
        while (!ShadowToast.showedToast(done) && System.currentTimeMillis() < end) {
            // Each round moves the looper's clock a whole second, so the 900 ms progress poll
            // fires at least once per round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            SystemClock.sleep(10);
        }
        assertTrue(ShadowToast.showedToast(done));
    }

    /** Format, reached from the camera's configuration by touch, asks with a title and says what formatting does. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void formatDialogSaysWhatFormattingDoes() {
        // The @Config qualifiers fix a 360 by 640 dp screen, giving the layout check below a known
        // size.
        ItemDevConfigActivity config = openConfig("0A1B2IPCC0100012");
        // Touches.tap delivers a touch instead of performClick; the wait covers the screen start
        // being queued after it.
        Touches.tap(config.findViewById(R.id.item_format_storage));
        idleUntil("the storage page opened", () -> shadowOf(config).peekNextStartedActivity() != null);
        DeviceFormatStorageActivity storage = Robolectric.buildActivity(DeviceFormatStorageActivity.class,
                started(config, DeviceFormatStorageActivity.class)).setup().get();
        Touches.tap(storage.findViewById(R.id.btn_format_device));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(R.id.dialog_title_txt);
        TextView body = dialog.findViewById(R.id.dialog_content_txt);
        // Title and body must be the format title and tip strings.
        assertEquals(storage.getString(R.string.formate_storage_title), title.getText().toString());
        assertEquals(storage.getString(R.string.formate_storage_tip), body.getText().toString());
        // Touches.assertApart checks the title, the body and the cancel and sure buttons against
        // each other.
        Touches.assertApart(title, body, dialog.findViewById(R.id.btn_dialog_cancel), dialog.findViewById(R.id.btn_dialog_sure));
    }

    /** The doorbell's no-disturb plan switched on and saved is what the doorbell then holds. */
    @Test
    public void doorbellNoDisturbIsSaved() {
        String bell = "0A1B2VZDB0100001";
        Intent i = new Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(),
                com.symelio.stavix.module.ipcsettings.doorbell.NoDisturbingSetupActivity.class);
        i.putExtra("DEVICE_ID", bell);
        i.putExtra("DEVICE_NAME", "Doorbell");
        i.putExtra("DEVICE_ONLINE", true);
        // The doorbell screen is given the base camera bean.
        i.putExtra("DEVICE_IPCC_BEAN", camera());
        com.symelio.stavix.module.ipcsettings.doorbell.NoDisturbingSetupActivity screen = Robolectric.buildActivity(
                com.symelio.stavix.module.ipcsettings.doorbell.NoDisturbingSetupActivity.class, i).setup().get();
        SettingItemView start = screen.findViewById(R.id.activity_no_disturbing_setup_start_time);
        // The start time row's tag stays -1 until the plan has been read from the doorbell.
        idleUntil("plan read", () -> !Integer.valueOf(-1).equals(start.getTag()));
        // The screen keeps the doorbell connected from its own thread and saves only once connected (it shows nothing of it).
        idleUntil("doorbell connected", () -> org.robolectric.util.ReflectionHelpers.<com.symelio.stavix.module.ipcsettings.doorbell.LowPowerThreadPoolExecutor>getField(
                screen, "poolExecutor").isConnected());
        ((SettingItemView) screen.findViewById(R.id.item_no_disturbing)).setChecked(true);
        // The switch row is turned on by setChecked and saved with the action bar's right button;
        // the wait ends when the doorbell's no-disturb status reads 1.
        screen.actionBar.findViewById(R.id.actionbar_right).performClick();
        idleUntil("no-disturb on", () -> DeviceConnApi.getNoDisturbing(bell, 1).getStatus() == 1);
    }

    /** Rule: a repeat with no day picked is refused and the custom screen stays open. */
    @Test
    public void customRepeatNeedsADay() {
        Intent i = new Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(),
                com.symelio.stavix.module.ipcsettings.config.IPCDeviceCustomActivity.class);
        // An empty week array opens the screen with no day picked.
        i.putExtra("week", new int[0]);
        Activity custom = Robolectric.buildActivity(com.symelio.stavix.module.ipcsettings.config.IPCDeviceCustomActivity.class, i)
                .setup().get();
        ((com.symelio.stavix.base.BaseActionBarActivity<?>) custom).actionBar.findViewById(R.id.actionbar_right).performClick();
        // Saving is refused with the select-a-day toast and the screen stays open.
        assertTrue(ShadowToast.showedToast(custom.getString(R.string.activity_time_condition_select)));
        assertTrue(!custom.isFinishing());
    }

    /** The on-screen text's position preview shows the camera's date and time apart. */
    @Test
    public void osdPreviewKeepsDateAndTimeApart() {
        Activity osd = osdSettings(openConfig("0A1B2IPCC0100011"));
        SettingItemView format = osd.findViewById(R.id.siv_osd_time_format);
        String shown = positionPreview(osd);
        // The preview must start with the time format row's subtitle followed by a space, so date
        // and time are not run together.
        assertTrue(shown, shown.startsWith(format.getSubtitle() + " "));
    }

    /** The settings hub of the DEVICE tab's only camera (its catalogue conf given), opened by the tile's gear from the app's start. */
    private static IPCSettingsActivity hubFromDeviceTab(String conf, Runnable cloud) {
        // Starts the cloud and stores a local product entry for IPC-TZ whose conf JSON holds class
        // 1 plus the given fragment; conf "\"timezone\":1" gives {"class":1,"timezone":1}.
        HomeTestSupport.startCloud();
        ProductBeanManager.insertProductCode(new ProductBean("IPC-TZ", "Camera", "C1", "", "", "", 1, "",
                Collections.singletonList(1), Collections.singletonList("IPCC"),
                "[{\"prodt_code\":\"IPCC\",\"conf\":{\"class\":1," + conf + "}}]"));
        // Signs in through the app and gives that account DEV, named "Porch", with product code
        // IPC-TZ.
        HomeTestSupport.Account me = HomeTestSupport.signInApp();
        HomeTestSupport.device(me.userId, DEV, "Porch", 6, "IPCC", "product_code", "IPC-TZ");
        // cloud runs before the main screen starts, so any catalogue data it puts is in place when
        // the app loads.
        cloud.run();
        TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.fragment_new_fragment_pager);
        RecyclerView tiles = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.fragment_home_device_list_recycler);
        // Waits until the DEVICE tab lists exactly one device name.
        HomeTestSupport.waitFor("camera tile", () -> HomeTestSupport.texts(tiles, R.id.item_device_list_name).size() == 1);
        // The guide is left and the list laid out again before the tile's message view is tapped.
        HomeTestSupport.leaveGuide(main);
        tiles.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        Touches.tap(tiles.getChildAt(0).findViewById(R.id.item_device_list_message));
        // The hub is built from the intent the main screen started.
        return Robolectric.buildActivity(IPCSettingsActivity.class, started(main, IPCSettingsActivity.class)).setup().get();
    }

    /** On the hub the Alarm row's "Close" lies apart from its label and switch, and a touch on the switch turns it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void alarmRowShowsItsStateBesideTheSwitch() {
        IPCSettingsActivity hub = hubFromDeviceTab("\"motion_detect\":1", () -> { });
        SettingItemView alarm = hub.findViewById(R.id.activity_ipc_settings_alarm_mode);
        // Close as the row's subtitle marks that the alarm state has been read.
        idleUntil("alarm read", () -> hub.getString(R.string.str_close).equals(alarm.getSubtitle()));
        View toggle = alarm.findViewById(R.id.layout_setting_item_switch_compat);
        Touches.assertApart(alarm.findViewById(R.id.layout_setting_item_left_text), alarm.getSubtitleView(), toggle);
        // The state before the tap, so the check after requires a flip whichever way it stood.
        boolean was = alarm.isChecked();

        Touches.tap(toggle);

        assertEquals(!was, alarm.isChecked());
    }

    /** The position preview's clock is the camera's: 24-hour as it comes, 12-hour with AM/PM when the camera is set so. */
    @Test
    public void osdPreviewFollowsTheCamerasHourFormat() {
        // Format 0 must end in three two-digit fields, HH:MM:SS; format 1 must add AM or PM after
        // them.
        String shown = osdPreviewTime("0A1B2IPCC0100021", 0);
        assertTrue(shown, shown.matches(".* \\d{2}:\\d{2}:\\d{2}"));
        shown = osdPreviewTime("0A1B2IPCC0100022", 1);
        assertTrue(shown, shown.matches(".* \\d{2}:\\d{2}:\\d{2} (AM|PM)"));
    }

    /** The time the position preview shows for a camera whose on-screen clock has the given hour format (1 = 12-hour). */
    private static String osdPreviewTime(String cam, int hourFormat) {
        // The configuration screen opens first; the hour format is set on the device after it but
        // before the text settings open, so they read the new format.
        ItemDevConfigActivity config = openConfig(cam);
        // A fresh SetOsdBean with only the hour format set.
        com.symelio.mkiot.NativeBean.SetOsdBean held = new com.symelio.mkiot.NativeBean.SetOsdBean();
        held.setHourFormat(hourFormat);
        DeviceConnApi.setOsd(cam, held, null);
        return positionPreview(osdSettings(config));
    }

    /** The camera's on-screen text settings, opened from its settings hub and read from the camera. */
    private static Activity osdSettings(ItemDevConfigActivity config) {
        // Reached from the configuration screen's show settings row.
        config.findViewById(R.id.item_show_settings).performClick();
        Activity osd = Robolectric.buildActivity(com.symelio.stavix.module.ipcsettings.config.IpcDeviceOsdSetActivity.class,
                started(config, com.symelio.stavix.module.ipcsettings.config.IpcDeviceOsdSetActivity.class)).setup().get();
        SettingItemView format = osd.findViewById(R.id.siv_osd_time_format);
        // A non-empty time format subtitle marks the settings as read from the camera.
        idleUntil("text settings read", () -> format.getSubtitle() != null && !format.getSubtitle().isEmpty());
        return osd;
    }

    /** The date and time the position preview, opened from the text settings, shows. */
    private static String positionPreview(Activity osd) {
        osd.findViewById(R.id.siv_osd_display_position).performClick();
        Activity position = Robolectric.buildActivity(com.symelio.stavix.module.ipcsettings.config.IpcDeviceOsdPositionSetActivity.class,
                started(osd, com.symelio.stavix.module.ipcsettings.config.IpcDeviceOsdPositionSetActivity.class)).setup().get();
        // Returns the preview's tv_video_time text exactly as shown.
        return ((TextView) position.findViewById(R.id.tv_video_time)).getText().toString();
    }
}
