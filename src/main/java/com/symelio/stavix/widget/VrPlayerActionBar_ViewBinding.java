/*
 * Connects VrPlayerActionBar's fields to the views in its inflated layout and wires the three icon
 * clicks to its handler methods, then undoes all of it in unbind. Each lookup throws with a
 * message naming the field and method if the id is missing or the view has the wrong type. The
 * clickable views are also kept here so that unbind can detach their listeners after clearing the
 * target's fields.
 */
package com.symelio.stavix.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;

public class VrPlayerActionBar_ViewBinding implements Unbinder {
  private VrPlayerActionBar target;

  private View leftArrowView;
  private View shareView;
  private View settingsView;

  public VrPlayerActionBar_ViewBinding(VrPlayerActionBar target) {
    // The single-argument form searches the target's own view tree for the ids.
    this(target, target);
  }

  public VrPlayerActionBar_ViewBinding(final VrPlayerActionBar target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.player_actionbar_left, "field 'leftArrow' and method 'backDown'");
    target.leftArrow = Utils.castView(view, R.id.player_actionbar_left, "field 'leftArrow'", ImageView.class);
    leftArrowView = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so rapid taps do not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backDown();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.player_actionbar_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.player_actionbar_share, "field 'mShare' and method 'titleClick'");
    target.mShare = Utils.castView(view, R.id.player_actionbar_share, "field 'mShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.titleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.player_actionbar_settings, "field 'mSettings' and method 'addDeviceClick'");
    target.mSettings = Utils.castView(view, R.id.player_actionbar_settings, "field 'mSettings'", ImageView.class);
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDeviceClick();
      }
    });
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
  }

  @Override
  public void unbind() {
    VrPlayerActionBar target = this.target;
    // Unbinding works once; a second call throws, which is why the owner drops its reference right
    // after calling unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftArrow = null;
    target.mTitle = null;
    target.mShare = null;
    target.mSettings = null;
    target.statusBar = null;

    // Removing the listeners stops the views from holding this binding, and through it the bar,
    // after unbinding.
    leftArrowView.setOnClickListener(null);
    leftArrowView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
  }
}
