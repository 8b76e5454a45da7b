/*
 * Binds the fragment's view fields by ID from the inflated layout and wires the flashlight view to
 * openCloseFlashLight through a debouncing click listener; unbind clears every bound field and
 * that listener and refuses a second call.
 */
package com.symelio.stavix.module.adddevice.scanAdd;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.widget.VrActionBar;
import com.yzq.zxinglibrary.view.ViewfinderView;

public class ScanAddFragment_ViewBinding implements Unbinder {
  private ScanAddFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View scanFlashlightView;

  public ScanAddFragment_ViewBinding(ScanAddFragment target, View source) {
    this.target = target;

    target.mPreviewView = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'mPreviewView'", SurfaceView.class);
    target.mViewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'mViewfinderView'", ViewfinderView.class);
    // The required-view lookup throws with this description when the ID is missing from the
    // layout.
    View view = Utils.findRequiredView(source, R.id.scan_flashlight,"field 'mFlashLight' and method 'openCloseFlashLight'");
    target.mFlashLight = Utils.castView(view, R.id.scan_flashlight, "field 'mFlashLight'", ImageView.class);
    scanFlashlightView=view;
    // Debouncing keeps rapid repeated taps from toggling the flashlight several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCloseFlashLight();
      }
    });

    target.mVPermissionFailed = Utils.findRequiredView(source, R.id.ll_permission_failed, "field 'mVPermissionFailed'");
    target.mTvRequestPermission = Utils.findRequiredViewAsType(source, R.id.tv_request_permission, "field 'mTvRequestPermission'", TextView.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.vr_action_bar, "field 'actionBar'", VrActionBar.class);
    target.addTip = Utils.findRequiredViewAsType(source, R.id.fragment_scan_add_tip, "field 'addTip'", TextView.class);
    target.addPanel = Utils.findRequiredViewAsType(source, R.id.fragment_scan_add_panel, "field 'addPanel'", LinearLayout.class);
  }


  @Override
  public void unbind() {
    ScanAddFragment target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreviewView = null;
    target.mViewfinderView = null;
    target.mFlashLight = null;
    target.mVPermissionFailed = null;
    target.mTvRequestPermission = null;
    target.actionBar = null;
    target.addTip = null;
    target.addPanel = null;

    // Removing the listener drops its reference to the fragment.
    scanFlashlightView.setOnClickListener(null);
    scanFlashlightView = null;
  }
}
