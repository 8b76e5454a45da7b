/*
 * Attaches the feedback screen's views to the activity's fields, looking each one up by id under a
 * root view, and sends taps on the confirm button to doPostFeedback. The constructor runs the
 * parent binding first and then fills the fields. unbind undoes this: it clears the fields,
 * detaches the click listener and calls the parent's unbind last. The stored target is the shared
 * state: unbind sets it to null, so a second unbind throws.
 */
package com.symelio.stavix.module.about;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class FeedbackActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private FeedbackActivity target;

  private View tvConfirmView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // The window's decor view is the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mSelectPhotoSheet = Utils.findRequiredViewAsType(source, R.id.activity_new_automation_sheet, "field 'mSelectPhotoSheet'", BottomSheetLayout.class);
    target.mTvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_word_count, "field 'mTvWordCount'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvPicCount = Utils.findRequiredViewAsType(source, R.id.tv_pic_count, "field 'mTvPicCount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_new_automation_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'mEtContact'", EditText.class);
    // The confirm view is also kept in tvConfirmView, so unbind can still detach its listener
    // after the target's field is cleared. The description string names both the field and the
    // method for the lookup's error message.
    View view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'doPostFeedback'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    tvConfirmView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls doPostFeedback once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doPostFeedback();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // target is null only after an earlier unbind, so a repeated call fails here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectPhotoSheet = null;
    target.mTvWordCount = null;
    target.mEtContent = null;
    target.mTvPicCount = null;
    target.mRecyclerView = null;
    target.mEtContact = null;
    target.mTvConfirm = null;

    // The anonymous listener holds the activity, so detaching it drops the view's reference to the
    // activity.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;

    // The parent is unbound last, mirroring the constructor, where it was bound first.
    super.unbind();
  }
}
