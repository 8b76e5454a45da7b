/*
 * Copies view references out of a layout tree into PeltaDorActivity's fields and attaches
 * debounced click listeners to the clickable ones. Those listeners forward to the activity's
 * viewOnClick, onWarningClick or sendSos. The constructor runs the base binding first, then looks
 * up each view by resource id. Lookups of plain views write only the activity field; lookups of
 * clickable views also keep the raw View in a private field here. unbind reverses this once: it
 * clears target, nulls the activity fields, detaches every stored listener and then calls the base
 * unbind. Each instance is meant to be constructed once and unbound at most once.
 */
package com.symelio.stavix.module.play.player;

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
import com.symelio.stavix.widget.BatteryArea;
import com.symelio.stavix.widget.TimeRuleView;
import com.symelio.stavix.widget.TvRecordTips;
import com.symelio.stavix.widget.WarningView;
import com.symelio.stavix.widget.zoom.ZoomTextureViewLayout;

/**
 * Binds every view PeltaDorActivity needs from a layout tree onto the activity's fields, and
 * routes their clicks to the activity's handlers. It also keeps its own reference to each
 * clickable view, so unbind() can detach those listeners later. Views that belong to
 * BasePlayActivity are bound by the superclass.
 */
public class PeltaDorActivity_ViewBinding extends BasePlayActivity_ViewBinding {
  /**
   * Non-null from construction until unbind runs, and unbind uses it as its "already cleared"
   * flag. Code that reaches the activity through this field after unbinding would see null.
   */
  private PeltaDorActivity target;

  /**
   * Each of these View fields keeps one view that received a click listener, so unbind can set
   * that listener back to null. Views bound without a listener get no field here, because there is
   * nothing to undo on them beyond clearing the activity's own field.
   */
  private View listenVoiceView;
  private View messageView;
  private View cloudView;
  private View fullScreenView;
  private View landTopBackView;
  private View playerImageView;
  private View imageCloudDelView;
  private View imageCalendarView;
  private View tfcardView;
  private View landRightMoreMenuView;
  private View landRightRecordView;
  private View landRightScreenShootView;
  private View landLeftVoiceView;
  private View landRightCalendarView;
  private View refreshView;
  private View netConfigView;
  private View rateView;
  private View humenDetectionView;
  private View operationHintsView;
  private View landRightRateView;
  private View landLeftCloudPlayView;
  private View landLeftCloudDelView;
  private View standerView;
  private View highView;
  private View superView;
  private View qualityMenuView;
  private View locationView;
  private View flipMenuView;
  private View flip1View;
  private View flip2View;
  private View flip3View;
  private View flip4View;
  private View playPauseView;
  private View landLeftPlayPauseView;
  private View warningView;
  private View helpSosView;
  private View bottomScreenShootView;
  private View bottomRecordVideoView;
  private View bottomTalkView;

  /**
   * Searches the whole window by passing the decor view as the root. The activity's content must
   * already be set when this runs, or every required lookup below fails for lack of a matching id.
   */
  public PeltaDorActivity_ViewBinding(PeltaDorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target parameter is final because each anonymous listener below captures it and calls back
   * into the activity when its view is clicked.
   */
  public PeltaDorActivity_ViewBinding(final PeltaDorActivity target, View source) {
    // The superclass binds the views that BasePlayActivity owns before any of this class's lookups
    // run. It therefore gets the same root view to search.
    super(target, source);

    // Set only after super returns, so unbind here and the base unbind each hold their own
    // reference to the same activity.
    this.target = target;

    // One scratch local is reused for every clickable view. It holds the uncast View between the
    // lookup, the cast and the listener setup.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one step. If the id is absent under
    // source, or the view is of another type, ButterKnife throws an IllegalStateException whose
    // message quotes the description string, so a layout mismatch fails at bind time rather than
    // later.
    target.mZoomTextureViewLayout = Utils.findRequiredViewAsType(source, R.id.zoom_texture_view_layout, "field 'mZoomTextureViewLayout'", ZoomTextureViewLayout.class);
    // Clickable views take two steps instead of one. findRequiredView returns the plain View that
    // gets the listener, and castView produces the typed reference for the activity field. Both
    // description strings appear only in the exception raised when the lookup or cast fails.
    view = Utils.findRequiredView(source, R.id.activity_player_listen_voice, "field 'mListenVoiceViewV' and method 'viewOnClick'");
    target.mListenVoiceViewV = Utils.castView(view, R.id.activity_player_listen_voice, "field 'mListenVoiceViewV'", ImageView.class);
    listenVoiceView = view;
    // DebouncingOnClickListener lets one click through and then ignores further clicks until the
    // main thread has handled that one. A fast double tap on any bound view therefore reaches the
    // activity once. The clicked view is passed on so that viewOnClick can tell its many sources
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnClick(clickedView);
      }
    });
    // Follows the same find, cast, store and listen sequence as the view above. Every clickable
    // view in this constructor repeats it with its own id and field.
    view = Utils.findRequiredView(source, R.id.activity_player_message, "field 'mMessageViewV' and method 'viewOnClick'");
    target.mMessageViewV = Utils.castView(view, R.id.activity_player_message, "field 'mMessageViewV'", ImageView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_player_cloud, "field 'mCloudViewV' and method 'viewOnClick'");
    target.mCloudViewV = Utils.castView(view, R.id.activity_player_cloud, "field 'mCloudViewV'", ImageView.class);
    cloudView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_player_full_screen, "field 'mFullScreenViewV' and method 'viewOnClick'");
    target.mFullScreenViewV = Utils.castView(view, R.id.activity_player_full_screen, "field 'mFullScreenViewV'", ImageView.class);
    fullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnClick(clickedView);
      }
    });
    // A display-only view: it is bound to the activity field with no listener, so no reference to
    // it is kept for unbind.
    target.mNetSpeedViewV = Utils.findRequiredViewAsType(source, R.id.activity_player_net_speed, "field 'mNetSpeedViewV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.land_top_back, "field 'imageBackH' and method 'viewOnClick'");
    target.imageBackH = Utils.castView(view, R.id.land_top_back, "field 'imageBackH'", ImageView.class);
    landTopBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnClick(clickedView);
      }
    });
    // These four containers are bound only as typed fields. A wrong widget type in the layout, for
    // example a LinearLayout where RelativeLayout is expected, makes construction throw.
    target.landTopVideoType = Utils.findRequiredViewAsType(source, R.id.land_top_video_type, "field 'landTopVideoType'", ImageView.class);
    target.mVideoTitleH = Utils.findRequiredViewAsType(source, R.id.land_top_title, "field 'mVideoTitleH'", TextView.class);
    target.mNetSpeedViewH = Utils.findRequiredViewAsType(source, R.id.land_top_net_speed, "field 'mNetSpeedViewH'", TextView.class);
    // The layout containers bound here and below are never given listeners. Their fields exist so
    // the activity can work with them, not to receive clicks.
    target.typeLayout = Utils.findRequiredViewAsType(source, R.id.activity_player_play_type_layout, "field 'typeLayout'", RelativeLayout.class);
    target.fun2Layout = Utils.findRequiredViewAsType(source, R.id.activity_player_play_func2_layout, "field 'fun2Layout'", RelativeLayout.class);
    target.playerLayout = Utils.findRequiredViewAsType(source, R.id.activity_player_player_layout, "field 'playerLayout'", RelativeLayout.class);
    target.playerLandLayout = Utils.findRequiredViewAsType(source, R.id.activity_player_land_layout, "field 'playerLandLayout'", RelativeLayout.class);
    // Like the other clickable views, this one is stored twice: typed in the activity and untyped
    // here. The two references point at the same view object.
    view = Utils.findRequiredView(source, R.id.player_image_view, "field 'mPlayerImageView' and method 'viewOnClick'");
    target.mPlayerImageView = Utils.castView(view, R.id.player_image_view, "field 'mPlayerImageView'", ImageView.class);
    playerImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnClick(clickedView);
      }
    });
    target.mImageSmall = Utils.findRequiredViewAsType(source, R.id.image_small, "field 'mImageSmall'", ImageView.class);
    // Bound as a plain View with no cast, so any widget type in the layout under this id is
    // accepted.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mRelativeLayoutPlayerArea = Utils.findRequiredViewAsType(source, R.id.rlyt_player_area, "field 'mRelativeLayoutPlayerArea'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.image_cloud_del, "field 'mImageCloudDel' and method 'viewOnClick'");
    target.mImageCloudDel = Utils.castView(view, R.id.image_cloud_del, "field 'mImageCloudDel'", ImageView.class);
    imageCloudDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_calendar, "field 'mImageCalendar' and method 'viewOnClick'");
    target.mImageCalendar = Utils.castView(view, R.id.image_calendar, "field 'mImageCalendar'", ImageView.class);
    imageCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnClick(clickedView);
      }
    });
    // TimeRuleView is this program's own widget, so its class must match the layout's declared
    // class exactly for the cast to pass.
    target.mTimeline = Utils.findRequiredViewAsType(source, R.id.timeline, "field 'mTimeline'", TimeRuleView.class);
    view = Utils.findRequiredView(source, R.id.activity_player_tfcard, "field 'mActivityPlayerTfcard' and method 'viewOnClick'");
    target.mActivityPlayerTfcard = Utils.castView(view, R.id.activity_player_tfcard, "field 'mActivityPlayerTfcard'", ImageView.class);
    tfcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnClick(clickedView);
      }
    });
    // Another custom widget, bound as a field only. Whatever touch handling it has lies outside
    // this binding.
    target.mTvRecordTips = Utils.findRequiredViewAsType(source, R.id.tv_record_tips, "field 'mTvRecordTips'", TvRecordTips.class);
    target.mRlytImageArea = Utils.findRequiredViewAsType(source, R.id.rlyt_image_area, "field 'mRlytImageArea'", RelativeLayout.class);
    target.mImagePlay = Utils.findRequiredViewAsType(source, R.id.image_play, "field 'mImagePlay'", ImageView.class);
    target.mTvTimeLineTips = Utils.findRequiredViewAsType(source, R.id.tv_timeline_tips, "field 'mTvTimeLineTips'", TextView.class);
    target.mIvKaci = Utils.findRequiredViewAsType(source, R.id.iv_kaci, "field 'mIvKaci'", ImageView.class);
    // The landscape-side controls from here onward repeat the clickable sequence. Each one still
    // routes to the same viewOnClick, so adding a view here means the handler must also recognise
    // its id.
    view = Utils.findRequiredView(source, R.id.land_right_more_menu, "field 'mIvPlayerLandMoreMenu' and method 'viewOnClick'");
    target.mIvPlayerLandMoreMenu = Utils.castView(view, R.id.land_right_more_menu, "field 'mIvPlayerLandMoreMenu'", ImageView.class);
    landRightMoreMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_right_record, "field 'mIvPlayerLandRecord' and method 'viewOnClick'");
    target.mIvPlayerLandRecord = Utils.castView(view, R.id.land_right_record, "field 'mIvPlayerLandRecord'", ImageView.class);
    landRightRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_right_sreen_shoot, "field 'mIvPlayerLandSreenShoot' and method 'viewOnClick'");
    target.mIvPlayerLandSreenShoot = Utils.castView(view, R.id.land_right_sreen_shoot, "field 'mIvPlayerLandSreenShoot'", ImageView.class);
    landRightScreenShootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_left_voice, "field 'mIvPlayerLandVoice' and method 'viewOnClick'");
    target.mIvPlayerLandVoice = Utils.castView(view, R.id.land_left_voice, "field 'mIvPlayerLandVoice'", ImageView.class);
    landLeftVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_right_calendar, "field 'mIvPlayerLandCalendar' and method 'viewOnClick'");
    target.mIvPlayerLandCalendar = Utils.castView(view, R.id.land_right_calendar, "field 'mIvPlayerLandCalendar'", ImageView.class);
    landRightCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnClick(clickedView);
      }
    });
    // The landscape timeline and the connect-tips area below are field-only. The connect-tips area
    // holds clickable children (refresh and network config), and each child gets its own listener.
    target.mLlytPlayerLandIconArea = Utils.findRequiredViewAsType(source, R.id.land_right_area, "field 'mLlytPlayerLandIconArea'", RelativeLayout.class);
    target.mTimeLineLand = Utils.findRequiredViewAsType(source, R.id.timeline_land, "field 'mTimeLineLand'", TimeRuleView.class);
    target.mLlytConnectTipsArea = Utils.findRequiredViewAsType(source, R.id.llyt_connect_tips_area, "field 'mLlytConnectTipsArea'", RelativeLayout.class);
    target.mTvConnectTips = Utils.findRequiredViewAsType(source, R.id.tv_connect_tips, "field 'mTvConnectTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'mImageViewRefresh' and method 'viewOnClick'");
    target.mImageViewRefresh = Utils.castView(view, R.id.iv_refresh, "field 'mImageViewRefresh'", ImageView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnClick(clickedView);
      }
    });
    // A TextView can be clickable as well. The listener goes on the raw View, so the cast target
    // type does not affect click routing.
    view = Utils.findRequiredView(source, R.id.tv_net_config, "field 'mTextViewNetConfig' and method 'viewOnClick'");
    target.mTextViewNetConfig = Utils.castView(view, R.id.tv_net_config, "field 'mTextViewNetConfig'", TextView.class);
    netConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnClick(clickedView);
      }
    });
    // LottieAnimationView belongs to the Lottie library. The cast fails unless the layout declares
    // that class or a subclass under this id.
    target.mAnimationViewLoading = Utils.findRequiredViewAsType(source, R.id.animation_view_loading, "field 'mAnimationViewLoading'", LottieAnimationView.class);
    target.mTanakaLoading = Utils.findRequiredViewAsType(source, R.id.iv_tanaka_loading, "field 'mTanakaLoading'", ImageView.class);
    // The rate, detection and operation-hint views each get the same forwarding listener. Because
    // all of them share viewOnClick, removing one from the layout would throw here before the
    // activity could run.
    view = Utils.findRequiredView(source, R.id.tv_rate, "field 'mTvRate' and method 'viewOnClick'");
    target.mTvRate = Utils.castView(view, R.id.tv_rate, "field 'mTvRate'", TextView.class);
    rateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_humen_detection, "field 'mIvHumenDetection' and method 'viewOnClick'");
    target.mIvHumenDetection = Utils.castView(view, R.id.iv_humen_detection, "field 'mIvHumenDetection'", ImageView.class);
    humenDetectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_operation_hints, "field 'mTvOperationHints' and method 'viewOnClick'");
    target.mTvOperationHints = Utils.castView(view, R.id.tv_operation_hints, "field 'mTvOperationHints'", TextView.class);
    operationHintsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_right_rate, "field 'mTvLandRate' and method 'viewOnClick'");
    target.mTvLandRate = Utils.castView(view, R.id.land_right_rate, "field 'mTvLandRate'", TextView.class);
    landRightRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnClick(clickedView);
      }
    });
    // Bound as a plain View with no cast, like mViewCenter's sibling mViewLine above.
    target.mViewCenter = Utils.findRequiredView(source, R.id.view_center, "field 'mViewCenter'");
    view = Utils.findRequiredView(source, R.id.land_left_cloud_play, "field 'mIvPlayerLandCloudPlay' and method 'viewOnClick'");
    target.mIvPlayerLandCloudPlay = Utils.castView(view, R.id.land_left_cloud_play, "field 'mIvPlayerLandCloudPlay'", ImageView.class);
    landLeftCloudPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_left_cloud_del, "field 'mIvPlayerLandCloudDel' and method 'viewOnClick'");
    target.mIvPlayerLandCloudDel = Utils.castView(view, R.id.land_left_cloud_del, "field 'mIvPlayerLandCloudDel'", ImageView.class);
    landLeftCloudDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnClick(clickedView);
      }
    });
    // Both LinearLayout containers must really be LinearLayouts. The fragment container is only a
    // field here, and nothing in this binding adds content to it.
    target.mLlytPlayerLandIconAreaLeft = Utils.findRequiredViewAsType(source, R.id.land_left_area, "field 'mLlytPlayerLandIconAreaLeft'", LinearLayout.class);
    target.mIdFragmentContainer = Utils.findRequiredViewAsType(source, R.id.id_fragment_container, "field 'mIdFragmentContainer'", LinearLayout.class);
    target.mIvLandWifiSignal = Utils.findRequiredViewAsType(source, R.id.land_top_wifi_signal, "field 'mIvLandWifiSignal'", ImageView.class);
    // BatteryArea is a custom widget, and it is bound without any listener.
    target.mIvLandBattery = Utils.findRequiredViewAsType(source, R.id.land_top_battery, "field 'mIvLandBattery'", BatteryArea.class);
    // The three option views and the menu view share viewOnClick, so the handler separates them
    // only by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.tv_stander, "field 'mTvStander' and method 'viewOnClick'");
    target.mTvStander = Utils.castView(view, R.id.tv_stander, "field 'mTvStander'", TextView.class);
    standerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_high, "field 'mTvHigh' and method 'viewOnClick'");
    target.mTvHigh = Utils.castView(view, R.id.tv_high, "field 'mTvHigh'", TextView.class);
    highView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_super, "field 'mTvSuper' and method 'viewOnClick'");
    target.mTvSuper = Utils.castView(view, R.id.tv_super, "field 'mTvSuper'", TextView.class);
    superView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quality_menu, "field 'mTvQualityMenu' and method 'viewOnClick'");
    target.mTvQualityMenu = Utils.castView(view, R.id.tv_quality_menu, "field 'mTvQualityMenu'", TextView.class);
    qualityMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'mIvLocation' and method 'viewOnClick'");
    target.mIvLocation = Utils.castView(view, R.id.iv_location, "field 'mIvLocation'", ImageView.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnClick(clickedView);
      }
    });
    // The menu entry and the four numbered options each get a separate listener and a separate
    // unbind field, even though they all call the same handler.
    view = Utils.findRequiredView(source, R.id.tv_flip_menu, "field 'mTvFlipMenu' and method 'viewOnClick'");
    target.mTvFlipMenu = Utils.castView(view, R.id.tv_flip_menu, "field 'mTvFlipMenu'", TextView.class);
    flipMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_flip_1, "field 'mTvFlip1' and method 'viewOnClick'");
    target.mTvFlip1 = Utils.castView(view, R.id.tv_flip_1, "field 'mTvFlip1'", TextView.class);
    flip1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_flip_2, "field 'mTvFlip2' and method 'viewOnClick'");
    target.mTvFlip2 = Utils.castView(view, R.id.tv_flip_2, "field 'mTvFlip2'", TextView.class);
    flip2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_flip_3, "field 'mTvFlip3' and method 'viewOnClick'");
    target.mTvFlip3 = Utils.castView(view, R.id.tv_flip_3, "field 'mTvFlip3'", TextView.class);
    flip3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_flip_4, "field 'mTvFlip4' and method 'viewOnClick'");
    target.mTvFlip4 = Utils.castView(view, R.id.tv_flip_4, "field 'mTvFlip4'", TextView.class);
    flip4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnClick(clickedView);
      }
    });
    // These two containers are only bound as typed fields, with no listener.
    target.mLlytVerticalFlip = Utils.findRequiredViewAsType(source, R.id.llyt_vertical_flip, "field 'mLlytVerticalFlip'", LinearLayout.class);
    target.mLlytVerticalQuality = Utils.findRequiredViewAsType(source, R.id.llyt_vertical_quality, "field 'mLlytVerticalQuality'", LinearLayout.class);
    // Two distinct ids each get their own play/pause listener. Both lead to viewOnClick, so a tap
    // on either is told apart only by the clickedView argument.
    view = Utils.findRequiredView(source, R.id.iv_play_pause, "field 'ivPlayPause' and method 'viewOnClick'");
    target.ivPlayPause = Utils.castView(view, R.id.iv_play_pause, "field 'ivPlayPause'", ImageView.class);
    playPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_left_play_pause, "field 'ivLandPlayPause' and method 'viewOnClick'");
    target.ivLandPlayPause = Utils.castView(view, R.id.land_left_play_pause, "field 'ivLandPlayPause'", ImageView.class);
    landLeftPlayPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnClick(clickedView);
      }
    });
    // The first view here that routes somewhere other than viewOnClick. Its clicks go to
    // onWarningClick, and the description string names that method so a missing view reports which
    // handler it was meant for.
    view = Utils.findRequiredView(source, R.id.warning_view, "field 'warningView' and method 'onWarningClick'");
    target.warningView = Utils.castView(view, R.id.warning_view, "field 'warningView'", WarningView.class);
    // This assigns the binding's private warningView field, not the activity's. The line above set
    // target.warningView, and the two names refer to separate fields that happen to share a
    // spelling.
    warningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWarningClick(clickedView);
      }
    });
    target.ivVolAnim = Utils.findRequiredViewAsType(source, R.id.iv_vol_anim, "field 'ivVolAnim'", ImageView.class);
    // sendSos takes no argument, so this listener drops the clicked view. The activity cannot
    // learn from the call which view triggered it.
    view = Utils.findRequiredView(source, R.id.iv_help_sos, "field 'mIvHelpSos' and method 'sendSos'");
    target.mIvHelpSos = Utils.castView(view, R.id.iv_help_sos, "field 'mIvHelpSos'", ImageView.class);
    helpSosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sendSos();
      }
    });
    // These three landscape talk views are field-only. The clickable talk control is bound by id
    // further down and is never stored on the activity.
    target.mPlayerBottomRlytLottieLand = Utils.findRequiredViewAsType(source, R.id.land_bottom_areas_talk, "field 'mPlayerBottomRlytLottieLand'", RelativeLayout.class);
    target.mPlayerBottomTalkLand = Utils.findRequiredViewAsType(source, R.id.land_bottom_areas_talk_ic, "field 'mPlayerBottomTalkLand'", ImageView.class);
    target.mPlayerBottomAnimTalkLand = Utils.findRequiredViewAsType(source, R.id.land_bottom_areas_talk_anim, "field 'mPlayerBottomAnimTalkLand'", LottieAnimationView.class);
    // Bound for its click only. The description names just the method, the activity gets no field
    // for this view, and the binding's own field is its only reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.player_bottom_screen_shoot, "method 'viewOnClick'");
    bottomScreenShootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnClick(clickedView);
      }
    });
    // Same click-only binding: the view is reachable only through the listener's clickedView
    // argument and through this class's field.
    view = Utils.findRequiredView(source, R.id.player_bottom_record_video, "method 'viewOnClick'");
    bottomRecordVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnClick(clickedView);
      }
    });
    // The last click-only view. Like the two before it, it reaches viewOnClick, where only its id
    // distinguishes it.
    view = Utils.findRequiredView(source, R.id.player_bottom_talk, "method 'viewOnClick'");
    bottomTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnClick(clickedView);
      }
    });
  }

  /**
   * Undoes everything the constructor did on this instance. After it returns, the activity's
   * fields are null, the stored views are no longer linked to their listeners, and the base
   * binding is asked to clean up as well.
   */
  @Override
  public void unbind() {
    // A local copy keeps the activity reachable for the field clearing below, even after the
    // instance field is cleared on the next lines.
    PeltaDorActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of clearing
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a repeated unbind fails at the check above. Even the first
    // call leaves this binding holding no reference to the activity.
    this.target = null;

    // After this point the activity's bound fields are null. Any code in PeltaDorActivity that
    // runs after unbinding must check for null before use.
    target.mZoomTextureViewLayout = null;
    // The activity's fields are cleared in the same order they were bound, which makes it easier
    // to check that every field set in the constructor is also cleared here.
    target.mListenVoiceViewV = null;
    target.mMessageViewV = null;
    target.mCloudViewV = null;
    target.mFullScreenViewV = null;
    target.mNetSpeedViewV = null;
    target.imageBackH = null;
    target.landTopVideoType = null;
    target.mVideoTitleH = null;
    target.mNetSpeedViewH = null;
    target.typeLayout = null;
    target.fun2Layout = null;
    target.playerLayout = null;
    target.playerLandLayout = null;
    target.mPlayerImageView = null;
    target.mImageSmall = null;
    target.mViewLine = null;
    target.mRelativeLayoutPlayerArea = null;
    target.mImageCloudDel = null;
    target.mImageCalendar = null;
    target.mTimeline = null;
    target.mActivityPlayerTfcard = null;
    target.mTvRecordTips = null;
    target.mRlytImageArea = null;
    target.mImagePlay = null;
    target.mTvTimeLineTips = null;
    target.mIvKaci = null;
    target.mIvPlayerLandMoreMenu = null;
    target.mIvPlayerLandRecord = null;
    target.mIvPlayerLandSreenShoot = null;
    target.mIvPlayerLandVoice = null;
    target.mIvPlayerLandCalendar = null;
    target.mLlytPlayerLandIconArea = null;
    target.mTimeLineLand = null;
    target.mLlytConnectTipsArea = null;
    target.mTvConnectTips = null;
    target.mImageViewRefresh = null;
    target.mTextViewNetConfig = null;
    target.mAnimationViewLoading = null;
    target.mTanakaLoading = null;
    target.mTvRate = null;
    target.mIvHumenDetection = null;
    target.mTvOperationHints = null;
    target.mTvLandRate = null;
    target.mViewCenter = null;
    target.mIvPlayerLandCloudPlay = null;
    target.mIvPlayerLandCloudDel = null;
    target.mLlytPlayerLandIconAreaLeft = null;
    target.mIdFragmentContainer = null;
    target.mIvLandWifiSignal = null;
    target.mIvLandBattery = null;
    target.mTvStander = null;
    target.mTvHigh = null;
    target.mTvSuper = null;
    target.mTvQualityMenu = null;
    target.mIvLocation = null;
    target.mTvFlipMenu = null;
    target.mTvFlip1 = null;
    target.mTvFlip2 = null;
    target.mTvFlip3 = null;
    target.mTvFlip4 = null;
    target.mLlytVerticalFlip = null;
    target.mLlytVerticalQuality = null;
    target.ivPlayPause = null;
    target.ivLandPlayPause = null;
    target.warningView = null;
    target.ivVolAnim = null;
    target.mIvHelpSos = null;
    target.mPlayerBottomRlytLottieLand = null;
    target.mPlayerBottomTalkLand = null;
    target.mPlayerBottomAnimTalkLand = null;

    // Setting each listener to null breaks the link from the view to the anonymous listener. That
    // listener holds the captured activity reference, so this also removes the view's path back to
    // the activity.
    listenVoiceView.setOnClickListener(null);
    listenVoiceView = null;
    // Each stored view is detached and then dropped. The order does not matter, but the call needs
    // the field still set, since calling setOnClickListener on a null field would throw.
    messageView.setOnClickListener(null);
    messageView = null;
    cloudView.setOnClickListener(null);
    cloudView = null;
    fullScreenView.setOnClickListener(null);
    fullScreenView = null;
    landTopBackView.setOnClickListener(null);
    landTopBackView = null;
    playerImageView.setOnClickListener(null);
    playerImageView = null;
    imageCloudDelView.setOnClickListener(null);
    imageCloudDelView = null;
    imageCalendarView.setOnClickListener(null);
    imageCalendarView = null;
    tfcardView.setOnClickListener(null);
    tfcardView = null;
    landRightMoreMenuView.setOnClickListener(null);
    landRightMoreMenuView = null;
    landRightRecordView.setOnClickListener(null);
    landRightRecordView = null;
    landRightScreenShootView.setOnClickListener(null);
    landRightScreenShootView = null;
    landLeftVoiceView.setOnClickListener(null);
    landLeftVoiceView = null;
    landRightCalendarView.setOnClickListener(null);
    landRightCalendarView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    netConfigView.setOnClickListener(null);
    netConfigView = null;
    rateView.setOnClickListener(null);
    rateView = null;
    humenDetectionView.setOnClickListener(null);
    humenDetectionView = null;
    operationHintsView.setOnClickListener(null);
    operationHintsView = null;
    landRightRateView.setOnClickListener(null);
    landRightRateView = null;
    landLeftCloudPlayView.setOnClickListener(null);
    landLeftCloudPlayView = null;
    landLeftCloudDelView.setOnClickListener(null);
    landLeftCloudDelView = null;
    standerView.setOnClickListener(null);
    standerView = null;
    highView.setOnClickListener(null);
    highView = null;
    superView.setOnClickListener(null);
    superView = null;
    qualityMenuView.setOnClickListener(null);
    qualityMenuView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    flipMenuView.setOnClickListener(null);
    flipMenuView = null;
    flip1View.setOnClickListener(null);
    flip1View = null;
    flip2View.setOnClickListener(null);
    flip2View = null;
    flip3View.setOnClickListener(null);
    flip3View = null;
    flip4View.setOnClickListener(null);
    flip4View = null;
    playPauseView.setOnClickListener(null);
    playPauseView = null;
    landLeftPlayPauseView.setOnClickListener(null);
    landLeftPlayPauseView = null;
    // This is the binding's own stored view; the activity's warningView field was already nulled
    // above. Detaching here also drops the listener that led to onWarningClick.
    warningView.setOnClickListener(null);
    warningView = null;
    // Drops the listener that called sendSos. After this, clicks on that view no longer reach the
    // activity.
    helpSosView.setOnClickListener(null);
    helpSosView = null;
    // The three click-only views are detached last. Their fields here were the binding's only
    // references to them.
    bottomScreenShootView.setOnClickListener(null);
    bottomScreenShootView = null;
    bottomRecordVideoView.setOnClickListener(null);
    bottomRecordVideoView = null;
    bottomTalkView.setOnClickListener(null);
    bottomTalkView = null;

    // Called last, after this class has cleared its own fields and listeners, so the base
    // binding's teardown runs on an instance whose subclass state is already gone.
    super.unbind();
  }
}
