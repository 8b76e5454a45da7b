/*
 * Looks up the activity's action bar by id vr_action_bar, by default from the window decor view,
 * assigns it to the field, and clears the field on unbind.
 */
package com.symelio.stavix.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.widget.VrActionBar;

public class BaseActionBarActivity_ViewBinding implements Unbinder {
  private BaseActionBarActivity target;

  public BaseActionBarActivity_ViewBinding(BaseActionBarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseActionBarActivity_ViewBinding(BaseActionBarActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.vr_action_bar, "field 'actionBar'", VrActionBar.class);
  }

  @Override
  public void unbind() {
    BaseActionBarActivity target = this.target;
    // unbind works once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
  }
}
