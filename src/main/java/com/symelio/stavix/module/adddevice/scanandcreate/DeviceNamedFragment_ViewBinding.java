/*
 * Connects DeviceNamedFragment's fields to views in the inflated layout and sends clicks on both
 * buttons to doBindDevice. The clickable views are kept so unbind can remove their listeners and
 * clear every field.
 */
package com.symelio.stavix.module.adddevice.scanandcreate;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;

public class DeviceNamedFragment_ViewBinding implements Unbinder {
  private DeviceNamedFragment target;

  /**
   * Holds the Continue view so unbind can detach its listener.
   */
  private View view2131297211;

  /**
   * Holds the Finish view, which is not kept in any fragment field and has only a click listener.
   */
  private View view2131297210;

  /**
   * Utils.findRequiredView throws if a required id is missing from the layout, so the layout must
   * contain all four ids.
   */
  public DeviceNamedFragment_ViewBinding(final DeviceNamedFragment target, View source) {
    this.target = target;

    View view;
    target.mDeviceIntitle = Utils.findRequiredViewAsType(source, R.id.device_intitle_edit, "field 'mDeviceIntitle'", EditText.class);
    target.mDeviceOnlineImage = Utils.findRequiredViewAsType(source, R.id.device_online_image, "field 'mDeviceOnlineImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fragment_device_named_continue, "field 'continueTx' and method 'doBindDevice'");
    target.continueTx = Utils.castView(view, R.id.fragment_device_named_continue, "field 'continueTx'", TextView.class);
    view2131297211 = view;
    // DebouncingOnClickListener swallows a rapid repeat tap, so a double tap does not start
    // doBindDevice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBindDevice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_device_named_finish, "method 'doBindDevice'");
    view2131297210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBindDevice(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceNamedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeviceIntitle = null;
    target.mDeviceOnlineImage = null;
    target.continueTx = null;

    view2131297211.setOnClickListener(null);
    view2131297211 = null;
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
  }
}
