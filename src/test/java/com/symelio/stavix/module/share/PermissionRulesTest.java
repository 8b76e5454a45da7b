/*
 * Checks PermissionAdapter against the permission rows the app's resource arrays give, rendered in
 * a real RecyclerView. The manager case starts from the three fixed grants, taps a fixed row and
 * two optional ones, then taps one again. The non-manager case passes a granted list with a
 * repeated id and expects one row per distinct grant, no selection marks and no change on tap.
 */
package com.symelio.stavix.module.share;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.symelio.stavix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The permission list of sharing and of house members: rows come from the
 * permission arrays, live view, microphone and speaker (51-53) are always granted and cannot be
 * switched off, the others can be toggled by a manager, and a non-manager sees only what was
 * granted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionRulesTest {

    /** The rows as IPCCPermissionSetActivity builds them for a house member. */
    private static List<PermissionBean> rows(Context context) {
        // Names and ids are paired by index, so the id array must be at least as long as the name
        // array. A shorter one would throw ArrayIndexOutOfBoundsException.
        String[] text = context.getResources().getStringArray(R.array.ipcc_permission_array);
        int[] ids = context.getResources().getIntArray(R.array.ipcc_permission_num);
        List<PermissionBean> beans = new ArrayList<>();
        for (int i = 0; i < text.length; i++) {
            PermissionBean bean = new PermissionBean();
            bean.text = text[i];
            bean.perId = ids[i];
            beans.add(bean);
        }
        return beans;
    }

    private static RecyclerView show(Context context, PermissionAdapter adapter) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // An exact 480 by 2000 measure and a layout make the RecyclerView bind its view holders.
        // Without them findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Throws NullPointerException if the position was not laid out within the 2000-pixel
        // height.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void managerTogglesOnlyTheOptionalPermissions() {
        Context context = ApplicationProvider.getApplicationContext();
        // true makes the adapter act for a manager, whose rows can be toggled.
        PermissionAdapter adapter = new PermissionAdapter(true);
        adapter.setPermissionData(Arrays.asList(51, 52, 53), rows(context));
        RecyclerView list = show(context, adapter);

        // A manager sees every row of the arrays, not only the granted ones.
        assertEquals(7, adapter.getData().size());
        assertEquals("Live view", ((TextView) row(list, 0).findViewById(R.id.permission_item_name)).getText().toString());
        // The starting selection is the granted list as passed in.
        assertEquals(Arrays.asList(51, 52, 53), adapter.getSelectedList());

        // Live view (51) stays granted; pan and tilt (54) and cloud recordings (55) are switched on.
        row(list, 0).findViewById(R.id.permission_item_layout).performClick();
        // Row 3 carries id 54 and row 5 id 55, going by the ascending list asserted below.
        row(list, 3).findViewById(R.id.permission_item_layout).performClick();
        row(list, 5).findViewById(R.id.permission_item_layout).performClick();
        // The tap on row 0 changed nothing, and the list stays in row order rather than tap order.
        assertEquals(Arrays.asList(51, 52, 53, 54, 55), adapter.getSelectedList());

        // A second tap takes pan and tilt back.
        row(list, 3).findViewById(R.id.permission_item_layout).performClick();
        // Removing 54 leaves the rest in order.
        assertEquals(Arrays.asList(51, 52, 53, 55), adapter.getSelectedList());
    }

    @Test
    public void nonManagerSeesOnlyGrantedPermissionsWithoutMarks() {
        Context context = ApplicationProvider.getApplicationContext();
        // false makes the adapter act for a non-manager.
        PermissionAdapter adapter = new PermissionAdapter(false);
        // 57 appears twice, yet only one row is built for it.
        adapter.setPermissionData(Arrays.asList(51, 57, 57), rows(context));
        RecyclerView list = show(context, adapter);

        // Two rows: only the distinct granted ids are shown.
        assertEquals(2, adapter.getData().size());
        assertEquals("SD card recordings", ((TextView) row(list, 1).findViewById(R.id.permission_item_name)).getText().toString());
        // No selection mark is shown to a non-manager.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.permission_item_selected).getVisibility());
        row(list, 1).findViewById(R.id.permission_item_layout).performClick();
        // The tap left the selection unchanged, and the repeated 57 appears once.
        assertEquals(Arrays.asList(51, 57), adapter.getSelectedList());
    }
}
