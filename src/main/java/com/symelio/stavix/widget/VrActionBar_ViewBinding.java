/*
 * Binding class that ButterKnife uses for VrActionBar: the constructor looks up each bound id
 * under the source view and stores it in the matching field of the bar, failing when a required
 * view is missing or has the wrong type. unbind sets those fields back to null and can run only
 * once per binding object.
 */
package com.symelio.stavix.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symelio.stavix.R;

public class VrActionBar_ViewBinding implements Unbinder {
  private VrActionBar target;

  @UiThread
  public VrActionBar_ViewBinding(VrActionBar target) {
    // The bar itself serves as the root in which the views are looked up.
    this(target, target);
  }

  @UiThread
  public VrActionBar_ViewBinding(VrActionBar target, View source) {
    this.target = target;

    target.actionbarLayout = Utils.findRequiredViewAsType(source, R.id.actionbar_layout, "field 'actionbarLayout'", RelativeLayout.class);
    target.mTextRight = Utils.findRequiredViewAsType(source, R.id.actionbar_right, "field 'mTextRight'", TextView.class);
    target.mImageLeft = Utils.findRequiredViewAsType(source, R.id.actionbar_left, "field 'mImageLeft'", ImageView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mTextTitle'", TextView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.actionBarLayout = Utils.findRequiredViewAsType(source, R.id.action_bar_normal_height, "field 'actionBarLayout'", RelativeLayout.class);
    target.mDividerLine = Utils.findRequiredView(source, R.id.v_divider_line, "field 'mDividerLine'");
  }

  @Override
  public void unbind() {
    VrActionBar target = this.target;
    // A second unbind on the same object throws, which is why VrActionBar creates a new binding on
    // reattach.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call is detected by the check above.
    this.target = null;

    target.actionbarLayout = null;
    target.mTextRight = null;
    target.mImageLeft = null;
    target.mTextTitle = null;
    target.statusBar = null;
    target.actionBarLayout = null;
    target.mDividerLine = null;
  }
}
