/*
 * Binds five views from the root to the fragment's fields by id: two animations, two number labels
 * and the chart switch. Each view is required and cast to the listed type. unbind nulls all five
 * fields and the stored target, so the fragment no longer holds the views. A second call throws
 * IllegalStateException.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.humiture;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.symelio.stavix.R;
import com.symelio.stavix.widget.CustomSwitchButton;

public class DeviceHumitureFragment_ViewBinding implements Unbinder {
  private DeviceHumitureFragment target;

  @UiThread
  public DeviceHumitureFragment_ViewBinding(DeviceHumitureFragment target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when a required id is missing or has
    // another type.
    target.temperatureAnimation = Utils.findRequiredViewAsType(source, R.id.temperature_animation, "field 'temperatureAnimation'", LottieAnimationView.class);
    target.humidityAnimation = Utils.findRequiredViewAsType(source, R.id.humidity_animation, "field 'humidityAnimation'", LottieAnimationView.class);
    target.mTemperatureNum = Utils.findRequiredViewAsType(source, R.id.temperature_num, "field 'mTemperatureNum'", TextView.class);
    target.mHumitureNum = Utils.findRequiredViewAsType(source, R.id.humiture_num, "field 'mHumitureNum'", TextView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.chart_switch, "field 'switchButton'", CustomSwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceHumitureFragment target = this.target;
    // The target is cleared before the fields, so any repeated call fails here instead of nulling
    // them again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.temperatureAnimation = null;
    target.humidityAnimation = null;
    target.mTemperatureNum = null;
    target.mHumitureNum = null;
    target.switchButton = null;
  }
}
