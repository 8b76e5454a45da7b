/*
 * Lists a house's SOS buttons and deletes one of them through the screens, under Robolectric
 * against the stub cloud. SOS button records go straight into the cloud's "sosdevice" store. The
 * list screen is reached by clicking the house page's SOS entry until that screen starts, and
 * checkBox finds a row's tick once multi-delete mode is on. The test then checks both what the
 * list shows and which records the cloud still holds.
 */
package com.symelio.stavix.module.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.symelio.cloudstub.CloudStore;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.stavix.R;
import com.symelio.stavix.module.home.HomeTestSupport;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A house's SOS buttons, listed from the house's page (FamilyMemberActivity with its
 * information part), and one of them removed in the list's multi-delete mode.
 */
@RunWith(RobolectricTestRunner.class)
public class SosButtonsTest {

    @BeforeClass
    public static void cloud() {
        HomeTestSupport.startCloud();
    }

    @After
    public void idle() {
        HomeTestSupport.appClosed();
    }

    /** An SOS button bound to the house, as its binding leaves it in the cloud. */
    private static void sosButton(String house, String id) {
        // Each record holds only the house id and the button's id, and the button id is also the
        // text the list shows for it.
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("house_guid", house);
        b.put("help_device_id", id);
        CloudStore.put("sosdevice", b);
    }

    /** The house's page as the house list opens it, then its SOS button entry. */
    private static SosButtonListActivity openSosButtons(String house, String name, int role) {
        // The page is opened directly with the house id, name and role as extras, without going
        // through the house list.
        Intent page = new Intent().putExtra("familyId", house).putExtra("familyName", name).putExtra("role", role);
        FamilyMemberActivity family = Robolectric.buildActivity(FamilyMemberActivity.class, page).setup().get();
        // Until the house has loaded the click starts nothing, so it is repeated on each poll. The
        // wait ends only once the started screen is SosButtonListActivity.
        HomeTestSupport.waitFor("house loaded", () -> {
            family.findViewById(R.id.activity_family_info_sos_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(family).peekNextStartedActivity();
            return next != null && SosButtonListActivity.class.getName().equals(next.getComponent().getClassName());
        });
        return Robolectric.buildActivity(SosButtonListActivity.class, shadowOf(family).getNextStartedActivity()).setup().get();
    }

    /**
     * Returns the first ImageView among the delete layout's children, which serves as the row's
     * tick box, or null if there is none.
     */
    private static ImageView checkBox(View row) {
        ViewGroup layout = (ViewGroup) row.findViewById(R.id.id_delete_sort_layout);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof ImageView) {
                return (ImageView) layout.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void theHouseSosButtonsAreListedAndOneIsRemoved() {
        HomeTestSupport.signInApp();
        String house = HomeTestSupport.<String>call(l -> MkIot.getInstance().getHouseManager().addHouse("Villa", "", 0, 0, l));
        // Two buttons belong to the house and one to a different house id, which must not be
        // listed.
        sosButton(house, "IOTSOSB0BTN001");
        sosButton(house, "IOTSOSB0BTN002");
        sosButton("another-house", "IOTSOSB0BTN009");

        SosButtonListActivity sos = openSosButtons(house, "Villa", 1);
        RecyclerView rows = sos.findViewById(R.id.activity_sos_button_list_recycler);
        HomeTestSupport.waitFor("buttons", () -> HomeTestSupport.texts(rows, R.id.item_help_family_name).size() == 2);
        // The list shows the buttons in the order they were stored.
        assertEquals(Arrays.asList("IOTSOSB0BTN001", "IOTSOSB0BTN002"), HomeTestSupport.texts(rows, R.id.item_help_family_name));

        SmartRefreshLayout refresh = sos.findViewById(R.id.activity_sos_button_list_refreshLayout);
        // The list is given time to finish its pull-down refresh before edit mode is opened.
        HomeTestSupport.waitFor("refresh finished", () -> refresh.getState() == RefreshState.None);

        // A long press opens the multi-delete mode; the first button is ticked and deleted.
        rows.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        HomeTestSupport.texts(rows, R.id.item_help_family_name); // the rows laid out again, now with their ticks
        ImageView tick = checkBox(rows.getChildAt(0));
        assertNotNull(tick);
        // In multi-delete mode the tick must be visible before it is clicked.
        assertEquals(View.VISIBLE, tick.getVisibility());
        tick.performClick();
        sos.findViewById(R.id.multi_controller_delete).performClick();

        // The delete is confirmed first in the cloud, then by the list reloading to the one
        // remaining button.
        HomeTestSupport.waitFor("button removed", () -> HomeTestSupport.held("sosdevice", "help_device_id", "IOTSOSB0BTN001").isEmpty());
        HomeTestSupport.waitFor("list reloaded", () -> HomeTestSupport.texts(rows, R.id.item_help_family_name)
                .equals(Collections.singletonList("IOTSOSB0BTN002")));
        // Only the ticked button is removed: the house keeps one record, and the other house's
        // button is untouched.
        List<Map<String, Object>> left = HomeTestSupport.held("sosdevice", "house_guid", house);
        assertEquals(1, left.size());
        assertEquals(1, HomeTestSupport.held("sosdevice", "house_guid", "another-house").size());
    }
}
