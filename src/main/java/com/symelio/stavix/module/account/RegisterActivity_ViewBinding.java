/*
 * Binds the registration screen's views into RegisterActivity fields and sends two of its taps to
 * its methods, on top of the base action-bar binding. The constructor looks up each view by ID
 * under a root view. If a view is missing or has the wrong type, it fails and quotes the field
 * name. The get-code button and the change-type text each get a debouncing click listener and are
 * also kept in private fields. unbind may run only once: it nulls the activity's fields, removes
 * both listeners through the kept views, then lets the base class clear its own bindings.
 */
package com.symelio.stavix.module.account;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.symelio.stavix.widget.CountryTextView;

public class RegisterActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  /**
   * Activity whose fields this binding fills; unbind sets it to null, and a second unbind detects
   * that and fails.
   */
  private RegisterActivity target;

  /**
   * Kept reference to the get-code button, so unbind can still remove its listener after the
   * activity's own field has been cleared.
   */
  private View view7f090267;

  /**
   * Kept reference to the change-type text, held for the same reason as the get-code button.
   */
  private View view7f090864;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the lookup root, so each ID may sit anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    // The base binding runs first, so inherited action-bar views are bound before this screen's
    // fields.
    super(target, source);

    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mTvAccountTitle = Utils.findRequiredViewAsType(source, R.id.tv_account_title, "field 'mTvAccountTitle'", TextView.class);
    target.mTlAccount = Utils.findRequiredViewAsType(source, R.id.tl_account, "field 'mTlAccount'", TextInputLayout.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mGroupAccount = Utils.findRequiredViewAsType(source, R.id.group_account, "field 'mGroupAccount'", Group.class);
    target.mTlVerCode = Utils.findRequiredViewAsType(source, R.id.tl_code, "field 'mTlVerCode'", TextInputLayout.class);
    target.mTvCodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_code_title, "field 'mTvCodeTitle'", TextView.class);
    target.mVericodeEdit = Utils.findRequiredViewAsType(source, R.id.et_ver_code, "field 'mVericodeEdit'", EditText.class);
    View view;
    // Fetched as a plain View because the same view both fills mBtnGetCode and receives the click
    // listener; the description names both uses, so a missing ID reports each of them.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode' and method 'sendVericode'");
    target.mBtnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mBtnGetCode'", Button.class);
    view7f090267 = view;
    // The debouncing listener drops rapid repeat taps, so a quick burst of taps leads to a single
    // sendVericode call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sendVericode();
      }
    });
    target.mTlPassword = Utils.findRequiredViewAsType(source, R.id.tl_pwd, "field 'mTlPassword'", TextInputLayout.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    // Same pattern as the get-code button: one lookup fills the field and gets a debounced
    // listener that calls changeUiType.
    view = Utils.findRequiredView(source, R.id.tv_change_type, "field 'mTvChangeType' and method 'changeUiType'");
    target.mTvChangeType = Utils.castView(view, R.id.tv_change_type, "field 'mTvChangeType'", TextView.class);
    view7f090864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.changeUiType();
      }
    });
    target.mTvClause = Utils.findRequiredViewAsType(source, R.id.tv_clause, "field 'mTvClause'", TextView.class);
    target.mBtnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    target.mClauseLayout = Utils.findRequiredViewAsType(source, R.id.ll_clause, "field 'mClauseLayout'", LinearLayout.class);
    target.mCbAgreeClause = Utils.findRequiredViewAsType(source, R.id.cbAgreeProtocol, "field 'mCbAgreeClause'", CheckBox.class);
    target.mCountryView = Utils.findRequiredViewAsType(source, R.id.country_view, "field 'mCountryView'", CountryTextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails at once instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvAccount = null;
    target.mTvAccountTitle = null;
    target.mTlAccount = null;
    target.mEtAccount = null;
    target.mGroupAccount = null;
    target.mTlVerCode = null;
    target.mTvCodeTitle = null;
    target.mVericodeEdit = null;
    target.mBtnGetCode = null;
    target.mTlPassword = null;
    target.mEtPassword = null;
    target.mTvChangeType = null;
    target.mTvClause = null;
    target.mBtnRegister = null;
    target.mClauseLayout = null;
    target.mCbAgreeClause = null;
    target.mCountryView = null;

    // Listeners are removed through the kept views because mBtnGetCode and mTvChangeType were just
    // nulled; this also drops the anonymous listeners' hold on the activity.
    view7f090267.setOnClickListener(null);
    view7f090267 = null;
    view7f090864.setOnClickListener(null);
    view7f090864 = null;

    // The base class clears its bindings last, the reverse of the constructor's order.
    super.unbind();
  }
}
