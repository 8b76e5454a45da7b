/*
 * Runs the message screens against the cloud started once by MessagesCloud, with CloudStore wiped
 * and a user signed in before each test. Each test seeds "msg" records, and where needed device,
 * subdev or shortvideo records. It then opens the MESSAGE tab of TabMainActivity, or
 * MessageInfoActivity directly, waits with idleUntil, waitFor or settle, and reads rows, badges,
 * dialogs, started intents and the store's records. list() lays out a RecyclerView so its rows can
 * be read. openSummary, alarmClipTapped, unbindRequest and allMessages chain the common setup
 * steps that the tests build on.
 */
package com.symelio.stavix.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.symelio.cloudstub.CloudStore;
import com.symelio.stavix.R;
import com.symelio.stavix.module.home.HomeTestSupport;
import com.symelio.stavix.module.main.TabMainActivity;
import com.symelio.stavix.module.message.play.MessagePlayActivity;
import com.symelio.stavix.module.play.CameraCloud;
import com.symelio.mkiot.DeviceConnApi;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;


/**
 * The MESSAGE tab's summaries and badges, a device's messages by day, and approving or refusing an unbind request, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    /**
     * Read once when the class loads, so every message in a run shares one base time; NOW - DAY
     * lands in the previous day, and NOW - 60 is 60 ms earlier.
     */
    private static final long NOW = System.currentTimeMillis();
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms in a day.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @BeforeClass
    public static void cloud() {
        // The cloud is started once for the class; only its records are reset per test.
        MessagesCloud.start();
    }

    private int mUserId;

    @Before
    public void signIn() {
        CloudStore.reset();
        // Each test gets a fresh account id, which the camera and device helpers take as the
        // owner.
        mUserId = MessagesCloud.signIn();
    }

    /**
     * Fails at once if the list is absent. measure(0, 0) measures with unspecified bounds, and
     * layout at 1080×1920 makes the list bind its adapter's rows as children before they are
     * counted or read.
     */
    private static RecyclerView list(android.app.Activity activity, int id) {
        RecyclerView rv = activity.findViewById(id);
        assertNotNull(rv);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    @Test
    public void messageTabShowsEachDeviceWithItsUnreadBadge() {
        // Two unread messages of cam1, 60 ms apart: the summary must show the later one and count
        // both in its badge.
        CloudStore.put("msg", MessagesCloud.message(1, "cam1", 0, "Motion at the door", NOW - 60, false));
        CloudStore.put("msg", MessagesCloud.message(2, "cam1", 0, "Person at the door", NOW, false));
        // Another account's message is not this one's.
        Map<String, Object> others = MessagesCloud.message(3, "cam8", 0, "Not yours", NOW, false);
        // Setting user_id to 1 marks this message as another account's, so it must add neither a
        // row nor a count.
        others.put("user_id", 1);
        CloudStore.put("msg", others);
        // A linkage message and a security message (no device) have their own entries above the device rows.
        CloudStore.put("msg", MessagesCloud.message(4, "", 2, "Lights out ran", NOW, false));
        CloudStore.put("msg", MessagesCloud.message(5, "", 1, "Alarm armed", NOW, false));

        ActivityController<TabMainActivity> main = Robolectric.buildActivity(TabMainActivity.class).setup();
        MessagesCloud.click(main.get().findViewById(R.id.nav_message));
        // The wait accepts one or more rows; after settle, the count must be exactly 1, which
        // shows cam1's two messages collapse into one row and cam8's message adds none.
        MessagesCloud.idleUntil("summary row", () -> list(main.get(), R.id.activity_activity_message_recycler).getChildCount() >= 1);
        HomeTestSupport.settle();
        assertEquals(1, list(main.get(), R.id.activity_activity_message_recycler).getChildCount());

        View row = list(main.get(), R.id.activity_activity_message_recycler).getChildAt(0);
        assertEquals("Camera cam1", ((TextView) row.findViewById(R.id.tv_all_msg_title)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tv_all_msg_time)).getText().toString()
                .startsWith(main.get().getString(R.string.activity_device_settings_today)));
        assertEquals("Person at the door", ((TextView) row.findViewById(R.id.tv_all_msg_content)).getText().toString());
        TextView badge = row.findViewById(R.id.tv_msg_count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
        assertEquals("Lights out ran", ((TextView) main.get().findViewById(R.id.cv_all_msg).findViewById(R.id.tv_all_msg_content)).getText().toString());
        // The security card's text is checked exactly, including its "[1]" prefix.
        assertEquals("[1]Alarm armed", ((TextView) main.get().findViewById(R.id.tv_safe_msg_content)).getText().toString());
    }

    @Test
    public void messageTabWithNoDeviceMessagesShowsTheEmptyView() {
        ActivityController<TabMainActivity> main = Robolectric.buildActivity(TabMainActivity.class).setup();
        MessagesCloud.click(main.get().findViewById(R.id.nav_message));

        MessagesCloud.idleUntil("empty view", () -> main.get().findViewById(R.id.v_none_data).getVisibility() == View.VISIBLE);
        // With no messages at all, the summary card stays hidden while the empty view shows.
        assertEquals(View.GONE, main.get().findViewById(R.id.cv_msg).getVisibility());
    }

    /** The MESSAGE tab's one summary row, tapped: the device's messages it opens. */
    private static ActivityController<MessageInfoActivity> openSummary(ActivityController<TabMainActivity> main) {
        MessagesCloud.click(main.get().findViewById(R.id.nav_message));
        // Expects exactly one summary row, then pops the intent its tap starts and builds the
        // message list from it.
        MessagesCloud.idleUntil("summary row", () -> list(main.get(), R.id.activity_activity_message_recycler).getChildCount() == 1);
        MessagesCloud.click(list(main.get(), R.id.activity_activity_message_recycler).getChildAt(0));
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(MessageInfoActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(MessageInfoActivity.class, opened).setup();
    }

    @Test
    public void deviceMessagesShowNewestDayFirstAreReadAndOpenTheirPicture() {
        // The ids run against time (6 is a day old, 5 is a minute old, 7 is now), so the order
        // checked below can only come from the times.
        CloudStore.put("msg", MessagesCloud.message(6, "cam2", 0, "Yesterday's motion", NOW - DAY, false));
        CloudStore.put("msg", MessagesCloud.message(5, "cam2", 0, "Earlier motion", NOW - 60, false));
        Map<String, Object> msg = MessagesCloud.message(7, "cam2", 0, "Motion", NOW, false);
        msg.put("rich_url", "pic-7");
        CloudStore.put("msg", msg);
        ActivityController<TabMainActivity> main = Robolectric.buildActivity(TabMainActivity.class).setup();
        ActivityController<MessageInfoActivity> info = openSummary(main);

        MessagesCloud.idleUntil("message row", () -> list(info.get(), R.id.recycler_view).getChildCount() >= 2);
        RecyclerView rv = list(info.get(), R.id.recycler_view);
        // Child 0 is the day header and child 1 the first message under it, so the list is grouped
        // by day with the newest day and the newest message first.
        assertEquals("today's header first", info.get().getString(R.string.activity_device_settings_today),
                ((TextView) rv.getChildAt(0).findViewById(R.id.tv_msg_title)).getText().toString());
        View row = rv.getChildAt(1);
        assertEquals("the day's newest first", "Motion", ((TextView) row.findViewById(R.id.tv_msg_content)).getText().toString());

        // The messages shown are read now (the app sends no read status for them).
        MessagesCloud.idleUntil("read", () -> CloudStore.records("msg").stream().allMatch(m -> ((Number) m.get("isread")).intValue() == 1));

        // This row carries rich_url "pic-7", so tapping it must open the picture viewer.
        MessagesCloud.click(row);

        // peekNextStartedActivity leaves the intent queued; the wait passes once the started
        // screen's class name ends with PhotoSelectorActivity.
        MessagesCloud.idleUntil("picture viewer", () -> {
            Intent next = shadowOf(info.get()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().endsWith("PhotoSelectorActivity");
        });
    }

    /** A device's one alarm picture, tapped, shows once in the picture viewer. */
    @Test
    public void aLoneAlarmPictureShowsOnce() {
        Map<String, Object> msg = MessagesCloud.message(8, "cam4", 0, "Motion", NOW, false);
        msg.put("rich_url", "pic-8");
        CloudStore.put("msg", msg);
        ActivityController<MessageInfoActivity> info = openSummary(Robolectric.buildActivity(TabMainActivity.class).setup());
        MessagesCloud.idleUntil("message row", () -> list(info.get(), R.id.recycler_view).getChildCount() >= 2);
        // Child 1 is the lone message under the day header.
        MessagesCloud.click(list(info.get(), R.id.recycler_view).getChildAt(1));
        MessagesCloud.idleUntil("picture viewer", () -> shadowOf(info.get()).peekNextStartedActivity() != null);

        android.app.Activity viewer = Robolectric.buildActivity(com.symelio.stavix.module.about.PhotoSelectorActivity.class,
                shadowOf(info.get()).getNextStartedActivity()).setup().get();
        HomeTestSupport.settle();
        // The viewer's pager holds a single page, so the one picture is not repeated.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) viewer.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    /** A camera with bought cloud storage; its alarm message's play button plays the clip the camera uploaded. */
    @Test
    public void alarmClipOfACameraWithBoughtCloudStoragePlaysAndAPullAddsItNotAgain() {
        ActivityController<MessageInfoActivity> info = alarmClipTapped(11, "0A1B2IPCC0100074");
        // Made bindable before the player is built, since the player fetches its clip as soon as
        // it is set up.
        MessagesCloud.downloadServiceBindable();
        MessagePlayActivity play = Robolectric.buildActivity(MessagePlayActivity.class, shadowOf(info.get()).getNextStartedActivity()).setup().get();
        android.view.TextureView clipView = list(play, R.id.recyclerView).getChildAt(0).findViewById(R.id.item_texture_view);
        // The clip's row gets its surface listener only once the download is done, so the
        // listener's presence is what the wait checks.
        HomeTestSupport.waitFor("clip downloaded", () -> clipView.getSurfaceTextureListener() != null);
        CameraCloud.surfaceAvailable(clipView);
        // Passes once DeviceConnApi reports that it is decoding cloud data, after the surface has
        // been handed over.
        HomeTestSupport.waitFor("clip playing", DeviceConnApi::cloudDataDecodeStatus);

        // Pulled down, the list of today's clips gets no second row of the one it shows.
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) play.findViewById(R.id.refresh_layout)).autoRefresh();
        HomeTestSupport.settle();
        // The refresh has to merge the clip it fetches with the one already shown instead of
        // appending it: one item, not two.
        assertEquals(1, list(play, R.id.recyclerView).getAdapter().getItemCount());
    }

    /** A camera's alarm clip that the cloud drops once it has given the player the clip's address: the player's download fails, and the player says so. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void alarmClipDroppedBeforeItsDownloadSaysTheDownloadFailed() throws InterruptedException {
        ActivityController<MessageInfoActivity> info = alarmClipTapped(21, "0A1B2IPCC0100077");
        MessagesCloud.downloadServiceBindable();
        // The cloud gives the player a fresh address of the clip, then drops the clip before the player fetches it.
        Map<String, Object> held = CloudStore.records("shortvideo").get(0);
        // Both changes to the shared record are made while holding CloudStore's class lock.
        synchronized (CloudStore.class) {
            held.remove("clip_id");
        }
        MessagePlayActivity play = Robolectric.buildActivity(MessagePlayActivity.class, shadowOf(info.get()).getNextStartedActivity()).setup().get();
        // The player runs a step at a time until the cloud has given it the address.
        long end = System.currentTimeMillis() + 15000;
        while (!held.containsKey("clip_id") && System.currentTimeMillis() < end) {
            // Running one looper task at a time stops the player right after the cloud hands out
            // the address, before its download can begin.
            shadowOf(android.os.Looper.getMainLooper()).runOneTask();
            Thread.sleep(5);
        }
        synchronized (CloudStore.class) {
            // Emptying the record after the address is given means the player's fetch finds no
            // clip, and the player must report the failure.
            held.clear();
        }

        // The player reports the failure with the unknown-error text.
        HomeTestSupport.waitFor("the failure shown", () -> org.robolectric.shadows.ShadowToast.showedToast(play.getString(R.string.error_code_unknown)));
    }

    /** A camera with bought cloud storage, its alarm message and the clip it uploaded: the summary's play button on that message is tapped, and the clip player is asked for. */
    private ActivityController<MessageInfoActivity> alarmClipTapped(int msgId, String cam) {
        CameraCloud.camera(mUserId, cam, "Porch camera", "IPCC", CameraCloud.CONF);
        // Cloud storage runs 30 days past now, in seconds: NOW / 1000 + 2,592,000.
        CloudStore.setCloudStorage(cam, NOW / 1000 + 30 * 24 * 3600);
        // Type 2 with product_code "IPCC-" + cam is the message kind that the row's play button
        // acts on.
        Map<String, Object> msg = MessagesCloud.message(msgId, cam, 2, "Motion", NOW, false);
        msg.put("product_code", "IPCC-" + cam);
        CloudStore.put("msg", msg);
        Map<String, Object> clip = new java.util.LinkedHashMap<>();
        clip.put("device_id", cam);
        // The clip spans from 5 s before to 10 s after the alarm's time, so the alarm at NOW falls
        // inside it.
        clip.put("start", NOW - 5000);
        clip.put("end", NOW + 10000);
        clip.put("file_type", 1);
        clip.put("aes_secret", "0123456789abcdef");
        clip.put("body", com.google.protobuf.ByteString.copyFromUtf8("an alarm clip"));
        CloudStore.put("shortvideo", clip);

        ActivityController<MessageInfoActivity> info = openSummary(CameraCloud.mainWithCatalogue(cam));
        MessagesCloud.idleUntil("message row", () -> list(info.get(), R.id.recycler_view).getChildCount() >= 2);
        HomeTestSupport.settle();
        // The play icon of child 1, the alarm message under the day header, asks for the clip
        // player.
        MessagesCloud.click(list(info.get(), R.id.recycler_view).getChildAt(1).findViewById(R.id.iv_msgPlay));
        // Only peeks, so the caller can still pop the intent and build MessagePlayActivity from
        // it.
        MessagesCloud.idleUntil("clip player", () -> {
            Intent next = shadowOf(info.get()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(MessagePlayActivity.class.getName());
        });
        return info;
    }

    /** A shipped camera's alarm, reported with no name or product: its row names the camera, and its clip, unbought, offers the subscription. */
    @Test
    public void alarmOfAShippedCameraWithoutCloudStorageOffersTheSubscription() {
        final String CAM = "0A1B2IPCC0100078";
        // No cloud storage is set for this camera, unlike in alarmClipTapped.
        CameraCloud.shipped(mUserId, CAM, "Porch", "IPCC");
        Map<String, Object> msg = MessagesCloud.message(12, CAM, 2, "Motion", NOW, false);
        // Without device_name on the message, the row can only get its title "Porch" from the
        // shipped camera's own record.
        msg.remove("device_name");
        CloudStore.put("msg", msg);
        ActivityController<TabMainActivity> main = CameraCloud.mainWithCatalogue(CAM);
        MessagesCloud.click(main.get().findViewById(R.id.nav_message));
        MessagesCloud.idleUntil("summary row", () -> list(main.get(), R.id.activity_activity_message_recycler).getChildCount() == 1);
        assertEquals("Porch", ((TextView) list(main.get(), R.id.activity_activity_message_recycler).getChildAt(0)
                .findViewById(R.id.tv_all_msg_title)).getText().toString());

        ActivityController<MessageInfoActivity> info = openSummary(main);
        MessagesCloud.idleUntil("message row", () -> list(info.get(), R.id.recycler_view).getChildCount() >= 2);
        HomeTestSupport.settle();
        MessagesCloud.click(list(info.get(), R.id.recycler_view).getChildAt(1).findViewById(R.id.iv_msgPlay));

        android.app.Dialog offer = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The tap opens a dialog with the 8005 error text instead of the player, and nothing is
        // started.
        assertEquals(info.get().getString(R.string.error_code_8005), ((TextView) offer.findViewById(R.id.tv_dialog_msg)).getText().toString());
        assertEquals(null, shadowOf(info.get()).getNextStartedActivity());
    }

    /** The People tab of a shipped camera's messages lists its people alarms, not its motion ones. */
    @Test
    public void aCamerasPeopleTabListsOnlyItsPeopleAlarms() {
        final String CAM = "0A1B2IPCC0100079";
        CameraCloud.shipped(mUserId, CAM, "Porch", "IPCC");
        Map<String, Object> motion = MessagesCloud.message(13, CAM, 0, "Motion at the door", NOW - 60, false);
        // Event ids 52 and 65 split the two messages between tabs; the fragment whose getEventId
        // is 65 is the People tab checked below.
        motion.put("event_id", 52);
        CloudStore.put("msg", motion);
        Map<String, Object> person = MessagesCloud.message(14, CAM, 0, "Person at the door", NOW, false);
        person.put("event_id", 65);
        CloudStore.put("msg", person);
        ActivityController<MessageInfoActivity> info = openSummary(CameraCloud.mainWithCatalogue(CAM));

        MessagesCloud.click(withText(info.get().findViewById(R.id.tab_layout), info.get().getString(R.string.activity_ipc_security_setting_people)));
        HomeTestSupport.settle();
        // The first MsgInfoFragment with event id 65 ends the test; if there is none, the loop
        // falls through to the AssertionError.
        for (androidx.fragment.app.Fragment f : info.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MsgInfoFragment && ((MsgInfoFragment) f).getEventId() == 65) {
                assertEquals("[Person at the door]", HomeTestSupport.texts(f.requireView().findViewById(R.id.recycler_view), R.id.tv_msg_content).toString());
                return;
            }
        }
        throw new AssertionError("no People tab");
    }

    /** Each sensor of a hub has its own summary row, named as the hub keeps it, whose list is its own messages. */
    @Test
    public void eachSensorOfAHubHasItsOwnMessages() {
        HomeTestSupport.device(mUserId, "hub1", "Hall hub", 7, "YHUB");
        String[][] sensors = {{"s1", "Front door", "Door opened"}, {"s2", "Hall sensor", "Motion in the hall"}};
        for (int i = 0; i < 2; i++) {
            Map<String, Object> sub = new java.util.LinkedHashMap<>();
            sub.put("device_id", "hub1");
            sub.put("sub_device_id", sensors[i][0]);
            sub.put("device_name", sensors[i][1]);
            CloudStore.put("subdev", sub);
            // Ids 15 and 16 at NOW - 60 and NOW - 59; each names its sensor only by sub_device_id,
            // so the row titles must come from the subdev records.
            Map<String, Object> msg = MessagesCloud.message(15 + i, "hub1", 0, sensors[i][2], NOW - 60 + i, false);
            msg.remove("device_name");
            msg.put("sub_device_id", sensors[i][0]);
            CloudStore.put("msg", msg);
        }
        ActivityController<TabMainActivity> main = Robolectric.buildActivity(TabMainActivity.class).setup();
        MessagesCloud.click(main.get().findViewById(R.id.nav_message));
        MessagesCloud.idleUntil("summary rows", () -> list(main.get(), R.id.activity_activity_message_recycler).getChildCount() == 2);
        RecyclerView rows = list(main.get(), R.id.activity_activity_message_recycler);
        // One row per sensor, titled with the names stored in the subdev records.
        assertEquals("[Front door, Hall sensor]", HomeTestSupport.texts(rows, R.id.tv_all_msg_title).toString());

        MessagesCloud.click(rows.getChildAt(0));
        ActivityController<MessageInfoActivity> info = Robolectric.buildActivity(MessageInfoActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup();
        MessagesCloud.idleUntil("message row", () -> list(info.get(), R.id.recycler_view).getChildCount() >= 2);
        HomeTestSupport.settle();
        // The first sensor's list holds only its own message.
        assertEquals("[Door opened]", HomeTestSupport.texts(list(info.get(), R.id.recycler_view), R.id.tv_msg_content).toString());
    }

    /** The view under v that shows the text. */
    private static View withText(View v, String text) {
        // Depth-first in child order: returns the view itself when it is a TextView showing the
        // text, otherwise the first match under its children, or null when none matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View f = withText(((android.view.ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** The All messages list with Tom's request to unbind cam3, its answer buttons shown. */
    private static ActivityController<MessageInfoActivity> unbindRequest() {
        // The single device record: a refusal must leave it in place, and an approval must remove
        // it.
        Map<String, Object> device = new java.util.LinkedHashMap<>();
        device.put("device_id", "cam3");
        CloudStore.put("device", device);
        Map<String, Object> request = MessagesCloud.message(9, "", 3, "Tom asks to unbind Camera cam3", NOW, false);
        // The body is JSON whose param is itself a JSON string naming cam3, hence the doubled
        // escapes; its status is 0.
        request.put("msg_body", "{\"msg_type\":3,\"msg_body\":{\"content\":\"Tom asks to unbind Camera cam3\","
                + "\"param\":\"{\\\"device_id\\\":\\\"cam3\\\",\\\"status\\\":0}\"}}");
        CloudStore.put("msg", request);
        return allMessages();
    }

    private static ActivityController<MessageInfoActivity> allMessages() {
        // An intent with empty device and sub-device ids and the name "All" opens the list of
        // every message, which is where the request appears.
        ActivityController<MessageInfoActivity> info = Robolectric.buildActivity(MessageInfoActivity.class,
                new Intent().putExtra("DEVICE_ID", "").putExtra("SUB_DEVICE_ID", "").putExtra("DEVICE_NAME", "All")).setup();
        // The request row is ready once its agree button exists.
        MessagesCloud.idleUntil("request row", () -> info.get().findViewById(R.id.btn_agree) != null);
        return info;
    }

    @Test
    public void refusingAnUnbindRequestKeepsTheDeviceAndTheAnswer() {
        ActivityController<MessageInfoActivity> info = unbindRequest();
        MessagesCloud.click(info.get().findViewById(R.id.btn_disagree));
        android.app.Dialog reason = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) reason.findViewById(R.id.dialog_add_family_edit_text)).setText("Still mine");
        MessagesCloud.click(reason.findViewById(R.id.dialog_add_family_confirm));
        // The answer buttons are hidden as soon as the refusal is confirmed, without waiting for
        // the cloud.
        assertEquals(View.GONE, info.get().findViewById(R.id.rl_double_btn).getVisibility());
        HomeTestSupport.settle();
        assertEquals(1, CloudStore.records("device").size());

        // Opened again, the request reads as answered.
        ActivityController<MessageInfoActivity> again = allMessages();
        assertEquals(View.GONE, again.get().findViewById(R.id.rl_double_btn).getVisibility());
    }

    @Test
    public void agreeingToAnUnbindRequestRemovesTheDevice() {
        ActivityController<MessageInfoActivity> info = unbindRequest();
        // Clicked only once the button is shown.
        MessagesCloud.idleUntil("agree button", () -> info.get().findViewById(R.id.btn_agree).isShown());

        MessagesCloud.click(info.get().findViewById(R.id.btn_agree));

        MessagesCloud.idleUntil("device removed", () -> CloudStore.records("device").isEmpty());
    }

    /** The MESSAGE tab's linkage summary with an unread message shows its count; tapped, it is read and the count goes. */
    @Test
    public void tappedLinkageSummaryLosesItsUnreadCount() {
        CloudStore.put("msg", MessagesCloud.message(4, "", 2, "Lights out ran", NOW, false));
        ActivityController<TabMainActivity> main = Robolectric.buildActivity(TabMainActivity.class).setup();
        MessagesCloud.click(main.get().findViewById(R.id.nav_message));
        View card = main.get().findViewById(R.id.cv_all_msg);
        MessagesCloud.idleUntil("linkage summary", () -> "Lights out ran".equals(
                ((TextView) card.findViewById(R.id.tv_all_msg_content)).getText().toString()));
        TextView count = card.findViewById(R.id.tv_msg_count);
        assertEquals(View.VISIBLE, count.getVisibility());
        // One unread linkage message gives a visible count of 1.
        assertEquals("1", count.getText().toString());

        MessagesCloud.click(card);

        assertEquals(MessageInfoActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        // The count is hidden right after the tap, on the same card instance.
        assertEquals(View.GONE, count.getVisibility());
    }

    /** A camera's All tab, paged out of the pager's window and back, shows its messages again. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void aCamerasAllTabPagedAwayAndBackShowsItsMessagesAgain() {
        final String CAM = "0A1B2IPCC0100080";
        CameraCloud.shipped(mUserId, CAM, "Porch", "IPCC");
        Map<String, Object> motion = MessagesCloud.message(20, CAM, 0, "Motion at the door", NOW, false);
        // Event id 52 places the message under the Motion tab as well as under All.
        motion.put("event_id", 52);
        CloudStore.put("msg", motion);
        ActivityController<MessageInfoActivity> info = openSummary(CameraCloud.mainWithCatalogue(CAM));
        MessagesCloud.idleUntil("message row", () -> list(info.get(), R.id.recycler_view).getChildCount() >= 2);

        // Paged a tab at a time to People, the All tab leaves the pager's window and its view goes.
        com.symelio.stavix.Touches.tap(withText(info.get().findViewById(R.id.tab_layout), info.get().getString(R.string.activity_ipc_security_setting_move)));
        HomeTestSupport.settle();
        // Moving on to People pushes the All tab out of the pager's window, so its fragment view
        // is destroyed.
        com.symelio.stavix.Touches.tap(withText(info.get().findViewById(R.id.tab_layout), info.get().getString(R.string.activity_ipc_security_setting_people)));
        HomeTestSupport.settle();
        com.symelio.stavix.Touches.tap(withText(info.get().findViewById(R.id.tab_layout), info.get().getString(R.string.activity_main_all)));

        // Looks for the All fragment (event id 0) once it has a view again, lays out its list so
        // its rows exist, and passes when they include the message; until then it returns false
        // and the wait goes on.
        MessagesCloud.idleUntil("the All tab's message again", () -> {
            for (androidx.fragment.app.Fragment f : info.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof MsgInfoFragment && ((MsgInfoFragment) f).getEventId() == 0 && f.getView() != null) {
                    RecyclerView rv = f.requireView().findViewById(R.id.recycler_view);
                    rv.measure(0, 0);
                    rv.layout(0, 0, 1080, 1920);
                    return HomeTestSupport.texts(rv, R.id.tv_msg_content).contains("Motion at the door");
                }
            }
            return false;
        });
    }
}
