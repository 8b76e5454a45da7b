/*
 * Binds MessageInfoActivity's views by id onto its fields after the base action-bar binding.
 * Clicks on the player area and on the play/pause button both go to target.onViewClicked through
 * debouncing listeners. unbind clears the fields and detaches those listeners, then runs the base
 * unbind.
 */
package com.symelio.stavix.module.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gaohui.xtablayout.XTabLayout;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.symelio.stavix.widget.WarningView;

public class MessageInfoActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private MessageInfoActivity target;

  /**
   * Holds the player-area view so unbind can detach its click listener.
   */
  private View view7f090760;

  /**
   * Holds the play/pause view for the same reason.
   */
  private View view7f0904c2;

  public MessageInfoActivity_ViewBinding(MessageInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MessageInfoActivity_ViewBinding(final MessageInfoActivity target, View source) {
    // The base binding runs first, so the inherited fields are bound before this class binds its
    // own.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", XTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    View view;
    // Both click targets go to the same onViewClicked, which must tell them apart by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.rlyt_player_area, "field 'mRlytPlayerArea' and method 'onViewClicked'");
    target.mRlytPlayerArea = Utils.castView(view, R.id.rlyt_player_area, "field 'mRlytPlayerArea'", RelativeLayout.class);
    view7f090760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlytPanoArea = Utils.findRequiredViewAsType(source, R.id.llyt_pano_area, "field 'mLlytPanoArea'", LinearLayout.class);
    target.powerView = Utils.findRequiredViewAsType(source, R.id.activity_message_info_energy, "field 'powerView'", WarningView.class);
    view = Utils.findRequiredView(source, R.id.item_iv_play_pause, "field 'mItemIvPlayPause' and method 'onViewClicked'");
    target.mItemIvPlayPause = Utils.castView(view, R.id.item_iv_play_pause, "field 'mItemIvPlayPause'", ImageView.class);
    view7f0904c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mItemSeekbar = Utils.findRequiredViewAsType(source, R.id.item_seek_bar, "field 'mItemSeekbar'", SeekBar.class);
  }

  @Override
  public void unbind() {
    MessageInfoActivity target = this.target;
    // Because target is cleared straight after this check, a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mRlytPlayerArea = null;
    target.mLlytPanoArea = null;
    target.powerView = null;
    target.mItemIvPlayPause = null;
    target.mItemSeekbar = null;

    // Removing the listeners drops their captured reference to the activity.
    view7f090760.setOnClickListener(null);
    view7f090760 = null;
    view7f0904c2.setOnClickListener(null);
    view7f0904c2 = null;

    // The base bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
