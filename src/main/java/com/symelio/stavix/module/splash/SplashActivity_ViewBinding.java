/*
 * Connects SplashActivity's view fields to views in its layout and clears them again. The
 * constructor looks up each id in the source view and stores the result in the matching field of
 * the target. unbind sets those fields back to null and can run only once per binding.
 */
package com.symelio.stavix.module.splash;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symelio.stavix.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // With only the activity given, the search starts from its window's decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type stops binding with an
    // exception that names the field.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rl_rootview, "field 'mRootView'", RelativeLayout.class);
    target.splashParent = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'splashParent'", ImageView.class);
    target.tvSplash = Utils.findRequiredViewAsType(source, R.id.tv_splash, "field 'tvSplash'", TextView.class);
    // Stored as a plain View, with no cast.
    target.mVAd = Utils.findRequiredView(source, R.id.rl_ad, "field 'mVAd'");
    target.mIvAdPic = Utils.findRequiredViewAsType(source, R.id.iv_adpic, "field 'mIvAdPic'", ImageView.class);
    target.mFlGuideView = Utils.findRequiredViewAsType(source, R.id.fl_guide_view, "field 'mFlGuideView'", FrameLayout.class);
    target.mLogoView = Utils.findRequiredViewAsType(source, R.id.iv_app_logo, "field 'mLogoView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the check above catches any later call.
    this.target = null;

    target.mRootView = null;
    target.splashParent = null;
    target.tvSplash = null;
    target.mVAd = null;
    target.mIvAdPic = null;
    target.mFlGuideView = null;
    target.mLogoView = null;
  }
}
