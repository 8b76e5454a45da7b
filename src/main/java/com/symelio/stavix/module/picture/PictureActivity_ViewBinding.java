/*
 * Looks up the activity's ImageView by id and stores it in its field, and clears that field on
 * unbind. The one-argument constructor searches the window's decor view; findRequiredViewAsType
 * throws if the id is missing or is not an ImageView.
 */
package com.symelio.stavix.module.picture;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class PictureActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private PictureActivity target;

  public PictureActivity_ViewBinding(PictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PictureActivity_ViewBinding(PictureActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
  }

  @Override
  public void unbind() {
    PictureActivity target = this.target;
    // A second unbind throws, because the first one nulls target before clearing the field and
    // calling super.unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPicture = null;

    super.unbind();
  }
}
