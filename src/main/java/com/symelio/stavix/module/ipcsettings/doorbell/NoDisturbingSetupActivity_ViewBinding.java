/*
 * Binds the no-disturb setup screen's setting rows to the activity's fields and sends clicks on
 * five of them to the activity's single onViewClicked handler. The constructor lets the superclass
 * bind first, then looks up each required view under the given root, casts it into its target
 * field, and stores each clickable view so its listener can be removed later. unbind reverses
 * this: it clears the activity's fields, detaches each stored listener, and then lets the
 * superclass unbind last. unbind may run only once, and a second call throws.
 */
package com.symelio.stavix.module.ipcsettings.doorbell;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.symelio.stavix.widget.SettingItemView;

public class NoDisturbingSetupActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private NoDisturbingSetupActivity target;

  /**
   * Each of these fields holds a clickable view only so unbind can remove its listener later.
   */
  private View view7f0a0384;

  private View view7f0a03e6;

  private View view7f0a0489;

  private View view7f0a0391;

  private View view7f0a0388;

  public NoDisturbingSetupActivity_ViewBinding(NoDisturbingSetupActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set;
    // every lookup here is required and fails if its view is missing.
    this(target, target.getWindow().getDecorView());
  }

  public NoDisturbingSetupActivity_ViewBinding(final NoDisturbingSetupActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_no_disturbing_setup_start_time, "field 'setupStartTime' and method 'onViewClicked'");
    target.setupStartTime = Utils.castView(view, R.id.activity_no_disturbing_setup_start_time, "field 'setupStartTime'", SettingItemView.class);
    view7f0a0384 = view;
    // A debounced listener keeps a burst of taps from firing the handler repeatedly; all five
    // clickable rows share onViewClicked, which tells them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_no_disturbing_setup_end_time, "field 'setupEndTime' and method 'onViewClicked'");
    target.setupEndTime = Utils.castView(view, R.id.activity_no_disturbing_setup_end_time, "field 'setupEndTime'", SettingItemView.class);
    view7f0a03e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_no_disturbing_setup_repeat, "field 'setupRepeat' and method 'onViewClicked'");
    target.setupRepeat = Utils.castView(view, R.id.activity_no_disturbing_setup_repeat, "field 'setupRepeat'", SettingItemView.class);
    view7f0a0489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_no_disturbing_setup_disturbing_in_house, "field 'disturbingInHouse' and method 'onViewClicked'");
    target.disturbingInHouse = Utils.castView(view, R.id.activity_no_disturbing_setup_disturbing_in_house, "field 'disturbingInHouse'", SettingItemView.class);
    view7f0a0391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mQuickSet and mItemNoDisturbing get no click listener, so no view is stored for them and
    // unbind has no listener to clear for them.
    target.mQuickSet = Utils.findRequiredViewAsType(source, R.id.activity_no_disturbing_quick_set, "field 'mQuickSet'", SettingItemView.class);
    target.mItemNoDisturbing = Utils.findRequiredViewAsType(source, R.id.item_no_disturbing, "field 'mItemNoDisturbing'", SettingItemView.class);
    view = Utils.findRequiredView(source, R.id.item_auto_msg, "field 'mItemAutoMsg' and method 'onViewClicked'");
    target.mItemAutoMsg = Utils.castView(view, R.id.item_auto_msg, "field 'mItemAutoMsg'", SettingItemView.class);
    view7f0a0388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mAreaAuto is bound only as a LinearLayout container, with no listener.
    target.mAreaAuto = Utils.findRequiredViewAsType(source, R.id.area_auto, "field 'mAreaAuto'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NoDisturbingSetupActivity target = this.target;
    // Reading and then nulling target first makes a repeated unbind fail at once, instead of
    // touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setupStartTime = null;
    target.setupEndTime = null;
    target.setupRepeat = null;
    target.disturbingInHouse = null;
    target.mQuickSet = null;
    target.mItemNoDisturbing = null;
    target.mItemAutoMsg = null;
    target.mAreaAuto = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so views that
    // outlive the binding do not keep it reachable.
    view7f0a0384.setOnClickListener(null);
    view7f0a0384 = null;
    view7f0a03e6.setOnClickListener(null);
    view7f0a03e6 = null;
    view7f0a0489.setOnClickListener(null);
    view7f0a0489 = null;
    view7f0a0391.setOnClickListener(null);
    view7f0a0391 = null;
    view7f0a0388.setOnClickListener(null);
    view7f0a0388 = null;

    // The superclass unbinds after this class's own views, which mirrors the constructor's order.
    super.unbind();
  }
}
