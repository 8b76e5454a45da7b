/*
 * Butter Knife binding that fills the activity's three bound views from the layout and routes
 * clicks on the add-timer view to onViewClicked through a debouncing listener. unbind clears those
 * fields and the click listener, then calls the parent unbind. A second unbind throws because
 * target is already null.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.wifi_socket;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WifiSocketTimerActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private WifiSocketTimerActivity target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View view7f0901aa;

  public WifiSocketTimerActivity_ViewBinding(WifiSocketTimerActivity target) {
    // Binds against the window's decor view, so all ids are looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public WifiSocketTimerActivity_ViewBinding(WifiSocketTimerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the view is missing or of the wrong type, naming the field in the
    // message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_wifi_socket_timer_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_wifi_socket_timer_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.sheetLayout = Utils.findRequiredViewAsType(source, R.id.activity_wifi_socket_timer_sheet, "field 'sheetLayout'", BottomSheetLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_wifi_socket_timer_add_timer, "method 'onViewClicked'");
    view7f0901aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });

  }

  @Override
  public void unbind() {
    WifiSocketTimerActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.sheetLayout = null;

    // Removing the listener stops later clicks from reaching a released activity.
    view7f0901aa.setOnClickListener(null);
    view7f0901aa = null;

    super.unbind();
  }
}
