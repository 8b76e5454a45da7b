/*
 * Binds the scan widget field of CheckDmsResultFragment to its view by id and clears it on unbind.
 * A second unbind call throws IllegalStateException.
 */
package com.symelio.stavix.module.adddevice.scanandcreate;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.widget.WidgetDeviceScan;

public class CheckDmsResultFragment_ViewBinding implements Unbinder {
  private CheckDmsResultFragment target;

  public CheckDmsResultFragment_ViewBinding(CheckDmsResultFragment target, View source) {
    this.target = target;

    target.dmsScanView = Utils.findRequiredViewAsType(source, R.id.check_dms_result_scan, "field 'dmsScanView'", WidgetDeviceScan.class);
  }

  @Override
  public void unbind() {
    CheckDmsResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field is what makes a repeated unbind fail.
    this.target = null;

    target.dmsScanView = null;
  }
}
