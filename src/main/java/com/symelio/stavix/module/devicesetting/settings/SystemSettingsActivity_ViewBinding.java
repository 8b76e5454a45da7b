/*
 * Connects SystemSettingsActivity's three SettingItemView fields to their views by id and routes
 * each click to onViewClicked through a debouncing listener. unbind reverses this: it clears the
 * fields, detaches the listeners and then lets the base binding clean up, and the view fields are
 * kept only so the listeners can be detached.
 */
package com.symelio.stavix.module.devicesetting.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.symelio.stavix.widget.SettingItemView;

public class SystemSettingsActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private SystemSettingsActivity target;

  private View view7f090191;

  private View view7f090190;

  private View view7f09018f;

  /**
   * Uses the window's decor view as the root in which the ids are searched.
   */
  public SystemSettingsActivity_ViewBinding(SystemSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SystemSettingsActivity_ViewBinding(final SystemSettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing view fails here with the given description instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.activity_system_settings_timezone, "field 'mDeviceTimeZone' and method 'onViewClicked'");
    target.mDeviceTimeZone = Utils.castView(view, R.id.activity_system_settings_timezone, "field 'mDeviceTimeZone'", SettingItemView.class);
    view7f090191 = view;
    // Debouncing drops a click that arrives right after another, so one tap cannot run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_system_settings_reset, "field 'mSivReset' and method 'onViewClicked'");
    target.mSivReset = Utils.castView(view, R.id.activity_system_settings_reset, "field 'mSivReset'", SettingItemView.class);
    view7f090190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_system_settings_reboot, "field 'tvReboot' and method 'onViewClicked'");
    target.tvReboot = Utils.castView(view, R.id.activity_system_settings_reboot, "field 'tvReboot'", SettingItemView.class);
    view7f09018f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SystemSettingsActivity target = this.target;
    // A second unbind is an error, because target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeviceTimeZone = null;
    target.mSivReset = null;
    target.tvReboot = null;

    view7f090191.setOnClickListener(null);
    view7f090191 = null;
    view7f090190.setOnClickListener(null);
    view7f090190 = null;
    view7f09018f.setOnClickListener(null);
    view7f09018f = null;

    super.unbind();
  }
}
