/*
 * Binds the recycler view and description text that HelpChooseDeviceActivity uses, looking them up
 * by id, and clears them again on unbind. The base binding handles the action bar views in both
 * steps.
 */
package com.symelio.stavix.module.addedservices.helpservice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class HelpChooseDeviceActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private HelpChooseDeviceActivity target;

  @UiThread
  public HelpChooseDeviceActivity_ViewBinding(HelpChooseDeviceActivity target) {
    // With no root view given, views are looked up in the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpChooseDeviceActivity_ViewBinding(HelpChooseDeviceActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of another class fails, and the quoted field name appears in the
    // error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_help_choose_device_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.familyDes = Utils.findRequiredViewAsType(source, R.id.activity_help_choose_family_des, "field 'familyDes'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpChooseDeviceActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.familyDes = null;

    super.unbind();
  }
}
