/*
 * Binds OnlineAddedFragment's text and image to the layout, with no click handling. unbind
 * releases both fields again.
 */
package com.symelio.stavix.module.adddevice.scanandcreate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symelio.stavix.R;

public class OnlineAddedFragment_ViewBinding implements Unbinder {
  private OnlineAddedFragment target;

  public OnlineAddedFragment_ViewBinding(OnlineAddedFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout.
    target.mOnlineAdded = Utils.findRequiredViewAsType(source, R.id.online_added_text, "field 'mOnlineAdded'", TextView.class);
    target.mHeaderImage = Utils.findRequiredViewAsType(source, R.id.header_image_online, "field 'mHeaderImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    // A second call throws, because the first call nulls target.
    OnlineAddedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOnlineAdded = null;
    target.mHeaderImage = null;
  }
}
