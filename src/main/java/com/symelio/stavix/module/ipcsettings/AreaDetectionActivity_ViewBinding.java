/*
 * ButterKnife view binding for the detection screen. The constructor finds each required view by
 * id under the source view, which by default is the window's decor view, and stores it in the
 * activity's fields. It routes the confirm button through a debouncing listener to onViewClicked.
 * unbind nulls those fields, detaches the listener, and may run only once.
 */
package com.symelio.stavix.module.ipcsettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.widget.imagecropper.CropImageView;

public class AreaDetectionActivity_ViewBinding implements Unbinder {
  private AreaDetectionActivity target;

  /**
   * Keeps the confirm button so that unbind can remove its click listener.
   */
  private View view7f09007d;

  public AreaDetectionActivity_ViewBinding(AreaDetectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AreaDetectionActivity_ViewBinding(final AreaDetectionActivity target, View source) {
    this.target = target;

    View view;
    target.mCropImageView = Utils.findRequiredViewAsType(source, R.id.activity_area_detection_crop_window, "field 'mCropImageView'", CropImageView.class);
    target.detectionTitle = Utils.findRequiredViewAsType(source, R.id.activity_area_detection_title, "field 'detectionTitle'", TextView.class);
    target.detectionBack = Utils.findRequiredViewAsType(source, R.id.activity_area_detection_back, "field 'detectionBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_area_detection_right, "method 'onViewClicked'");
    view7f09007d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AreaDetectionActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCropImageView = null;
    target.detectionTitle = null;
    target.detectionBack = null;

    view7f09007d.setOnClickListener(null);
    view7f09007d = null;
  }
}
