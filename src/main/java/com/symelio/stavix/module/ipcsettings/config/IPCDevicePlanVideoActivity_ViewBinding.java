/*
 * Fills the activity's three bound view fields from a root view and sends clicks on the add-plan
 * view to onViewClicked through a debouncing listener. unbind clears all of it and may run only
 * once.
 */
package com.symelio.stavix.module.ipcsettings.config;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class IPCDevicePlanVideoActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private IPCDevicePlanVideoActivity target;

  private View andplanView;

  /**
   * Uses the activity window's decor view as the root to search.
   */
  public IPCDevicePlanVideoActivity_ViewBinding(IPCDevicePlanVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IPCDevicePlanVideoActivity_ViewBinding(final IPCDevicePlanVideoActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // These lookups throw if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.sheetLayout = Utils.findRequiredViewAsType(source, R.id.activity_ipc_device_plan_video_sheet, "field 'sheetLayout'", BottomSheetLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.activiy_ipc_device_plan_video_rec, "field 'mRecycleView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.activity_ipc_and_videoplan, "field 'mAndplan' and method 'onViewClicked'");
    target.mAndplan = Utils.castView(view, R.id.activity_ipc_and_videoplan, "field 'mAndplan'", TextView.class);
    andplanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    IPCDevicePlanVideoActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.sheetLayout = null;
    target.mRecycleView = null;
    target.mAndplan = null;

    // Removing the listener drops its reference to the activity.
    andplanView.setOnClickListener(null);
    andplanView = null;

    super.unbind();
  }
}
