/*
 * Binds ActionTimeSetActivity's four views by id and routes clicks on the three text views to
 * onViewClicked through debouncing listeners. unbind clears the fields and listeners and may run
 * only once.
 */
package com.symelio.stavix.module.automation.deviceaction;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class ActionTimeSetActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private ActionTimeSetActivity target;

  private View rgbLightColorView;
  private View rgbLightDelayView;
  private View rgbLightContinueView;

  public ActionTimeSetActivity_ViewBinding(ActionTimeSetActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ActionTimeSetActivity_ViewBinding(final ActionTimeSetActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string goes into that error
    // message.
    view = Utils.findRequiredView(source, R.id.activity_action_time_set, "field 'rgbLightColor' and method 'onViewClicked'");
    target.rgbLightColor = Utils.castView(view, R.id.activity_action_time_set, "field 'rgbLightColor'", TextView.class);
    // Kept so unbind can detach the listener later.
    rgbLightColorView = view;
    // DebouncingOnClickListener drops a second click that arrives right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_rgb_light_delay, "field 'rgbLightDelay' and method 'onViewClicked'");
    target.rgbLightDelay = Utils.castView(view, R.id.activity_rgb_light_delay, "field 'rgbLightDelay'", TextView.class);
    rgbLightDelayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_rgb_light_continue, "field 'rgbLightContinue' and method 'onViewClicked'");
    target.rgbLightContinue = Utils.castView(view, R.id.activity_rgb_light_continue, "field 'rgbLightContinue'", TextView.class);
    rgbLightContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit field is only bound to the field; it gets no click handler.
    target.rgbLightEdit = Utils.findRequiredViewAsType(source, R.id.activity_rgb_light_duration, "field 'rgbLightEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    ActionTimeSetActivity target = this.target;
    // A second unbind throws, because target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgbLightColor = null;
    target.rgbLightDelay = null;
    target.rgbLightContinue = null;
    target.rgbLightEdit = null;

    rgbLightColorView.setOnClickListener(null);
    rgbLightColorView = null;
    rgbLightDelayView.setOnClickListener(null);
    rgbLightDelayView = null;
    rgbLightContinueView.setOnClickListener(null);
    rgbLightContinueView = null;

    // The base class unbinds last, after this class has released its own views.
    super.unbind();
  }
}
