/*
 * Binds the four SettingItemView rows of SwitchKeyActivity from a view tree, routes each row's
 * click to onViewClicked, and undoes both on unbind. The one-argument constructor uses the
 * activity window's decor view as the root. References to the clicked views are kept so unbind can
 * detach their listeners.
 */
package com.symelio.stavix.module.automation.deviceaction;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.symelio.stavix.widget.SettingItemView;

public class SwitchKeyActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  /**
   * Becomes null on unbind; a second unbind then throws.
   */
  private SwitchKeyActivity target;

  private View keyActionView;
  private View keyTimeView;
  private View keyStatusView;
  private View keyDataView;

  public SwitchKeyActivity_ViewBinding(SwitchKeyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SwitchKeyActivity_ViewBinding(final SwitchKeyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the tree, and the description names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.activity_switch_key_action, "field 'keyAction' and method 'onViewClicked'");
    target.keyAction = Utils.castView(view, R.id.activity_switch_key_action, "field 'keyAction'", SettingItemView.class);
    keyActionView = view;
    // The debouncing listener drops a second click arriving before the first one's handling has
    // run, so one tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The time row is also wired to onViewClicked, which has no case for it.
    view = Utils.findRequiredView(source, R.id.activity_switch_key_time, "field 'keyTime' and method 'onViewClicked'");
    target.keyTime = Utils.castView(view, R.id.activity_switch_key_time, "field 'keyTime'", SettingItemView.class);
    keyTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_switch_key_status, "field 'keyStatus' and method 'onViewClicked'");
    target.keyStatus = Utils.castView(view, R.id.activity_switch_key_status, "field 'keyStatus'", SettingItemView.class);
    keyStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_switch_key_data, "field 'keyData' and method 'onViewClicked'");
    target.keyData = Utils.castView(view, R.id.activity_switch_key_data, "field 'keyData'", SettingItemView.class);
    keyDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SwitchKeyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyAction = null;
    target.keyTime = null;
    target.keyStatus = null;
    target.keyData = null;

    // Clearing the listeners stops the views from holding the activity after unbind.
    keyActionView.setOnClickListener(null);
    keyActionView = null;
    keyTimeView.setOnClickListener(null);
    keyTimeView = null;
    keyStatusView.setOnClickListener(null);
    keyStatusView = null;
    keyDataView.setOnClickListener(null);
    keyDataView = null;

    // The base class releases its own bindings after this class's fields are cleared.
    super.unbind();
  }
}
