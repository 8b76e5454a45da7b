/*
 * Connects CreateQRCodeFragment to its layout. The constructor fills the two view fields and
 * attaches a debounced click listener that calls clickToCheckDmsResult, and unbind undoes both.
 */
package com.symelio.stavix.module.adddevice.scanandcreate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;

public class CreateQRCodeFragment_ViewBinding implements Unbinder {
  private CreateQRCodeFragment target;

  private View viewClickToCheck;

  public CreateQRCodeFragment_ViewBinding(final CreateQRCodeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so the
    // layout must contain both views.
    target.mQrCodeImage = Utils.findRequiredViewAsType(source, R.id.qr_code_image, "field 'mQrCodeImage'", ImageView.class);
    target.mQrCodeText = Utils.findRequiredViewAsType(source, R.id.bolt_create_qr_code, "field 'mQrCodeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.click_to_check, "method 'clickToCheckDmsResult'");
    viewClickToCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToCheckDmsResult();
      }
    });
  }

  @Override
  public void unbind() {
    CreateQRCodeFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQrCodeImage = null;
    target.mQrCodeText = null;

    // Removing the listener stops clicks from reaching the fragment after its views are released.
    viewClickToCheck.setOnClickListener(null);
    viewClickToCheck = null;
  }
}
