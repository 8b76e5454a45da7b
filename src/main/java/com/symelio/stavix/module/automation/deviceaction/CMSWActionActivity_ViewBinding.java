/*
 * Binds the recycler view of CMSWActionActivity and clears it in unbind, which may run only once.
 */
package com.symelio.stavix.module.automation.deviceaction;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class CMSWActionActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private CMSWActionActivity target;

  public CMSWActionActivity_ViewBinding(CMSWActionActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CMSWActionActivity_ViewBinding(CMSWActionActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.activity_cmsw_action_recycler_view, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CMSWActionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;

    super.unbind();
  }
}
