/*
 * Connects CallSettingsFragment to its layout by assigning the action bar and both setting rows to
 * the fragment's fields and giving each row a debounced click listener that forwards to
 * onViewClicked. The two row views are kept in fields so unbind can detach their listeners. unbind
 * may run once, since it clears the target first and a second call throws IllegalStateException.
 */
package com.symelio.stavix.module.ipcsettings.doorbellv2.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.widget.SettingItemView;
import com.symelio.stavix.widget.VrActionBar;

public class CallSettingsFragment_ViewBinding implements Unbinder {
  private CallSettingsFragment target;

  private View view7f0904e9;

  private View view7f090454;

  public CallSettingsFragment_ViewBinding(final CallSettingsFragment target, View source) {
    this.target = target;

    View view;
    target.vrActionBar = Utils.findRequiredViewAsType(source, R.id.vr_action_bar, "field 'vrActionBar'", VrActionBar.class);
    view = Utils.findRequiredView(source, R.id.item_quick_reply, "field 'itemQuickReply' and method 'onViewClicked'");
    target.itemQuickReply = Utils.castView(view, R.id.item_quick_reply, "field 'itemQuickReply'", SettingItemView.class);
    view7f0904e9 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap
    // doesn't open two pickers or switch fragments twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_answer_audio, "field 'itemAnswerAudio' and method 'onViewClicked'");
    target.itemAnswerAudio = Utils.castView(view, R.id.item_answer_audio, "field 'itemAnswerAudio'", SettingItemView.class);
    view7f090454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CallSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vrActionBar = null;
    target.itemQuickReply = null;
    target.itemAnswerAudio = null;

    // Removing the listeners keeps these views from calling into the released fragment.
    view7f0904e9.setOnClickListener(null);
    view7f0904e9 = null;
    view7f090454.setOnClickListener(null);
    view7f090454 = null;
  }
}
