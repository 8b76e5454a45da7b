/*
 * Binds TopologyActivity's views and click handlers from a layout and releases them again. The
 * constructor looks up each required view by id, stores the three views the activity reads into
 * its fields, and attaches debouncing click listeners that call hideOrShow, queryTopo and
 * backWard. It keeps the clicked views so unbind can detach their listeners and clear the
 * activity's fields.
 */
package com.symelio.stavix.module.devicesetting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.widget.topoview.TopoView;

public class TopologyActivity_ViewBinding implements Unbinder {
  private TopologyActivity target;

  private View viewTvExpand;

  private View viewTvSync;

  private View viewIvBack;

  public TopologyActivity_ViewBinding(TopologyActivity target) {
    // With no source view given, views are looked up from the window's decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TopologyActivity_ViewBinding(final TopologyActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is missing or has the wrong type, with the quoted
    // text naming the field or method in the message.
    target.mTopoView = Utils.findRequiredViewAsType(source, R.id.topoView, "field 'mTopoView'", TopoView.class);
    target.mVNoneData = Utils.findRequiredView(source, R.id.v_none_data, "field 'mVNoneData'");
    view = Utils.findRequiredView(source, R.id.tv_expand, "field 'mTvExpand' and method 'hideOrShow'");
    target.mTvExpand = Utils.castView(view, R.id.tv_expand, "field 'mTvExpand'", TextView.class);
    viewTvExpand = view;
    // A DebouncingOnClickListener ignores a second click that comes in before the first one's
    // handling finishes, so one tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideOrShow();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sync, "method 'queryTopo'");
    viewTvSync = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.queryTopo();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backWard'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backWard();
      }
    });
  }

  @Override
  public void unbind() {
    TopologyActivity target = this.target;
    // Clearing target first makes a second unbind call fail with this exception instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopoView = null;
    target.mVNoneData = null;
    target.mTvExpand = null;

    viewTvExpand.setOnClickListener(null);
    viewTvExpand = null;
    viewTvSync.setOnClickListener(null);
    viewTvSync = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
