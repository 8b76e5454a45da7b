/*
 * Binds the activity's ACRemoteController field to its view and clears it again. The one-argument
 * constructor searches the window's decor view. The lookup by id fails if the view is missing or
 * not an ACRemoteController. unbind clears the field, then lets the parent release its bindings,
 * and a second unbind throws.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.cuic.controller;

import android.view.View;

import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.symelio.stavix.widget.remotecontroller.ACRemoteController;

public class ACRemoteControllerActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private ACRemoteControllerActivity target;

  public ACRemoteControllerActivity_ViewBinding(ACRemoteControllerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ACRemoteControllerActivity_ViewBinding(ACRemoteControllerActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mACRemoteController = Utils.findRequiredViewAsType(source, R.id.activity_ac_remote_controller, "field 'mACRemoteController'", ACRemoteController.class);
  }

  @Override
  public void unbind() {
    ACRemoteControllerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field before the parent unbinds drops the activity's hold on the widget.
    target.mACRemoteController = null;

    super.unbind();
  }
}
