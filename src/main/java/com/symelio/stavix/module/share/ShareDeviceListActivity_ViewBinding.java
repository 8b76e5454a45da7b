/*
 * Binds the activity's views by id: the sheet, the list, the refresh layout, the count item and
 * the add-user button. It also routes clicks on the add-user button through a debouncing listener
 * to shareButtonClick. Each view is required, and the binding is released once through unbind.
 */
package com.symelio.stavix.module.share;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.symelio.stavix.widget.SettingItemView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class ShareDeviceListActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private ShareDeviceListActivity target;

  private View view7f09017b;

  /**
   * Binds against the activity window's decor view.
   */
  public ShareDeviceListActivity_ViewBinding(ShareDeviceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareDeviceListActivity_ViewBinding(final ShareDeviceListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.sheetLayout = Utils.findRequiredViewAsType(source, R.id.activity_share_device_sheet, "field 'sheetLayout'", BottomSheetLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_share_device_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_share_device_refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
    target.userCount = Utils.findRequiredViewAsType(source, R.id.activity_share_device_title, "field 'userCount'", SettingItemView.class);
    // The button is kept in view7f09017b so that unbind can detach its click listener.
    view = Utils.findRequiredView(source, R.id.activity_share_device_add_user, "field 'addUser' and method 'shareButtonClick'");
    target.addUser = Utils.castView(view, R.id.activity_share_device_add_user, "field 'addUser'", Button.class);
    view7f09017b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.shareButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShareDeviceListActivity target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sheetLayout = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.userCount = null;
    target.addUser = null;

    // Detaches the click listener so the released button no longer calls back into the activity.
    view7f09017b.setOnClickListener(null);
    view7f09017b = null;

    super.unbind();
  }
}
