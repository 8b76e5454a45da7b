/*
 * Looks up the activity's views by id, assigns them to its bound fields, and sends clicks on the
 * add button and the area row to onViewClicked; unbind undoes all of it.
 */
package com.symelio.stavix.module.family;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.symelio.stavix.widget.SettingItemView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HouseAreaDeviceManageActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private HouseAreaDeviceManageActivity target;

    private View view7f0900db;
    private View view7f0900dc;

    public HouseAreaDeviceManageActivity_ViewBinding(HouseAreaDeviceManageActivity target) {
        // With no source view given, the window's decor view is searched, so the whole activity
        // layout is covered.
        this(target, target.getWindow().getDecorView());
    }

    public HouseAreaDeviceManageActivity_ViewBinding(final HouseAreaDeviceManageActivity target, View source) {
        super(target, source);

        this.target = target;

        // The findRequired lookups throw if a view is absent or of the wrong type, and the quoted
        // text names the field in that error.
        target.sheetLayout = Utils.findRequiredViewAsType(source, R.id.activity_house_device_manage_sheet, "field 'sheetLayout'", BottomSheetLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_house_device_manage_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_house_device_manage_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.activity_house_device_manage_add, "field 'addDevice' and method 'onViewClicked'");
        target.addDevice = Utils.castView(view, R.id.activity_house_device_manage_add, "field 'addDevice'", Button.class);
        // The clickable views are kept so that unbind can detach their listeners later.
        view7f0900db = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not start the add
        // or rename screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_house_device_manage_house, "field 'areaName' and method 'onViewClicked'");
        target.areaName = Utils.castView(view, R.id.activity_house_device_manage_house, "field 'areaName'", SettingItemView.class);
        view7f0900dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        HouseAreaDeviceManageActivity target = this.target;
        // A second unbind is an error, because the target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sheetLayout = null;
        target.mRecyclerView = null;
        target.refreshLayout = null;
        target.addDevice = null;
        target.areaName = null;

        // Clearing the listeners drops the anonymous listeners that still refer to the activity.
        view7f0900db.setOnClickListener(null);
        view7f0900db = null;
        view7f0900dc.setOnClickListener(null);
        view7f0900dc = null;

        super.unbind();
    }
}
