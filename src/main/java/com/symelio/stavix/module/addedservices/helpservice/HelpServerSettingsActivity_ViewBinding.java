/*
 * Connects HelpServerSettingsActivity's fields to views under a root view and routes clicks on
 * five views to onViewClicked. Each clickable view is kept in its own field so unbind can detach
 * its listener. The confirm button is kept only for that purpose and has no activity field. unbind
 * may run once: it clears target, so a second call throws.
 */
package com.symelio.stavix.module.addedservices.helpservice;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.symelio.stavix.widget.SettingItemView;

public class HelpServerSettingsActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, so it also records whether the bindings are still
   * live.
   */
  private HelpServerSettingsActivity target;

  private View view72c2;

  private View view72c6;

  private View view72c1;

  private View view72c7;

  private View view72c8;

  public HelpServerSettingsActivity_ViewBinding(HelpServerSettingsActivity target) {
    // Uses the activity's window decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public HelpServerSettingsActivity_ViewBinding(HelpServerSettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails at once if the id is absent, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.activity_help_service_settings_choose_family, "field 'chooseFamily' and method 'onViewClicked'");
    target.chooseFamily = Utils.castView(view, R.id.activity_help_service_settings_choose_family, "field 'chooseFamily'", SettingItemView.class);
    view72c2 = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap does not open a
    // picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two inputs are bound without click handling.
    target.contactName = Utils.findRequiredViewAsType(source, R.id.activity_help_service_settings_contact_name, "field 'contactName'", EditText.class);
    target.contactPhone = Utils.findRequiredViewAsType(source, R.id.activity_help_service_settings_contact_phone, "field 'contactPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_help_service_settings_other_contact, "field 'otherContact' and method 'onViewClicked'");
    target.otherContact = Utils.castView(view, R.id.activity_help_service_settings_other_contact, "field 'otherContact'", SettingItemView.class);
    view72c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_help_service_settings_address, "field 'settingsAddress' and method 'onViewClicked'");
    target.settingsAddress = Utils.castView(view, R.id.activity_help_service_settings_address, "field 'settingsAddress'", SettingItemView.class);
    view72c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_help_service_settings_select_device, "field 'selectedDevice' and method 'onViewClicked'");
    target.selectedDevice = Utils.castView(view, R.id.activity_help_service_settings_select_device, "field 'selectedDevice'", SettingItemView.class);
    view72c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button only gets a click listener.
    view = Utils.findRequiredView(source, R.id.activity_help_service_settings_sure, "method 'onViewClicked'");
    view72c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HelpServerSettingsActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseFamily = null;
    target.contactName = null;
    target.contactPhone = null;
    target.otherContact = null;
    target.settingsAddress = null;
    target.selectedDevice = null;

    // Detaching the listeners stops the views from holding a path back to the activity.
    view72c2.setOnClickListener(null);
    view72c2 = null;
    view72c6.setOnClickListener(null);
    view72c6 = null;
    view72c1.setOnClickListener(null);
    view72c1 = null;
    view72c7.setOnClickListener(null);
    view72c7 = null;
    view72c8.setOnClickListener(null);
    view72c8 = null;

    // The base binding clears its own bindings last.
    super.unbind();
  }
}
