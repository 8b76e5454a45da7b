/*
 * Binds AddedServicesSelectActivity's fields to views found under a root view and routes clicks on
 * the three tappable rows to onViewClicked. The one-argument constructor uses the activity's
 * window decor view as that root. The View references kept here are used only so unbind can detach
 * the listeners. unbind clears the activity's fields, removes the listeners, then lets the base
 * binding clear its own, and it may run only once.
 */
package com.symelio.stavix.module.addedservices;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class AddedServicesSelectActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private AddedServicesSelectActivity target;

  private View serviceSelectLayoutView;
  private View alarmServiceView;
  private View recServiceLayoutView;

  public AddedServicesSelectActivity_ViewBinding(AddedServicesSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddedServicesSelectActivity_ViewBinding(final AddedServicesSelectActivity target,
                                                 View source) {
    // The base binding handles the views inherited from BaseActionBarActivity, so it runs first.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.activity_added_service_select_layout, "field 'serviceSelectLayout' and method 'onViewClicked'");
    target.serviceSelectLayout = Utils.castView(view, R.id.activity_added_service_select_layout, "field 'serviceSelectLayout'", ConstraintLayout.class);
    serviceSelectLayoutView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before forwarding the clicked
    // view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_added_service_select_alarm, "field 'alarmServiceLayout' and method 'onViewClicked'");
    target.alarmServiceLayout = Utils.castView(view, R.id.activity_added_service_select_alarm, "field 'alarmServiceLayout'", ConstraintLayout.class);
    alarmServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views get fields only, with no click handling.
    target.recService = Utils.findRequiredViewAsType(source, R.id.cloud_rec, "field 'recService'", TextView.class);
    target.mIvRec = Utils.findRequiredViewAsType(source, R.id.iv_rec, "field 'mIvRec'", ImageView.class);
    target.mIvHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'mIvHelp'", ImageView.class);
    // layout_rec_service has no field in the activity; it is looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.layout_rec_service, "method 'onViewClicked'");
    recServiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddedServicesSelectActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceSelectLayout = null;
    target.alarmServiceLayout = null;
    target.recService = null;
    target.mIvRec = null;
    target.mIvHelp = null;

    serviceSelectLayoutView.setOnClickListener(null);
    serviceSelectLayoutView = null;
    alarmServiceView.setOnClickListener(null);
    alarmServiceView = null;
    recServiceLayoutView.setOnClickListener(null);
    recServiceLayoutView = null;

    super.unbind();
  }
}
