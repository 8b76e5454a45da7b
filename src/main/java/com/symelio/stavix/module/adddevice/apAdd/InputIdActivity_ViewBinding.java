/*
 * Connects InputIdActivity's three views to its fields and the clear icon's click to
 * onViewClicked, then undoes both in unbind. The parent binding handles the views of the shared
 * action bar.
 */
package com.symelio.stavix.module.adddevice.apAdd;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class InputIdActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private InputIdActivity target;

  private View view7f0900e4;

  public InputIdActivity_ViewBinding(InputIdActivity target) {
    // Uses the window's decor view as the root for finding the views.
    this(target, target.getWindow().getDecorView());
  }

  public InputIdActivity_ViewBinding(final InputIdActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mActivityIpcChangeNameName = Utils.findRequiredViewAsType(source, R.id.activity_input_id_name, "field 'mActivityIpcChangeNameName'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.activity_input_id_right_icon, "field 'mActivityIpcChangeNameRightIcon' and method 'onViewClicked'");
    target.mActivityIpcChangeNameRightIcon = Utils.castView(view, R.id.activity_input_id_right_icon, "field 'mActivityIpcChangeNameRightIcon'", ImageView.class);
    // The view is kept so that unbind can remove its click listener.
    view7f0900e4 = view;
    // Butter Knife's debouncing listener drops a click that comes right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.activity_input_id_tv_tips, "field 'mTvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    InputIdActivity target = this.target;
    // Unbinding a second time throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityIpcChangeNameName = null;
    target.mActivityIpcChangeNameRightIcon = null;
    target.mTvTips = null;

    // Removing the listener stops a late click from calling back into the destroyed activity.
    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;

    super.unbind();
  }
}
