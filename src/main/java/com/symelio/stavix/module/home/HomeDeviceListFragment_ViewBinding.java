/*
 * Binds the fragment's four annotated view fields to views found by id under the given root view,
 * and unbind clears them again.
 */
package com.symelio.stavix.module.home;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeDeviceListFragment_ViewBinding implements Unbinder {
  private HomeDeviceListFragment target;

  public HomeDeviceListFragment_ViewBinding(HomeDeviceListFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or its view has
    // another type, so the layout must contain all four views.
    target.mTvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'mTvTotalCount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_home_device_list_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_home_device_list_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_home_device_list_root, "field 'tabLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    HomeDeviceListFragment target = this.target;
    // A second unbind throws because the first unbind already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTotalCount = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.tabLayout = null;
  }
}
