/*
 * Binds the area list activity's recycler view, add button and refresh layout onto its fields
 * after the base class binds its own views. It also routes clicks on the add button to
 * onViewClicked through a DebouncingOnClickListener. unbind clears the three fields and detaches
 * that listener before the base unbind. The first unbind clears the target reference, so a second
 * unbind throws IllegalStateException.
 */
package com.symelio.stavix.module.family;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FamilyAreaListActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private FamilyAreaListActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View areaAddClickView;

  public FamilyAreaListActivity_ViewBinding(FamilyAreaListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FamilyAreaListActivity_ViewBinding(final FamilyAreaListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_family_area_list_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // A single lookup serves both the field and the click binding. castView then checks that the
    // found view is a TextView before it is assigned.
    view = Utils.findRequiredView(source, R.id.activity_family_area_list_add, "field 'areaAdd' and method 'onViewClicked'");
    target.areaAdd = Utils.castView(view, R.id.activity_family_area_list_add, "field 'areaAdd'", TextView.class);
    areaAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_family_area_list_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FamilyAreaListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.areaAdd = null;
    target.refreshLayout = null;

    areaAddClickView.setOnClickListener(null);
    areaAddClickView = null;

    super.unbind();
  }
}
