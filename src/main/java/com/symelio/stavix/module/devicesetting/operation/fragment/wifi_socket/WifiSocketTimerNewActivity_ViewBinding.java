/*
 * Looks up the timer activity's views by id, stores them in the activity's fields and sends clicks
 * on the time, repeat, action and duration rows to the activity's onViewClicked. The superclass
 * binding runs first, and then this class binds its own views. unbind works in the opposite order:
 * it clears the fields, detaches the four click listeners and then calls the superclass unbind.
 * Utils.findRequiredView throws if a layout lacks one of these ids, so binding fails at once and
 * not later on a null field.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.wifi_socket;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.symelio.stavix.widget.FanWindView;
import com.symelio.stavix.widget.SettingItemView;
import com.xw.repo.BubbleSeekBar;

/**
 * Holds the activity until unbind so that later calls can tell whether the bindings were already
 * cleared.
 */
public class WifiSocketTimerNewActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private WifiSocketTimerNewActivity target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners.
   */
  private View view7f0901ad;

  private View view7f0901ac;

  private View view7f0901ab;

  private View view7f0900c0;

  public WifiSocketTimerNewActivity_ViewBinding(WifiSocketTimerNewActivity target) {
    // This shortcut binds against the window's decor view, so every id is searched in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public WifiSocketTimerNewActivity_ViewBinding(final WifiSocketTimerNewActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_wifi_socket_timer_new_time, "field 'timerNewTime' and method 'onViewClicked'");
    target.timerNewTime = Utils.castView(view, R.id.activity_wifi_socket_timer_new_time, "field 'timerNewTime'", SettingItemView.class);
    view7f0901ad = view;
    // Butterknife's debouncing listener ignores a second click that arrives in quick succession,
    // so a double tap opens a picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_wifi_socket_timer_new_repeat, "field 'timerNewRepeat' and method 'onViewClicked'");
    target.timerNewRepeat = Utils.castView(view, R.id.activity_wifi_socket_timer_new_repeat, "field 'timerNewRepeat'", SettingItemView.class);
    view7f0901ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_wifi_socket_timer_new_action, "field 'timerNewAction' and method 'onViewClicked'");
    target.timerNewAction = Utils.castView(view, R.id.activity_wifi_socket_timer_new_action, "field 'timerNewAction'", SettingItemView.class);
    view7f0901ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These sliders, the fan selector and the layouts are bound without click handlers, and only
    // their fields are set.
    target.fanLightTimerLight = Utils.findRequiredViewAsType(source, R.id.activity_fan_light_timer_light, "field 'fanLightTimerLight'", BubbleSeekBar.class);
    target.fanLightTimerTemp = Utils.findRequiredViewAsType(source, R.id.activity_fan_light_timer_temp, "field 'fanLightTimerTemp'", BubbleSeekBar.class);
    target.fanLightTimerSpeed = Utils.findRequiredViewAsType(source, R.id.activity_fan_selector, "field 'fanLightTimerSpeed'", FanWindView.class);
    target.fanSpeedTimerLayout = Utils.findRequiredViewAsType(source, R.id.activity_fan_speed_timer, "field 'fanSpeedTimerLayout'", ConstraintLayout.class);
    target.fanLightTimerLayout = Utils.findRequiredViewAsType(source, R.id.activity_fan_light_timer, "field 'fanLightTimerLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_fan_light_timer_duration, "field 'fanLightDuration' and method 'onViewClicked'");
    target.fanLightDuration = Utils.castView(view, R.id.activity_fan_light_timer_duration, "field 'fanLightDuration'", SettingItemView.class);
    view7f0900c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.temperatureLayout = Utils.findRequiredViewAsType(source, R.id.activity_fan_light_timer_temperature, "field 'temperatureLayout'", LinearLayout.class);
    target.brightnessLayout = Utils.findRequiredViewAsType(source, R.id.activity_fan_light_timer_brightness, "field 'brightnessLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WifiSocketTimerNewActivity target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timerNewTime = null;
    target.timerNewRepeat = null;
    target.timerNewAction = null;
    target.fanLightTimerLight = null;
    target.fanLightTimerTemp = null;
    target.fanLightTimerSpeed = null;
    target.fanSpeedTimerLayout = null;
    target.fanLightTimerLayout = null;
    target.fanLightDuration = null;
    target.temperatureLayout = null;
    target.brightnessLayout = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    view7f0901ad.setOnClickListener(null);
    view7f0901ad = null;
    view7f0901ac.setOnClickListener(null);
    view7f0901ac = null;
    view7f0901ab.setOnClickListener(null);
    view7f0901ab = null;
    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;

    // The superclass is unbound last, which mirrors the constructor, where it was bound first.
    super.unbind();
  }
}
