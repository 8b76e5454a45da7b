/*
 * Binds DoorUnlockHistoryActivity's refresh layout, record list and empty-data view to their ids,
 * and clears them on unbind before the parent binding is released.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.doorlock;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DoorUnlockHistoryActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private DoorUnlockHistoryActivity target;

  public DoorUnlockHistoryActivity_ViewBinding(DoorUnlockHistoryActivity target) {
    // With no view given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DoorUnlockHistoryActivity_ViewBinding(DoorUnlockHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required, so a missing id or wrong view type fails here with a message naming
    // the field.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mVNoneDate = Utils.findRequiredView(source, R.id.v_none_data, "field 'mVNoneDate'");
  }

  @Override
  public void unbind() {
    DoorUnlockHistoryActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mVNoneDate = null;

    super.unbind();
  }
}
