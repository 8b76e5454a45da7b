/*
 * Binds the views of a landscape player layout onto a MultiPageOneFragmentV2 and later releases
 * them. The constructor looks up each view by resource id, casts it to the field's declared type,
 * and stores it on the fragment. For twelve of those views, it also installs a click listener that
 * forwards to the fragment's single onViewClicked(View) handler. unbind() reverses this work: it
 * detaches those listeners and nulls every field it set, so it must run at most once after the
 * constructor.
 */
package com.symelio.stavix.module.multiplay2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.symelio.stavix.R;
import com.symelio.stavix.widget.BatteryArea;
import com.symelio.stavix.widget.TimeRuleView;
import com.symelio.stavix.widget.TvRecordTips;

public class MultiPageOneFragmentV2_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views. It stays non-null from construction until unbind(),
   * and unbind() uses it to detect a second call.
   */
  private MultiPageOneFragmentV2 target;

  /**
   * Each of the twelve View fields keeps one clickable view that got a listener in the
   * constructor. unbind() can then remove that listener even after the fragment's own field for
   * the view has been nulled.
   */
  private View view7f0905bf;

  private View view7f0905b5;

  private View view7f0905b6;

  private View view7f0905c1;

  private View view7f0905bd;

  private View view7f0905bc;

  private View view7f0905be;

  private View view7f0905ba;

  private View view7f090441;

  private View view7f0905b7;

  private View view7f090523;

  private View view7f090524;

  /**
   * Binding is all-or-nothing. findRequiredView fails with an exception when an id is missing
   * under source, and castView fails when the view is not of the expected class. Because of this,
   * a layout change that drops or retypes any of these views breaks construction rather than
   * leaving a null field.
   */
  public MultiPageOneFragmentV2_ViewBinding(final MultiPageOneFragmentV2 target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched as plain View first so that the same reference can be both cast
    // into the fragment field and kept in a local field for later listener removal. The string
    // only labels the error message.
    view = Utils.findRequiredView(source, R.id.land_right_sreen_shoot, "field 'ivLandSreenShoot' and method 'onViewClicked'");
    target.ivLandSreenShoot = Utils.castView(view, R.id.land_right_sreen_shoot, "field 'ivLandSreenShoot'", ImageView.class);
    view7f0905bf = view;
    // The anonymous listener captures target and passes the clicked view through. onViewClicked
    // therefore has to tell the twelve sources apart, for example by v's id, since all of them
    // land in the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_left_cloud_play, "field 'ivLandCloudPlay' and method 'onViewClicked'");
    target.ivLandCloudPlay = Utils.castView(view, R.id.land_left_cloud_play, "field 'ivLandCloudPlay'", ImageView.class);
    view7f0905b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No listener is attached here, so clicks on this view do not reach onViewClicked and unbind()
    // has no listener to clear for it.
    target.ivLandCloudDel = Utils.findRequiredViewAsType(source, R.id.land_left_cloud_del, "field 'ivLandCloudDel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.land_left_play_pause, "field 'ivLandPlayPause' and method 'onViewClicked'");
    target.ivLandPlayPause = Utils.castView(view, R.id.land_left_play_pause, "field 'ivLandPlayPause'", ImageView.class);
    view7f0905b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlytLandLeftAreas = Utils.findRequiredViewAsType(source, R.id.land_left_area, "field 'rlytLandLeftAreas'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.land_top_back, "field 'landTopBack' and method 'onViewClicked'");
    target.landTopBack = Utils.castView(view, R.id.land_top_back, "field 'landTopBack'", ImageView.class);
    view7f0905c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.landTopVideoType = Utils.findRequiredViewAsType(source, R.id.land_top_video_type, "field 'landTopVideoType'", ImageView.class);
    target.ivLandTitle = Utils.findRequiredViewAsType(source, R.id.land_top_title, "field 'ivLandTitle'", TextView.class);
    target.ivLandWifiSignal = Utils.findRequiredViewAsType(source, R.id.land_top_wifi_signal, "field 'ivLandWifiSignal'", ImageView.class);
    // The field is typed as the project's own BatteryArea widget, so the view at this id in the
    // layout must be that class or a subclass, or the cast check throws.
    target.ivLandBattery = Utils.findRequiredViewAsType(source, R.id.land_top_battery, "field 'ivLandBattery'", BatteryArea.class);
    target.ivLandNetSpeed = Utils.findRequiredViewAsType(source, R.id.land_top_net_speed, "field 'ivLandNetSpeed'", TextView.class);
    // The field is typed only as ViewGroup, so the layout may use any container at this id. Code
    // on the fragment side can rely only on the ViewGroup API here.
    target.rlytLandTopAreas = Utils.findRequiredViewAsType(source, R.id.land_top_areas, "field 'rlytLandTopAreas'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.land_right_more_menu, "field 'ivLandMoreMenu' and method 'onViewClicked'");
    target.ivLandMoreMenu = Utils.castView(view, R.id.land_right_more_menu, "field 'ivLandMoreMenu'", ImageView.class);
    view7f0905bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_right_record, "field 'mIvPlayerLandRecord' and method 'onViewClicked'");
    target.mIvPlayerLandRecord = Utils.castView(view, R.id.land_right_record, "field 'mIvPlayerLandRecord'", ImageView.class);
    view7f0905be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_left_voice, "field 'ivLandVoice' and method 'onViewClicked'");
    target.ivLandVoice = Utils.castView(view, R.id.land_left_voice, "field 'ivLandVoice'", ImageView.class);
    view7f0905b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_right_calendar, "field 'ivLandCalendar' and method 'onViewClicked'");
    target.ivLandCalendar = Utils.castView(view, R.id.land_right_calendar, "field 'ivLandCalendar'", ImageView.class);
    view7f0905ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_right_rate, "field 'tvLandRate' and method 'onViewClicked'");
    target.tvLandRate = Utils.castView(view, R.id.land_right_rate, "field 'tvLandRate'", TextView.class);
    view7f0905bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three area containers use different declared types: RelativeLayout here, and
    // LinearLayout for the left and bottom areas. Swapping the container type in the layout
    // requires matching the field type, or binding fails.
    target.rlytLandRightAreas = Utils.findRequiredViewAsType(source, R.id.land_right_area, "field 'rlytLandRightAreas'", RelativeLayout.class);
    target.timelineLand = Utils.findRequiredViewAsType(source, R.id.timeline_land, "field 'timelineLand'", TimeRuleView.class);
    target.rlytLandBottomAreas = Utils.findRequiredViewAsType(source, R.id.rlyt_land_bottom_areas, "field 'rlytLandBottomAreas'", LinearLayout.class);
    target.rlytLandRoot = Utils.findRequiredViewAsType(source, R.id.rlyt_land_root, "field 'rlytLandRoot'", RelativeLayout.class);
    target.playerImageView = Utils.findRequiredViewAsType(source, R.id.player_image_view, "field 'playerImageView'", ImageView.class);
    // This view is clickable even though it sits among the image-area fields. Its click goes
    // through the same onViewClicked path as the landscape controls.
    view = Utils.findRequiredView(source, R.id.image_small, "field 'imageSmall' and method 'onViewClicked'");
    target.imageSmall = Utils.castView(view, R.id.image_small, "field 'imageSmall'", ImageView.class);
    view7f090441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imagePlay = Utils.findRequiredViewAsType(source, R.id.image_play, "field 'imagePlay'", ImageView.class);
    target.rlytImageArea = Utils.findRequiredViewAsType(source, R.id.rlyt_image_area, "field 'rlytImageArea'", RelativeLayout.class);
    target.tvRecordTips = Utils.findRequiredViewAsType(source, R.id.tv_record_tips, "field 'tvRecordTips'", TvRecordTips.class);
    target.tvTimelineTips = Utils.findRequiredViewAsType(source, R.id.tv_timeline_tips, "field 'tvTimelineTips'", TextView.class);
    target.ivKaci = Utils.findRequiredViewAsType(source, R.id.iv_kaci, "field 'ivKaci'", ImageView.class);
    // The left and right arrow views are both bound with listeners and are kept in the last two
    // View fields. unbind() clears them last.
    view = Utils.findRequiredView(source, R.id.iv_arrow_left, "field 'ivArrowLeft' and method 'onViewClicked'");
    target.ivArrowLeft = Utils.castView(view, R.id.iv_arrow_left, "field 'ivArrowLeft'", ImageView.class);
    view7f090523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_arrow_right, "field 'ivArrowRight' and method 'onViewClicked'");
    target.ivArrowRight = Utils.castView(view, R.id.iv_arrow_right, "field 'ivArrowRight'", ImageView.class);
    view7f090524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These last three fields are bound without click handling. The LottieAnimationView type ties
    // this id to an animation view from the Lottie library.
    target.mPlayerBottomRlytLottieLand = Utils.findRequiredViewAsType(source, R.id.land_bottom_areas_talk, "field 'mPlayerBottomRlytLottieLand'", RelativeLayout.class);
    target.mPlayerBottomTalkLand = Utils.findRequiredViewAsType(source, R.id.land_bottom_areas_talk_ic, "field 'mPlayerBottomTalkLand'", ImageView.class);
    target.mPlayerBottomAnimTalkLand = Utils.findRequiredViewAsType(source, R.id.land_bottom_areas_talk_anim, "field 'mPlayerBottomAnimTalkLand'", LottieAnimationView.class);
  }

  /**
   * Must follow a successful constructor run. After it returns, the fragment's bound fields are
   * null and none of the twelve views forwards clicks any more.
   */
  @Override
  public void unbind() {
    MultiPageOneFragmentV2 target = this.target;
    // A second call finds target already null and throws, which surfaces double unbinding instead
    // of silently repeating it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The instance field is cleared before the fragment's fields are touched. Even so, the local
    // copy is still used for the rest of this method.
    this.target = null;

    // All thirty-three fields assigned in the constructor are reset here. A field added to the
    // constructor needs a matching line in this block, or the fragment keeps holding that view.
    target.ivLandSreenShoot = null;
    target.ivLandCloudPlay = null;
    target.ivLandCloudDel = null;
    target.ivLandPlayPause = null;
    target.rlytLandLeftAreas = null;
    target.landTopBack = null;
    target.landTopVideoType = null;
    target.ivLandTitle = null;
    target.ivLandWifiSignal = null;
    target.ivLandBattery = null;
    target.ivLandNetSpeed = null;
    target.rlytLandTopAreas = null;
    target.ivLandMoreMenu = null;
    target.mIvPlayerLandRecord = null;
    target.ivLandVoice = null;
    target.ivLandCalendar = null;
    target.tvLandRate = null;
    target.rlytLandRightAreas = null;
    target.timelineLand = null;
    target.rlytLandBottomAreas = null;
    target.rlytLandRoot = null;
    target.playerImageView = null;
    target.imageSmall = null;
    target.imagePlay = null;
    target.rlytImageArea = null;
    target.tvRecordTips = null;
    target.tvTimelineTips = null;
    target.ivKaci = null;
    target.ivArrowLeft = null;
    target.ivArrowRight = null;
    target.mPlayerBottomRlytLottieLand = null;
    target.mPlayerBottomTalkLand = null;
    target.mPlayerBottomAnimTalkLand = null;

    // Each listener captured the fragment, so removing it drops the view's reference to the
    // fragment. The local field is nulled afterwards so this binding no longer holds the view.
    view7f0905bf.setOnClickListener(null);
    view7f0905bf = null;
    view7f0905b5.setOnClickListener(null);
    view7f0905b5 = null;
    view7f0905b6.setOnClickListener(null);
    view7f0905b6 = null;
    view7f0905c1.setOnClickListener(null);
    view7f0905c1 = null;
    view7f0905bc.setOnClickListener(null);
    view7f0905bc = null;
    view7f0905be.setOnClickListener(null);
    view7f0905be = null;
    view7f0905b7.setOnClickListener(null);
    view7f0905b7 = null;
    view7f0905ba.setOnClickListener(null);
    view7f0905ba = null;
    view7f0905bd.setOnClickListener(null);
    view7f0905bd = null;
    view7f090441.setOnClickListener(null);
    view7f090441 = null;
    view7f090523.setOnClickListener(null);
    view7f090523 = null;
    view7f090524.setOnClickListener(null);
    view7f090524 = null;
  }
}
