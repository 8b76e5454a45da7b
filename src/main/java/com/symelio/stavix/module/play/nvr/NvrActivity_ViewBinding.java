/*
 * Binds the views of an NVR player screen onto fields of an NvrActivity and wires their clicks, on
 * top of the views the base play binding already handles. The constructor first lets the
 * superclass bind its own views, then looks up each id in the source view tree, assigns it to the
 * activity and, for clickable views, keeps a private reference and installs a listener. Every such
 * listener forwards to the single target.onViewClicked method with the clicked view. unbind undoes
 * all of this in reverse ownership: activity fields, then listeners, then the superclass.
 */
package com.symelio.stavix.module.play.nvr;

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
import com.symelio.stavix.widget.nvr.CustomViewPager;

/**
 * Holds the activity plus one View reference per clickable control, so unbind can detach exactly
 * the listeners this constructor attached.
 */
public class NvrActivity_ViewBinding extends BasePlayActivity_ViewBinding {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the bindings as already
   * cleared and makes a second unbind fail.
   */
  private NvrActivity target;

  /**
   * This and the following View fields exist only to reach the views again in unbind, since some
   * of them, such as the two bottom player buttons, are never stored on the activity.
   */
  private View playerImageView;

  private View imagePlay;

  private View imageCalendar;

  private View ivRefresh;

  private View tvNetConfig;

  private View landTopBack;

  private View landRightRecord;

  private View landRightSreenShoot;

  private View landLeftVoice;

  private View landRightCalendar;

  private View activityPlayerListenVoice;

  private View activityPlayerMessage;

  private View activityPlayerTfcard;

  private View activityPlayerCloud;

  private View activityPlayerFullScreen;

  private View playerBottomScreenShoot;

  private View playerBottomRecordVideo;

  /**
   * Convenience constructor for binding straight from an activity.
   */
  public NvrActivity_ViewBinding(NvrActivity target) {
    // Uses the window's decor view as the lookup root, so the whole window hierarchy is searched;
    // the content view must already be set, otherwise the required lookups below find nothing and
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Main binding path; source is the root under which every id is looked up.
   */
  public NvrActivity_ViewBinding(final NvrActivity target, View source) {
    // The superclass binds its own views before this class binds the NVR-specific ones.
    super(target, source);

    // Stored before any lookup so the same instance is the one later cleared by unbind.
    this.target = target;

    // Reused for every clickable view: it is found once, cast onto the activity field, saved in a
    // private field and given a listener.
    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // missing or the view is not of the requested class, so a layout change breaks binding
    // immediately instead of leaving a null field.
    target.mNvrCustomViewPager = Utils.findRequiredViewAsType(source, R.id.nvr_custom_view_pager, "field 'mNvrCustomViewPager'", CustomViewPager.class);
    // The description names both the field and the click method so a missing-view error points at
    // both uses of this id.
    view = Utils.findRequiredView(source, R.id.player_image_view, "field 'mPlayerImageView' and method 'onViewClicked'");
    // castView checks the already-found view against ImageView, giving the same descriptive
    // failure as a typed lookup.
    target.mPlayerImageView = Utils.castView(view, R.id.player_image_view, "field 'mPlayerImageView'", ImageView.class);
    playerImageView = view;
    // The listener captures the final target parameter, so the view keeps a reference to the
    // activity until unbind clears the listener; DebouncingOnClickListener filters rapid repeated
    // clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All clickable views share this one handler and pass the clicked view, so the handler
        // receives the view that was actually pressed.
        target.onViewClicked(v);
      }
    });
    target.mImageSmall = Utils.findRequiredViewAsType(source, R.id.image_small, "field 'mImageSmall'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.image_play, "field 'mImagePlay' and method 'onViewClicked'");
    target.mImagePlay = Utils.castView(view, R.id.image_play, "field 'mImagePlay'", ImageView.class);
    imagePlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlytImageArea = Utils.findRequiredViewAsType(source, R.id.rlyt_image_area, "field 'mRlytImageArea'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.image_calendar, "field 'mImageCalendar' and method 'onViewClicked'");
    target.mImageCalendar = Utils.castView(view, R.id.image_calendar, "field 'mImageCalendar'", ImageView.class);
    imageCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mActivityPlayerNetSpeed = Utils.findRequiredViewAsType(source, R.id.activity_player_net_speed, "field 'mActivityPlayerNetSpeed'", TextView.class);
    target.mActivityPlayerNetSpeedSystem = Utils.findRequiredViewAsType(source, R.id.activity_player_net_speed_system, "field 'mActivityPlayerNetSpeedSystem'", TextView.class);
    target.mTvRecordTips = Utils.findRequiredViewAsType(source, R.id.tv_record_tips, "field 'mTvRecordTips'", TvRecordTips.class);
    target.mTvTimelineTips = Utils.findRequiredViewAsType(source, R.id.tv_timeline_tips, "field 'mTvTimelineTips'", TextView.class);
    target.mIvKaci = Utils.findRequiredViewAsType(source, R.id.iv_kaci, "field 'mIvKaci'", ImageView.class);
    target.mTimeLineLand = Utils.findRequiredViewAsType(source, R.id.timeline_land, "field 'mTimeLineLand'", TimeRuleView.class);
    target.mTvConnectTips = Utils.findRequiredViewAsType(source, R.id.tv_connect_tips, "field 'mTvConnectTips'", TextView.class);
    // Bound as a plain View, so no type check is done beyond the lookup.
    target.mViewCenter = Utils.findRequiredView(source, R.id.view_center, "field 'mViewCenter'");
    target.mAnimationViewLoading = Utils.findRequiredViewAsType(source, R.id.animation_view_loading, "field 'mAnimationViewLoading'", LottieAnimationView.class);
    target.mTanakaLoading = Utils.findRequiredViewAsType(source, R.id.iv_tanaka_loading, "field 'mTanakaLoading'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'mIvRefresh' and method 'onViewClicked'");
    target.mIvRefresh = Utils.castView(view, R.id.iv_refresh, "field 'mIvRefresh'", ImageView.class);
    ivRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_net_config, "field 'mTvNetConfig' and method 'onViewClicked'");
    target.mTvNetConfig = Utils.castView(view, R.id.tv_net_config, "field 'mTvNetConfig'", TextView.class);
    tvNetConfig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlytConnectTipsArea = Utils.findRequiredViewAsType(source, R.id.llyt_connect_tips_area, "field 'mLlytConnectTipsArea'", RelativeLayout.class);
    target.mRlytPlayerArea = Utils.findRequiredViewAsType(source, R.id.rlyt_player_area, "field 'mRlytPlayerArea'", RelativeLayout.class);
    target.mTimeline = Utils.findRequiredViewAsType(source, R.id.timeline, "field 'mTimeline'", TimeRuleView.class);
    // The activity field name differs from the layout id; the description string uses the field
    // name, which is what appears in any binding error.
    view = Utils.findRequiredView(source, R.id.land_top_back, "field 'mActivityPlayerLandBack' and method 'onViewClicked'");
    target.mActivityPlayerLandBack = Utils.castView(view, R.id.land_top_back, "field 'mActivityPlayerLandBack'", ImageView.class);
    landTopBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Unlike most fields here this one has no m prefix; it is assigned and cleared like the rest.
    target.landTopVideoType = Utils.findRequiredViewAsType(source, R.id.land_top_video_type, "field 'landTopVideoType'", ImageView.class);
    target.mActivityPlayerLandTitle = Utils.findRequiredViewAsType(source, R.id.land_top_title, "field 'mActivityPlayerLandTitle'", TextView.class);
    target.mActivityPlayerLandNetSpeed = Utils.findRequiredViewAsType(source, R.id.land_top_net_speed, "field 'mActivityPlayerLandNetSpeed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.land_right_record, "field 'mIvPlayerLandRecord' and method 'onViewClicked'");
    target.mIvPlayerLandRecord = Utils.castView(view, R.id.land_right_record, "field 'mIvPlayerLandRecord'", ImageView.class);
    landRightRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_right_sreen_shoot, "field 'mIvPlayerLandSreenShoot' and method 'onViewClicked'");
    target.mIvPlayerLandSreenShoot = Utils.castView(view, R.id.land_right_sreen_shoot, "field 'mIvPlayerLandSreenShoot'", ImageView.class);
    landRightSreenShoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_left_voice, "field 'mIvPlayerLandVoice' and method 'onViewClicked'");
    target.mIvPlayerLandVoice = Utils.castView(view, R.id.land_left_voice, "field 'mIvPlayerLandVoice'", ImageView.class);
    landLeftVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvPlayerLandTalk = Utils.findRequiredViewAsType(source, R.id.iv_player_land_talk, "field 'mIvPlayerLandTalk'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.land_right_calendar, "field 'mIvPlayerLandCalendar' and method 'onViewClicked'");
    target.mIvPlayerLandCalendar = Utils.castView(view, R.id.land_right_calendar, "field 'mIvPlayerLandCalendar'", ImageView.class);
    landRightCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The left and right landscape icon areas are both required LinearLayouts, bound by their
    // land_left_area and land_right_area ids.
    target.mLlytPlayerLandIconAreaLeft = Utils.findRequiredViewAsType(source, R.id.land_left_area, "field 'mLlytPlayerLandIconAreaLeft'", LinearLayout.class);
    target.mLlytPlayerLandIconArea = Utils.findRequiredViewAsType(source, R.id.land_right_area, "field 'mLlytPlayerLandIconArea'", LinearLayout.class);
    target.mActivityPlayerLandLayout = Utils.findRequiredViewAsType(source, R.id.activity_player_land_layout, "field 'mActivityPlayerLandLayout'", RelativeLayout.class);
    target.mActivityPlayerPlayerLayout = Utils.findRequiredViewAsType(source, R.id.activity_player_player_layout, "field 'mActivityPlayerPlayerLayout'", RelativeLayout.class);
    // From here the portrait control buttons follow the same pattern as the landscape ones: found,
    // cast, kept and routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.activity_player_listen_voice, "field 'mActivityPlayerListenVoice' and method 'onViewClicked'");
    target.mActivityPlayerListenVoice = Utils.castView(view, R.id.activity_player_listen_voice, "field 'mActivityPlayerListenVoice'", ImageView.class);
    activityPlayerListenVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_player_message, "field 'mActivityPlayerMessage' and method 'onViewClicked'");
    target.mActivityPlayerMessage = Utils.castView(view, R.id.activity_player_message, "field 'mActivityPlayerMessage'", ImageView.class);
    activityPlayerMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_player_tfcard, "field 'mActivityPlayerTfcard' and method 'onViewClicked'");
    target.mActivityPlayerTfcard = Utils.castView(view, R.id.activity_player_tfcard, "field 'mActivityPlayerTfcard'", ImageView.class);
    activityPlayerTfcard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_player_cloud, "field 'mActivityPlayerCloud' and method 'onViewClicked'");
    target.mActivityPlayerCloud = Utils.castView(view, R.id.activity_player_cloud, "field 'mActivityPlayerCloud'", ImageView.class);
    activityPlayerCloud = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_player_full_screen, "field 'mActivityPlayerFullScreen' and method 'onViewClicked'");
    target.mActivityPlayerFullScreen = Utils.castView(view, R.id.activity_player_full_screen, "field 'mActivityPlayerFullScreen'", ImageView.class);
    activityPlayerFullScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views up to the bottom buttons are bound for field access only and get no
    // listener.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mIdFragmentContainer = Utils.findRequiredViewAsType(source, R.id.id_fragment_container, "field 'mIdFragmentContainer'", LinearLayout.class);
    target.mIvWarningLeft = Utils.findRequiredViewAsType(source, R.id.iv_warning_left, "field 'mIvWarningLeft'", ImageView.class);
    target.mIvWarningRight = Utils.findRequiredViewAsType(source, R.id.iv_warning_right, "field 'mIvWarningRight'", ImageView.class);
    // The more-menu icon is bound as a field only, so clicking it is not routed through
    // onViewClicked by this binding.
    target.mIvPlayerLandMoreMenu = Utils.findRequiredViewAsType(source, R.id.land_right_more_menu, "field 'mIvPlayerLandMoreMenu'", ImageView.class);
    // This button is not stored on the activity, so the description names only the method and the
    // private field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.player_bottom_screen_shoot, "method 'onViewClicked'");
    playerBottomScreenShoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same as the screenshot button: click handling only, referenced solely through the private
    // field.
    view = Utils.findRequiredView(source, R.id.player_bottom_record_video, "method 'onViewClicked'");
    playerBottomRecordVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases everything the constructor set up; it can run only once per binding instance.
   */
  @Override
  public void unbind() {
    // The target is read into a local before the field is nulled so the clearing below still has
    // the activity to work on.
    NvrActivity target = this.target;
    // A second call finds target already null and throws rather than silently dereferencing the
    // view fields, which were also nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step throws, a further call reports the bindings as
    // cleared.
    this.target = null;

    // Nulls every activity field set in the constructor so the activity no longer holds these
    // views.
    target.mNvrCustomViewPager = null;
    target.mPlayerImageView = null;
    target.mImageSmall = null;
    target.mImagePlay = null;
    target.mRlytImageArea = null;
    target.mImageCalendar = null;
    target.mActivityPlayerNetSpeed = null;
    target.mActivityPlayerNetSpeedSystem = null;
    target.mTvRecordTips = null;
    target.mTvTimelineTips = null;
    target.mIvKaci = null;
    target.mTimeLineLand = null;
    target.mTvConnectTips = null;
    target.mViewCenter = null;
    target.mAnimationViewLoading = null;
    target.mTanakaLoading = null;
    target.mIvRefresh = null;
    target.mTvNetConfig = null;
    target.mLlytConnectTipsArea = null;
    target.mRlytPlayerArea = null;
    target.mTimeline = null;
    target.mActivityPlayerLandBack = null;
    target.landTopVideoType = null;
    target.mActivityPlayerLandTitle = null;
    target.mActivityPlayerLandNetSpeed = null;
    target.mIvPlayerLandRecord = null;
    target.mIvPlayerLandSreenShoot = null;
    target.mIvPlayerLandVoice = null;
    target.mIvPlayerLandTalk = null;
    target.mIvPlayerLandCalendar = null;
    target.mLlytPlayerLandIconAreaLeft = null;
    target.mLlytPlayerLandIconArea = null;
    target.mActivityPlayerLandLayout = null;
    target.mActivityPlayerPlayerLayout = null;
    target.mActivityPlayerListenVoice = null;
    target.mActivityPlayerMessage = null;
    target.mActivityPlayerTfcard = null;
    target.mActivityPlayerCloud = null;
    target.mActivityPlayerFullScreen = null;
    target.mViewLine = null;
    target.mIdFragmentContainer = null;
    target.mIvWarningLeft = null;
    target.mIvWarningRight = null;
    target.mIvPlayerLandMoreMenu = null;

    // Removing each listener drops the view's reference to the anonymous listener and through it
    // to the activity; each field is then nulled so this binding releases the view too.
    playerImageView.setOnClickListener(null);
    playerImageView = null;
    imagePlay.setOnClickListener(null);
    imagePlay = null;
    imageCalendar.setOnClickListener(null);
    imageCalendar = null;
    ivRefresh.setOnClickListener(null);
    ivRefresh = null;
    tvNetConfig.setOnClickListener(null);
    tvNetConfig = null;
    landTopBack.setOnClickListener(null);
    landTopBack = null;
    landRightRecord.setOnClickListener(null);
    landRightRecord = null;
    landRightSreenShoot.setOnClickListener(null);
    landRightSreenShoot = null;
    landLeftVoice.setOnClickListener(null);
    landLeftVoice = null;
    landRightCalendar.setOnClickListener(null);
    landRightCalendar = null;
    activityPlayerListenVoice.setOnClickListener(null);
    activityPlayerListenVoice = null;
    activityPlayerMessage.setOnClickListener(null);
    activityPlayerMessage = null;
    activityPlayerTfcard.setOnClickListener(null);
    activityPlayerTfcard = null;
    activityPlayerCloud.setOnClickListener(null);
    activityPlayerCloud = null;
    activityPlayerFullScreen.setOnClickListener(null);
    activityPlayerFullScreen = null;
    // The two bottom buttons are released the same way, even though the activity never had fields
    // for them.
    playerBottomScreenShoot.setOnClickListener(null);
    playerBottomScreenShoot = null;
    playerBottomRecordVideo.setOnClickListener(null);
    playerBottomRecordVideo = null;

    // The superclass is unbound last, mirroring the constructor where it bound first.
    super.unbind();
  }
}
