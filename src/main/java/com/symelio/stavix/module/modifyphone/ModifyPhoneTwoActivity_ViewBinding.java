/*
 * Connects a ModifyPhoneTwoActivity's view fields to the views in its layout, and sends clicks on
 * the get-code and next-step buttons to the activity's onViewClicked. The one-argument constructor
 * searches the window's decor view. The two-argument constructor looks up each view by id and
 * fails if a view is missing or has the wrong type. unbind may run only once: it clears the
 * fields, detaches both click listeners, and then lets the base class clear its own bindings.
 */
package com.symelio.stavix.module.modifyphone;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.symelio.stavix.widget.CountryTextView;

public class ModifyPhoneTwoActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private ModifyPhoneTwoActivity target;

  /**
   * Held so that unbind can detach the click listener from the get-code button; view7f090269 does
   * the same for the next-step button.
   */
  private View view7f090267;

  private View view7f090269;

  public ModifyPhoneTwoActivity_ViewBinding(ModifyPhoneTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPhoneTwoActivity_ViewBinding(final ModifyPhoneTwoActivity target, View source) {
    // The base class binds its own views first, so they are ready before this class's fields are
    // set.
    super(target, source);

    this.target = target;

    target.mTvAccountTitle = Utils.findRequiredViewAsType(source, R.id.tv_account_title, "field 'mTvAccountTitle'", TextView.class);
    target.mTlAccount = Utils.findRequiredViewAsType(source, R.id.tl_account, "field 'mTlAccount'", TextInputLayout.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mTlVerCode = Utils.findRequiredViewAsType(source, R.id.tl_code, "field 'mTlVerCode'", TextInputLayout.class);
    target.mTvCodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_code_title, "field 'mTvCodeTitle'", TextView.class);
    target.mVericodeEdit = Utils.findRequiredViewAsType(source, R.id.et_ver_code, "field 'mVericodeEdit'", EditText.class);
    View view;
    // Looked up as a plain View because one view serves both the field and the click listener;
    // castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode' and method 'onViewClicked'");
    target.mBtnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mBtnGetCode'", Button.class);
    view7f090267 = view;
    // The debouncing listener drops a repeat click that arrives before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mCountryView = Utils.findRequiredViewAsType(source, R.id.country_view, "field 'mCountryView'", CountryTextView.class);
    // Both buttons share onViewClicked, so the activity tells them apart by the id of the clicked
    // view.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'mBtnNextStep' and method 'onViewClicked'");
    target.mBtnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'mBtnNextStep'", Button.class);
    view7f090269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPhoneTwoActivity target = this.target;
    // A second unbind throws here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAccountTitle = null;
    target.mTlAccount = null;
    target.mEtAccount = null;
    target.mTlVerCode = null;
    target.mTvCodeTitle = null;
    target.mVericodeEdit = null;
    target.mBtnGetCode = null;
    target.mCountryView = null;
    target.mBtnNextStep = null;

    // Removing the listeners means the anonymous listeners no longer hold the activity after
    // unbind.
    view7f090267.setOnClickListener(null);
    view7f090267 = null;
    view7f090269.setOnClickListener(null);
    view7f090269 = null;

    super.unbind();
  }
}
