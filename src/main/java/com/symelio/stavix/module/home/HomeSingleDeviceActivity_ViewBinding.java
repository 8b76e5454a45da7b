/*
 * Butter Knife binding for HomeSingleDeviceActivity. After the base binding, the constructor finds
 * the recycler and the refresh layout by id under the given root, which is the window's decor view
 * by default, and stores them in the activity's fields. It fails if either view is missing or of
 * the wrong type. unbind clears those fields and the stored target.
 */
package com.symelio.stavix.module.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeSingleDeviceActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private HomeSingleDeviceActivity target;

  public HomeSingleDeviceActivity_ViewBinding(HomeSingleDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeSingleDeviceActivity_ViewBinding(HomeSingleDeviceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_home_single_type_device_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_home_single_type_device_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeSingleDeviceActivity target = this.target;
    // The target is cleared below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
