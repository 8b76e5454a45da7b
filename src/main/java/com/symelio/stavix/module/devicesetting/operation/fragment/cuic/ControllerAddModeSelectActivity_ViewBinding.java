/*
 * Connects the activity's two mode buttons to onViewClicked when it is constructed and disconnects
 * them in unbind. Each button gets a debouncing listener that forwards the clicked view, and both
 * buttons are kept in fields so that unbind can clear their listeners.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.cuic;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class ControllerAddModeSelectActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private ControllerAddModeSelectActivity target;

  private View view2131296390;

  private View view2131296389;

  /**
   * Uses the window's decor view as the root in which both buttons are looked up.
   */
  public ControllerAddModeSelectActivity_ViewBinding(ControllerAddModeSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ControllerAddModeSelectActivity_ViewBinding(ControllerAddModeSelectActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails if the id is not in the layout, and it names the bound method in its
    // error message.
    view = Utils.findRequiredView(source, R.id.activity_controller_add_mode_match, "method 'onViewClicked'");
    view2131296390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_controller_add_mode_learn, "method 'onViewClicked'");
    view2131296389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is already null after the first.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131296389.setOnClickListener(null);
    view2131296389 = null;

    super.unbind();
  }
}
