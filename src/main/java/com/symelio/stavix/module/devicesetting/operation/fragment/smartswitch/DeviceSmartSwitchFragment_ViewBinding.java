/*
 * Binds device_switch into DeviceSmartSwitchFragment.mSwitch and sends its clicks to onViewClicked
 * through a debouncing listener, keeping the view so unbind can detach the listener.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.smartswitch;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;

public class DeviceSmartSwitchFragment_ViewBinding implements Unbinder {
  private DeviceSmartSwitchFragment target;

  private View deviceSwitchView;

  public DeviceSmartSwitchFragment_ViewBinding(final DeviceSmartSwitchFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the view is missing, and castView then requires an ImageView.
    view = Utils.findRequiredView(source, R.id.device_switch, "field 'mSwitch' and method 'onViewClicked'");
    target.mSwitch = Utils.castView(view, R.id.device_switch, "field 'mSwitch'", ImageView.class);
    deviceSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceSmartSwitchFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitch = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    deviceSwitchView.setOnClickListener(null);
    deviceSwitchView = null;
  }
}
