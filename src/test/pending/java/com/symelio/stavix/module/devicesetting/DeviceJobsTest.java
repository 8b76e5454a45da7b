package com.symelio.stavix.module.devicesetting;

import static com.symelio.stavix.module.devicesetting.DevicesCloud.heldArgs;
import static com.symelio.stavix.module.devicesetting.DevicesCloud.idleUntil;
import static com.symelio.stavix.module.devicesetting.DevicesCloud.lastCmd;
import static com.symelio.stavix.module.devicesetting.DevicesCloud.open;
import static com.symelio.stavix.module.devicesetting.DevicesCloud.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.symelio.cloudstub.CloudStore;
import com.symelio.stavix.R;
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
import com.symelio.stavix.module.devicesetting.operation.fragment.wifi_socket.SocketHistoryActivity;
import com.symelio.stavix.module.devicesetting.settings.DeviceSettingActivity;
import com.symelio.stavix.widget.remotecontroller.CONTROLLER_MODE;
import com.symelio.stavix.widget.topoview.TopoView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Jobs 45-59: each device page opened from its tile the way the app opens it, its state read from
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
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Job 54: the lock's user page lists the users the cloud keeps for the lock. */
    @Test
    public void doorLockUserPageListsTheLocksUsers() {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("device_id", "lock1");
        user.put("sub_device_id", "l1");
        user.put("user_id", 3);
        user.put("user_name", "Alice");
        user.put("user_type", 1);
        user.put("key_code", "1");
        user.put("enabled", 1);
        CloudStore.put("lockuser", user);
        DeviceOperationActivity activity = open("CHDL", "lock1", "l1").get();
        assertTrue(page(activity) instanceof DeviceDoorLockFragment);

        activity.findViewById(R.id.cv_user_manag).performClick();

        Intent users = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoorLockUserListActivity.class.getName(), users.getComponent().getClassName());
        DoorLockUserListActivity list = Robolectric.buildActivity(DoorLockUserListActivity.class, users).setup().get();
        idleUntil("Alice listed", () -> hasText(list.getWindow().getDecorView(), "Alice"));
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

    /** Job 58: the IR hub lists its remotes; a remote with no keys yet opens in learn mode. */
    @Test
    public void irHubListsRemotesAndOpensANewOneToLearn() {
        Map<String, Object> remote = new LinkedHashMap<>();
        remote.put("device_id", "hub9");
        remote.put("sub_device_id", "ir1");
        remote.put("sub_device_name", "TV remote");
        remote.put("device_type", "3");
        CloudStore.put("ir", remote);
        DeviceOperationActivity activity = open("CUIC", "hub9", "").get();
        RecyclerView list = activity.findViewById(R.id.cuic_hub_list);
        idleUntil("remote listed", () -> hasText(list, "TV remote"));

        list.getChildAt(0).findViewById(R.id.item_device_controller).performClick();

        idleUntil("remote opened", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(NormalRemoteControllerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(CONTROLLER_MODE.LEARN_PRE, opened.getSerializableExtra("controllerMode"));
    }

    /** The page follows the product code; an unknown code gets the plain page. */
    @Test
    public void productCodePicksThePage() {
        assertTrue(page(open("ZZZZ", "x1", "x").get()) instanceof UnknownDevice);

        DeviceOperationActivity blind = open("CHJL", "rb1", "r1").get();
        assertTrue(page(blind) instanceof DeviceRollerBlindFragment);
        blind.findViewById(R.id.actionbar_right_img2).performClick();
        assertEquals(DeviceRollerBlindStrokeTipActivity.class.getName(),
                shadowOf(blind).getNextStartedActivity().getComponent().getClassName());
    }

}
