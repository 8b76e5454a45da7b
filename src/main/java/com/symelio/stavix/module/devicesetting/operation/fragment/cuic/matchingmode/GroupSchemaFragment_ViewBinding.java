/*
 * Wires GroupSchemaFragment's views when constructed and clears them in unbind, which may run only
 * once before it throws.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.cuic.matchingmode;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;

/**
 * Binds the content text and the on/off button of GroupSchemaFragment. One button carries the
 * click, the long-click and the touch handler.
 */
public class GroupSchemaFragment_ViewBinding implements Unbinder {
  private GroupSchemaFragment target;

  private View viewOnOff;

  public GroupSchemaFragment_ViewBinding(final GroupSchemaFragment target, View source) {
    this.target = target;

    View view;
    target.mContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'mContent'", TextView.class);
    // findRequiredView throws if the layout lacks btn_onoff, so the fragment's layout must contain
    // it.
    view = Utils.findRequiredView(source, R.id.btn_onoff, "method 'onViewClicked' and method 'onViewLongClick'");
    viewOnOff = view;
    // DebouncingOnClickListener drops rapid repeat taps before the fragment's own one-second
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClick();
      }
    });
    // The touch result comes from the fragment; its false keeps the click and long-click listeners
    // firing, so a release can stop the repeat without blocking them.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onViewTouch(p1);
      }
    });
  }

  @Override
  public void unbind() {
    GroupSchemaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;

    // Removing all three listeners drops the button's references to the fragment.
    viewOnOff.setOnClickListener(null);
    viewOnOff.setOnLongClickListener(null);
    viewOnOff.setOnTouchListener(null);
    viewOnOff = null;
  }
}
