/*
 * Fills each @BindView field of a DSActionBar by finding the matching id in a source view, and
 * nulls all of them again on unbind. All lookups happen in the constructor, so a missing id or a
 * wrong view type fails right away, before any field is used. An instance can be unbound only
 * once; DSActionBar drops its reference afterwards and makes a new binder on reattach.
 */
package com.symelio.stavix.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symelio.stavix.R;

public class DSActionBar_ViewBinding implements Unbinder {
  private DSActionBar target;

  public DSActionBar_ViewBinding(DSActionBar target) {
    // Uses the action bar itself as the source, so ids are searched within its own inflated
    // children.
    this(target, target);
  }

  public DSActionBar_ViewBinding(DSActionBar target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, carrying the quoted field description,
    // when the id is absent or the view has a different type.
    target.actionbarLayout = Utils.findRequiredViewAsType(source, R.id.actionbar_layout, "field 'actionbarLayout'", RelativeLayout.class);
    target.mImageRight = Utils.findRequiredViewAsType(source, R.id.actionbar_right_img, "field 'mImageRight'", ImageView.class);
    target.mImageRight2 = Utils.findRequiredViewAsType(source, R.id.actionbar_right_img2, "field 'mImageRight2'", ImageView.class);
    target.mTxtRight = Utils.findRequiredViewAsType(source, R.id.actionbar_right_txt, "field 'mTxtRight'", TextView.class);
    target.mImageLeft = Utils.findRequiredViewAsType(source, R.id.actionbar_left, "field 'mImageLeft'", ImageView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mTextTitle'", TextView.class);
    // statusBar is typed as a plain View, so only its presence is checked, not its class.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.actionBarLayout = Utils.findRequiredViewAsType(source, R.id.action_bar_devce_set_height, "field 'actionBarLayout'", RelativeLayout.class);
    target.familyMsgBall = Utils.findRequiredViewAsType(source, R.id.item_my_family_msg_num, "field 'familyMsgBall'", TextView.class);
    target.clWifiBlueTooth = Utils.findRequiredViewAsType(source, R.id.actionbar_wifi_bluetooth, "field 'clWifiBlueTooth'", ConstraintLayout.class);
    target.acimWifi = Utils.findRequiredViewAsType(source, R.id.actionbar_wifi, "field 'acimWifi'", AppCompatImageView.class);
    target.acimBlueTooth = Utils.findRequiredViewAsType(source, R.id.actionbar_bluetooth, "field 'acimBlueTooth'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    DSActionBar target = this.target;
    // A second unbind on the same instance throws here; DSActionBar nulls its unbinder after
    // unbinding for this reason.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binder no longer holds the action bar even
    // while it is still nulling them.
    this.target = null;

    target.actionbarLayout = null;
    target.mImageRight = null;
    target.mImageRight2 = null;
    target.mTxtRight = null;
    target.mImageLeft = null;
    target.mTextTitle = null;
    target.statusBar = null;
    target.actionBarLayout = null;
    target.familyMsgBall = null;
    target.clWifiBlueTooth = null;
    target.acimWifi = null;
    target.acimBlueTooth = null;
  }
}
