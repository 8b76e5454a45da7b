/*
 * Connects TemporaryPasswordActivity's annotated fields to views found by id in the source view.
 * Each of the four clickable views routes to onViewClicked through a DebouncingOnClickListener.
 * Those four views are also kept in this object so unbind can remove their listeners. unbind nulls
 * every field, removes the listeners and then hands over to the base binding.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.doorlock;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class TemporaryPasswordActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private TemporaryPasswordActivity target;

  private View viewRandomPwd;

  private View viewTempPwdCopy;

  private View viewTempPwdDel;

  private View viewTempPwdFreeze;

  @UiThread
  public TemporaryPasswordActivity_ViewBinding(TemporaryPasswordActivity target) {
    // With no source view given, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemporaryPasswordActivity_ViewBinding(final TemporaryPasswordActivity target,
      View source) {
    // The base class binds its own views from the same source before this class binds the
    // activity's views.
    super(target, source);

    this.target = target;

    View view;
    target.mIvTempPwdBg = Utils.findRequiredViewAsType(source, R.id.iv_temp_pwd_bg, "field 'mIvTempPwdBg'", ImageView.class);
    target.mEtInputPassWord = Utils.findRequiredViewAsType(source, R.id.et_input_password, "field 'mEtInputPassWord'", EditText.class);
    // The button is found, cast to TextView, stored on the activity and also kept in viewRandomPwd
    // so unbind can clear its listener. The copy, delete and freeze views below follow the same
    // pattern.
    view = Utils.findRequiredView(source, R.id.btn_random_pwd, "field 'mTvRandomPwd' and method 'onViewClicked'");
    target.mTvRandomPwd = Utils.castView(view, R.id.btn_random_pwd, "field 'mTvRandomPwd'", TextView.class);
    viewRandomPwd = view;
    // DebouncingOnClickListener forwards the click to onViewClicked, which tells the four views
    // apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTempPwdTip = Utils.findRequiredViewAsType(source, R.id.tv_temp_pwd_tip, "field 'mTvTempPwdTip'", TextView.class);
    // Fetched as a plain View with no cast, matching the View type of mVTempValidDate.
    target.mVTempValidDate = Utils.findRequiredView(source, R.id.cl_temp_valid_date, "field 'mVTempValidDate'");
    target.mTvTempPwdState = Utils.findRequiredViewAsType(source, R.id.tv_temp_pwd_state, "field 'mTvTempPwdState'", TextView.class);
    target.mTvTempPwdValidDate = Utils.findRequiredViewAsType(source, R.id.tv_temp_pwd_valid_date, "field 'mTvTempPwdValidDate'", TextView.class);
    target.mGroupOperate = Utils.findRequiredViewAsType(source, R.id.group_temp_pwd_operate, "field 'mGroupOperate'", Group.class);
    view = Utils.findRequiredView(source, R.id.tv_temp_pwd_copy, "field 'mTvTempPwdCopy' and method 'onViewClicked'");
    target.mTvTempPwdCopy = Utils.castView(view, R.id.tv_temp_pwd_copy, "field 'mTvTempPwdCopy'", TextView.class);
    viewTempPwdCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_temp_pwd_del, "field 'mTvTempPwdDel' and method 'onViewClicked'");
    target.mTvTempPwdDel = Utils.castView(view, R.id.tv_temp_pwd_del, "field 'mTvTempPwdDel'", TextView.class);
    viewTempPwdDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_temp_pwd_freeze, "field 'mTvTempPwdFreeze' and method 'onViewClicked'");
    target.mTvTempPwdFreeze = Utils.castView(view, R.id.tv_temp_pwd_freeze, "field 'mTvTempPwdFreeze'", TextView.class);
    viewTempPwdFreeze = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TemporaryPasswordActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTempPwdBg = null;
    target.mEtInputPassWord = null;
    target.mTvRandomPwd = null;
    target.mTvTempPwdTip = null;
    target.mVTempValidDate = null;
    target.mTvTempPwdState = null;
    target.mTvTempPwdValidDate = null;
    target.mGroupOperate = null;
    target.mTvTempPwdCopy = null;
    target.mTvTempPwdDel = null;
    target.mTvTempPwdFreeze = null;

    // Removing the listeners lets go of the anonymous classes that hold the activity, and nulling
    // the fields makes the views themselves collectable.
    viewRandomPwd.setOnClickListener(null);
    viewRandomPwd = null;
    viewTempPwdCopy.setOnClickListener(null);
    viewTempPwdCopy = null;
    viewTempPwdDel.setOnClickListener(null);
    viewTempPwdDel = null;
    viewTempPwdFreeze.setOnClickListener(null);
    viewTempPwdFreeze = null;

    // The base class unbinds last, after this class has cleared its own fields.
    super.unbind();
  }
}
