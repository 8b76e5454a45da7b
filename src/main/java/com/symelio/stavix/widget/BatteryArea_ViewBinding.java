/*
 * Fills BatteryArea's annotated view fields by looking up each id in a source view, and sets them
 * all back to null on unbind.
 */
package com.symelio.stavix.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.symelio.stavix.R;

public class BatteryArea_ViewBinding implements Unbinder {
  private BatteryArea target;

  public BatteryArea_ViewBinding(BatteryArea target) {
    // The BatteryArea serves both as the holder of the fields and as the view that is searched.
    this(target, target);
  }

  public BatteryArea_ViewBinding(BatteryArea target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in the message.
    target.ivBatteryLevel = Utils.findRequiredViewAsType(source, R.id.iv_battery_level, "field 'ivBatteryLevel'", ImageView.class);
    target.batteryAnim = Utils.findRequiredViewAsType(source, R.id.battery_anim, "field 'batteryAnim'", LottieAnimationView.class);
    target.batteryView = Utils.findRequiredViewAsType(source, R.id.battery_view, "field 'batteryView'", DoorBatteryView.class);
    target.batteryAreasRoot = Utils.findRequiredViewAsType(source, R.id.battery_areas_root, "field 'batteryAreasRoot'", RelativeLayout.class);
    target.batteryIcon = Utils.findRequiredViewAsType(source, R.id.battery_icon, "field 'batteryIcon'", BatteryIcon.class);
  }

  @Override
  public void unbind() {
    BatteryArea target = this.target;
    // A second unbind on the same instance throws. BatteryArea sets its handle to null after
    // unbinding, so it never calls unbind twice on one binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBatteryLevel = null;
    target.batteryAnim = null;
    target.batteryView = null;
    target.batteryAreasRoot = null;
    target.batteryIcon = null;
  }
}
