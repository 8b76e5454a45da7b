/*
 * Connects JudgeDeviceStatusFragment's six view fields to the inflated layout. Clicks on the two
 * status texts are routed to gotoDeployQRCode. Those two views are kept so unbind can remove their
 * listeners.
 */
package com.symelio.stavix.module.adddevice.scanandcreate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;

public class JudgeDeviceStatusFragment_ViewBinding implements Unbinder {
  private JudgeDeviceStatusFragment target;

  /**
   * Holds the "same" view for detaching its listener in unbind.
   */
  private View view2131298297;

  /**
   * Holds the "not same" view for detaching its listener in unbind.
   */
  private View view2131298296;

  public JudgeDeviceStatusFragment_ViewBinding(final JudgeDeviceStatusFragment target,
      View source) {
    this.target = target;

    View view;
    target.mHeaderImageJude = Utils.findRequiredViewAsType(source, R.id.header_image_judge, "field 'mHeaderImageJude'", ImageView.class);
    target.mObservedDevice = Utils.findRequiredViewAsType(source, R.id.observed_device, "field 'mObservedDevice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.status_same_text, "field 'mStatusSameText' and method 'gotoDeployQRCode'");
    target.mStatusSameText = Utils.castView(view, R.id.status_same_text, "field 'mStatusSameText'", TextView.class);
    view2131298297 = view;
    // The debouncing listener drops a quick repeat tap, so one answer cannot trigger two fragment
    // replacements.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoDeployQRCode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.status_not_same_text, "field 'mStatusNotSameText' and method 'gotoDeployQRCode'");
    target.mStatusNotSameText = Utils.castView(view, R.id.status_not_same_text, "field 'mStatusNotSameText'", TextView.class);
    view2131298296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoDeployQRCode(p0);
      }
    });
    // The two views bound here get no listener, so only the status texts react to clicks.
    target.mCenterJudge = Utils.findRequiredViewAsType(source, R.id.center_device_title_judge, "field 'mCenterJudge'", LinearLayout.class);
    target.mClickToRefresh = Utils.findRequiredViewAsType(source, R.id.click_to_refresh_judge, "field 'mClickToRefresh'", TextView.class);
  }

  @Override
  public void unbind() {
    JudgeDeviceStatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderImageJude = null;
    target.mObservedDevice = null;
    target.mStatusSameText = null;
    target.mStatusNotSameText = null;
    target.mCenterJudge = null;
    target.mClickToRefresh = null;

    view2131298297.setOnClickListener(null);
    view2131298297 = null;
    view2131298296.setOnClickListener(null);
    view2131298296 = null;
  }
}
