/*
 * ButterKnife binding that finds the activity's refresh layout, recycler view and empty-state view
 * by id, assigns them to its fields, and clears them again on unbind.
 */
package com.symelio.stavix.module.scene;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SceneDeviceListActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private SceneDeviceListActivity target;

  public SceneDeviceListActivity_ViewBinding(SceneDeviceListActivity target) {
    // With no explicit root, the views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SceneDeviceListActivity_ViewBinding(SceneDeviceListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rec_device_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mVNoneData = Utils.findRequiredView(source, R.id.v_none_data, "field 'mVNoneData'");
  }

  @Override
  public void unbind() {
    SceneDeviceListActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mVNoneData = null;

    super.unbind();
  }
}
