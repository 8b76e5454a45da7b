/*
 * Binds the views of the device info screen to the activity's fields and routes clicks on the name
 * row to onViewClicked. The constructor finds each view by id under the given root and casts it to
 * SettingItemView. unbind clears every field and the click listener, and a binding cannot be
 * unbound a second time.
 */
package com.symelio.stavix.module.ipcsettings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.symelio.stavix.widget.SettingItemView;

public class IPCDeviceInfoActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private IPCDeviceInfoActivity target;

  /**
   * Holds the same view as target.deviceName so unbind can still remove the listener after that
   * field has been set to null.
   */
  private View deviceNameClickView;

  public IPCDeviceInfoActivity_ViewBinding(IPCDeviceInfoActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public IPCDeviceInfoActivity_ViewBinding(final IPCDeviceInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws an exception that names the field and method when the layout has no view with this
    // id.
    view = Utils.findRequiredView(source, R.id.activity_ipc_device_info_device_name, "field 'deviceName' and method 'onViewClicked'");
    target.deviceName = Utils.castView(view, R.id.activity_ipc_device_info_device_name, "field 'deviceName'", SettingItemView.class);
    deviceNameClickView = view;
    // The debouncing listener ignores a click that follows another too quickly, so fast repeat
    // taps do not each call onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining rows are bound as fields only and get no click listener.
    target.owner = Utils.findRequiredViewAsType(source, R.id.activity_ipc_device_info_owner, "field 'owner'", SettingItemView.class);
    target.deviceId = Utils.findRequiredViewAsType(source, R.id.activity_ipc_device_info_device_id, "field 'deviceId'", SettingItemView.class);
    target.manufacture = Utils.findRequiredViewAsType(source, R.id.activity_ipc_device_info_manufacture, "field 'manufacture'", SettingItemView.class);
    target.productType = Utils.findRequiredViewAsType(source, R.id.activity_ipc_device_info_product_type, "field 'productType'", SettingItemView.class);
    target.devicePosition = Utils.findRequiredViewAsType(source, R.id.activity_ipc_device_info_device_room, "field 'devicePosition'", SettingItemView.class);
    target.deviceip = Utils.findRequiredViewAsType(source, R.id.activity_ipc_device_info_device_ip, "field 'deviceip'", SettingItemView.class);
  }

  @Override
  public void unbind() {
    IPCDeviceInfoActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound view field on the activity.
    target.deviceName = null;
    target.owner = null;
    target.deviceId = null;
    target.manufacture = null;
    target.productType = null;
    target.devicePosition = null;
    target.deviceip = null;

    // Removing the listener drops its reference to the activity.
    deviceNameClickView.setOnClickListener(null);
    deviceNameClickView = null;

    // The base class bindings are released last, after this screen's own fields.
    super.unbind();
  }
}
