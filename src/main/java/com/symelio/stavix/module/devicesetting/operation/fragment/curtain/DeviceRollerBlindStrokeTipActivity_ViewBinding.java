/*
 * Binds DeviceRollerBlindStrokeTipActivity's step views with ButterKnife and wires its two buttons
 * to the activity's handlers. The constructor fills five fields and attaches click listeners that
 * call showClearStroke and doNext. unbind nulls those fields, detaches the listeners and then lets
 * the base binding release its own part.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.curtain;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class DeviceRollerBlindStrokeTipActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private DeviceRollerBlindStrokeTipActivity target;

  private View tvGoClearStrokeView;
  private View mTvDoneTipView;

  public DeviceRollerBlindStrokeTipActivity_ViewBinding(DeviceRollerBlindStrokeTipActivity target) {
    // With no explicit root, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceRollerBlindStrokeTipActivity_ViewBinding(final DeviceRollerBlindStrokeTipActivity target,
      View source) {
    // The base binding is set up first, and unbind releases it last, so the two run in reverse
    // order.
    super(target, source);

    this.target = target;

    target.tvStepDesc = Utils.findRequiredViewAsType(source, R.id.tv_stepDesc, "field 'tvStepDesc'", TextView.class);
    target.ivStepImg = Utils.findRequiredViewAsType(source, R.id.iv_stepImg, "field 'ivStepImg'", ImageView.class);
    target.tvStepDetailDesc = Utils.findRequiredViewAsType(source, R.id.tv_stepDetailDesc, "field 'tvStepDetailDesc'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_goClearStroke, "field 'tvGoClearStroke' and method 'showClearStroke'");
    target.tvGoClearStroke = Utils.castView(view, R.id.tv_goClearStroke, "field 'tvGoClearStroke'", TextView.class);
    // The clickable views are kept in fields of their own because unbind needs them to remove the
    // listeners after the activity's fields are cleared.
    tvGoClearStrokeView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
    // handled, so a quick double tap cannot advance two steps through doNext.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showClearStroke();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_operaCompleted, "field 'mTvDoneTip' and method 'doNext'");
    target.mTvDoneTip = Utils.castView(view, R.id.tv_operaCompleted, "field 'mTvDoneTip'", TextView.class);
    mTvDoneTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doNext();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceRollerBlindStrokeTipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStepDesc = null;
    target.ivStepImg = null;
    target.tvStepDetailDesc = null;
    target.tvGoClearStroke = null;
    target.mTvDoneTip = null;

    // Removing the listeners stops a late click from calling back into an activity whose view
    // fields are already null.
    tvGoClearStrokeView.setOnClickListener(null);
    tvGoClearStrokeView = null;
    mTvDoneTipView.setOnClickListener(null);
    mTvDoneTipView = null;

    super.unbind();
  }
}
