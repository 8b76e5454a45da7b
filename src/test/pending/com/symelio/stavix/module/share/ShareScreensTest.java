package com.symelio.stavix.module.share;

// Pending: needs SmartHomeApplication to start under Robolectric (PlaySoundUtil's ringtone,
// resource 2131820546, resolves to nothing); move to src/test/java then. Not yet run.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.stavix.R;
import com.symelio.stavix.module.home.HomeTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 66: several devices are chosen on the share screen the home tab opens, shared with a user by
 * account name, and the cloud holds a share per device with the default permissions; sharing with
 * oneself is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareScreensTest {

    @BeforeClass
    public static void cloud() {
        HomeTestSupport.startCloud();
    }

    private static void addDevice(String id) {
        MkIot.getInstance().getUserDeviceManager().addUserDevice(id, "Camera " + id, "UTC", 0, (code, rsp) -> { });
        HomeTestSupport.waitFor("device " + id, () -> !HomeTestSupport.held("device", "device_id", id).isEmpty());
    }

    /** Opens the multi-share screen, ticks the first rows and enters the account name in its dialog. */
    private static DeviceListShareActivity shareTo(String account, int rows) {
        DeviceListShareActivity screen = Robolectric.buildActivity(DeviceListShareActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_device_list_share);
        HomeTestSupport.waitFor("devices listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= rows);
        for (int i = 0; i < rows; i++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 2000);
            list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.device_item_layout).performClick();
        }
        screen.findViewById(R.id.tv_share_device).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.dialog_share_new_edit_text)).setText(account);
        dialog.findViewById(R.id.btn_dialog_sure).performClick();
        return screen;
    }

    @Test
    public void severalDevicesAreSharedWithTheDefaultPermissions() {
        HomeTestSupport.Account friend = HomeTestSupport.signIn();
        HomeTestSupport.signIn();
        addDevice("cam-1");
        addDevice("cam-2");

        DeviceListShareActivity screen = shareTo(friend.name, 2);
        HomeTestSupport.waitFor("permission screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("action_share_dev_list", next.getAction());
        IPCCPermissionSetActivity permissions = Robolectric.buildActivity(IPCCPermissionSetActivity.class, next).setup().get();
        permissions.findViewById(R.id.vr_action_bar).findViewById(R.id.actionbar_right).performClick();

        HomeTestSupport.waitFor("shares kept", () -> HomeTestSupport.held("share", "share_user_id", (long) friend.userId).size() == 2
                || HomeTestSupport.held("share", "share_user_id", friend.userId).size() == 2);
        HomeTestSupport.waitFor("permission screen closed", permissions::isFinishing);
    }

    @Test
    public void sharingWithOneselfIsRefused() {
        HomeTestSupport.Account me = HomeTestSupport.signIn();
        addDevice("cam-self");
        DeviceListShareActivity screen = shareTo(me.name, 1);
        HomeTestSupport.waitFor("refusal", () -> screen.getString(R.string.error_code_901).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(HomeTestSupport.held("share", "device_id", "cam-self").isEmpty());
    }
}
