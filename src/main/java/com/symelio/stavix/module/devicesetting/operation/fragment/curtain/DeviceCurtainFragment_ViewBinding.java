/*
 * Binds the curtain fragment's seek bar, seek container, left and right images, three position
 * labels and spiral progress view from a root view, and clears them again on unbind. The
 * constructor has to run before unbind, and unbind works once: a second call finds the target
 * already null and throws.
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

public class DeviceCurtainFragment_ViewBinding implements Unbinder {
  private DeviceCurtainFragment target;

  public DeviceCurtainFragment_ViewBinding(DeviceCurtainFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong type fails here with the
    // quoted field name instead of leaving a null field.
    target.mSbCurtain = Utils.findRequiredViewAsType(source, R.id.sb_curtain, "field 'mSbCurtain'", SeekBar.class);
    target.mViewCurtainSeek = Utils.findRequiredView(source, R.id.rl_curtain_seek, "field 'mViewCurtainSeek'");
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mTvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'mTvClose'", TextView.class);
    target.mTvHalfOpen = Utils.findRequiredViewAsType(source, R.id.tv_half_open, "field 'mTvHalfOpen'", TextView.class);
    target.mTvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'mTvOpen'", TextView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.spv_progress, "field 'mProgressView'", SpiralProgressView.class);
  }

  @Override
  public void unbind() {
    DeviceCurtainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a repeated unbind reaches the guard
    // above.
    this.target = null;

    target.mSbCurtain = null;
    target.mViewCurtainSeek = null;
    target.mIvLeft = null;
    target.mIvRight = null;
    target.mTvClose = null;
    target.mTvHalfOpen = null;
    target.mTvOpen = null;
    target.mProgressView = null;
  }
}
