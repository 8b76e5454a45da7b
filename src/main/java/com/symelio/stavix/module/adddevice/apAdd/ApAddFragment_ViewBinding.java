/*
 * Connects ApAddFragment's four view fields to views in its inflated layout, and clears them
 * again. The constructor looks up each view by id and type; unbind sets the fields to null and
 * forgets the target.
 */
package com.symelio.stavix.module.adddevice.apAdd;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.widget.ViewScanResultCount;
import com.symelio.stavix.widget.VrActionBar;
import com.symelio.stavix.widget.WidgetDeviceScan;

public class ApAddFragment_ViewBinding implements Unbinder {
  private ApAddFragment target;

  public ApAddFragment_ViewBinding(ApAddFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout, and its message names
    // the field.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.vr_action_bar, "field 'actionBar'", VrActionBar.class);
    target.scanDeviceView = Utils.findRequiredViewAsType(source, R.id.view_device_scan_ap, "field 'scanDeviceView'", WidgetDeviceScan.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.checkCount = Utils.findRequiredViewAsType(source, R.id.view_scan_result_ap, "field 'checkCount'", ViewScanResultCount.class);
  }

  @Override
  public void unbind() {
    ApAddFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.scanDeviceView = null;
    target.mRecyclerView = null;
    target.checkCount = null;
  }
}
