/*
 * Binds donut_progress into DeviceHTFragment.mProgress, failing at bind time if the view is
 * missing or not a DonutProgress, and clears the field again on unbind.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.sgorwg;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.widget.circleprogress.DonutProgress;

public class DeviceHTFragment_ViewBinding implements Unbinder {
  private DeviceHTFragment target;

  public DeviceHTFragment_ViewBinding(DeviceHTFragment target, View source) {
    this.target = target;

    target.mProgress = Utils.findRequiredViewAsType(source, R.id.donut_progress, "field 'mProgress'", DonutProgress.class);
  }

  @Override
  public void unbind() {
    DeviceHTFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgress = null;
  }
}
