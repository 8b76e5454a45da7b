/*
 * Binds the RecyclerView with id recycler_move_list to MoveDeviceActivity.mRecyclerView on
 * construction, throwing if the view is missing or is not a RecyclerView. unbind clears that field
 * before the base class unbinds.
 */
package com.symelio.stavix.module.ipcsettings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class MoveDeviceActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private MoveDeviceActivity target;

  public MoveDeviceActivity_ViewBinding(MoveDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoveDeviceActivity_ViewBinding(MoveDeviceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_move_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MoveDeviceActivity target = this.target;
    // Nulling target marks the binding cleared, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
