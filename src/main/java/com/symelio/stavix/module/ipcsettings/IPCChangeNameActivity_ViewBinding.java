/*
 * Butter Knife binding for IPCChangeNameActivity. The constructor finds the edit field, the clear
 * icon and the description text by id, assigns them to the activity's fields and wires the clear
 * icon to deleteNameClick. unbind reverses all of this and can run only once.
 */
package com.symelio.stavix.module.ipcsettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class IPCChangeNameActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private IPCChangeNameActivity target;

  /**
   * Keeps the clear icon so unbind can remove its click listener.
   */
  private View view7f0900e9;

  public IPCChangeNameActivity_ViewBinding(IPCChangeNameActivity target) {
    // When no source view is given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public IPCChangeNameActivity_ViewBinding(final IPCChangeNameActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.nickName = Utils.findRequiredViewAsType(source, R.id.activity_ipc_change_name_name, "field 'nickName'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.activity_ipc_change_name_right_icon, "field 'deleteName' and method 'deleteNameClick'");
    target.deleteName = Utils.castView(view, R.id.activity_ipc_change_name_right_icon, "field 'deleteName'", ImageView.class);
    view7f0900e9 = view;
    // A debouncing listener, so a burst of quick taps calls deleteNameClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteNameClick();
      }
    });
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.activity_ipc_change_name_des, "field 'mTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    IPCChangeNameActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickName = null;
    target.deleteName = null;
    target.mTextView = null;

    view7f0900e9.setOnClickListener(null);
    view7f0900e9 = null;

    super.unbind();
  }
}
