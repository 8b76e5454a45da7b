/*
 * Binds the thirteen views of the security settings screen to the activity's fields. Clicks on
 * eleven of them all go to onItemClick, which receives the clicked view and has to tell the rows
 * apart by it. The alarm mode row and the body duration description layout are bound as fields
 * only. Each clickable view is also kept in a field of its own so that unbind can remove its
 * listener after the activity's fields are set to null. A second unbind throws.
 */
package com.symelio.stavix.module.ipcsettings;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.symelio.stavix.widget.SettingItemView;

public class IPCSecuritySettingActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private IPCSecuritySettingActivity target;

  /**
   * Each ClickView field holds the same view as the matching activity field; unbind needs these
   * copies because it nulls the activity fields before it removes the listeners.
   */
  private View areaChannelClickView;

  private View areaDetectClickView;

  private View motionDetectClickView;

  private View bodyClickView;

  private View bodyDurationClickView;

  private View faceDetectClickView;

  private View humanDetectClickView;

  private View humanTrackClickView;

  private View voiceDetectClickView;

  private View cryDetectClickView;

  private View tamperProofClickView;

  public IPCSecuritySettingActivity_ViewBinding(IPCSecuritySettingActivity target) {
    // Uses the decor view of the activity's window as the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  public IPCSecuritySettingActivity_ViewBinding(final IPCSecuritySettingActivity target,
      View source) {
    // The base class binds its own views before this screen's views are looked up.
    super(target, source);

    this.target = target;

    View view;
    // Bound with no listener, so taps on the alarm mode row never reach onItemClick.
    target.mItemAlarmMode = Utils.findRequiredViewAsType(source, R.id.item_alarm_mode, "field 'mItemAlarmMode'", SettingItemView.class);
    // The description names both the field and onItemClick, so a missing id raises an exception
    // that says which binding failed.
    view = Utils.findRequiredView(source, R.id.item_area_channel, "field 'mItemAreaChannel' and method 'onItemClick'");
    target.mItemAreaChannel = Utils.castView(view, R.id.item_area_channel, "field 'mItemAreaChannel'", SettingItemView.class);
    areaChannelClickView = view;
    // Every clickable row gets its own debouncing listener, and each listener passes the clicked
    // view to the same onItemClick method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_area_detect, "field 'mItemAreaDetect' and method 'onItemClick'");
    target.mItemAreaDetect = Utils.castView(view, R.id.item_area_detect, "field 'mItemAreaDetect'", SettingItemView.class);
    areaDetectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // Same pattern as the rows above: find the view, cast it, keep it for unbind and attach a
    // listener that forwards to onItemClick.
    view = Utils.findRequiredView(source, R.id.item_motion_detect, "field 'mItemMotionDetect' and method 'onItemClick'");
    target.mItemMotionDetect = Utils.castView(view, R.id.item_motion_detect, "field 'mItemMotionDetect'", SettingItemView.class);
    motionDetectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_body, "field 'mItemBody' and method 'onItemClick'");
    target.mItemBody = Utils.castView(view, R.id.item_body, "field 'mItemBody'", SettingItemView.class);
    bodyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // The body duration row is clickable, while its description layout on the next line is not.
    view = Utils.findRequiredView(source, R.id.item_body_duration, "field 'mItemBodyDuration' and method 'onItemClick'");
    target.mItemBodyDuration = Utils.castView(view, R.id.item_body_duration, "field 'mItemBodyDuration'", SettingItemView.class);
    bodyDurationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // A plain LinearLayout with no click handler, bound only so the activity can reach it.
    target.mItemBodyDurationDec = Utils.findRequiredViewAsType(source, R.id.item_body_duration_dec, "field 'mItemBodyDurationDec'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.item_face_detect, "field 'mItemFaceDetect' and method 'onItemClick'");
    target.mItemFaceDetect = Utils.castView(view, R.id.item_face_detect, "field 'mItemFaceDetect'", SettingItemView.class);
    faceDetectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // The human detection and human tracking rows are separate views, each with its own id and
    // listener.
    view = Utils.findRequiredView(source, R.id.item_human_detect, "field 'mItemHumanDetect' and method 'onItemClick'");
    target.mItemHumanDetect = Utils.castView(view, R.id.item_human_detect, "field 'mItemHumanDetect'", SettingItemView.class);
    humanDetectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_human_track, "field 'mItemHumanTrack' and method 'onItemClick'");
    target.mItemHumanTrack = Utils.castView(view, R.id.item_human_track, "field 'mItemHumanTrack'", SettingItemView.class);
    humanTrackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_voice_detect, "field 'mItemVoiceDetect' and method 'onItemClick'");
    target.mItemVoiceDetect = Utils.castView(view, R.id.item_voice_detect, "field 'mItemVoiceDetect'", SettingItemView.class);
    voiceDetectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // Missing any one of these ids makes the whole binding fail with an exception, before the
    // remaining rows are bound.
    view = Utils.findRequiredView(source, R.id.item_cry_detect, "field 'mItemCryDetect' and method 'onItemClick'");
    target.mItemCryDetect = Utils.castView(view, R.id.item_cry_detect, "field 'mItemCryDetect'", SettingItemView.class);
    cryDetectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // This is the last clickable row; it forwards to onItemClick like the others.
    view = Utils.findRequiredView(source, R.id.item_tamper_proof, "field 'mItemTamperProof' and method 'onItemClick'");
    target.mItemTamperProof = Utils.castView(view, R.id.item_tamper_proof, "field 'mItemTamperProof'", SettingItemView.class);
    tamperProofClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IPCSecuritySettingActivity target = this.target;
    // Once the target has been cleared, a second call throws instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all thirteen view fields on the activity, including the two that have no listener.
    target.mItemAlarmMode = null;
    target.mItemAreaChannel = null;
    target.mItemAreaDetect = null;
    target.mItemMotionDetect = null;
    target.mItemBody = null;
    target.mItemBodyDuration = null;
    target.mItemBodyDurationDec = null;
    target.mItemFaceDetect = null;
    target.mItemHumanDetect = null;
    target.mItemHumanTrack = null;
    target.mItemVoiceDetect = null;
    target.mItemCryDetect = null;
    target.mItemTamperProof = null;

    // The listeners are removed through the saved views, because the activity's fields were set to
    // null above; each saved view is then dropped too.
    areaChannelClickView.setOnClickListener(null);
    areaChannelClickView = null;
    areaDetectClickView.setOnClickListener(null);
    areaDetectClickView = null;
    motionDetectClickView.setOnClickListener(null);
    motionDetectClickView = null;
    bodyClickView.setOnClickListener(null);
    bodyClickView = null;
    bodyDurationClickView.setOnClickListener(null);
    bodyDurationClickView = null;
    faceDetectClickView.setOnClickListener(null);
    faceDetectClickView = null;
    humanDetectClickView.setOnClickListener(null);
    humanDetectClickView = null;
    humanTrackClickView.setOnClickListener(null);
    humanTrackClickView = null;
    voiceDetectClickView.setOnClickListener(null);
    voiceDetectClickView = null;
    cryDetectClickView.setOnClickListener(null);
    cryDetectClickView = null;
    tamperProofClickView.setOnClickListener(null);
    tamperProofClickView = null;

    // The base class bindings are released last, after this screen's fields and listeners.
    super.unbind();
  }
}
