/*
 * Finds DeviceConditionActivity's recycler view by id when constructed and clears that field on
 * unbind. A missing or wrongly typed view fails at construction, and a second unbind throws
 * IllegalStateException.
 */
package com.symelio.stavix.module.automation.devicecondition;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class DeviceConditionActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private DeviceConditionActivity target;

  @UiThread
  public DeviceConditionActivity_ViewBinding(DeviceConditionActivity target) {
    // Uses the activity's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceConditionActivity_ViewBinding(DeviceConditionActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_device_condition_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceConditionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
