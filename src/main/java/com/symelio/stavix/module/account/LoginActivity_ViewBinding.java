/*
 * Connects the login screen's layout views to LoginActivity's fields and click handlers, and later
 * undoes that connection. The one-argument constructor searches the activity window's decor view
 * and passes it to the two-argument constructor. That constructor looks up each id under the given
 * root, casts the view to the field's type and, for clickable views, installs a debouncing
 * listener that calls a method on the activity. Clickable views are also kept in this binder's own
 * fields so unbind can remove their listeners; unbind works once and throws on any later call.
 */
package com.symelio.stavix.module.account;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.symelio.stavix.R;
import com.symelio.stavix.widget.CountryTextView;
import com.symelio.stavix.widget.SettingItemView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; a null value marks the bindings as already
   * cleared.
   */
  private LoginActivity target;

  /**
   * Each View field keeps a clickable view whose listener unbind must detach; the register,
   * forgot-password and logo views have no activity field, so these are the only references to
   * them.
   */
  private View accountTitleView;

  private View changeTypeView;

  private View localNetView;

  private View registerView;

  private View forgotPwdView;

  private View logoView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the search root, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_account_title, "field 'mTvAccountTitle' and method 'showPhoneList'");
    target.mTvAccountTitle = Utils.castView(view, R.id.tv_account_title, "field 'mTvAccountTitle'", TextView.class);
    accountTitleView = view;
    // The debouncing listener drops repeat clicks that arrive while a click is already being
    // handled, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPhoneList();
      }
    });
    target.mTlAccount = Utils.findRequiredViewAsType(source, R.id.tl_account, "field 'mTlAccount'", TextInputLayout.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", TextInputEditText.class);
    target.mCountryView = Utils.findRequiredViewAsType(source, R.id.activity_login_country, "field 'mCountryView'", CountryTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_type, "field 'mTvChangeType' and method 'changeUiType'");
    target.mTvChangeType = Utils.castView(view, R.id.tv_change_type, "field 'mTvChangeType'", TextView.class);
    changeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeUiType();
      }
    });
    target.mTlPassword = Utils.findRequiredViewAsType(source, R.id.tl_pwd, "field 'mTlPassword'", TextInputLayout.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", TextInputEditText.class);
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'loginButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.tv_local_net, "field 'mTvLocalNet' and method 'startApListActivity'");
    target.mTvLocalNet = Utils.castView(view, R.id.tv_local_net, "field 'mTvLocalNet'", TextView.class);
    localNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startApListActivity();
      }
    });
    target.mItemChangeServer = Utils.findRequiredViewAsType(source, R.id.siv_changeToDebug, "field 'mItemChangeServer'", SettingItemView.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'register'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_pwd, "method 'forgetPassword'");
    forgotPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logo, "method 'showChangeToDebug'");
    logoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the only handler here that receives the clicked view.
        target.showChangeToDebug(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other work makes a second unbind fail at the check above instead
    // of running twice.
    this.target = null;

    target.mTvAccountTitle = null;
    target.mTlAccount = null;
    target.mEtAccount = null;
    target.mCountryView = null;
    target.mTvChangeType = null;
    target.mTlPassword = null;
    target.mEtPassword = null;
    target.loginButton = null;
    target.mTvLocalNet = null;
    target.mItemChangeServer = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // activity reachable.
    accountTitleView.setOnClickListener(null);
    accountTitleView = null;
    changeTypeView.setOnClickListener(null);
    changeTypeView = null;
    localNetView.setOnClickListener(null);
    localNetView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    forgotPwdView.setOnClickListener(null);
    forgotPwdView = null;
    logoView.setOnClickListener(null);
    logoView = null;
  }
}
