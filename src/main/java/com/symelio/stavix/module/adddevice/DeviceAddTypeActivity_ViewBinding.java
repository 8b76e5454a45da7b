/*
 * Binds the four option cards of DeviceAddTypeActivity to its fields and routes their clicks to
 * onViewClicked, on top of the base action-bar bindings done by the superclass. Each card is also
 * kept in a field of its own so unbind can detach its listener.
 */
package com.symelio.stavix.module.adddevice;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class DeviceAddTypeActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private DeviceAddTypeActivity target;

  private View view7f09008c;

  private View view7f09008b;

  private View view7f09008a;

  private View view7f090089;

  @UiThread
  public DeviceAddTypeActivity_ViewBinding(DeviceAddTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceAddTypeActivity_ViewBinding(DeviceAddTypeActivity target, View source) {
    // The base class binds its own views first, from the same source view.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent and castView throws if the view is not a
    // LinearLayout, so a layout mismatch fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.activity_device_add_type_qr_code_layout, "field 'qrLayout' and method 'onViewClicked'");
    target.qrLayout = Utils.castView(view, R.id.activity_device_add_type_qr_code_layout, "field 'qrLayout'", LinearLayout.class);
    view7f09008c = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable step posted after the
    // first click has run on the main thread, so a quick double tap cannot start two flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_device_add_type_lan_layout, "field 'lanLayout' and method 'onViewClicked'");
    target.lanLayout = Utils.castView(view, R.id.activity_device_add_type_lan_layout, "field 'lanLayout'", LinearLayout.class);
    view7f09008b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_device_add_type_ap_mode_layout, "field 'apModeLayout' and method 'onViewClicked'");
    target.apModeLayout = Utils.castView(view, R.id.activity_device_add_type_ap_mode_layout, "field 'apModeLayout'", LinearLayout.class);
    view7f09008a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_device_add_sos_layout, "field 'sosLayout' and method 'onViewClicked'");
    target.sosLayout = Utils.castView(view, R.id.activity_device_add_sos_layout, "field 'sosLayout'", LinearLayout.class);
    view7f090089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceAddTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrLayout = null;
    target.lanLayout = null;
    target.apModeLayout = null;
    target.sosLayout = null;

    view7f09008c.setOnClickListener(null);
    view7f09008c = null;
    view7f09008b.setOnClickListener(null);
    view7f09008b = null;
    view7f09008a.setOnClickListener(null);
    view7f09008a = null;
    view7f090089.setOnClickListener(null);
    view7f090089 = null;

    super.unbind();
  }
}
