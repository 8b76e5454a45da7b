/*
 * Binds the activity's views to its fields by id and clears them on unbind, following
 * ButterKnife's binding pattern. The one-argument constructor binds against the window's decor
 * view. The two-argument constructor lets the base class bind first, then looks up each view in
 * the source view.
 */
package com.symelio.stavix.module.play.doorbell.tf;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DoorbellTfListActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private DoorbellTfListActivity target;

  public DoorbellTfListActivity_ViewBinding(DoorbellTfListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoorbellTfListActivity_ViewBinding(DoorbellTfListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each findRequired lookup throws if its id is missing or has another type, so the layout must
    // contain all seven views with these types.
    target.mAreaCurrDate = Utils.findRequiredViewAsType(source, R.id.area_curr_date, "field 'mAreaCurrDate'", LinearLayout.class);
    target.mTvCurrDate = Utils.findRequiredViewAsType(source, R.id.tv_curr_date, "field 'mTvCurrDate'", TextView.class);
    target.mVStrut = Utils.findRequiredView(source, R.id.v_strut, "field 'mVStrut'");
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srfl_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mViewNone = Utils.findRequiredView(source, R.id.v_none_data, "field 'mViewNone'");
  }

  @Override
  public void unbind() {
    DoorbellTfListActivity target = this.target;
    // A second unbind throws. target is cleared first so the guard holds, then every field is
    // nulled before the base class unbinds its own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAreaCurrDate = null;
    target.mTvCurrDate = null;
    target.mVStrut = null;
    target.mIvIcon = null;
    target.mRecyclerList = null;
    target.mRefreshLayout = null;
    target.mViewNone = null;

    super.unbind();
  }
}
