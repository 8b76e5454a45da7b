/*
 * Connects the panorama player screen's views to fields and click handlers on a
 * PanoramaPlayerActivity. The constructor looks up each required view under the given root, casts
 * it where a typed field needs it, and stores it on the activity. For clickable views it also
 * keeps a reference here and attaches a debouncing listener that forwards the click to an activity
 * method. unbind undoes this: it clears the activity's fields and the stored views' listeners,
 * then lets the base binding clear its own state, so it must run at most once per binding.
 */
package com.symelio.stavix.module.play.panoramaplayer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.symelio.stavix.R;
import com.symelio.stavix.module.play.base.BasePlayActivity_ViewBinding;
import com.symelio.stavix.widget.TimeRuleView;
import com.symelio.stavix.widget.TvRecordTips;
import com.symelio.stavix.widget.WarningView;

/**
 * @des 全景
 */
public class PanoramaPlayerActivity_ViewBinding extends BasePlayActivity_ViewBinding {
  /**
   * Activity whose fields this binding fills; set in the constructor and cleared by unbind, which
   * uses a null value here to detect a second unbind.
   */
  private PanoramaPlayerActivity target;

  /**
   * Each view field from here down holds a clickable view found by the constructor so unbind can
   * remove its listener later; views bound only for display are not kept here.
   */
  private View view2131624223;

  private View view2131624218;

  private View view2131624219;

  private View view2131624220;

  private View view2131624224;

  private View view2131624228;

  private View view2131624230;

  private View view2131624231;

  private View view2131624234;

  private View view2131624238;

  private View view2131624240;

  private View view2131624241;

  private View view2131624242;

  private View view2131624243;

  private View view2131624244;

  private View view2131624246;

  private View view2131624249;

  private View view2131624251;

  private View view2131624252;

  private View view2131624253;

  private View view2131624254;

  private View view2131624255;

  public PanoramaPlayerActivity_ViewBinding(PanoramaPlayerActivity target) {
    // Uses the window's decor view as the search root, so every required view must already be in
    // the content view, typically after setContentView; otherwise the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Builds all bindings eagerly: any missing view or wrong view type stops construction with an
   * exception and leaves the activity partly bound.
   */
  public PanoramaPlayerActivity_ViewBinding(final PanoramaPlayerActivity target, View source) {
    // Runs first so the base class binds the shared player views before this class binds the
    // panorama-specific ones; the base also keeps its own reference for its unbind.
    super(target, source);

    this.target = target;

    // Reused scratch variable holding the most recently found clickable view while its field,
    // stored reference and listener are set up.
    View view;
    // Display-only lookup: the view is fetched and cast in one step, and the quoted text only
    // names the field in the error raised when the view is absent or of another type.
    target.mPanoramaLayout = Utils.findRequiredViewAsType(source, R.id.panor_panorama_layout, "field 'mPanoramaLayout'", LinearLayout.class);
    // Two-step form for views that are both a field and a click source: the untyped view is found
    // first so the same instance can be cast for the field and also receive the listener.
    view = Utils.findRequiredView(source, R.id.activity_player_listen_voice_panorama, "field 'mListenVoiceViewV' and method 'viewOnClick'");
    target.mListenVoiceViewV = Utils.castView(view, R.id.activity_player_listen_voice_panorama, "field 'mListenVoiceViewV'", ImageView.class);
    // Kept so unbind can detach this view's listener even though the activity field is nulled
    // earlier.
    view2131624223 = view;
    // A DebouncingOnClickListener drops a click when another click handled by any such listener
    // has already been taken in the same frame, so rapid double taps reach the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // viewOnClick is shared by many views here, so the activity must tell them apart by the
        // passed view, for example by its id; a new view wired to it needs a matching branch
        // there.
        target.viewOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_player_message_panorama, "field 'mMessageViewV' and method 'viewOnClick'");
    target.mMessageViewV = Utils.castView(view, R.id.activity_player_message_panorama, "field 'mMessageViewV'", ImageView.class);
    view2131624218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_player_cloud_panorama, "field 'mCloudViewV' and method 'viewOnClick'");
    target.mCloudViewV = Utils.castView(view, R.id.activity_player_cloud_panorama, "field 'mCloudViewV'", ImageView.class);
    view2131624219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_player_full_screen_panorama, "field 'mFullScreenViewV' and method 'viewOnClick'");
    target.mFullScreenViewV = Utils.castView(view, R.id.activity_player_full_screen_panorama, "field 'mFullScreenViewV'", ImageView.class);
    view2131624220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnClick(v);
      }
    });
    // These three are only bound for later updates and layout changes; they get no listener and no
    // stored reference.
    target.mNetSpeedViewV = Utils.findRequiredViewAsType(source, R.id.activity_player_net_speed_panorama, "field 'mNetSpeedViewV'", TextView.class);
    target.typeLayout = Utils.findRequiredViewAsType(source, R.id.activity_player_play_type_layout_panorama, "field 'typeLayout'", RelativeLayout.class);
    target.playerLayout = Utils.findRequiredViewAsType(source, R.id.activity_player_player_layout_panorama, "field 'playerLayout'", RelativeLayout.class);
    // Same wiring as the toolbar icons: this view also forwards to the shared viewOnClick handler.
    view = Utils.findRequiredView(source, R.id.player_image_view_panorama, "field 'mPlayerImageView' and method 'viewOnClick'");
    target.mPlayerImageView = Utils.castView(view, R.id.player_image_view_panorama, "field 'mPlayerImageView'", ImageView.class);
    view2131624224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnClick(v);
      }
    });
    // Plain lookups in a row; their order does not matter because none depends on another, and
    // each throws independently if absent.
    target.mImageSmall = Utils.findRequiredViewAsType(source, R.id.image_small_panorama, "field 'mImageSmall'", ImageView.class);
    target.mRelativeLayoutPlayerArea = Utils.findRequiredViewAsType(source, R.id.rlyt_player_area_panorama, "field 'mRelativeLayoutPlayerArea'", RelativeLayout.class);
    target.mRlytLeftBottomArea = Utils.findRequiredViewAsType(source, R.id.area_left_bottom, "field 'mRlytLeftBottomArea'", RelativeLayout.class);
    target.mAreaRightBottom = Utils.findRequiredViewAsType(source, R.id.area_right_bottom, "field 'mAreaRightBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.image_cloud_del, "field 'mImageCloudDel' and method 'viewOnClick'");
    target.mImageCloudDel = Utils.castView(view, R.id.image_cloud_del, "field 'mImageCloudDel'", ImageView.class);
    view2131624228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_calendar_panorama, "field 'mImageCalendar' and method 'viewOnClick'");
    target.mImageCalendar = Utils.castView(view, R.id.image_calendar_panorama, "field 'mImageCalendar'", ImageView.class);
    view2131624230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnClick(v);
      }
    });
    target.mTimelineLayout = Utils.findRequiredViewAsType(source, R.id.timeline_layout_panorama, "field 'mTimelineLayout'", RelativeLayout.class);
    // The timeline field is typed as the custom TimeRuleView, so the view in the layout under this
    // id must be that class or a subclass, or the cast check fails.
    target.mTimeline = Utils.findRequiredViewAsType(source, R.id.timeline_panorama, "field 'mTimeline'", TimeRuleView.class);
    // This view is found and wired exactly like the other viewOnClick sources above.
    view = Utils.findRequiredView(source, R.id.activity_player_tfcard_panorama, "field 'mActivityPlayerTfcard' and method 'viewOnClick'");
    target.mActivityPlayerTfcard = Utils.castView(view, R.id.activity_player_tfcard_panorama, "field 'mActivityPlayerTfcard'", ImageView.class);
    view2131624231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnClick(v);
      }
    });
    target.mTvRecordTips = Utils.findRequiredViewAsType(source, R.id.tv_record_tips, "field 'mTvRecordTips'", TvRecordTips.class);
    target.mRlytImageArea = Utils.findRequiredViewAsType(source, R.id.rlyt_image_area_panorama, "field 'mRlytImageArea'", RelativeLayout.class);
    target.mImagePlay = Utils.findRequiredViewAsType(source, R.id.image_play_panorama, "field 'mImagePlay'", ImageView.class);
    target.mTvTimeLineTips = Utils.findRequiredViewAsType(source, R.id.tv_timeline_tips_panorama, "field 'mTvTimeLineTips'", TextView.class);
    target.mIvKaci = Utils.findRequiredViewAsType(source, R.id.iv_kaci_panorama, "field 'mIvKaci'", ImageView.class);
    // The field type is RelativeLayout, so the view behind this id must be one; the name alone
    // does not decide the type.
    view = Utils.findRequiredView(source, R.id.llyt_connect_tips_area_panorama, "field 'mLlytConnectTipsArea' and method 'viewOnClick'");
    target.mLlytConnectTipsArea = Utils.castView(view, R.id.llyt_connect_tips_area_panorama, "field 'mLlytConnectTipsArea'", RelativeLayout.class);
    view2131624234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnClick(v);
      }
    });
    target.mTvConnectTips = Utils.findRequiredViewAsType(source, R.id.tv_connect_tips_panorama, "field 'mTvConnectTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_refresh_panorama, "field 'mImageViewRefresh' and method 'viewOnClick'");
    target.mImageViewRefresh = Utils.castView(view, R.id.iv_refresh_panorama, "field 'mImageViewRefresh'", ImageView.class);
    view2131624238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_net_config_panorama, "field 'mTextViewNetConfig' and method 'viewOnClick'");
    target.mTextViewNetConfig = Utils.castView(view, R.id.tv_net_config_panorama, "field 'mTextViewNetConfig'", TextView.class);
    view2131624240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnClick(v);
      }
    });
    // Loading indicators are bound for the activity to show or hide; this one must be a
    // LottieAnimationView.
    target.mAnimationViewLoading = Utils.findRequiredViewAsType(source, R.id.animation_view_loading_panorama, "field 'mAnimationViewLoading'", LottieAnimationView.class);
    target.mTanakaLoading = Utils.findRequiredViewAsType(source, R.id.iv_tanaka_loading, "field 'mTanakaLoading'", ImageView.class);
    // Unlike most clickable views, this one calls a no-argument method, so the clicked view is not
    // passed on and the handler cannot inspect it.
    view = Utils.findRequiredView(source, R.id.activity_panor_mode_switch, "field 'mPanorModeSwitch' and method 'setPanoramaViewLand'");
    target.mPanorModeSwitch = Utils.castView(view, R.id.activity_panor_mode_switch, "field 'mPanorModeSwitch'", ImageView.class);
    view2131624242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setPanoramaViewLand();
      }
    });
    target.mPanorDateTime = Utils.findRequiredViewAsType(source, R.id.activity_player_time, "field 'mPanorDateTime'", TextView.class);
    target.mPanorLicense = Utils.findRequiredViewAsType(source, R.id.tv_connect_tips_panorama_License, "field 'mPanorLicense'", TextView.class);
    target.mVideoQualityLayout = Utils.findRequiredViewAsType(source, R.id.activity_video_quality_layout_panorama, "field 'mVideoQualityLayout'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view type in the layout is accepted for this
    // field and for the line view below.
    target.mViewCenterPanorama = Utils.findRequiredView(source, R.id.view_center_panorama, "field 'mViewCenterPanorama'");
    target.mTvVideoQuality = Utils.findRequiredViewAsType(source, R.id.tv_video_quality, "field 'mTvVideoQuality'", TextView.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mTvVideoQualityStander = Utils.findRequiredViewAsType(source, R.id.tv_video_quality_stander, "field 'mTvVideoQualityStander'", TextView.class);
    // The three quality rows share onViewClicked instead of viewOnClick; the activity must
    // distinguish standard, high and super by the passed view.
    view = Utils.findRequiredView(source, R.id.llyt_quality_stander, "field 'mLlytQualityStander' and method 'onViewClicked'");
    target.mLlytQualityStander = Utils.castView(view, R.id.llyt_quality_stander, "field 'mLlytQualityStander'", RelativeLayout.class);
    view2131624243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each quality row pairs a label bound for display with its row container, which alone takes
    // the click.
    target.mTvVideoQualityHigh = Utils.findRequiredViewAsType(source, R.id.tv_video_quality_high, "field 'mTvVideoQualityHigh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_quality_high, "field 'mLlytQualityHigh' and method 'onViewClicked'");
    target.mLlytQualityHigh = Utils.castView(view, R.id.llyt_quality_high, "field 'mLlytQualityHigh'", RelativeLayout.class);
    view2131624244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvVideoQualitySuper = Utils.findRequiredViewAsType(source, R.id.tv_video_quality_super, "field 'mTvVideoQualitySuper'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_quality_super, "field 'mLlytQualitySuper' and method 'onViewClicked'");
    target.mLlytQualitySuper = Utils.castView(view, R.id.llyt_quality_super, "field 'mLlytQualitySuper'", RelativeLayout.class);
    view2131624246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Clicks on the rate label go to their own handler, which receives the clicked view.
    view = Utils.findRequiredView(source, R.id.tv_rate, "field 'mTvRate' and method 'onSetCloudRate'");
    target.mTvRate = Utils.castView(view, R.id.tv_rate, "field 'mTvRate'", TextView.class);
    view2131624249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSetCloudRate(v);
      }
    });
    // The play/pause control also has a dedicated handler receiving the view.
    view = Utils.findRequiredView(source, R.id.iv_play_pause, "field 'ivPlayPause' and method 'onPlayPause'");
    target.ivPlayPause = Utils.castView(view, R.id.iv_play_pause, "field 'ivPlayPause'", ImageView.class);
    view2131624251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayPause(v);
      }
    });
    // Cast to the custom WarningView, so a layout change to another type breaks binding at
    // construction time.
    view = Utils.findRequiredView(source, R.id.warning_view, "field 'warningView' and method 'onWarningClick'");
    target.warningView = Utils.castView(view, R.id.warning_view, "field 'warningView'", WarningView.class);
    view2131624252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWarningClick(v);
      }
    });
    // Like the panorama mode switch, this forwards to a method taking no view argument.
    view = Utils.findRequiredView(source, R.id.iv_help_sos, "field 'mIvHelpSos' and method 'sendSos'");
    target.mIvHelpSos = Utils.castView(view, R.id.iv_help_sos, "field 'mIvHelpSos'", ImageView.class);
    view2131624253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendSos();
      }
    });
    // The next three views get only a listener and no activity field; this stored reference is the
    // sole handle to them, used by unbind.
    view = Utils.findRequiredView(source, R.id.player_bottom_screen_shoot, "method 'viewOnClick'");
    view2131624254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.player_bottom_record_video, "method 'viewOnClick'");
    view2131624255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnClick(v);
      }
    });
    // Wired the same way as the two bottom controls just above, through the shared viewOnClick
    // handler.
    view = Utils.findRequiredView(source, R.id.player_bottom_rlyt_lottie, "method 'viewOnClick'");
    view2131624241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnClick(v);
      }
    });
  }

  /**
   * Releases every reference this binding gave the activity so the view tree is not held after the
   * activity no longer needs it.
   */
  @Override
  public void unbind() {
    PanoramaPlayerActivity target = this.target;
    // A second call fails here before touching anything, because the first call set the target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining steps so even an exception later in this method still leaves
    // the binding marked as unbound.
    this.target = null;

    // Nulls every activity field this class assigned; the three bottom controls have no field, so
    // they appear only in the listener section below.
    target.mPanoramaLayout = null;
    target.mListenVoiceViewV = null;
    target.mMessageViewV = null;
    target.mCloudViewV = null;
    target.mFullScreenViewV = null;
    target.mNetSpeedViewV = null;
    target.typeLayout = null;
    target.playerLayout = null;
    target.mPlayerImageView = null;
    target.mImageSmall = null;
    target.mRelativeLayoutPlayerArea = null;
    target.mRlytLeftBottomArea = null;
    target.mAreaRightBottom = null;
    target.mImageCloudDel = null;
    target.mImageCalendar = null;
    target.mTimelineLayout = null;
    target.mTimeline = null;
    target.mActivityPlayerTfcard = null;
    target.mTvRecordTips = null;
    target.mRlytImageArea = null;
    target.mImagePlay = null;
    target.mTvTimeLineTips = null;
    target.mIvKaci = null;
    target.mLlytConnectTipsArea = null;
    target.mTvConnectTips = null;
    target.mImageViewRefresh = null;
    target.mTextViewNetConfig = null;
    target.mAnimationViewLoading = null;
    target.mTanakaLoading = null;
    target.mPanorModeSwitch = null;
    target.mPanorDateTime = null;
    target.mPanorLicense = null;
    target.mVideoQualityLayout = null;
    target.mViewCenterPanorama = null;
    target.mTvVideoQuality = null;
    target.mViewLine = null;
    target.mTvVideoQualityStander = null;
    target.mLlytQualityStander = null;
    target.mTvVideoQualityHigh = null;
    target.mLlytQualityHigh = null;
    target.mTvVideoQualitySuper = null;
    target.mLlytQualitySuper = null;
    target.mTvRate = null;
    target.ivPlayPause = null;
    target.warningView = null;
    target.mIvHelpSos = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous listener; the stored reference is then dropped, so a later access to it would
    // throw a NullPointerException.
    view2131624223.setOnClickListener(null);
    view2131624223 = null;
    view2131624218.setOnClickListener(null);
    view2131624218 = null;
    view2131624219.setOnClickListener(null);
    view2131624219 = null;
    view2131624220.setOnClickListener(null);
    view2131624220 = null;
    view2131624224.setOnClickListener(null);
    view2131624224 = null;
    view2131624228.setOnClickListener(null);
    view2131624228 = null;
    view2131624230.setOnClickListener(null);
    view2131624230 = null;
    view2131624231.setOnClickListener(null);
    view2131624231 = null;
    view2131624234.setOnClickListener(null);
    view2131624234 = null;
    view2131624238.setOnClickListener(null);
    view2131624238 = null;
    view2131624240.setOnClickListener(null);
    view2131624240 = null;
    view2131624242.setOnClickListener(null);
    view2131624242 = null;
    view2131624243.setOnClickListener(null);
    view2131624243 = null;
    view2131624244.setOnClickListener(null);
    view2131624244 = null;
    view2131624246.setOnClickListener(null);
    view2131624246 = null;
    view2131624249.setOnClickListener(null);
    view2131624249 = null;
    view2131624251.setOnClickListener(null);
    view2131624251 = null;
    view2131624252.setOnClickListener(null);
    view2131624252 = null;
    view2131624253.setOnClickListener(null);
    view2131624253 = null;
    view2131624254.setOnClickListener(null);
    view2131624254 = null;
    view2131624255.setOnClickListener(null);
    view2131624255 = null;
    view2131624241.setOnClickListener(null);
    view2131624241 = null;

    // Called last so the base class clears the shared player bindings only after this class has
    // finished with its own.
    super.unbind();
  }
}
