/*
 * Binds the house list RecyclerView and the description TextView of HelpFamilyActivity, after the
 * base action-bar bindings, and clears them on unbind.
 */
package com.symelio.stavix.module.adddevice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class HelpFamilyActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private HelpFamilyActivity target;

  @UiThread
  public HelpFamilyActivity_ViewBinding(HelpFamilyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpFamilyActivity_ViewBinding(HelpFamilyActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both views are required; a missing id or wrong type throws here at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_help_choose_family_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.familyDes = Utils.findRequiredViewAsType(source, R.id.activity_help_choose_family_des, "field 'familyDes'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpFamilyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.familyDes = null;

    // The subclass fields are cleared before the base class releases its own; a second unbind
    // throws.
    super.unbind();
  }
}
