/*
 * Binds DoorLockUserMgrActivity's name, type, date, time and password views and its delete button
 * from a view tree to the activity's fields, and routes taps on five of them to the activity's
 * handler methods. The constructor does all lookups and listener wiring after the base binding has
 * run. unbind undoes both and clears this class's own work before calling super.unbind.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.doorlock;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.symelio.stavix.widget.SettingItemView;

public class DoorLockUserMgrActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private DoorLockUserMgrActivity target;

  /**
   * Holds the user-type item so unbind can remove its click listener; the other view fields below
   * do the same for their own items.
   */
  private View view7f0907ca;

  private View view7f0907b6;

  private View view7f0907b2;

  private View view7f0907b7;

  private View view7f090260;

  /**
   * Binds against the activity window's decor view, so the layout must already be set for the
   * lookups to succeed.
   */
  public DoorLockUserMgrActivity_ViewBinding(DoorLockUserMgrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoorLockUserMgrActivity_ViewBinding(final DoorLockUserMgrActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup fails with the quoted field description when the id is absent from
    // source, so a layout without one of these views cannot be bound.
    target.mEtInputName = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'mEtInputName'", EditText.class);
    target.mIvClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.siv_user_type, "field 'mSivUserType' and method 'selectUserType'");
    target.mSivUserType = Utils.castView(view, R.id.siv_user_type, "field 'mSivUserType'", SettingItemView.class);
    view7f0907ca = view;
    // The debouncing listener drops a repeated tap that arrives before the main thread has handled
    // the first, so each handler runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectUserType();
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_end_date, "field 'mSivEndDate' and method 'selectEndDate'");
    target.mSivEndDate = Utils.castView(view, R.id.siv_end_date, "field 'mSivEndDate'", SettingItemView.class);
    view7f0907b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectEndDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_begin_time, "field 'mSivBeginTime' and method 'selectBeginTime'");
    target.mSivBeginTime = Utils.castView(view, R.id.siv_begin_time, "field 'mSivBeginTime'", SettingItemView.class);
    view7f0907b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBeginTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_end_time, "field 'mSivEndTime' and method 'selectEndTime'");
    target.mSivEndTime = Utils.castView(view, R.id.siv_end_time, "field 'mSivEndTime'", SettingItemView.class);
    view7f0907b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectEndTime();
      }
    });
    target.mEtInputPwd = Utils.findRequiredViewAsType(source, R.id.et_input_pwd, "field 'mEtInputPwd'", EditText.class);
    target.mIvPwdVisible = Utils.findRequiredViewAsType(source, R.id.iv_pwd_visible, "field 'mIvPwdVisible'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_del_user, "field 'mBtnDelUser' and method 'delUser'");
    target.mBtnDelUser = Utils.castView(view, R.id.btn_del_user, "field 'mBtnDelUser'", Button.class);
    view7f090260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delUser();
      }
    });
    target.mRlUserName = Utils.findRequiredViewAsType(source, R.id.rl_userName, "field 'mRlUserName'", RelativeLayout.class);
    // The password row is kept as a plain View, with no cast.
    target.mVgPassWord = Utils.findRequiredView(source, R.id.rl_passWord, "field 'mVgPassWord'");
  }

  @Override
  public void unbind() {
    DoorLockUserMgrActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInputName = null;
    target.mIvClear = null;
    target.mSivUserType = null;
    target.mSivEndDate = null;
    target.mSivBeginTime = null;
    target.mSivEndTime = null;
    target.mEtInputPwd = null;
    target.mIvPwdVisible = null;
    target.mBtnDelUser = null;
    target.mRlUserName = null;
    target.mVgPassWord = null;

    // Listeners are removed so the retained views no longer call into the released activity.
    view7f0907ca.setOnClickListener(null);
    view7f0907ca = null;
    view7f0907b6.setOnClickListener(null);
    view7f0907b6 = null;
    view7f0907b2.setOnClickListener(null);
    view7f0907b2 = null;
    view7f0907b7.setOnClickListener(null);
    view7f0907b7 = null;
    view7f090260.setOnClickListener(null);
    view7f090260 = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
