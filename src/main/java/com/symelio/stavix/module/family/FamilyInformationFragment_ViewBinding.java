/*
 * Connects FamilyInformationFragment to its layout: the constructor finds the name, rooms, address
 * and SOS rows in source, casts each to SettingItemView, stores it in the fragment, and gives it a
 * debouncing click listener that calls onViewClicked. The four views are also kept here so unbind
 * can later remove those listeners. unbind clears the fragment's fields as well, which is why the
 * fragment checks them for null in late callbacks.
 */
package com.symelio.stavix.module.family;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.widget.SettingItemView;

public class FamilyInformationFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, after which the bindings count as already cleared.
   */
  private FamilyInformationFragment target;

  private View view2131296439;

  private View view2131296440;

  private View view2131296437;

  private View view2131296441;

  public FamilyInformationFragment_ViewBinding(final FamilyInformationFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the layout lacks the id, so each of
    // the four rows must be present.
    view = Utils.findRequiredView(source, R.id.activity_family_info_name, "field 'familyInfoName' and method 'onViewClicked'");
    target.familyInfoName = Utils.castView(view, R.id.activity_family_info_name, "field 'familyInfoName'", SettingItemView.class);
    view2131296439 = view;
    // The debouncing listener ignores taps that follow another too quickly, so a fast double tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_family_info_rooms, "field 'familyInfoRooms' and method 'onViewClicked'");
    target.familyInfoRooms = Utils.castView(view, R.id.activity_family_info_rooms, "field 'familyInfoRooms'", SettingItemView.class);
    view2131296440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_family_info_address, "field 'familyInfoAddress' and method 'onViewClicked'");
    target.familyInfoAddress = Utils.castView(view, R.id.activity_family_info_address, "field 'familyInfoAddress'", SettingItemView.class);
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_family_info_sos_button, "field 'familyInfoSos' and method 'onViewClicked'");
    target.familyInfoSos = Utils.castView(view, R.id.activity_family_info_sos_button, "field 'familyInfoSos'", SettingItemView.class);
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FamilyInformationFragment target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.familyInfoName = null;
    target.familyInfoRooms = null;
    target.familyInfoAddress = null;
    target.familyInfoSos = null;

    // Removing each listener drops its reference to the fragment, which the anonymous listener
    // holds through target.
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
  }
}
