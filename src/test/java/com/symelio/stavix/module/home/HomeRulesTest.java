package com.symelio.stavix.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.symelio.stavix.R;
import com.symelio.stavix.module.devicesetting.operation.DeviceOperationActivity;
import com.symelio.stavix.module.family.MyFamilyActivity;
import com.symelio.stavix.module.home.bean.DeviceBaseBean;
import com.symelio.stavix.module.main.TabMainActivity;
import com.symelio.stavix.utils.AppUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Rules and error paths of the DEVICE tab: a house QR naming no house, a search that matches
 * nothing, and where a hub's tile leads (placing a new hub in a house first).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    @BeforeClass
    public static void cloud() {
        HomeTestSupport.startCloud();
    }

    @After
    public void idle() {
        // Undoes the app state set by signInApp after each test.
        HomeTestSupport.appClosed();
    }

    @Test
    public void aQrOfAnUnknownHouseAsksNothingAndSaysSo() {
        HomeTestSupport.signInApp();
        TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        main.findViewById(R.id.fragment_new_fragment_add_device).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        // Skips the scan and hands the main screen a result with code 3322. Its house id names
        // nothing the cloud holds.
        shadowOf(main).receiveResult(scan.intent, 3322, new Intent().putExtra("automation_houseId", "house-unknown"));

        // Lookup of an unknown house ends in the get_data_failed toast.
        HomeTestSupport.waitFor("refusal", () -> ShadowToast.showedToast(main.getString(R.string.get_data_failed)));
        // No join question is asked.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // No join request is stored for the unknown house.
        assertTrue(HomeTestSupport.held("member", "house_guid", "house-unknown").isEmpty());
    }

    @Test
    public void aSearchMatchingNothingShowsTheEmptyView() {
        HomeTestSupport.Account me = HomeTestSupport.signInApp();
        HomeTestSupport.device(me.userId, "IOTCHCZ0RUL001", "Desk plug", 3, "CHCZ");
        TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        main.findViewById(R.id.iv_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog search = ShadowDialog.getLatestDialog();
        RecyclerView found = search.findViewById(R.id.rv_device_list);
        ((EditText) search.findViewById(R.id.et_search)).setText("Sofa");

        HomeTestSupport.waitFor("empty view", () -> {
            // The result is ignored. The call only lays the list out, so an empty view the adapter
            // shows is attached before the check.
            HomeTestSupport.texts(found, R.id.tv_device_name);
            return found.findViewById(R.id.layout_default_no_data_id) != null;
        });
        // The empty view stands alone: no row carries a device name.
        assertTrue(HomeTestSupport.texts(found, R.id.tv_device_name).isEmpty());
    }

    /**
     * A hub bean built without the cloud. An empty house means the hub has not been placed in any
     * house yet.
     */
    private static DeviceBaseBean hub(String house, String area) {
        DeviceBaseBean bean = new DeviceBaseBean();
        bean.setDeviceId("IOTYHUB0RUL001");
        bean.setSubDeviceId("");
        bean.setDeviceName("Hub");
        bean.setOnline(2);
        // Owner type 1, used by the test named for an owned hub.
        bean.setDeviceOwnerType(1);
        bean.setHouseGuid(house);
        bean.setHouseName(house);
        bean.setAreaName(area);
        bean.setProdtCode(new ArrayList<>(Collections.singletonList("YHUB")));
        return bean;
    }

    @Test
    public void anOwnedHubInNoHouseIsPlacedFirstOtherwiseOperated() {
        Activity tile = Robolectric.buildActivity(Activity.class).setup().get();

        // A hub in no house goes to MyFamilyActivity, flagged to be added to a room first.
        AppUtil.gotoDeviceOperator(tile, hub("", ""), 2);
        Intent first = shadowOf(tile).getNextStartedActivity();
        assertEquals(MyFamilyActivity.class.getName(), first.getComponent().getClassName());
        assertTrue(first.getBooleanExtra("DEVICE_CENTRAL_FIRST_ADD_TO_ROOM", false));

        // Once the hub has a house and an area, the same call opens the hub's operation page
        // instead.
        AppUtil.gotoDeviceOperator(tile, hub("Home", "Hall"), 1);
        Intent placed = shadowOf(tile).getNextStartedActivity();
        assertEquals(DeviceOperationActivity.class.getName(), placed.getComponent().getClassName());
        assertFalse(placed.getBooleanExtra("DEVICE_CENTRAL_FIRST_ADD_TO_ROOM", true));
        // A hub's own online state is what its page is told about the hub.
        assertEquals(2, placed.getIntExtra("DEVICE_HUB_ONLINE", 0));
        // The sub-device id list is passed even though the hub's sub-device id is empty.
        assertNotNull(placed.getStringArrayListExtra("SUB_DEVICE_ID_LIST"));
    }

    /** A search matching a device the cloud keeps with no picture and no product code lists it. */
    @Test
    public void aSearchListsADeviceWithNoProductCode() {
        HomeTestSupport.Account me = HomeTestSupport.signInApp();
        // The extra pair replaces the one-code list that device() stores with an empty list.
        HomeTestSupport.device(me.userId, "IOTCHCZ0RUL002", "Cellar plug", 3, "CHCZ", "prodt_code", new ArrayList<>());
        TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        main.findViewById(R.id.iv_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog search = ShadowDialog.getLatestDialog();
        RecyclerView found = search.findViewById(R.id.rv_device_list);
        ((EditText) search.findViewById(R.id.et_search)).setText("Cellar");

        // Passes once the search lists exactly that one device by name.
        HomeTestSupport.waitFor("result", () -> HomeTestSupport.texts(found, R.id.tv_device_name)
                .equals(Collections.singletonList("Cellar plug")));
    }
}
