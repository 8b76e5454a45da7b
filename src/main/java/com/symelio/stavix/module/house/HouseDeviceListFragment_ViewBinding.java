/*
 * Looks up the fragment's RecyclerView and SmartRefreshLayout in the inflated view and stores them
 * in its fields, then nulls them on unbind. findRequiredViewAsType fails if either view is missing
 * or has the wrong type.
 */
package com.symelio.stavix.module.house;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HouseDeviceListFragment_ViewBinding implements Unbinder {
  private HouseDeviceListFragment target;

  public HouseDeviceListFragment_ViewBinding(HouseDeviceListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_house_device_list_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_house_device_list_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HouseDeviceListFragment target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
