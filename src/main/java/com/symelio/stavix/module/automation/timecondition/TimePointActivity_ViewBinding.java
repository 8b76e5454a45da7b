/*
 * Binds TimePointActivity's time and repeat rows by id, casts each to SettingItemView, and sends
 * their clicks through debouncing listeners to onViewClicked. unbind clears both fields, detaches
 * both listeners and then releases the base binding; calling it a second time throws.
 */
package com.symelio.stavix.module.automation.timecondition;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.symelio.stavix.widget.SettingItemView;

public class TimePointActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {

  private TimePointActivity target;

  /**
   * Holds the time row, and the next field holds the repeat row, only so unbind can detach their
   * listeners.
   */
  private View view2131296665;

  private View view2131296664;

  public TimePointActivity_ViewBinding(TimePointActivity target) {
    // The decor view is the lookup root, so any view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public TimePointActivity_ViewBinding(final TimePointActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_time_point_time, "field 'timePointTime' and method 'onViewClicked'");
    target.timePointTime = Utils.castView(view, R.id.activity_time_point_time, "field 'timePointTime'", SettingItemView.class);
    view2131296665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_time_point_repeat, "field 'timeRepeat' and method 'onViewClicked'");
    target.timeRepeat = Utils.castView(view, R.id.activity_time_point_repeat, "field 'timeRepeat'", SettingItemView.class);
    view2131296664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TimePointActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timePointTime = null;
    target.timeRepeat = null;

    view2131296665.setOnClickListener(null);
    view2131296665 = null;
    view2131296664.setOnClickListener(null);
    view2131296664 = null;

    super.unbind();
  }
}
