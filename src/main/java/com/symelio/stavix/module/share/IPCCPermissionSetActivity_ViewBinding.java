/*
 * Connects the activity's three view fields to views found by id in the layout, using
 * ButterKnife's required lookup, which throws if a view is missing or has the wrong type. The
 * one-argument constructor searches the window's decor view. unbind clears the fields once and
 * then hands off to the base binding.
 */
package com.symelio.stavix.module.share;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class IPCCPermissionSetActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private IPCCPermissionSetActivity target;

  public IPCCPermissionSetActivity_ViewBinding(IPCCPermissionSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IPCCPermissionSetActivity_ViewBinding(IPCCPermissionSetActivity target, View source) {
    super(target, source);

    this.target = target;

    target.userImage = Utils.findRequiredViewAsType(source, R.id.activity_ipcc_permission_circle_image, "field 'userImage'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.activity_ipcc_permission_user_name, "field 'userName'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_ipcc_permission_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IPCCPermissionSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw IllegalStateException.
    this.target = null;

    target.userImage = null;
    target.userName = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
