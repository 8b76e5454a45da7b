/*
 * Connects FamilyDeviceFragment's annotated fields and its click method to views in the inflated
 * layout. The constructor assigns the tab layout and pager and sets the area button's click
 * handler. unbind clears those references and the handler so the fragment's view hierarchy can be
 * released.
 */
package com.symelio.stavix.module.house;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gaohui.xtablayout.XTabLayout;
import com.symelio.stavix.R;

public class FamilyDeviceFragment_ViewBinding implements Unbinder {
  private FamilyDeviceFragment target;

  /**
   * Keeps the clickable area view so unbind can detach its listener.
   */
  private View view2131297213;

  @UiThread
  public FamilyDeviceFragment_ViewBinding(final FamilyDeviceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.tabLayoutFour = Utils.findRequiredViewAsType(source, R.id.fragment_family_device_room_slider, "field 'tabLayoutFour'", XTabLayout.class);
    target.roomPager = Utils.findRequiredViewAsType(source, R.id.fragment_family_device_room_pager, "field 'roomPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.fragment_family_device_all_area, "method 'onViewClicked'");
    view2131297213 = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the earlier one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyDeviceFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutFour = null;
    target.roomPager = null;

    view2131297213.setOnClickListener(null);
    view2131297213 = null;
  }
}
