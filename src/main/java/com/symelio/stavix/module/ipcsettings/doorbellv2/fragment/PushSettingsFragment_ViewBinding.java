/*
 * Looks up the three views PushSettingsFragment needs in the inflated source view and assigns them
 * to its fields. unbind nulls those fields and throws IllegalStateException if called a second
 * time, since target is cleared on the first call.
 */
package com.symelio.stavix.module.ipcsettings.doorbellv2.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.widget.SettingItemView;
import com.symelio.stavix.widget.VrActionBar;

public class PushSettingsFragment_ViewBinding implements Unbinder {
  private PushSettingsFragment target;

  public PushSettingsFragment_ViewBinding(PushSettingsFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is not of the expected type.
    target.vrActionBar = Utils.findRequiredViewAsType(source, R.id.vr_action_bar, "field 'vrActionBar'", VrActionBar.class);
    target.itemCallPush = Utils.findRequiredViewAsType(source, R.id.item_call_push, "field 'itemCallPush'", SettingItemView.class);
    target.itemMsgPush = Utils.findRequiredViewAsType(source, R.id.item_msg_push, "field 'itemMsgPush'", SettingItemView.class);
  }

  @Override
  public void unbind() {
    PushSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vrActionBar = null;
    target.itemCallPush = null;
    target.itemMsgPush = null;
  }
}
