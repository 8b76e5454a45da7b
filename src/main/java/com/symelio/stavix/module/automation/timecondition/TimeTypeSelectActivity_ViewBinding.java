/*
 * Wires TimeTypeSelectActivity's two choice buttons to onViewClicked through debouncing click
 * listeners, without storing either view on the activity. unbind detaches both listeners, clears
 * the saved views and throws if the binding was already cleared.
 */
package com.symelio.stavix.module.automation.timecondition;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class TimeTypeSelectActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {

  private TimeTypeSelectActivity target;

  /**
   * Saved only so unbind can detach the listeners: this one on the timer button, the next on the
   * period button.
   */
  private View view2131296667;

  private View view2131296666;

  public TimeTypeSelectActivity_ViewBinding(TimeTypeSelectActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TimeTypeSelectActivity_ViewBinding(final TimeTypeSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_time_type_select_timer, "method 'onViewClicked'");
    view2131296667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_time_type_select_time_period, "method 'onViewClicked'");
    view2131296666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TimeTypeSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    view2131296667.setOnClickListener(null);
    view2131296667 = null;
    view2131296666.setOnClickListener(null);
    view2131296666 = null;

    super.unbind();
  }
}
