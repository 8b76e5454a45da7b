/*
 * Binds OfflineAddedFragment's image and owner text to the layout, with no click handling. unbind
 * clears both fields.
 */
package com.symelio.stavix.module.adddevice.scanandcreate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symelio.stavix.R;

public class OfflineAddedFragment_ViewBinding implements Unbinder {
  private OfflineAddedFragment target;

  public OfflineAddedFragment_ViewBinding(OfflineAddedFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from the inflated layout.
    target.mHeaderImageOffline = Utils.findRequiredViewAsType(source, R.id.offline_add_header, "field 'mHeaderImageOffline'", ImageView.class);
    target.mAddOwnerIdText = Utils.findRequiredViewAsType(source, R.id.offline_add_ownerid, "field 'mAddOwnerIdText'", TextView.class);
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws, because target is nulled on the first call.
    OfflineAddedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderImageOffline = null;
    target.mAddOwnerIdText = null;
  }
}
