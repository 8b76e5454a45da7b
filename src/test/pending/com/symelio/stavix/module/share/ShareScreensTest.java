package com.symelio.stavix.module.share;

// Pending (15:48): the list did not load because devices added through UserDeviceAdd carry no device_category
// (the screen lists category 6 only) and rows need a prodt_code to be selectable; addDevice now puts such records.
// Rows load and the account dialog opens now; the permission screen is still not started after the user-id lookup
// (opened directly, BaseActivity also starts SplashActivity since APP_STATE is -1; that start is skipped): the
// lookup answers an error toast, likely because the dialog's CountryTextView prefixes a digits-only name with
// "<code>-" and the stand-in holds the account under the bare name. Not yet passing.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.symelio.cloudstub.CloudStore;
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

    /** A device of category 6 (the only kind the share screen lists) that the account owns, as the cloud holds it. */
    static void addDevice(HomeTestSupport.Account owner, String id) {
        java.util.Map<String, Object> d = new java.util.LinkedHashMap<>();
        d.put("device_id", id);
        d.put("device_name", "Camera " + id);
        d.put("owner_id", owner.userId);
        d.put("device_category", 6);
        // A product code that is not a camera's: a camera row also needs its product's local config to be selectable.
        d.put("prodt_code", java.util.Collections.singletonList("SOCK"));
        d.put("online", 2);
        CloudStore.put("device", d);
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
        HomeTestSupport.Account me = HomeTestSupport.signIn();
        addDevice(me, "cam-1");
        addDevice(me, "cam-2");

        DeviceListShareActivity screen = shareTo(friend.name, 2);
        // Opened straight, the screen first restarts the app at its splash (APP_STATE -1); that start is skipped.
        Intent[] next = new Intent[1];
        HomeTestSupport.waitFor("permission screen", () -> {
            Intent i = shadowOf(screen).getNextStartedActivity();
            if (i != null && IPCCPermissionSetActivity.class.getName().equals(i.getComponent().getClassName())) next[0] = i;
            return next[0] != null;
        });
        assertEquals("action_share_dev_list", next[0].getAction());
        IPCCPermissionSetActivity permissions = Robolectric.buildActivity(IPCCPermissionSetActivity.class, next[0]).setup().get();
        permissions.findViewById(R.id.vr_action_bar).findViewById(R.id.actionbar_right).performClick();

        HomeTestSupport.waitFor("shares kept", () -> HomeTestSupport.held("share", "share_user_id", (long) friend.userId).size() == 2
                || HomeTestSupport.held("share", "share_user_id", friend.userId).size() == 2);
        HomeTestSupport.waitFor("permission screen closed", permissions::isFinishing);
    }

    @Test
    public void sharingWithOneselfIsRefused() {
        HomeTestSupport.Account me = HomeTestSupport.signIn();
        addDevice(me, "cam-self");
        DeviceListShareActivity screen = shareTo(me.name, 1);
        HomeTestSupport.waitFor("refusal", () -> screen.getString(R.string.error_code_901).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(HomeTestSupport.held("share", "device_id", "cam-self").isEmpty());
    }
}
