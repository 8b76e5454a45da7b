/*
 * Binds MultiMediaActivity's list, empty-state layout, delete text and bottom bar to layout views
 * by id, and clears them in unbind. Each lookup fails if the view is missing or has the wrong
 * type. No click listeners are set here; the activity wires its own.
 */
package com.symelio.stavix.module.multimedia;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class MultiMediaActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private MultiMediaActivity target;

  /**
   * Uses the window's decor view as the root of the search.
   */
  public MultiMediaActivity_ViewBinding(MultiMediaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MultiMediaActivity_ViewBinding(MultiMediaActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_multi_media_delete_recycler, "field 'recyclerView'", RecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.activity_multi_media_delete__no_data, "field 'noDataLayout'", RelativeLayout.class);
    target.delectTv = Utils.findRequiredViewAsType(source, R.id.activity_multi_media_delete, "field 'delectTv'", TextView.class);
    target.bottomArea = Utils.findRequiredViewAsType(source, R.id.bottom_area, "field 'bottomArea'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MultiMediaActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noDataLayout = null;
    target.delectTv = null;
    target.bottomArea = null;

    super.unbind();
  }
}
