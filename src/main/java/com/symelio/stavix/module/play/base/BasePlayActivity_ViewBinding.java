/*
 * Binds each view field of BasePlayActivity by looking up its ID under a source view, and clears
 * them all again on unbind. Each lookup is required, so a missing view or a view of the wrong type
 * fails at bind time rather than later on use.
 */
package com.symelio.stavix.module.play.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.symelio.stavix.R;
import com.symelio.stavix.widget.PlayerTimerLayout;
import com.symelio.stavix.widget.VrPlayerActionBar;

public class BasePlayActivity_ViewBinding implements Unbinder {
  private BasePlayActivity target;

  public BasePlayActivity_ViewBinding(BasePlayActivity target) {
    // With no source given, the lookup searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BasePlayActivity_ViewBinding(BasePlayActivity target, View source) {
    this.target = target;

    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.vr_action_bar, "field 'mActionBar'", VrPlayerActionBar.class);
    target.mPlayerTimerLayout = Utils.findRequiredViewAsType(source, R.id.player_timer_layout, "field 'mPlayerTimerLayout'", PlayerTimerLayout.class);
    target.mImageRomNew = Utils.findRequiredViewAsType(source, R.id.rom_version_new_icon, "field 'mImageRomNew'", ImageView.class);
    target.mPlayerBottomScreenShoot = Utils.findRequiredViewAsType(source, R.id.player_bottom_screen_shoot, "field 'mPlayerBottomScreenShoot'", ImageView.class);
    target.mPlayerBottomTalk = Utils.findRequiredViewAsType(source, R.id.player_bottom_talk, "field 'mPlayerBottomTalk'", ImageView.class);
    target.mPlayerBottomAnimTalk = Utils.findRequiredViewAsType(source, R.id.player_bottom_anim_talk, "field 'mPlayerBottomAnimTalk'", LottieAnimationView.class);
    target.mPlayerBottomRlytLottie = Utils.findRequiredViewAsType(source, R.id.player_bottom_rlyt_lottie, "field 'mPlayerBottomRlytLottie'", RelativeLayout.class);
    // Looked up without a type check, because the field is a plain View.
    target.mPlayerBottomVTalk = Utils.findRequiredView(source, R.id.player_bottom_v_talk, "field 'mPlayerBottomVTalk'");
    target.mPlayerBottomRecordVideo = Utils.findRequiredViewAsType(source, R.id.player_bottom_record_video, "field 'mPlayerBottomRecordVideo'", ImageView.class);
    target.mPlayerBottomRoot = Utils.findRequiredViewAsType(source, R.id.player_bottom_root, "field 'mPlayerBottomRoot'", LinearLayout.class);
    target.func1Layout = Utils.findRequiredViewAsType(source, R.id.activity_player_play_func1_layout, "field 'func1Layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BasePlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so a second unbind throws instead of silently doing nothing.
    this.target = null;

    // Nulls every bound field so the activity holds no view references after unbinding.
    target.mActionBar = null;
    target.mPlayerTimerLayout = null;
    target.mImageRomNew = null;
    target.mPlayerBottomScreenShoot = null;
    target.mPlayerBottomTalk = null;
    target.mPlayerBottomAnimTalk = null;
    target.mPlayerBottomRlytLottie = null;
    target.mPlayerBottomVTalk = null;
    target.mPlayerBottomRecordVideo = null;
    target.mPlayerBottomRoot = null;
    target.func1Layout = null;
  }
}
