/*
 * Binds the wifi socket fragment's views to its fields and sends clicks on five of them to its
 * single onViewClicked handler. The constructor finds each required view in the source layout,
 * casts it to the field's type, keeps the clickable ones locally and attaches a debouncing
 * listener to each. unbind later clears the fragment's fields and detaches those listeners. The
 * constructor runs first, and unbind can succeed only once per binding.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.wifi_socket;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;

public class DeviceWiFiSocketFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the bindings; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private DeviceWiFiSocketFragment target;

  /**
   * The clickable views are also held here, so unbind can detach their listeners after the
   * fragment's fields are nulled.
   */
  private View wifiSocketSwitchView;

  private View socketTimerView;

  private View socketElectricView;

  private View socketCountdownView;

  private View socketHistoryView;

  public DeviceWiFiSocketFragment_ViewBinding(final DeviceWiFiSocketFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the quoted description names
    // the field and method in the message; castView fails the same way if the view is not of the
    // given class.
    view = Utils.findRequiredView(source, R.id.fragment_wifi_socket_switch, "field 'wifiSocketSwitch' and method 'onViewClicked'");
    target.wifiSocketSwitch = Utils.castView(view, R.id.fragment_wifi_socket_switch, "field 'wifiSocketSwitch'", ImageView.class);
    wifiSocketSwitchView = view;
    // The debouncing listener ignores a click that arrives before the previous debounced click has
    // been released, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener forwards to the same handler and passes the clicked view, so the handler
        // has to tell the views apart itself.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_socket_schedule, "field 'socketTimer' and method 'onViewClicked'");
    target.socketTimer = Utils.castView(view, R.id.tv_socket_schedule, "field 'socketTimer'", TextView.class);
    socketTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_wifi_socket_electric, "field 'socketElectric' and method 'onViewClicked'");
    target.socketElectric = Utils.castView(view, R.id.fragment_wifi_socket_electric, "field 'socketElectric'", TextView.class);
    socketElectricView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_socket_countdown, "field 'mTvSocketSchedule' and method 'onViewClicked'");
    target.mTvSocketSchedule = Utils.castView(view, R.id.tv_socket_countdown, "field 'mTvSocketSchedule'", TextView.class);
    socketCountdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_socket_history, "field 'mTvSocketHistory' and method 'onViewClicked'");
    target.mTvSocketHistory = Utils.castView(view, R.id.tv_socket_history, "field 'mTvSocketHistory'", TextView.class);
    socketHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These last two views only fill fields and get no click listener, so unbind keeps no local
    // reference for them.
    target.mViewSocketSwitch = Utils.findRequiredView(source, R.id.ll_socket_switch_controller, "field 'mViewSocketSwitch'");
    target.socketIcon = Utils.findRequiredViewAsType(source, R.id.fragment_socket_icon, "field 'socketIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    DeviceWiFiSocketFragment target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wifiSocketSwitch = null;
    target.socketTimer = null;
    target.socketElectric = null;
    target.mTvSocketSchedule = null;
    target.mTvSocketHistory = null;
    target.mViewSocketSwitch = null;
    target.socketIcon = null;

    // Removing the listeners releases the anonymous classes, which capture the fragment through
    // the final target parameter.
    wifiSocketSwitchView.setOnClickListener(null);
    wifiSocketSwitchView = null;
    socketTimerView.setOnClickListener(null);
    socketTimerView = null;
    socketElectricView.setOnClickListener(null);
    socketElectricView = null;
    socketCountdownView.setOnClickListener(null);
    socketCountdownView = null;
    socketHistoryView.setOnClickListener(null);
    socketHistoryView = null;
  }
}
