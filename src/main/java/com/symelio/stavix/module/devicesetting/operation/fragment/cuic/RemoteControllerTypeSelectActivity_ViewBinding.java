/*
 * Binds the activity's RecyclerView field to its view and clears it again. The one-argument
 * constructor searches the window's decor view. The lookup by id fails if the view is missing or
 * has another type. unbind clears the field before the parent releases its own bindings, and a
 * second unbind throws.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.cuic;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class RemoteControllerTypeSelectActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private RemoteControllerTypeSelectActivity target;

  public RemoteControllerTypeSelectActivity_ViewBinding(RemoteControllerTypeSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RemoteControllerTypeSelectActivity_ViewBinding(RemoteControllerTypeSelectActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_remote_controller_type_select_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RemoteControllerTypeSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the field lets the activity stop holding the view once bindings are released.
    target.mRecyclerView = null;

    super.unbind();
  }
}
