/*
 * Connects the views of a human-detection playback screen to fields of HumanoidDetectionActivity
 * and routes their clicks back to it through ButterKnife helpers. The constructor finds each view
 * by id in the source view, casts it to the field's type and stores it on the target. For
 * clickable views it also attaches a debouncing listener that calls viewOnClick with the clicked
 * view, or refreshTfConnect for the refresh icon, and keeps that view in a private field. unbind
 * reverses this and can run only once: it clears every target field, detaches the sixteen
 * listeners, then lets the base class release its own bindings.
 */
package com.symelio.stavix.module.humandetection;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.symelio.stavix.widget.TvRecordTips;
import com.symelio.stavix.widget.zoom.ZoomTextureViewLayout;

public class HumanoidDetectionActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  /**
   * The activity being bound; unbind sets it to null, and that null also marks the binding as
   * already cleared.
   */
  private HumanoidDetectionActivity target;

  /**
   * Each of these sixteen fields keeps one clickable view so that unbind can remove the listener
   * set on it; nothing else in this class reads them.
   */
  private View tvPortRateView;

  private View ivLandCalendarView;

  private View tvLandRateView;

  private View ivPortVoiceView;

  private View ivLandVoiceView;

  private View ivPortRecordVideoView;

  private View ivPlayerLandRecordView;

  private View ivVideoReplayView;

  private View ivRefreshView;

  private View ivScreenshotDisplayView;

  private View ivPortCalendarView;

  private View ivPlayPauseView;

  private View ivLandBackView;

  private View ivLandScreenshotView;

  private View ivPortScreenshotView;

  private View ivFullScreenView;

  public HumanoidDetectionActivity_ViewBinding(HumanoidDetectionActivity target) {
    // With only an activity given, the window's decor view is the search root, so ids are looked
    // up across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public HumanoidDetectionActivity_ViewBinding(HumanoidDetectionActivity target, View source) {
    // The base binding runs first, so the fields it owns are bound before this class does its own
    // lookups.
    super(target, source);

    this.target = target;

    // Reused for each clickable view, it holds the found view across the lookup, the cast, the
    // listener and the private field.
    View view;
    // findRequiredViewAsType finds the view by id and casts it; a missing id or a view of another
    // type fails at once, and the quoted text names the field in the resulting error.
    target.mZoomTextureViewLayout = Utils.findRequiredViewAsType(source, R.id.zoom_texture_view_layout, "field 'mZoomTextureViewLayout'", ZoomTextureViewLayout.class);
    target.mClMiddleArea = Utils.findRequiredViewAsType(source, R.id.cl_middle_area, "field 'mClMiddleArea'", ConstraintLayout.class);
    // This field, like viewCenter, ivRefreshBg and viewLine, is a plain View, so no cast is done.
    target.mVLoadBg = Utils.findRequiredView(source, R.id.iv_load_bg, "field 'mVLoadBg'");
    target.mTvNetSpeed = Utils.findRequiredViewAsType(source, R.id.land_top_net_speed, "field 'mTvNetSpeed'", TextView.class);
    // A clickable view is first found as a plain View, with a description naming both the field
    // and the click method, then cast separately for the field; the same instance therefore gets
    // both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_port_rate, "field 'mTvPortRate' and method 'viewOnClick'");
    target.mTvPortRate = Utils.castView(view, R.id.tv_port_rate, "field 'mTvPortRate'", TextView.class);
    tvPortRateView = view;
    // The debouncing listener filters out a second click that arrives before the first has been
    // handled, and passes the clicked view so viewOnClick can tell the controls apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    // Calendar, rate, voice and record controls exist in both portrait and landscape forms; each
    // copy is bound to its own field, but all of them forward to the same viewOnClick.
    view = Utils.findRequiredView(source, R.id.land_right_calendar, "field 'mIvLandCalendar' and method 'viewOnClick'");
    target.mIvLandCalendar = Utils.castView(view, R.id.land_right_calendar, "field 'mIvLandCalendar'", ImageView.class);
    ivLandCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_right_rate, "field 'mTvLandRate' and method 'viewOnClick'");
    target.mTvLandRate = Utils.castView(view, R.id.land_right_rate, "field 'mTvLandRate'", TextView.class);
    tvLandRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_port_voice, "field 'mIvPortVoice' and method 'viewOnClick'");
    target.mIvPortVoice = Utils.castView(view, R.id.iv_port_voice, "field 'mIvPortVoice'", ImageView.class);
    ivPortVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_land_voice, "field 'mIvLandVoice' and method 'viewOnClick'");
    target.mIvLandVoice = Utils.castView(view, R.id.iv_land_voice, "field 'mIvLandVoice'", ImageView.class);
    ivLandVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_port_record_video, "field 'mIvPortRecordVideo' and method 'viewOnClick'");
    target.mIvPortRecordVideo = Utils.castView(view, R.id.iv_port_record_video, "field 'mIvPortRecordVideo'", ImageView.class);
    ivPortRecordVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_right_record, "field 'mIvPlayerLandRecord' and method 'viewOnClick'");
    target.mIvPlayerLandRecord = Utils.castView(view, R.id.land_right_record, "field 'mIvPlayerLandRecord'", ImageView.class);
    ivPlayerLandRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    // Views without a click handler, such as the record tips, play times and seek bar, are only
    // found and cast; they get no listener and no private field, so unbind only nulls them.
    target.mTvRecordTips = Utils.findRequiredViewAsType(source, R.id.tv_record_tips, "field 'mTvRecordTips'", TvRecordTips.class);
    target.mTvLandDevName = Utils.findRequiredViewAsType(source, R.id.tv_land_devName, "field 'mTvLandDevName'", TextView.class);
    target.mClPlayProgress = Utils.findRequiredViewAsType(source, R.id.cl_play_progress, "field 'mClPlayProgress'", ConstraintLayout.class);
    target.mTvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'mTvPlayTime'", TextView.class);
    target.mTvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTvTotalTime'", TextView.class);
    target.mSbVideoPlay = Utils.findRequiredViewAsType(source, R.id.sb_video_play, "field 'mSbVideoPlay'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_video_replay, "field 'mIvVideoReplay' and method 'viewOnClick'");
    target.mIvVideoReplay = Utils.castView(view, R.id.iv_video_replay, "field 'mIvVideoReplay'", ImageView.class);
    ivVideoReplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    // These ConstraintLayout Group widgets are bound like any other view; the activity can use
    // them to change the visibility of several views together.
    target.mGroupPortIcon = Utils.findRequiredViewAsType(source, R.id.group_port_icon, "field 'mGroupPortIcon'", Group.class);
    target.mGroupLandCalendarRate = Utils.findRequiredViewAsType(source, R.id.group_land_calendar_rate, "field 'mGroupLandCalendarRate'", Group.class);
    target.mGroupLandIcon = Utils.findRequiredViewAsType(source, R.id.group_land_icon, "field 'mGroupLandIcon'", Group.class);
    target.mGroupRefresh = Utils.findRequiredViewAsType(source, R.id.group_refresh, "field 'mGroupRefresh'", Group.class);
    // The refresh icon is the only control here that calls refreshTfConnect, which takes no
    // argument, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'mIvRefresh' and method 'refreshTfConnect'");
    target.mIvRefresh = Utils.castView(view, R.id.iv_refresh, "field 'mIvRefresh'", ImageView.class);
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshTfConnect();
      }
    });
    target.mAnimationViewLoading = Utils.findRequiredViewAsType(source, R.id.lav_loading, "field 'mAnimationViewLoading'", LottieAnimationView.class);
    target.mTanakaLoading = Utils.findRequiredViewAsType(source, R.id.iv_tanaka_loading, "field 'mTanakaLoading'", ImageView.class);
    target.mIvAnimScreenshot = Utils.findRequiredViewAsType(source, R.id.iv_anim_screenshot, "field 'mIvAnimScreenshot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_screenshot_display, "field 'mIvScreenshotDisplay' and method 'viewOnClick'");
    target.mIvScreenshotDisplay = Utils.castView(view, R.id.iv_screenshot_display, "field 'mIvScreenshotDisplay'", ImageView.class);
    ivScreenshotDisplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    target.mClBottomArea = Utils.findRequiredViewAsType(source, R.id.cl_bottom_area, "field 'mClBottomArea'", ConstraintLayout.class);
    // From here the target fields drop the m prefix, but they are bound the same way and those
    // with listeners are still tracked for unbind.
    view = Utils.findRequiredView(source, R.id.iv_port_calendar, "field 'ivPortCalendar' and method 'viewOnClick'");
    target.ivPortCalendar = Utils.castView(view, R.id.iv_port_calendar, "field 'ivPortCalendar'", ImageView.class);
    ivPortCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_pause, "field 'ivPlayPause' and method 'viewOnClick'");
    target.ivPlayPause = Utils.castView(view, R.id.iv_play_pause, "field 'ivPlayPause'", ImageView.class);
    ivPlayPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_top_back, "field 'ivLandBack' and method 'viewOnClick'");
    target.ivLandBack = Utils.castView(view, R.id.land_top_back, "field 'ivLandBack'", ImageView.class);
    ivLandBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_land_screenshot, "field 'ivLandScreenshot' and method 'viewOnClick'");
    target.ivLandScreenshot = Utils.castView(view, R.id.iv_land_screenshot, "field 'ivLandScreenshot'", ImageView.class);
    ivLandScreenshotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    target.viewCenter = Utils.findRequiredView(source, R.id.view_center, "field 'viewCenter'");
    target.ivRefreshBg = Utils.findRequiredView(source, R.id.iv_refresh_bg, "field 'ivRefreshBg'");
    target.tvConnectTips = Utils.findRequiredViewAsType(source, R.id.tv_connect_tips, "field 'tvConnectTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_port_screenshot, "field 'ivPortScreenshot' and method 'viewOnClick'");
    target.ivPortScreenshot = Utils.castView(view, R.id.iv_port_screenshot, "field 'ivPortScreenshot'", ImageView.class);
    ivPortScreenshotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_full_screen, "field 'ivFullScreen' and method 'viewOnClick'");
    target.ivFullScreen = Utils.castView(view, R.id.iv_full_screen, "field 'ivFullScreen'", ImageView.class);
    ivFullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the clears below still reach
    // the activity.
    HumanoidDetectionActivity target = this.target;
    // A second call finds target already null and throws, so unbind must be called exactly once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be released even while the activity object itself
    // is still referenced.
    target.mZoomTextureViewLayout = null;
    target.mClMiddleArea = null;
    target.mVLoadBg = null;
    target.mTvNetSpeed = null;
    target.mTvPortRate = null;
    target.mIvLandCalendar = null;
    target.mTvLandRate = null;
    target.mIvPortVoice = null;
    target.mIvLandVoice = null;
    target.mIvPortRecordVideo = null;
    target.mIvPlayerLandRecord = null;
    target.mTvRecordTips = null;
    target.mTvLandDevName = null;
    target.mClPlayProgress = null;
    target.mTvPlayTime = null;
    target.mTvTotalTime = null;
    target.mSbVideoPlay = null;
    target.mIvVideoReplay = null;
    target.mGroupPortIcon = null;
    target.mGroupLandCalendarRate = null;
    target.mGroupLandIcon = null;
    target.mGroupRefresh = null;
    target.mIvRefresh = null;
    target.mAnimationViewLoading = null;
    target.mTanakaLoading = null;
    target.mIvAnimScreenshot = null;
    target.mIvScreenshotDisplay = null;
    target.mClBottomArea = null;
    target.ivPortCalendar = null;
    target.ivPlayPause = null;
    target.ivLandBack = null;
    target.ivLandScreenshot = null;
    target.viewCenter = null;
    target.ivRefreshBg = null;
    target.tvConnectTips = null;
    target.ivPortScreenshot = null;
    target.ivFullScreen = null;
    target.viewLine = null;

    // Each anonymous listener captures the activity as target, so it is removed from its view
    // before the view reference is dropped; otherwise a view that outlived this binding would keep
    // the activity reachable.
    tvPortRateView.setOnClickListener(null);
    tvPortRateView = null;
    ivLandCalendarView.setOnClickListener(null);
    ivLandCalendarView = null;
    tvLandRateView.setOnClickListener(null);
    tvLandRateView = null;
    ivPortVoiceView.setOnClickListener(null);
    ivPortVoiceView = null;
    ivLandVoiceView.setOnClickListener(null);
    ivLandVoiceView = null;
    ivPortRecordVideoView.setOnClickListener(null);
    ivPortRecordVideoView = null;
    ivPlayerLandRecordView.setOnClickListener(null);
    ivPlayerLandRecordView = null;
    ivVideoReplayView.setOnClickListener(null);
    ivVideoReplayView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    ivScreenshotDisplayView.setOnClickListener(null);
    ivScreenshotDisplayView = null;
    ivPortCalendarView.setOnClickListener(null);
    ivPortCalendarView = null;
    ivPlayPauseView.setOnClickListener(null);
    ivPlayPauseView = null;
    ivLandBackView.setOnClickListener(null);
    ivLandBackView = null;
    ivLandScreenshotView.setOnClickListener(null);
    ivLandScreenshotView = null;
    ivPortScreenshotView.setOnClickListener(null);
    ivPortScreenshotView = null;
    ivFullScreenView.setOnClickListener(null);
    ivFullScreenView = null;

    // The base class clears its own bindings last, the reverse of the constructor, where it bound
    // first.
    super.unbind();
  }
}
