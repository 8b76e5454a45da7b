/*
 * Connects SafeProtectionFragment's annotated view fields and its click handler to the views of
 * its layout, and later disconnects them. The constructor looks up each view by id in source and
 * assigns it to the fragment. The six option views also get a listener that forwards to
 * onViewClicked, and each is kept in a field so unbind can remove that listener. unbind nulls
 * every field it filled and works only once.
 */
package com.symelio.stavix.module.safeprotection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.widget.VrActionBar;

public class SafeProtectionFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  private SafeProtectionFragment target;

  /**
   * Kept only so unbind can detach this view's listener; the same holds for the five view fields
   * below.
   */
  private View viewInHouseImage;

  private View viewInHouseText;

  private View viewOutDoorImage;

  private View viewOutDoorText;

  private View viewCancelImage;

  private View viewCancelText;

  public SafeProtectionFragment_ViewBinding(final SafeProtectionFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found first as a plain View and then cast, so the same
    // reference can take the listener.
    View view;
    // A missing id or a view of the wrong type fails here with an exception that names the field,
    // so a layout mismatch shows up at bind time.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.fragment_safe_protection_action_bar, "field 'actionBar'", VrActionBar.class);
    target.bgView = Utils.findRequiredViewAsType(source, R.id.fragment_safe_protection_bg_view, "field 'bgView'", ImageView.class);
    target.safeImage = Utils.findRequiredViewAsType(source, R.id.fragment_safe_protection_safe_image, "field 'safeImage'", ImageView.class);
    target.safeTypeText = Utils.findRequiredViewAsType(source, R.id.fragment_safe_protection_safe_type_text, "field 'safeTypeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_safe_protection_safe_in_house_image, "field 'inHouseImage' and method 'onViewClicked'");
    target.inHouseImage = Utils.castView(view, R.id.fragment_safe_protection_safe_in_house_image, "field 'inHouseImage'", ImageView.class);
    viewInHouseImage = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap does not
    // call onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_safe_protection_safe_in_house_text, "field 'inHouseText' and method 'onViewClicked'");
    target.inHouseText = Utils.castView(view, R.id.fragment_safe_protection_safe_in_house_text, "field 'inHouseText'", TextView.class);
    viewInHouseText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_safe_protection_safe_out_door_image, "field 'outDoorImage' and method 'onViewClicked'");
    target.outDoorImage = Utils.castView(view, R.id.fragment_safe_protection_safe_out_door_image, "field 'outDoorImage'", ImageView.class);
    viewOutDoorImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_safe_protection_safe_out_door_text, "field 'outDoorText' and method 'onViewClicked'");
    target.outDoorText = Utils.castView(view, R.id.fragment_safe_protection_safe_out_door_text, "field 'outDoorText'", TextView.class);
    viewOutDoorText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_safe_protection_safe_cancel_image, "field 'cancelImage' and method 'onViewClicked'");
    target.cancelImage = Utils.castView(view, R.id.fragment_safe_protection_safe_cancel_image, "field 'cancelImage'", ImageView.class);
    viewCancelImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_safe_protection_safe_cancel_text, "field 'cancelText' and method 'onViewClicked'");
    target.cancelText = Utils.castView(view, R.id.fragment_safe_protection_safe_cancel_text, "field 'cancelText'", TextView.class);
    viewCancelText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the fragment's fields below can still be
    // nulled through it.
    SafeProtectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.bgView = null;
    target.safeImage = null;
    target.safeTypeText = null;
    target.inHouseImage = null;
    target.inHouseText = null;
    target.outDoorImage = null;
    target.outDoorText = null;
    target.cancelImage = null;
    target.cancelText = null;

    // The listeners are detached through the stored views, not through target, because target's
    // view fields were already nulled above.
    viewInHouseImage.setOnClickListener(null);
    viewInHouseImage = null;
    viewInHouseText.setOnClickListener(null);
    viewInHouseText = null;
    viewOutDoorImage.setOnClickListener(null);
    viewOutDoorImage = null;
    viewOutDoorText.setOnClickListener(null);
    viewOutDoorText = null;
    viewCancelImage.setOnClickListener(null);
    viewCancelImage = null;
    viewCancelText.setOnClickListener(null);
    viewCancelText = null;
  }
}
