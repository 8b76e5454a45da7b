/*
 * Looks up WarningView's message text view and clickable area in its layout, stores the text view
 * in the target and routes clicks on the area to onViewClicked; unbind reverses both and may run
 * only once.
 */
package com.symelio.stavix.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;

public class WarningView_ViewBinding implements Unbinder {
  private WarningView target;

  private View deviceEnergyView;

  public WarningView_ViewBinding(WarningView target) {
    this(target, target);
  }

  public WarningView_ViewBinding(final WarningView target, View source) {
    this.target = target;

    View view;
    target.energyTxt = Utils.findRequiredViewAsType(source, R.id.device_energy_txt, "field 'energyTxt'", AlwaysMarqueeTextView.class);
    // The clickable area is not stored in the target; it is kept here only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.device_energy, "method 'onViewClicked'");
    deviceEnergyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WarningView target = this.target;
    // A second unbind throws; WarningView avoids this by nulling its reference after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.energyTxt = null;

    deviceEnergyView.setOnClickListener(null);
    deviceEnergyView = null;
  }
}
