/*
 * Connects a DeviceRollerBlindFragment to its layout with ButterKnife: the constructor looks up
 * seven views under the given root and stores them in the fragment's fields, and unbind sets those
 * same fields back to null. A binding can be released once only, and a second unbind call throws.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.curtain;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.widget.SpiralProgressView;

public class DeviceRollerBlindFragment_ViewBinding implements Unbinder {
  private DeviceRollerBlindFragment target;

  public DeviceRollerBlindFragment_ViewBinding(DeviceRollerBlindFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from source or, for the typed lookups, if the
    // view is not of the named class. The quoted field name is the text used in that failure.
    target.mSbCurtain = Utils.findRequiredViewAsType(source, R.id.sb_curtain, "field 'mSbCurtain'", SeekBar.class);
    // Stored as a plain View, so no type check applies here.
    target.mViewCurtainSeek = Utils.findRequiredView(source, R.id.rl_curtain_seek, "field 'mViewCurtainSeek'");
    target.mTvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'mTvClose'", TextView.class);
    target.mTvHalfOpen = Utils.findRequiredViewAsType(source, R.id.tv_half_open, "field 'mTvHalfOpen'", TextView.class);
    target.mTvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'mTvOpen'", TextView.class);
    target.mIvRollerBlind = Utils.findRequiredViewAsType(source, R.id.iv_rollerBlind, "field 'mIvRollerBlind'", ImageView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.spv_progress, "field 'mProgressView'", SpiralProgressView.class);
  }

  @Override
  public void unbind() {
    DeviceRollerBlindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields makes the null check above catch any repeated call.
    this.target = null;

    target.mSbCurtain = null;
    target.mViewCurtainSeek = null;
    target.mTvClose = null;
    target.mTvHalfOpen = null;
    target.mTvOpen = null;
    target.mIvRollerBlind = null;
    target.mProgressView = null;
  }
}
