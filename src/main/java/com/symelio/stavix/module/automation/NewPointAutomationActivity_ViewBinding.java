/*
 * Connects the automation activity's views and click handlers to a root view, and later undoes
 * that connection. The one-argument constructor uses the activity window's decor view as the root.
 * The two-argument constructor runs the superclass binding first, then finds each required view by
 * id, stores it in the activity's fields, and attaches debounced click listeners that all forward
 * to the activity's single onViewClicked. Views that carry listeners are kept in fields so that
 * unbind can detach them. unbind can succeed only once, and it clears this class's state before
 * calling the superclass.
 */
package com.symelio.stavix.module.automation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class NewPointAutomationActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  /**
   * Kept so unbind can clear the activity's fields; set to null by unbind, which also marks the
   * bindings as cleared.
   */
  private NewPointAutomationActivity target;

  /**
   * Holds the delete view so unbind can remove its listener; the next three view fields do the
   * same for the name-delete, timer-layout and add-action views.
   */
  private View view7f0a00b9;

  private View view7f0a0116;

  private View view7f0a0210;

  private View view7f0a0112;

  public NewPointAutomationActivity_ViewBinding(NewPointAutomationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewPointAutomationActivity_ViewBinding(final NewPointAutomationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails if the id is absent or has the wrong type, and the quoted
    // description names the field in that error.
    target.automationSheet = Utils.findRequiredViewAsType(source, R.id.activity_new_period_automation_sheet, "field 'automationSheet'", BottomSheetLayout.class);
    target.newName = Utils.findRequiredViewAsType(source, R.id.new_automation_new_name, "field 'newName'", EditText.class);
    target.timerImage = Utils.findRequiredViewAsType(source, R.id.automation_timer_image, "field 'timerImage'", ImageView.class);
    target.timerTimeTitle = Utils.findRequiredViewAsType(source, R.id.automation_timer_title, "field 'timerTimeTitle'", TextView.class);
    target.timerTime = Utils.findRequiredViewAsType(source, R.id.automation_timer_time, "field 'timerTime'", TextView.class);
    target.timerRepeat = Utils.findRequiredViewAsType(source, R.id.automation_timer_repeat, "field 'timerRepeat'", TextView.class);
    target.actionsRecycler = Utils.findRequiredViewAsType(source, R.id.new_automation_actions_recycler, "field 'actionsRecycler'", RecyclerView.class);
    // The delete view is both a field and a click target, so it is found once untyped, cast for
    // the field, and then given the listener through the same reference.
    view = Utils.findRequiredView(source, R.id.activity_new_point_automation_delete, "field 'automationDelete' and method 'onViewClicked'");
    target.automationDelete = Utils.castView(view, R.id.activity_new_point_automation_delete, "field 'automationDelete'", TextView.class);
    view7f0a00b9 = view;
    // All four listeners call the same onViewClicked, so the activity must tell the clicks apart
    // by the view it is passed; the debouncing base drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_automation_new_name_delete, "method 'onViewClicked'");
    view7f0a0116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.automation_timer_layout, "method 'onViewClicked'");
    view7f0a0210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_automation_add_action, "method 'onViewClicked'");
    view7f0a0112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewPointAutomationActivity target = this.target;
    // A second unbind finds target already null and throws here instead of running the cleanup
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.automationSheet = null;
    target.newName = null;
    target.timerImage = null;
    target.timerTimeTitle = null;
    target.timerTime = null;
    target.timerRepeat = null;
    target.actionsRecycler = null;
    target.automationDelete = null;

    // Detaching the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    view7f0a00b9.setOnClickListener(null);
    view7f0a00b9 = null;
    view7f0a0116.setOnClickListener(null);
    view7f0a0116 = null;
    view7f0a0210.setOnClickListener(null);
    view7f0a0210 = null;
    view7f0a0112.setOnClickListener(null);
    view7f0a0112 = null;

    // The superclass clears its own bindings last, after this class has released its own.
    super.unbind();
  }
}
