/*
 * Binds DeviceListShareActivity's views. The constructor looks up each required view by id, stores
 * it in the activity's fields, and routes taps on the share button to shareDevicesToUser through a
 * debouncing listener. unbind undoes all of this before handing over to the base binding.
 */
package com.symelio.stavix.module.share;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class DeviceListShareActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private DeviceListShareActivity target;

  private View tvShareDevice;

  /**
   * Uses the window's decor view as the root for all lookups.
   */
  public DeviceListShareActivity_ViewBinding(DeviceListShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceListShareActivity_ViewBinding(final DeviceListShareActivity target, View source) {
    super(target, source);

    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_device_list_share, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoneData = Utils.findRequiredView(source, R.id.v_none_data, "field 'mNoneData'");
    View view;
    view = Utils.findRequiredView(source, R.id.tv_share_device, "method 'shareDevicesToUser'");
    // Kept so unbind can remove the click listener later.
    tvShareDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareDevicesToUser();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceListShareActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.mNoneData = null;

    tvShareDevice.setOnClickListener(null);
    tvShareDevice = null;

    // The base class is unbound last, after this class has cleared its own fields.
    super.unbind();
  }
}
