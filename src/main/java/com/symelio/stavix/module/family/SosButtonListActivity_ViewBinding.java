/*
 * Binds the activity's recycler, refresh layout and bottom sheet from their layout ids, so they
 * are set before the activity uses them. findRequiredViewAsType fails at once if a view is missing
 * or has the wrong type. unbind clears these fields and the target, then lets the base binding
 * clear its own.
 */
package com.symelio.stavix.module.family;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SosButtonListActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private SosButtonListActivity target;

  public SosButtonListActivity_ViewBinding(SosButtonListActivity target) {
    // With no root view given, the window's decor view serves as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SosButtonListActivity_ViewBinding(SosButtonListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_sos_button_list_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_sos_button_list_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.sheetLayout = Utils.findRequiredViewAsType(source, R.id.activity_sos_button_list_sheet, "field 'sheetLayout'", BottomSheetLayout.class);
  }

  @Override
  public void unbind() {
    SosButtonListActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.sheetLayout = null;

    // The subclass clears its own fields before the base class clears the inherited ones.
    super.unbind();
  }
}
