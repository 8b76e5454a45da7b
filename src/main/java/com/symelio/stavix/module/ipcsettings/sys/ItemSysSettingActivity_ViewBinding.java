/*
 * Connects ItemSysSettingActivity to its layout. The constructor looks up the three setting rows,
 * stores them in the activity's fields and routes their clicks to onViewClicked, and unbind
 * reverses this. The row views are also kept here, so unbind can detach their listeners after the
 * activity's fields are cleared. The parent binding runs first when binding and last when
 * unbinding.
 */
package com.symelio.stavix.module.ipcsettings.sys;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.symelio.stavix.widget.SettingItemView;

public class ItemSysSettingActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private ItemSysSettingActivity target;

  private View itemTimeSettingView;
  private View itemResetDevView;
  private View itemRebootDevView;

  public ItemSysSettingActivity_ViewBinding(ItemSysSettingActivity target) {
    // With no source view given, the window's decor view is searched for the rows.
    this(target, target.getWindow().getDecorView());
  }

  public ItemSysSettingActivity_ViewBinding(final ItemSysSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing view or a view of the wrong type fails here, with the quoted field and method
    // names in the error message.
    view = Utils.findRequiredView(source, R.id.item_time_setting, "field 'mItemTimeSetting' and method 'onViewClicked'");
    target.mItemTimeSetting = Utils.castView(view, R.id.item_time_setting, "field 'mItemTimeSetting'", SettingItemView.class);
    itemTimeSettingView = view;
    // The debouncing listener drops rapid repeat taps, so one click reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_reset_dev, "field 'mItemResetDev' and method 'onViewClicked'");
    target.mItemResetDev = Utils.castView(view, R.id.item_reset_dev, "field 'mItemResetDev'", SettingItemView.class);
    itemResetDevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_reboot_dev, "field 'mItemRebootDev' and method 'onViewClicked'");
    target.mItemRebootDev = Utils.castView(view, R.id.item_reboot_dev, "field 'mItemRebootDev'", SettingItemView.class);
    itemRebootDevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ItemSysSettingActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemTimeSetting = null;
    target.mItemResetDev = null;
    target.mItemRebootDev = null;

    itemTimeSettingView.setOnClickListener(null);
    itemTimeSettingView = null;
    itemResetDevView.setOnClickListener(null);
    itemResetDevView = null;
    itemRebootDevView.setOnClickListener(null);
    itemRebootDevView = null;

    super.unbind();
  }
}
