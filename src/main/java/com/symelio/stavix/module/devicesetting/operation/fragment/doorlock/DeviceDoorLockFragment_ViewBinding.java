/*
 * Connects DeviceDoorLockFragment to its inflated layout. The constructor finds each required view
 * by id, casts it, stores it in the fragment's field, and attaches a debounced click listener to
 * five of the views that calls the matching handler. Each clickable view is also kept here so that
 * unbind can remove its listener later. unbind clears the fragment's view fields and these
 * references, and it may run only once.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.doorlock;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;

public class DeviceDoorLockFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as meaning the bindings are
   * already cleared.
   */
  private DeviceDoorLockFragment target;

  /**
   * Each view field holds one clicked view so unbind can detach its listener without looking it up
   * again.
   */
  private View view7f090575;

  private View view7f0902e0;

  private View view7f0902e1;

  private View view7f0902de;

  private View view7f0902db;

  public DeviceDoorLockFragment_ViewBinding(final DeviceDoorLockFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or has the wrong type, with the field name in
    // the message, so a layout mismatch fails here rather than later.
    target.mIvDevStatus = Utils.findRequiredViewAsType(source, R.id.iv_doorlockStatus, "field 'mIvDevStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_remote_unlock, "field 'mIvRemoteUnlock' and method 'remoteUnlock'");
    target.mIvRemoteUnlock = Utils.castView(view, R.id.iv_remote_unlock, "field 'mIvRemoteUnlock'", ImageView.class);
    view7f090575 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.remoteUnlock();
      }
    });
    target.mIvLockLogo = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'mIvLockLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cv_temp_pwd, "field 'mCvTempPwd' and method 'temporaryPwd'");
    target.mCvTempPwd = Utils.castView(view, R.id.cv_temp_pwd, "field 'mCvTempPwd'", CardView.class);
    view7f0902e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.temporaryPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_user_manag, "field 'mCvUserMgr' and method 'userManage'");
    target.mCvUserMgr = Utils.castView(view, R.id.cv_user_manag, "field 'mCvUserMgr'", CardView.class);
    view7f0902e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.userManage();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_history, "field 'mCvHistory' and method 'unlockRecord'");
    target.mCvHistory = Utils.castView(view, R.id.cv_history, "field 'mCvHistory'", CardView.class);
    view7f0902de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.unlockRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_alarm, "field 'mCvAlarm' and method 'warningInfo'");
    target.mCvAlarm = Utils.castView(view, R.id.cv_alarm, "field 'mCvAlarm'", CardView.class);
    view7f0902db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.warningInfo();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceDoorLockFragment target = this.target;
    // A second unbind throws instead of silently clearing references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvDevStatus = null;
    target.mIvRemoteUnlock = null;
    target.mIvLockLogo = null;
    target.mCvTempPwd = null;
    target.mCvUserMgr = null;
    target.mCvHistory = null;
    target.mCvAlarm = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into a fragment whose fields are now null.
    view7f090575.setOnClickListener(null);
    view7f090575 = null;
    view7f0902e0.setOnClickListener(null);
    view7f0902e0 = null;
    view7f0902e1.setOnClickListener(null);
    view7f0902e1 = null;
    view7f0902de.setOnClickListener(null);
    view7f0902de = null;
    view7f0902db.setOnClickListener(null);
    view7f0902db = null;
  }
}
