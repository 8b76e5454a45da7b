/*
 * Binding class that ButterKnife uses for VrHomeActionBar. For each clickable id it finds the
 * view, casts it into the bar's field, keeps its own reference, and attaches a debouncing click
 * listener that calls the matching method on the bar. The status-bar spacer is bound without a
 * listener. unbind nulls the bar's fields and removes every listener through the kept references,
 * and can run only once per binding object.
 */
package com.symelio.stavix.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;

public class VrHomeActionBar_ViewBinding implements Unbinder {
  private VrHomeActionBar target;

  /**
   * Kept separately from the bar's fields so unbind can still reach the views to remove their
   * listeners after those fields are nulled.
   */
  private View titleClickView;
  private View addClickView;
  private View menuClickView;
  private View shareClickView;
  private View switchUserClickView;

  @UiThread
  public VrHomeActionBar_ViewBinding(VrHomeActionBar target) {
    // The bar itself is the root in which the views are looked up.
    this(target, target);
  }

  @UiThread
  public VrHomeActionBar_ViewBinding(final VrHomeActionBar target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a missing view reports both
    // in its error.
    view = Utils.findRequiredView(source, R.id.home_actionbar_title, "field 'mTitle' and method 'titleClick'");
    target.mTitle = Utils.castView(view, R.id.home_actionbar_title, "field 'mTitle'", TextView.class);
    titleClickView = view;
    // ButterKnife's debouncing listener collapses rapid repeated clicks, so quick taps do not call
    // titleClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.titleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_actionbar_add, "field 'mMenuAdd' and method 'addDeviceClick'");
    target.mMenuAdd = Utils.castView(view, R.id.home_actionbar_add, "field 'mMenuAdd'", ImageView.class);
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDeviceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_actionbar_menu, "field 'mMenuText' and method 'menuClick'");
    target.mMenuText = Utils.castView(view, R.id.home_actionbar_menu, "field 'mMenuText'", ImageView.class);
    menuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_actionbar_share, "field 'mMenuShare' and method 'shareDeviceClick'");
    target.mMenuShare = Utils.castView(view, R.id.home_actionbar_share, "field 'mMenuShare'", ImageView.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareDeviceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_actionbars_witch_user, "field 'mSwitchUser' and method 'switchUserClick'");
    target.mSwitchUser = Utils.castView(view, R.id.home_actionbars_witch_user, "field 'mSwitchUser'", ImageView.class);
    switchUserClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchUserClick();
      }
    });
    // Bound as a plain View with no click listener, since no method is annotated for this id.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
  }

  @Override
  public void unbind() {
    VrHomeActionBar target = this.target;
    // A second unbind on the same object throws, so VrHomeActionBar sets its Unbinder field to
    // null after calling this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mMenuAdd = null;
    target.mMenuText = null;
    target.mMenuShare = null;
    target.mSwitchUser = null;
    target.statusBar = null;

    // Removing the listeners stops these views from calling into the bar, so clicks while it is
    // detached do nothing until a new binding is made.
    titleClickView.setOnClickListener(null);
    titleClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
    menuClickView.setOnClickListener(null);
    menuClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    switchUserClickView.setOnClickListener(null);
    switchUserClickView = null;
  }
}
