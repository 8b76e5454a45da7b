/*
 * Connects NewRomUpdateActivity's annotated fields and its click handler to views in its layout,
 * and undoes that in unbind. The one-argument constructor binds against the window's decor view;
 * the two-argument one looks up four required views by id, casts them to their field types, and
 * sends clicks on the update button to startRomUpdate. unbind can succeed only once: a second call
 * throws, and otherwise it clears the fields and the listener before calling the base binding.
 */
package com.symelio.stavix.module.ipcsettings.upgrade;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.symelio.stavix.widget.SettingItemView;

public class NewRomUpdateActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private NewRomUpdateActivity target;

  private View mUpdateNowView;

  public NewRomUpdateActivity_ViewBinding(NewRomUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewRomUpdateActivity_ViewBinding(final NewRomUpdateActivity target, View source) {
    super(target, source);

    this.target = target;

    target.currentVersion = Utils.findRequiredViewAsType(source, R.id.activity_current_version, "field 'currentVersion'", SettingItemView.class);
    target.newestVersion = Utils.findRequiredViewAsType(source, R.id.activity_newest_version, "field 'newestVersion'", SettingItemView.class);
    View view = Utils.findRequiredView(source, R.id.activity_update_now, "field 'mUpdataTxt' and method 'startRomUpdate'");
    target.mUpdataTxt = Utils.castView(view, R.id.activity_update_now, "field 'mUpdataTxt'", TextView.class);
    mUpdateNowView = view;
    // The debouncing listener skips repeat clicks in quick succession, so a double tap calls
    // startRomUpdate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startRomUpdate();
      }
    });
    target.tvUpdateContent = Utils.findRequiredViewAsType(source, R.id.update_content, "field 'tvUpdateContent'", TextView.class);
  }

  @Override
  public void unbind() {
    NewRomUpdateActivity target = this.target;
    // Clearing target first makes any later unbind throw instead of touching views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentVersion = null;
    target.newestVersion = null;
    target.mUpdataTxt = null;
    target.tvUpdateContent = null;

    mUpdateNowView.setOnClickListener(null);
    mUpdateNowView = null;

    super.unbind();
  }
}
