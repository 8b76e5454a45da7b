/*
 * Connects DeployQRCodeFragment to its layout. The constructor fills the six view fields and sends
 * clicks from the four clickable views to onViewClicked. unbind clears those fields and listeners,
 * so the fragment holds no views once its own view is gone.
 */
package com.symelio.stavix.module.adddevice.scanandcreate;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.symelio.stavix.R;

public class DeployQRCodeFragment_ViewBinding implements Unbinder {
  private DeployQRCodeFragment target;

  /**
   * These click-target views are kept here so unbind can detach their listeners later.
   */
  private View viewPwdSee;

  private View viewSsidMore;

  private View viewSwitchWifi;

  private View viewNextStep;

  public DeployQRCodeFragment_ViewBinding(final DeployQRCodeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing from the layout or the view has another type, so a
    // layout that drops one of these ids fails here rather than later.
    target.mWifiSsid = Utils.findRequiredViewAsType(source, R.id.wifi_ssid_text, "field 'mWifiSsid'", TextView.class);
    target.mWifiPwd = Utils.findRequiredViewAsType(source, R.id.wifi_pwd_edit, "field 'mWifiPwd'", EditText.class);
    // pwd_see is both a field and a click target, so it is found once as a plain View, cast for
    // the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.pwd_see, "field 'mPwdSee' and method 'onViewClicked'");
    target.mPwdSee = Utils.castView(view, R.id.pwd_see, "field 'mPwdSee'", ImageView.class);
    viewPwdSee = view;
    // All four listeners call the same onViewClicked, which switches on the view id; the
    // debouncing wrapper drops a click that follows too closely after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHeaderImage = Utils.findRequiredViewAsType(source, R.id.header_image_deploy, "field 'mHeaderImage'", ImageView.class);
    target.rememberWifi = Utils.findRequiredViewAsType(source, R.id.remember_wifi_password, "field 'rememberWifi'", CheckBox.class);
    target.mBottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.fragment_deploy_qrcode_sheet, "field 'mBottomSheetLayout'", BottomSheetLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_switch_wifi, "method 'onViewClicked'");
    viewSwitchWifi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wifi_ssid_more, "method 'onViewClicked'");
    viewSsidMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_step_layout, "method 'onViewClicked'");
    viewNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeployQRCodeFragment target = this.target;
    // A second unbind throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWifiSsid = null;
    target.mWifiPwd = null;
    target.mPwdSee = null;
    target.mHeaderImage = null;
    target.rememberWifi = null;
    target.mBottomSheetLayout = null;

    // Listeners are detached before the references are dropped, so late clicks cannot reach a
    // fragment whose view fields are already null.
    viewPwdSee.setOnClickListener(null);
    viewPwdSee = null;
    viewSwitchWifi.setOnClickListener(null);
    viewSwitchWifi = null;
    viewSsidMore.setOnClickListener(null);
    viewSsidMore = null;
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
  }
}
