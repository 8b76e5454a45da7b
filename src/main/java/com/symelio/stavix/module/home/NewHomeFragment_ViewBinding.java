/*
 * Binds NewHomeFragment's fields to views through Butter Knife's Unbinder contract. The
 * constructor finds each required view in source and stores it in the matching field. For the five
 * toolbar icons, it also installs a debouncing click listener that calls onViewClicked. It keeps
 * those five views so unbind can later remove the listeners, clear every field and drop the
 * target. A binding can be cleared only once.
 */
package com.symelio.stavix.module.home;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gaohui.xtablayout.XTabLayout;
import com.symelio.stavix.R;

public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means this binding has already been
   * released.
   */
  private NewHomeFragment target;

  /**
   * These five views are held only so unbind can detach their click listeners once the fields on
   * the target are cleared.
   */
  private View sortClickView;
  private View addDeviceClickView;
  private View multiScreenClickView;
  private View searchClickView;
  private View multiShareClickView;

  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.fragmentSlider = Utils.findRequiredViewAsType(source, R.id.fragment_new_fragment_slider, "field 'fragmentSlider'", XTabLayout.class);
    target.fragmentPager = Utils.findRequiredViewAsType(source, R.id.fragment_new_fragment_pager, "field 'fragmentPager'", ViewPager.class);
    target.topDivider = Utils.findRequiredView(source, R.id.fragment_new_fragment_top_divider, "field 'topDivider'");
    // The description names both the field and the click method, so a missing view reports both in
    // its error.
    View sortView = Utils.findRequiredView(source, R.id.fragment_new_fragment_sort_device, "field 'mIvSort' and method 'onViewClicked'");
    target.mIvSort = Utils.castView(sortView, R.id.fragment_new_fragment_sort_device, "field 'mIvSort'", ImageView.class);
    sortClickView = sortView;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap does not run onViewClicked twice.
    sortView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    View addDeviceView = Utils.findRequiredView(source, R.id.fragment_new_fragment_add_device, "field 'mIvAddDevice' and method 'onViewClicked'");
    target.mIvAddDevice = Utils.castView(addDeviceView, R.id.fragment_new_fragment_add_device, "field 'mIvAddDevice'", ImageView.class);
    addDeviceClickView = addDeviceView;
    addDeviceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    View multiScreenView = Utils.findRequiredView(source, R.id.fragment_new_fragment_multi_screen, "field 'mIvMultiScreen' and method 'onViewClicked'");
    target.mIvMultiScreen = Utils.castView(multiScreenView, R.id.fragment_new_fragment_multi_screen, "field 'mIvMultiScreen'", ImageView.class);
    multiScreenClickView = multiScreenView;
    multiScreenView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    View searchView = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onViewClicked'");
    target.mIvSearch = Utils.castView(searchView, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    searchClickView = searchView;
    searchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    View multiShareView = Utils.findRequiredView(source, R.id.fragment_new_fragment_multi_share, "field 'mIvMultiShare' and method 'onViewClicked'");
    target.mIvMultiShare = Utils.castView(multiShareView, R.id.fragment_new_fragment_multi_share, "field 'mIvMultiShare'", ImageView.class);
    multiShareClickView = multiShareView;
    multiShareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // vTopBg is bound but gets no click listener.
    target.vTopBg = Utils.findRequiredView(source, R.id.v_top_bg, "field 'vTopBg'");
  }

  @Override
  public void unbind() {
    NewHomeFragment target = this.target;
    // A second call fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentSlider = null;
    target.fragmentPager = null;
    target.topDivider = null;
    target.mIvSort = null;
    target.mIvAddDevice = null;
    target.mIvMultiScreen = null;
    target.mIvSearch = null;
    target.mIvMultiShare = null;
    target.vTopBg = null;

    // Removing the listeners drops the anonymous callbacks, which capture the fragment, so the
    // views no longer keep it reachable.
    sortClickView.setOnClickListener(null);
    sortClickView = null;
    addDeviceClickView.setOnClickListener(null);
    addDeviceClickView = null;
    multiScreenClickView.setOnClickListener(null);
    multiScreenClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    multiShareClickView.setOnClickListener(null);
    multiShareClickView = null;
  }
}
