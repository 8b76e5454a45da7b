/*
 * Binds a DeviceSpowFragment's view fields to views found by id in a source view, and sends clicks
 * on the see-more text to the fragment's onViewClicked. unbind undoes this. The constructor must
 * run before the fragment reads those fields. unbind may run only once: a second call finds the
 * target already cleared and throws.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.multiswitch;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.widget.RoundProgress;

public class DeviceSpowFragment_ViewBinding implements Unbinder {
  private DeviceSpowFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was attached to.
   */
  private View viewRtSeeMoreDataTxt;

  public DeviceSpowFragment_ViewBinding(final DeviceSpowFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the layout and field types must match.
    target.mRoundProgress = Utils.findRequiredViewAsType(source, R.id.round_progress, "field 'mRoundProgress'", RoundProgress.class);
    target.mElectricityConsumption = Utils.findRequiredViewAsType(source, R.id.electricity_consumption, "field 'mElectricityConsumption'", TextView.class);
    target.mPowerConsumption = Utils.findRequiredViewAsType(source, R.id.power_consumption, "field 'mPowerConsumption'", TextView.class);
    target.mVoltageFlage = Utils.findRequiredViewAsType(source, R.id.voltage_flage, "field 'mVoltageFlage'", TextView.class);
    target.mVoltageValue = Utils.findRequiredViewAsType(source, R.id.voltage_value, "field 'mVoltageValue'", TextView.class);
    target.mElectricityValue = Utils.findRequiredViewAsType(source, R.id.electricity_value, "field 'mElectricityValue'", TextView.class);
    target.mElectricityFlage = Utils.findRequiredViewAsType(source, R.id.electricity_flage, "field 'mElectricityFlage'", TextView.class);
    // This view is first found untyped because it is both stored in a field and given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.see_more_data_txt, "field 'seeMoreDataTxt' and method 'onViewClicked'");
    target.seeMoreDataTxt = Utils.castView(view, R.id.see_more_data_txt, "field 'seeMoreDataTxt'", TextView.class);
    viewRtSeeMoreDataTxt = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly, so a burst of taps calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceSpowFragment target = this.target;
    // target is cleared before anything else, so a repeated unbind throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoundProgress = null;
    target.mElectricityConsumption = null;
    target.mPowerConsumption = null;
    target.mVoltageFlage = null;
    target.mVoltageValue = null;
    target.mElectricityValue = null;
    target.mElectricityFlage = null;
    target.seeMoreDataTxt = null;

    // Removing the listener stops the view from keeping the fragment reachable through the
    // anonymous listener, which captures target.
    viewRtSeeMoreDataTxt.setOnClickListener(null);
    viewRtSeeMoreDataTxt = null;
  }
}
