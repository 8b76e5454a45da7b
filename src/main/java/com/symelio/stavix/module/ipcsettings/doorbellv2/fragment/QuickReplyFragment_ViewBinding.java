/*
 * Binds the views of a quick-reply fragment layout onto the fragment's fields when constructed. It
 * also routes clicks on the iv_close and iv_sure images to the fragment's single onViewClicked
 * handler. The two clickable views are kept in fields so that unbind can detach their listeners.
 * unbind then nulls every bound field and the target, and a second call fails.
 */
package com.symelio.stavix.module.ipcsettings.doorbellv2.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.symelio.stavix.R;
import com.symelio.stavix.widget.VrActionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * One instance exists per bound view hierarchy; target stays set until unbind clears it, which is
 * how a repeated unbind is detected.
 */
public class QuickReplyFragment_ViewBinding implements Unbinder {
  private QuickReplyFragment target;

  /**
   * Raw view behind ivClose, kept only so unbind can remove its click listener.
   */
  private View closeView;

  private View sureView;

  public QuickReplyFragment_ViewBinding(final QuickReplyFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong type, and the
    // quoted description names the field in that error.
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.root_bottom_sheet, "field 'bottomSheetLayout'", BottomSheetLayout.class);
    target.vrActionBar = Utils.findRequiredViewAsType(source, R.id.vr_action_bar, "field 'vrActionBar'", VrActionBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    // findRequiredView plus castView is used here instead of findRequiredViewAsType because the
    // untyped view is also needed for the listener and the closeView field.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    // Both images share onViewClicked, so the fragment must tell them apart by the view passed in;
    // the debouncing listener suppresses clicks that arrive too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sure, "field 'ivSure' and method 'onViewClicked'");
    target.ivSure = Utils.castView(view, R.id.iv_sure, "field 'ivSure'", ImageView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llytTop = Utils.findRequiredViewAsType(source, R.id.common_picker_top_root, "field 'llytTop'", RelativeLayout.class);
    target.lottieRecordAudio = Utils.findRequiredViewAsType(source, R.id.lottie_record_audio, "field 'lottieRecordAudio'", LottieAnimationView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.ivRecordAudio = Utils.findRequiredViewAsType(source, R.id.iv_record_audio, "field 'ivRecordAudio'", ImageButton.class);
    target.rlytContent = Utils.findRequiredViewAsType(source, R.id.rlyt_content, "field 'rlytContent'", RelativeLayout.class);
    target.rlytRecordingArea = Utils.findRequiredViewAsType(source, R.id.rlyt_recording_area, "field 'rlytRecordingArea'", RelativeLayout.class);
    // vNoneData is bound as a plain View, so no type check is applied to it.
    target.vNoneData = Utils.findRequiredView(source, R.id.v_none_data, "field 'vNoneData'");
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
  }

  /**
   * Clearing target first makes any second call throw IllegalStateException instead of touching
   * already-nulled fields.
   */
  @Override
  public void unbind() {
    QuickReplyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomSheetLayout = null;
    target.vrActionBar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivClose = null;
    target.ivSure = null;
    target.llytTop = null;
    target.lottieRecordAudio = null;
    target.tvTips = null;
    target.ivRecordAudio = null;
    target.rlytContent = null;
    target.rlytRecordingArea = null;
    target.vNoneData = null;
    target.rootView = null;

    // Removing the listeners drops the anonymous classes that still reference the fragment through
    // target.
    closeView.setOnClickListener(null);
    closeView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
