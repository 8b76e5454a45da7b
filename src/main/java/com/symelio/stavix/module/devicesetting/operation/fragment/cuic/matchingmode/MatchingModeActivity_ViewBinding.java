/*
 * Binds MatchingModeActivity's hint text, program button, pager and arrow buttons, and routes the
 * three buttons' clicks to the activity's handlers. The base class binding runs first in the
 * constructor and last in unbind, so base views are bound before these and released after them.
 * unbind may run once; a second call throws.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.cuic.matchingmode;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class MatchingModeActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private MatchingModeActivity target;

  private View programBtnView;
  private View leftBtnView;
  private View rightBtnView;

  public MatchingModeActivity_ViewBinding(MatchingModeActivity target) {
    // Without an explicit root, views are looked up in the window's decor view, so the content
    // view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MatchingModeActivity_ViewBinding(final MatchingModeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mHintTxt = Utils.findRequiredViewAsType(source, R.id.hint_txt, "field 'mHintTxt'", TextView.class);
    // The same view is stored as the field, cast to Button, and kept in programBtnView so unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.program_btn, "field 'mProgramBtn' and method 'onViewClicked'");
    target.mProgramBtn = Utils.castView(view, R.id.program_btn, "field 'mProgramBtn'", Button.class);
    programBtnView = view;
    // Debouncing click listeners drop rapid repeat taps before they reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.left_btn, "field 'mLeftBtn' and method 'onMLeftBtnClicked'");
    target.mLeftBtn = Utils.castView(view, R.id.left_btn, "field 'mLeftBtn'", ImageView.class);
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMLeftBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'mRightBtn' and method 'onMRightBtnClicked'");
    target.mRightBtn = Utils.castView(view, R.id.right_btn, "field 'mRightBtn'", ImageView.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMRightBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MatchingModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHintTxt = null;
    target.mProgramBtn = null;
    target.mViewpager = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;

    // Clearing the listeners removes the buttons' references to the activity.
    programBtnView.setOnClickListener(null);
    programBtnView = null;
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;

    super.unbind();
  }
}
