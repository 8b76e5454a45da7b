/*
 * Connects the four view fields of ConnectDeviceAPFragment to their views by id and routes taps on
 * the next-step text to onViewClicked. The next_step_text view is looked up once and used for both
 * the field and the click listener. That listener is a DebouncingOnClickListener, so a quick
 * second tap does not trigger a second call.
 */
package com.symelio.stavix.module.adddevice.scanandcreate;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;

public class ConnectDeviceAPFragment_ViewBinding implements Unbinder {
  private ConnectDeviceAPFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View view7f0906ae;

  public ConnectDeviceAPFragment_ViewBinding(final ConnectDeviceAPFragment target, View source) {
    this.target = target;

    View view;
    target.deviceApImage = Utils.findRequiredViewAsType(source, R.id.fragment_connect_device_ap_image, "field 'deviceApImage'", AppCompatImageView.class);
    target.deviceApSsid = Utils.findRequiredViewAsType(source, R.id.fragment_connect_device_ap_ssid, "field 'deviceApSsid'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.next_step_text, "field 'mNextStepText' and method 'onViewClicked'");
    target.mNextStepText = Utils.castView(view, R.id.next_step_text, "field 'mNextStepText'", TextView.class);
    view7f0906ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.wifiPwd = Utils.findRequiredViewAsType(source, R.id.fragment_connect_device_wifi_pwd, "field 'wifiPwd'", TextView.class);
  }

  @Override
  public void unbind() {
    ConnectDeviceAPFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceApImage = null;
    target.deviceApSsid = null;
    target.mNextStepText = null;
    target.wifiPwd = null;

    view7f0906ae.setOnClickListener(null);
    view7f0906ae = null;
  }
}
