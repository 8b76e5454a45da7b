/*
 * Connects FamilyIntelligentFragment's annotated fields and click method to views in its inflated
 * layout. The constructor looks up the scene view and the banner list. It also finds the add
 * button, which fills a field and receives clicks, the empty placeholder, the counter text and the
 * no-automation icon. unbind reverses this: it clears each field and removes the click handler,
 * and a second call throws.
 */
package com.symelio.stavix.module.house;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.widget.HomeSceneView;
import com.view.jameson.library.BannerRecyclerView;

public class FamilyIntelligentFragment_ViewBinding implements Unbinder {
  private FamilyIntelligentFragment target;

  /**
   * Keeps the add button view so unbind can remove its click handler.
   */
  private View view2131297116;

  @UiThread
  public FamilyIntelligentFragment_ViewBinding(final FamilyIntelligentFragment target,
      View source) {
    this.target = target;

    View view;
    target.sceneView = Utils.findRequiredViewAsType(source, R.id.fragment_family_intelligent_scene_view, "field 'sceneView'", HomeSceneView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_family_intelligent_recycler, "field 'mRecyclerView'", BannerRecyclerView.class);
    // findRequiredView throws if the id is missing. The message names both the field and the
    // method, because one view serves both.
    view = Utils.findRequiredView(source, R.id.fragment_family_intelligent_add, "field 'addButton' and method 'onViewClicked'");
    // castView checks that the view is an ImageButton before it is assigned to addButton.
    target.addButton = Utils.castView(view, R.id.fragment_family_intelligent_add, "field 'addButton'", ImageButton.class);
    view2131297116 = view;
    // Clicks go through DebouncingOnClickListener, which drops a repeat that arrives before the
    // earlier click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Kept as a plain View with no type check, since the fragment only needs view-level calls on
    // it.
    target.emptyView = Utils.findRequiredView(source, R.id.fragment_family_intelligent_no_data, "field 'emptyView'");
    target.counter = Utils.findRequiredViewAsType(source, R.id.fragment_family_intelligent_counter, "field 'counter'", TextView.class);
    target.mIvNoAutomationIcon = Utils.findRequiredViewAsType(source, R.id.layout_default_no_automation_icon, "field 'mIvNoAutomationIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyIntelligentFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sceneView = null;
    target.mRecyclerView = null;
    target.addButton = null;
    target.emptyView = null;
    target.counter = null;
    target.mIvNoAutomationIcon = null;

    // The handler is removed before the reference is dropped, so the button no longer calls into
    // the fragment.
    view2131297116.setOnClickListener(null);
    view2131297116 = null;
  }
}
