/*
 * Connects FamilyMemberActivity to its layout on top of the base action-bar bindings: it stores
 * the bottom sheet, member list, member count text and the delete and exit texts in the activity,
 * and gives the delete and exit views debouncing click listeners that call onViewClicked. unbind
 * clears those fields and listeners, then lets the base binding release its own.
 */
package com.symelio.stavix.module.family;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class FamilyMemberActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private FamilyMemberActivity target;

  private View view2131296436;

  private View view2131296442;

  public FamilyMemberActivity_ViewBinding(FamilyMemberActivity target) {
    // Searches the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public FamilyMemberActivity_ViewBinding(final FamilyMemberActivity target, View source) {
    // The base bindings are made before this class binds its own fields.
    super(target, source);

    this.target = target;

    View view;
    // These three views get no click handling; a missing id makes findRequiredViewAsType throw
    // with the quoted field name.
    target.sheetLayout = Utils.findRequiredViewAsType(source, R.id.activity_family_member_sheet, "field 'sheetLayout'", BottomSheetLayout.class);
    target.familyMemberRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_family_member_recycler, "field 'familyMemberRecyclerView'", RecyclerView.class);
    target.familyMembers = Utils.findRequiredViewAsType(source, R.id.activity_family_member_numbers, "field 'familyMembers'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_family_delete, "field 'familyDelete' and method 'onViewClicked'");
    target.familyDelete = Utils.castView(view, R.id.activity_family_delete, "field 'familyDelete'", TextView.class);
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_family_member_exit, "field 'familyExit' and method 'onViewClicked'");
    target.familyExit = Utils.castView(view, R.id.activity_family_member_exit, "field 'familyExit'", TextView.class);
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FamilyMemberActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sheetLayout = null;
    target.familyMemberRecyclerView = null;
    target.familyMembers = null;
    target.familyDelete = null;
    target.familyExit = null;

    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131296442.setOnClickListener(null);
    view2131296442 = null;

    // The base class is released last, after this class's fields and listeners.
    super.unbind();
  }
}
