package com.symelio.stavix.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.symelio.cloudstub.CloudStore;
import com.symelio.stavix.R;
import com.symelio.stavix.module.main.TabMainActivity;
import com.symelio.stavix.utils.AppUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;


/**
 * Jobs 72, 73 and 75: the MESSAGE tab's summaries and badges, a device's messages by day, and approving or refusing an unbind request, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    private static final long NOW = System.currentTimeMillis() / 1000;

    @BeforeClass
    public static void cloud() {
        MessagesCloud.start();
    }

    @Before
    public void signIn() {
        CloudStore.reset();
        MessagesCloud.signIn();
    }

    private static RecyclerView list(android.app.Activity activity, int id) {
        RecyclerView rv = activity.findViewById(id);
        assertNotNull(rv);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    @Test
    public void messageTabShowsEachDeviceWithItsUnreadBadge() {
        CloudStore.put("msg", MessagesCloud.message(1, "cam1", 0, "Motion at the door", NOW - 60, false));
        CloudStore.put("msg", MessagesCloud.message(2, "cam1", 0, "Person at the door", NOW, false));

        ActivityController<TabMainActivity> main = Robolectric.buildActivity(TabMainActivity.class).setup();
        MessagesCloud.click(main.get().findViewById(R.id.nav_message));
        MessagesCloud.idleUntil("summary row", () -> list(main.get(), R.id.activity_activity_message_recycler).getChildCount() == 1);

        View row = list(main.get(), R.id.activity_activity_message_recycler).getChildAt(0);
        assertEquals("Camera cam1", ((TextView) row.findViewById(R.id.tv_all_msg_title)).getText().toString());
        assertEquals("Person at the door", ((TextView) row.findViewById(R.id.tv_all_msg_content)).getText().toString());
        TextView badge = row.findViewById(R.id.tv_msg_count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
    }

    @Test
    public void messageTabWithNoDeviceMessagesShowsTheEmptyView() {
        ActivityController<TabMainActivity> main = Robolectric.buildActivity(TabMainActivity.class).setup();
        MessagesCloud.click(main.get().findViewById(R.id.nav_message));

        MessagesCloud.idleUntil("empty view", () -> main.get().findViewById(R.id.v_none_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.get().findViewById(R.id.cv_msg).getVisibility());
    }

    @Test
    public void deviceMessagesShowUnderTheirDayAndOpenTheirPicture() {
        Map<String, Object> msg = MessagesCloud.message(7, "cam2", 0, "Motion", NOW, false);
        msg.put("rich_url", "pic-7");
        CloudStore.put("msg", msg);
        ActivityController<TabMainActivity> main = Robolectric.buildActivity(TabMainActivity.class).setup();
        AppUtil.startMessageInfoActivity(main.get(), "cam2", "", "Camera cam2", null);
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        ActivityController<MessageInfoActivity> info = Robolectric.buildActivity(MessageInfoActivity.class, opened).setup();

        MessagesCloud.idleUntil("message row", () -> list(info.get(), R.id.recycler_view).getChildCount() >= 2);
        RecyclerView rv = list(info.get(), R.id.recycler_view);
        assertNotNull("a day header first", rv.getChildAt(0).findViewById(R.id.tv_msg_title));
        View row = rv.getChildAt(1);
        assertEquals("Motion", ((TextView) row.findViewById(R.id.tv_msg_content)).getText().toString());

        MessagesCloud.click(row);

        MessagesCloud.idleUntil("picture viewer", () -> {
            Intent next = shadowOf(info.get()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().endsWith("PhotoSelectorActivity");
        });
    }

    @Test
    public void agreeingToAnUnbindRequestRemovesTheDevice() {
        Map<String, Object> device = new java.util.LinkedHashMap<>();
        device.put("device_id", "cam3");
        CloudStore.put("device", device);
        Map<String, Object> request = MessagesCloud.message(9, "", 3, "Tom asks to unbind Camera cam3", NOW, false);
        request.put("msg_body", "{\"msg_type\":3,\"msg_body\":{\"content\":\"Tom asks to unbind Camera cam3\","
                + "\"param\":\"{\\\"device_id\\\":\\\"cam3\\\",\\\"status\\\":0}\"}}");
        CloudStore.put("msg", request);

        ActivityController<MessageInfoActivity> info = Robolectric.buildActivity(MessageInfoActivity.class,
                new Intent().putExtra("DEVICE_ID", "").putExtra("SUB_DEVICE_ID", "").putExtra("DEVICE_NAME", "All")).setup();
        MessagesCloud.idleUntil("agree button", () -> info.get().findViewById(R.id.btn_agree) != null
                && info.get().findViewById(R.id.btn_agree).isShown());

        MessagesCloud.click(info.get().findViewById(R.id.btn_agree));

        MessagesCloud.idleUntil("device removed", () -> CloudStore.records("device").isEmpty());
    }
}
