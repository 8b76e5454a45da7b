/*
 * Binds the views of DoorbellPlayActivity's layout to its fields and sends clicks from fifteen of
 * those views to the activity's single onViewClicked handler. The constructor looks up each view
 * by resource id under a source view, casts it to the field's type and assigns it into the
 * activity. For each clickable view it also keeps the view in a private field of its own, so the
 * listener can be detached later. unbind undoes the work in one pass and can run only once per
 * binding. The superclass binding runs before this class's bindings in the constructor and after
 * its own cleanup in unbind.
 */
package com.symelio.stavix.module.play.doorbell;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.symelio.stavix.widget.BatteryArea;
import com.symelio.stavix.widget.PlayerTimerLayout;
import com.symelio.stavix.widget.TvRecordTips;
import com.symelio.stavix.widget.zoom.ZoomTextureViewLayout;

public class DoorbellPlayActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  /**
   * The activity whose fields are filled in; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private DoorbellPlayActivity target;

  /**
   * This field and the fourteen like it below each hold one view that got a click listener. They
   * are kept so unbind can clear that listener without looking the view up again.
   */
  private View view7f09051f;

  private View view7f090583;

  private View view7f0905c1;

  private View view7f09054d;

  private View view7f0905be;

  private View view7f09054e;

  private View view7f090550;

  private View view7f090568;

  private View view7f090564;

  private View view7f090542;

  private View view7f090582;

  private View view7f090591;

  private View view7f0901d1;

  private View view7f09056d;

  private View view7f09056e;

  /**
   * Uses the window's decor view as the root for every lookup, so the activity's content view must
   * already be set; otherwise the first required lookup fails.
   */
  public DoorbellPlayActivity_ViewBinding(DoorbellPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root view, and every id below is searched for only beneath that root.
   */
  public DoorbellPlayActivity_ViewBinding(final DoorbellPlayActivity target, View source) {
    // Runs first so the base action bar bindings exist before this activity's own views are bound.
    super(target, source);

    this.target = target;

    // One local is reused for every clickable view. It carries the found view from the lookup to
    // the cast, to the saved field and to the listener.
    View view;
    // A required lookup throws when the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error. Binding therefore fails at once instead of
    // leaving a null field.
    target.mTrvVideo = Utils.findRequiredViewAsType(source, R.id.trv_video, "field 'mTrvVideo'", ZoomTextureViewLayout.class);
    target.mTvRecordTips = Utils.findRequiredViewAsType(source, R.id.tv_record_tips, "field 'mTvRecordTips'", TvRecordTips.class);
    // Bound as a plain View with no cast, so any view type in the layout satisfies this field.
    target.mIvLoadBg = Utils.findRequiredView(source, R.id.iv_load_bg, "field 'mIvLoadBg'");
    target.mLavLoading = Utils.findRequiredViewAsType(source, R.id.lav_loading, "field 'mLavLoading'", LottieAnimationView.class);
    target.mGroupLoading = Utils.findRequiredViewAsType(source, R.id.group_loading, "field 'mGroupLoading'", Group.class);
    // The error text names both the field and the click method, because this one view fills a
    // field and also gets a listener.
    view = Utils.findRequiredView(source, R.id.iv_anim_screenshot, "field 'mIvAnimScreenshot' and method 'onViewClicked'");
    // The cast happens separately from the lookup, so the saved view and the field refer to the
    // same object.
    target.mIvAnimScreenshot = Utils.castView(view, R.id.iv_anim_screenshot, "field 'mIvAnimScreenshot'", ImageView.class);
    view7f09051f = view;
    // The debouncing listener skips clicks that come in before its re-enable step runs, so a fast
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view passes itself to the same handler, so onViewClicked must tell the
        // sources apart, most likely by the clicked view's id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_screenshot_display, "field 'mIvScreenshotDisplay' and method 'onViewClicked'");
    target.mIvScreenshotDisplay = Utils.castView(view, R.id.iv_screenshot_display, "field 'mIvScreenshotDisplay'", ImageView.class);
    view7f090583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Display-only views such as this one get a field but no listener, and they are not saved for
    // unbind.
    target.mTvNetSpeed = Utils.findRequiredViewAsType(source, R.id.land_top_net_speed, "field 'mTvNetSpeed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.land_top_back, "field 'mIvLandBack' and method 'onViewClicked'");
    target.mIvLandBack = Utils.castView(view, R.id.land_top_back, "field 'mIvLandBack'", ImageView.class);
    view7f0905c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This field name has no m prefix, and unbind clears it under the same name.
    target.landTopVideoType = Utils.findRequiredViewAsType(source, R.id.land_top_video_type, "field 'landTopVideoType'", ImageView.class);
    target.mIvLandWifiSignal = Utils.findRequiredViewAsType(source, R.id.land_top_wifi_signal, "field 'mIvLandWifiSignal'", ImageView.class);
    // BatteryArea is a custom widget, and the cast fails if the layout puts a different view type
    // at this id.
    target.mIvLandBattery = Utils.findRequiredViewAsType(source, R.id.land_top_battery, "field 'mIvLandBattery'", BatteryArea.class);
    view = Utils.findRequiredView(source, R.id.iv_land_call, "field 'mIvLandCall' and method 'onViewClicked'");
    target.mIvLandCall = Utils.castView(view, R.id.iv_land_call, "field 'mIvLandCall'", ImageView.class);
    view7f09054d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_right_record, "field 'mIvPlayerLandRecord' and method 'onViewClicked'");
    target.mIvPlayerLandRecord = Utils.castView(view, R.id.land_right_record, "field 'mIvPlayerLandRecord'", ImageView.class);
    view7f0905be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_land_screenshot, "field 'mIvLandScreenshot' and method 'onViewClicked'");
    target.mIvLandScreenshot = Utils.castView(view, R.id.iv_land_screenshot, "field 'mIvLandScreenshot'", ImageView.class);
    view7f09054e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_land_voice2, "field 'mIvLandVoice' and method 'onViewClicked'");
    target.mIvLandVoice = Utils.castView(view, R.id.iv_land_voice2, "field 'mIvLandVoice'", ImageView.class);
    view7f090550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // A ConstraintLayout Group is bound so the landscape icons can be shown or hidden together
    // through a single field.
    target.mGroupLandIcon = Utils.findRequiredViewAsType(source, R.id.group_land_icon, "field 'mGroupLandIcon'", Group.class);
    target.mClMiddleArea = Utils.findRequiredViewAsType(source, R.id.cl_middle_area, "field 'mClMiddleArea'", ConstraintLayout.class);
    // The portrait and landscape voice and call buttons are separate views that share the same
    // handler, so one method serves both orientations.
    view = Utils.findRequiredView(source, R.id.iv_port_voice2, "field 'mIvPortVoice' and method 'onViewClicked'");
    target.mIvPortVoice = Utils.castView(view, R.id.iv_port_voice2, "field 'mIvPortVoice'", ImageView.class);
    view7f090568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_port_call, "field 'mIvPortCall' and method 'onViewClicked'");
    target.mIvPortCall = Utils.castView(view, R.id.iv_port_call, "field 'mIvPortCall'", ImageView.class);
    view7f090564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_full_screen, "field 'mIvFullScreen' and method 'onViewClicked'");
    target.mIvFullScreen = Utils.castView(view, R.id.iv_full_screen, "field 'mIvFullScreen'", ImageView.class);
    view7f090542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mClytBottomArea = Utils.findRequiredViewAsType(source, R.id.clyt_bottom_area, "field 'mClytBottomArea'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_screen_shoot, "field 'mIvScreenShoot' and method 'onViewClicked'");
    target.mIvScreenShoot = Utils.castView(view, R.id.iv_screen_shoot, "field 'mIvScreenShoot'", ImageView.class);
    view7f090582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_talk, "field 'mIvTalk' and method 'onViewClicked'");
    target.mIvTalk = Utils.castView(view, R.id.iv_talk, "field 'mIvTalk'", ImageView.class);
    view7f090591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The talk animation view is clickable too, so a tap on the animation reaches the same handler
    // as a tap on the talk icon.
    view = Utils.findRequiredView(source, R.id.animation_view_talk, "field 'mAnimationViewTalk' and method 'onViewClicked'");
    target.mAnimationViewTalk = Utils.castView(view, R.id.animation_view_talk, "field 'mAnimationViewTalk'", LottieAnimationView.class);
    view7f0901d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRlytLottie = Utils.findRequiredViewAsType(source, R.id.rlyt_lottie, "field 'mRlytLottie'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_record_video, "field 'mIvRecordVideo' and method 'onViewClicked'");
    target.mIvRecordVideo = Utils.castView(view, R.id.iv_record_video, "field 'mIvRecordVideo'", ImageView.class);
    view7f09056d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLlytBottomArea = Utils.findRequiredViewAsType(source, R.id.llyt_bottom_area, "field 'mLlytBottomArea'", LinearLayout.class);
    target.mTvConnectTips = Utils.findRequiredViewAsType(source, R.id.tv_connect_tips, "field 'mTvConnectTips'", TextView.class);
    target.mViewCenter = Utils.findRequiredView(source, R.id.view_center, "field 'mViewCenter'");
    // The refresh button appears together with the connect tips and the disconnect group. Its
    // clicks go to onViewClicked like every other button here.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'mIvRefresh' and method 'onViewClicked'");
    target.mIvRefresh = Utils.castView(view, R.id.iv_refresh, "field 'mIvRefresh'", ImageView.class);
    view7f09056e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mGroupDisconnect = Utils.findRequiredViewAsType(source, R.id.group_disconnect, "field 'mGroupDisconnect'", Group.class);
    target.mPlayerBottomRlytLottieLand = Utils.findRequiredViewAsType(source, R.id.player_bottom_rlyt_lottie_land, "field 'mPlayerBottomRlytLottieLand'", RelativeLayout.class);
    // Unlike the portrait talk icon, the landscape talk icon and its animation are bound without
    // listeners. Any click handling for them has to be set up somewhere outside this binding.
    target.mIvTalkLand = Utils.findRequiredViewAsType(source, R.id.player_bottom_talk_land, "field 'mIvTalkLand'", ImageView.class);
    target.mAnimationViewTalkLand = Utils.findRequiredViewAsType(source, R.id.player_bottom_anim_talk_land, "field 'mAnimationViewTalkLand'", LottieAnimationView.class);
    target.mPlayerTimerLayout = Utils.findRequiredViewAsType(source, R.id.player_timer_layout, "field 'mPlayerTimerLayout'", PlayerTimerLayout.class);
    // The landscape more-menu button gets no listener here either, so it stays inactive until
    // other code sets one.
    target.mIvPlayerLandMoreMenu = Utils.findRequiredViewAsType(source, R.id.land_right_more_menu, "field 'mIvPlayerLandMoreMenu'", ImageView.class);
  }

  @Override
  public void unbind() {
    DoorbellPlayActivity target = this.target;
    // A second call finds target already null and throws, so this method must run exactly once for
    // each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is set to null before any other cleanup, so even if a later step throws, a
    // repeated call still fails fast.
    this.target = null;

    // All thirty-eight fields set in the constructor are reset here, including the display-only
    // ones, and after this point the activity's view fields are null.
    target.mTrvVideo = null;
    target.mTvRecordTips = null;
    target.mIvLoadBg = null;
    target.mLavLoading = null;
    target.mGroupLoading = null;
    target.mIvAnimScreenshot = null;
    target.mIvScreenshotDisplay = null;
    target.mTvNetSpeed = null;
    target.mIvLandBack = null;
    target.landTopVideoType = null;
    target.mIvLandWifiSignal = null;
    target.mIvLandBattery = null;
    target.mIvLandCall = null;
    target.mIvPlayerLandRecord = null;
    target.mIvLandScreenshot = null;
    target.mIvLandVoice = null;
    target.mGroupLandIcon = null;
    target.mClMiddleArea = null;
    target.mIvPortVoice = null;
    target.mIvPortCall = null;
    target.mIvFullScreen = null;
    target.mViewLine = null;
    target.mClytBottomArea = null;
    target.mIvScreenShoot = null;
    target.mIvTalk = null;
    target.mAnimationViewTalk = null;
    target.mRlytLottie = null;
    target.mIvRecordVideo = null;
    target.mLlytBottomArea = null;
    target.mTvConnectTips = null;
    target.mViewCenter = null;
    target.mIvRefresh = null;
    target.mGroupDisconnect = null;
    target.mPlayerBottomRlytLottieLand = null;
    target.mIvTalkLand = null;
    target.mAnimationViewTalkLand = null;
    target.mPlayerTimerLayout = null;
    target.mIvPlayerLandMoreMenu = null;

    // Each saved view loses its listener, which drops the anonymous listener and with it the
    // listener's reference to the activity. The saved field is then cleared.
    view7f09051f.setOnClickListener(null);
    view7f09051f = null;
    view7f090583.setOnClickListener(null);
    view7f090583 = null;
    view7f0905c1.setOnClickListener(null);
    view7f0905c1 = null;
    view7f09054d.setOnClickListener(null);
    view7f09054d = null;
    view7f0905be.setOnClickListener(null);
    view7f0905be = null;
    view7f09054e.setOnClickListener(null);
    view7f09054e = null;
    view7f090550.setOnClickListener(null);
    view7f090550 = null;
    view7f090568.setOnClickListener(null);
    view7f090568 = null;
    view7f090564.setOnClickListener(null);
    view7f090564 = null;
    view7f090542.setOnClickListener(null);
    view7f090542 = null;
    view7f090582.setOnClickListener(null);
    view7f090582 = null;
    view7f090591.setOnClickListener(null);
    view7f090591 = null;
    view7f0901d1.setOnClickListener(null);
    view7f0901d1 = null;
    view7f09056d.setOnClickListener(null);
    view7f09056d = null;
    view7f09056e.setOnClickListener(null);
    view7f09056e = null;

    // The superclass clears its own bindings last, the reverse of the constructor, where it bound
    // first.
    super.unbind();
  }
}
