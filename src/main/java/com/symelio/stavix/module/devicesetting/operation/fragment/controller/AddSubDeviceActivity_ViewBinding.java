/*
 * Binds AddSubDeviceActivity's recycler view and its multi-add button, on top of the action bar
 * bindings made by the superclass constructor. The one-argument constructor searches the activity
 * window's decor view. unbind clears this class's field and listener, then calls super.unbind, and
 * it throws if called a second time.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.controller;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class AddSubDeviceActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private AddSubDeviceActivity target;

  private View fragmentSelectDeviceTypeMultiView;

  public AddSubDeviceActivity_ViewBinding(AddSubDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddSubDeviceActivity_ViewBinding(final AddSubDeviceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_select_device_type_recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Only the click handler is bound for this button; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.fragment_select_device_type_multi, "method 'onViewClicked'");
    fragmentSelectDeviceTypeMultiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddSubDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    fragmentSelectDeviceTypeMultiView.setOnClickListener(null);
    fragmentSelectDeviceTypeMultiView = null;

    // The superclass cleanup runs last, after this class's own state is cleared.
    super.unbind();
  }
}
