/*
 * Binds the scene view's fields to views looked up by id, and wires the "all" image so that clicks
 * reach onViewClicked through a debouncing listener. unbind undoes both steps, and the target
 * field guards against a second unbind.
 */
package com.symelio.stavix.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;

public class HomeSceneView_ViewBinding implements Unbinder {
  private HomeSceneView target;

  /**
   * Keeps the clicked image so unbind can remove its listener even after the target's fields are
   * cleared.
   */
  private View view7f0905e0;

  @UiThread
  public HomeSceneView_ViewBinding(HomeSceneView target) {
    this(target, target);
  }

  @UiThread
  public HomeSceneView_ViewBinding(final HomeSceneView target, View source) {
    this.target = target;

    View view;
    target.sceneRecycler = Utils.findRequiredViewAsType(source, R.id.layout_home_scene_recycler, "field 'sceneRecycler'", RecyclerView.class);
    // Both the field and the click method depend on this id, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.layout_home_scene_all, "field 'mIvSceneAll' and method 'onViewClicked'");
    target.mIvSceneAll = Utils.castView(view, R.id.layout_home_scene_all, "field 'mIvSceneAll'", ImageView.class);
    view7f0905e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSceneView target = this.target;
    // A second unbind throws, which is why the view drops its Unbinder reference after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sceneRecycler = null;
    target.mIvSceneAll = null;

    view7f0905e0.setOnClickListener(null);
    view7f0905e0 = null;
  }
}
