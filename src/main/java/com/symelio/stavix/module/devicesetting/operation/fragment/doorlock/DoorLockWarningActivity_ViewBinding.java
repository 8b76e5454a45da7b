/*
 * Butter Knife binding for DoorLockWarningActivity. After the base class binds its own views, the
 * constructor finds the refresh layout, recycler view and empty-data view in the source view and
 * assigns them to the activity's fields. The source defaults to the window's decor view. unbind
 * clears those three fields and then the base bindings.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.doorlock;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DoorLockWarningActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private DoorLockWarningActivity target;

    public DoorLockWarningActivity_ViewBinding(DoorLockWarningActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DoorLockWarningActivity_ViewBinding(DoorLockWarningActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each required lookup throws if its id is absent or the view has the wrong type, and
        // names the field in the message.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_door_lock_warning_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mVNoneDate = Utils.findRequiredView(source, R.id.v_none_data, "field 'mVNoneDate'");
    }

    @Override
    public void unbind() {
        DoorLockWarningActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mVNoneDate = null;

        super.unbind();
    }
}
