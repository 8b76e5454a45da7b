/*
 * Binds SocketHistoryActivity's three view fields from its view tree and clears them again on
 * unbind, chaining to the base binding for the inherited views.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.wifi_socket;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SocketHistoryActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private SocketHistoryActivity target;

  public SocketHistoryActivity_ViewBinding(SocketHistoryActivity target) {
    // When no source view is given, lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SocketHistoryActivity_ViewBinding(SocketHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws if an id is missing, so all three ids must exist in the inflated
    // layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mViewNoneData = Utils.findRequiredView(source, R.id.v_none_data, "field 'mViewNoneData'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SocketHistoryActivity target = this.target;
    // A second unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mViewNoneData = null;
    target.mRefreshLayout = null;

    super.unbind();
  }
}
