/*
 * Binds SceneModelSelectActivity's recycler view field after the base action-bar bindings. unbind
 * clears it before the base unbind runs, and a second unbind throws because target is already
 * cleared. The one-argument constructor searches the window's decor view.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.scenepanel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class SceneModelSelectActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private SceneModelSelectActivity target;

  public SceneModelSelectActivity_ViewBinding(SceneModelSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SceneModelSelectActivity_ViewBinding(SceneModelSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws at bind time if the layout lacks this id or the view is not a RecyclerView.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.activity_scene_model_select_recycler_view, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SceneModelSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;

    super.unbind();
  }
}
