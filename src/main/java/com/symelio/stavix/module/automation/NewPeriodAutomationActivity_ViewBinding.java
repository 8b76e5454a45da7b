/*
 * Wires the NewPeriodAutomationActivity layout to the activity's fields. The constructor looks up
 * each required view by id and stores it in the activity. For the five clickable views, it
 * attaches debounced click listeners that all call target.onViewClicked(v), so that method must
 * tell the views apart by v. The clickable views are also kept in this object's fields so unbind
 * can detach their listeners. unbind clears everything, and a second call throws
 * IllegalStateException.
 */
package com.symelio.stavix.module.automation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class NewPeriodAutomationActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private NewPeriodAutomationActivity target;

  /**
   * Each of these five fields keeps one clickable view only so that unbind can remove its
   * listener.
   */
  private View view7f0906ab;

  private View view7f0906a8;

  private View view7f0906a7;

  private View view7f09012b;

  private View view7f09022c;

  @UiThread
  public NewPeriodAutomationActivity_ViewBinding(NewPeriodAutomationActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set. Every lookup is required, so a missing id makes binding fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPeriodAutomationActivity_ViewBinding(final NewPeriodAutomationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.newName = Utils.findRequiredViewAsType(source, R.id.new_automation_new_name, "field 'newName'", EditText.class);
    View view;
    // The view is found once, cast to ImageView for nameDelete with a type check, and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.new_automation_new_name_delete, "field 'nameDelete' and method 'onViewClicked'");
    target.nameDelete = Utils.castView(view, R.id.new_automation_new_name_delete, "field 'nameDelete'", ImageView.class);
    view7f0906ab = view;
    // The debouncing listener drops a click that comes immediately after another, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The recyclers are only stored; no click is bound to them.
    target.conditionsRecycler = Utils.findRequiredViewAsType(source, R.id.new_automation_conditions_recycler, "field 'conditionsRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.new_automation_add_condition, "field 'addCondition' and method 'onViewClicked'");
    target.addCondition = Utils.castView(view, R.id.new_automation_add_condition, "field 'addCondition'", LinearLayout.class);
    view7f0906a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.actionsRecycler = Utils.findRequiredViewAsType(source, R.id.new_automation_actions_recycler, "field 'actionsRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.new_automation_add_action, "field 'addAction' and method 'onViewClicked'");
    target.addAction = Utils.castView(view, R.id.new_automation_add_action, "field 'addAction'", LinearLayout.class);
    view7f0906a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // newAutomation and automationSheet are stored without click handlers.
    target.newAutomation = Utils.findRequiredViewAsType(source, R.id.activity_new_period_automation, "field 'newAutomation'", LinearLayout.class);
    target.automationSheet = Utils.findRequiredViewAsType(source, R.id.activity_new_period_automation_sheet, "field 'automationSheet'", BottomSheetLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_new_period_automation_delete, "field 'automationDelete' and method 'onViewClicked'");
    target.automationDelete = Utils.castView(view, R.id.activity_new_period_automation_delete, "field 'automationDelete'", TextView.class);
    view7f09012b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four timer views display data only; clicks go through the enclosing timer layout bound
    // below.
    target.timerImage = Utils.findRequiredViewAsType(source, R.id.automation_timer_image, "field 'timerImage'", ImageView.class);
    target.timerTimeTitle = Utils.findRequiredViewAsType(source, R.id.automation_timer_title, "field 'timerTimeTitle'", TextView.class);
    target.timerTime = Utils.findRequiredViewAsType(source, R.id.automation_timer_time, "field 'timerTime'", TextView.class);
    target.timerRepeat = Utils.findRequiredViewAsType(source, R.id.automation_timer_repeat, "field 'timerRepeat'", TextView.class);
    // The timer layout has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.automation_timer_layout, "method 'onViewClicked'");
    view7f09022c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewPeriodAutomationActivity target = this.target;
    // A second unbind, or an unbind after the target was cleared, fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a repeated call hits the check above.
    this.target = null;

    // Nulling the activity's view fields means the activity no longer holds these views after
    // unbind.
    target.newName = null;
    target.nameDelete = null;
    target.conditionsRecycler = null;
    target.addCondition = null;
    target.actionsRecycler = null;
    target.addAction = null;
    target.newAutomation = null;
    target.automationSheet = null;
    target.automationDelete = null;
    target.timerImage = null;
    target.timerTimeTitle = null;
    target.timerTime = null;
    target.timerRepeat = null;

    // Listeners are removed before the references are dropped; otherwise a click could still reach
    // onViewClicked on an unbound activity.
    view7f0906ab.setOnClickListener(null);
    view7f0906ab = null;
    view7f0906a8.setOnClickListener(null);
    view7f0906a8 = null;
    view7f0906a7.setOnClickListener(null);
    view7f0906a7 = null;
    view7f09012b.setOnClickListener(null);
    view7f09012b = null;
    view7f09022c.setOnClickListener(null);
    view7f09022c = null;

    // The parent's unbind runs last, after this class has cleared its own bindings.
    super.unbind();
  }
}
