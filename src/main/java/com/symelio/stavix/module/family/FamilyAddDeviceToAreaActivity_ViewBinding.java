/*
 * Binds the activity's recycler view and refresh layout onto its fields after the base class binds
 * its own views, and clears them on unbind. The one-argument constructor searches the window's
 * decor view, and Utils throws if a required view is missing from the source. The first unbind
 * clears the target reference, so a second unbind throws IllegalStateException.
 */
package com.symelio.stavix.module.family;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FamilyAddDeviceToAreaActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private FamilyAddDeviceToAreaActivity target;

  public FamilyAddDeviceToAreaActivity_ViewBinding(FamilyAddDeviceToAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FamilyAddDeviceToAreaActivity_ViewBinding(FamilyAddDeviceToAreaActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_family_add_device_to_area_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_family_add_device_to_area_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FamilyAddDeviceToAreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
