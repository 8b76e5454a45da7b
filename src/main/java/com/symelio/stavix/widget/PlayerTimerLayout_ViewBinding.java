/*
 * Assigns each of the timer layout's seven bound fields from a required view lookup by id with a
 * type check, then clears all of them on unbind. Clearing the target reference makes a second
 * unbind throw.
 */
package com.symelio.stavix.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symelio.stavix.R;

public class PlayerTimerLayout_ViewBinding implements Unbinder {
  private PlayerTimerLayout target;

  @UiThread
  public PlayerTimerLayout_ViewBinding(PlayerTimerLayout target) {
    // Uses the layout itself as the root for the lookups, so the ids must belong to its own
    // children.
    this(target, target);
  }

  @UiThread
  public PlayerTimerLayout_ViewBinding(PlayerTimerLayout target, View source) {
    // The target is stored before the lookups so unbind has a reference to clear.
    this.target = target;

    target.ivVideoType = Utils.findRequiredViewAsType(source, R.id.iv_video_type, "field 'ivVideoType'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.ivWifiLevel = Utils.findRequiredViewAsType(source, R.id.iv_wifi_level, "field 'ivWifiLevel'", ImageView.class);
    target.playerTimerRoot = Utils.findRequiredViewAsType(source, R.id.player_timer_root, "field 'playerTimerRoot'", RelativeLayout.class);
    target.batteryArea = Utils.findRequiredViewAsType(source, R.id.battery_area, "field 'batteryArea'", BatteryArea.class);
    target.tvWifiBattery = Utils.findRequiredViewAsType(source, R.id.tv_wifi_battery, "field 'tvWifiBattery'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerTimerLayout target = this.target;
    // Throws on a repeated unbind, so PlayerTimerLayout must not unbind twice without binding
    // again in between.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field is what makes updateTimeShow's null check and the post guard in
    // initDebugConn see an unbound view.
    target.ivVideoType = null;
    target.tvDate = null;
    target.tvWeek = null;
    target.ivWifiLevel = null;
    target.playerTimerRoot = null;
    target.batteryArea = null;
    target.tvWifiBattery = null;
  }
}
