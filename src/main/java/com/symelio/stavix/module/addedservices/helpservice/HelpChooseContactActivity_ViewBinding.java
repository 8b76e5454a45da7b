/*
 * Binds HelpChooseContactActivity's recycler view and search field by id and routes clicks on the
 * delete icon to onViewClicked through a debouncing listener. The superclass binding handles the
 * action-bar views. The one-argument constructor searches the window's decor view, and a missing
 * view fails at bind time.
 */
package com.symelio.stavix.module.addedservices.helpservice;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class HelpChooseContactActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private HelpChooseContactActivity target;

  private View iconDelView;

  public HelpChooseContactActivity_ViewBinding(HelpChooseContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpChooseContactActivity_ViewBinding(final HelpChooseContactActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_help_choose_contact_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.inputName = Utils.findRequiredViewAsType(source, R.id.activity_help_choose_contact_input_name, "field 'inputName'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.activity_help_choose_contact_icon_del, "method 'onViewClicked'");
    iconDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HelpChooseContactActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.inputName = null;

    // The click listener is removed and the stored view dropped, so the icon no longer refers back
    // to the activity. super.unbind runs last, after this class's own fields are cleared.
    iconDelView.setOnClickListener(null);
    iconDelView = null;

    super.unbind();
  }
}
