/*
 * Connects CombustibleSensorActivity's view fields to views in its layout and sends clicks on the
 * two toggle labels to onViewClicked. The constructor finds each view by id and fails if a
 * required view is missing or has the wrong type. It keeps the two clickable views so that unbind
 * can detach their listeners. unbind may run once; it nulls the activity's fields, and a second
 * call throws.
 */
package com.symelio.stavix.module.automation.devicecondition;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class CombustibleSensorActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private CombustibleSensorActivity target;

  private View combustibleHasView;

  private View combustibleNoneView;

  @UiThread
  public CombustibleSensorActivity_ViewBinding(CombustibleSensorActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CombustibleSensorActivity_ViewBinding(final CombustibleSensorActivity target, View source) {
    super(target, source);

    this.target = target;

    target.combustibleIcon = Utils.findRequiredViewAsType(source, R.id.activity_human_body_icon, "field 'combustibleIcon'", ImageView.class);
    View view;
    // Kept as a plain View so the listener can be removed in unbind after the activity field is
    // nulled.
    view = Utils.findRequiredView(source, R.id.activity_human_body_has, "field 'combustibleHas' and method 'onViewClicked'");
    target.combustibleHas = Utils.castView(view, R.id.activity_human_body_has, "field 'combustibleHas'", TextView.class);
    combustibleHasView = view;
    // DebouncingOnClickListener merges rapid repeat taps into one doClick, so onViewClicked gets
    // the tapped view once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_human_body_none, "field 'combustibleNone' and method 'onViewClicked'");
    target.combustibleNone = Utils.castView(view, R.id.activity_human_body_none, "field 'combustibleNone'", TextView.class);
    combustibleNoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CombustibleSensorActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.combustibleIcon = null;
    target.combustibleHas = null;
    target.combustibleNone = null;

    // Listeners are detached through the stored views because the activity fields were already
    // cleared above.
    combustibleHasView.setOnClickListener(null);
    combustibleHasView = null;
    combustibleNoneView.setOnClickListener(null);
    combustibleNoneView = null;

    // The base class bindings are released last.
    super.unbind();
  }
}
