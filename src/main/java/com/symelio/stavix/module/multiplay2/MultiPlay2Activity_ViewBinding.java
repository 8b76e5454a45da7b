/*
 * Binds the activity's views by id from a source view, which defaults to the window's decor view,
 * and assigns them to its fields. Clicks on the back button and the three grid buttons go through
 * debouncing listeners to onViewClicked. unbind reverses this by clearing the fields and detaching
 * the listeners, and a second call throws.
 */
package com.symelio.stavix.module.multiplay2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.widget.NoScrollViewPager;

public class MultiPlay2Activity_ViewBinding implements Unbinder {
  private MultiPlay2Activity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View viewIvLandBackHalf;

  private View viewIv4;

  private View viewIv9;

  private View viewIv16;

  public MultiPlay2Activity_ViewBinding(MultiPlay2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MultiPlay2Activity_ViewBinding(final MultiPlay2Activity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type, with the quoted field name in
    // the message.
    target.mNvrCustomViewPager = Utils.findRequiredViewAsType(source, R.id.nvr_custom_view_pager, "field 'mNvrCustomViewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_land_back_half, "field 'ivLandBackHalf' and method 'onViewClicked'");
    target.ivLandBackHalf = Utils.castView(view, R.id.iv_land_back_half, "field 'ivLandBackHalf'", ImageView.class);
    viewIvLandBackHalf = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llytChangeArea = Utils.findRequiredViewAsType(source, R.id.llyt_change_area, "field 'llytChangeArea'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_4, "field 'iv4' and method 'onViewClicked'");
    target.iv4 = Utils.castView(view, R.id.iv_4, "field 'iv4'", ImageView.class);
    viewIv4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_9, "field 'iv9' and method 'onViewClicked'");
    target.iv9 = Utils.castView(view, R.id.iv_9, "field 'iv9'", ImageView.class);
    viewIv9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_16, "field 'iv16' and method 'onViewClicked'");
    target.iv16 = Utils.castView(view, R.id.iv_16, "field 'iv16'", ImageView.class);
    viewIv16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
  }

  @Override
  public void unbind() {
    MultiPlay2Activity target = this.target;
    // Nulling target first is what makes a second unbind throw here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mNvrCustomViewPager = null;
    target.ivLandBackHalf = null;
    target.llytChangeArea = null;
    target.iv4 = null;
    target.iv9 = null;
    target.iv16 = null;
    target.tvPage = null;

    viewIvLandBackHalf.setOnClickListener(null);
    viewIvLandBackHalf = null;
    viewIv4.setOnClickListener(null);
    viewIv4 = null;
    viewIv9.setOnClickListener(null);
    viewIv9 = null;
    viewIv16.setOnClickListener(null);
    viewIv16 = null;
  }
}
