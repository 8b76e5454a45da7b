/*
 * Connects SCActionBar's annotated fields to views found by id under a source view, and clears
 * them again on unbind. The one-argument constructor searches the action bar itself, and a
 * required view that is missing makes the lookup throw.
 */
package com.symelio.stavix.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symelio.stavix.R;

public class SCActionBar_ViewBinding implements Unbinder {
  private SCActionBar target;

  public SCActionBar_ViewBinding(SCActionBar target) {
    this(target, target);
  }

  public SCActionBar_ViewBinding(SCActionBar target, View source) {
    this.target = target;

    target.actionbarLayout = Utils.findRequiredViewAsType(source, R.id.actionbar_layout, "field 'actionbarLayout'", LinearLayout.class);
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
  }

  @Override
  public void unbind() {
    SCActionBar target = this.target;
    // A second unbind on the same instance throws, because target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbarLayout = null;
    target.statusBar = null;
  }
}
