/*
 * Binds TimePeriodActivity's four rows by id and routes clicks on the start, end and repeat rows
 * to onViewClicked; unbind undoes both. The quick-set row gets no click listener here, because the
 * activity sets its switch listener itself. Each required lookup throws at bind time if the id is
 * missing, and each cast throws if the view is not a SettingItemView.
 */
package com.symelio.stavix.module.automation.timecondition;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.symelio.stavix.widget.SettingItemView;

public class TimePeriodActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {

  private TimePeriodActivity target;

  /**
   * These three fields hold the start, end and repeat rows only so unbind can detach their click
   * listeners.
   */
  private View view2131296663;

  private View view2131296660;

  private View view2131296662;

  public TimePeriodActivity_ViewBinding(TimePeriodActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public TimePeriodActivity_ViewBinding(final TimePeriodActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mQuickSet = Utils.findRequiredViewAsType(source, R.id.activity_time_period_quick_set, "field 'mQuickSet'", SettingItemView.class);
    view = Utils.findRequiredView(source, R.id.activity_time_period_start_time_text, "field 'startTimeText' and method 'onViewClicked'");
    target.startTimeText = Utils.castView(view, R.id.activity_time_period_start_time_text, "field 'startTimeText'", SettingItemView.class);
    view2131296663 = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks before it calls the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_time_period_end_time_text, "field 'endTimeText' and method 'onViewClicked'");
    target.endTimeText = Utils.castView(view, R.id.activity_time_period_end_time_text, "field 'endTimeText'", SettingItemView.class);
    view2131296660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_time_period_repeat_time, "field 'timeRepeat' and method 'onViewClicked'");
    target.timeRepeat = Utils.castView(view, R.id.activity_time_period_repeat_time, "field 'timeRepeat'", SettingItemView.class);
    view2131296662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TimePeriodActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of detaching the listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuickSet = null;
    target.startTimeText = null;
    target.endTimeText = null;
    target.timeRepeat = null;

    view2131296663.setOnClickListener(null);
    view2131296663 = null;
    view2131296660.setOnClickListener(null);
    view2131296660 = null;
    view2131296662.setOnClickListener(null);
    view2131296662 = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
