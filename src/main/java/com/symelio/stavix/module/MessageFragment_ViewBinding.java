/*
 * Binds the MessageFragment's views from the inflated layout into its fields by resource id, and
 * attaches debounced click listeners that call jumpSysMessage and jumpSafeMessage. unbind reverses
 * this by nulling the fields and detaching both listeners. The target reference is cleared at the
 * same time, so a second unbind throws IllegalStateException.
 */
package com.symelio.stavix.module;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind. A null value marks the bindings as already released.
   */
  private MessageFragment target;

  private View cvAllMsgView;
  private View rlSafeMsgView;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, with the quoted field description, if the id is
    // missing from the layout or the view has a different type.
    target.mTvSysMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_all_msg_time, "field 'mTvSysMsgTime'", TextView.class);
    target.mTvSysMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_all_msg_content, "field 'mTvSysMsgContent'", TextView.class);
    target.mTvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'mTvMsgCount'", TextView.class);
    target.mTvSafeMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_safe_msg_time, "field 'mTvSafeMsgTime'", TextView.class);
    target.mTvSafeMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_safe_msg_content, "field 'mTvSafeMsgContent'", TextView.class);
    target.mCvMsg = Utils.findRequiredViewAsType(source, R.id.cv_msg, "field 'mCvMsg'", CardView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_activity_message_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mVNoneData = Utils.findRequiredView(source, R.id.v_none_data, "field 'mVNoneData'");
    view = Utils.findRequiredView(source, R.id.cv_all_msg, "method 'jumpSysMessage'");
    // Kept so that unbind can detach this listener later.
    cvAllMsgView = view;
    // The debouncing listener drops a repeated click that arrives before the earlier one has been
    // handled, so the detail screen is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpSysMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_safe_msg, "method 'jumpSafeMessage'");
    rlSafeMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpSafeMessage();
      }
    });
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // Guards against a second unbind. After the first one, target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's hold on the destroyed view hierarchy.
    target.mTvSysMsgTime = null;
    target.mTvSysMsgContent = null;
    target.mTvMsgCount = null;
    target.mTvSafeMsgTime = null;
    target.mTvSafeMsgContent = null;
    target.mCvMsg = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.mVNoneData = null;

    // Removing the listeners drops the anonymous classes that reference the fragment, so the views
    // no longer keep it reachable.
    cvAllMsgView.setOnClickListener(null);
    cvAllMsgView = null;
    rlSafeMsgView.setOnClickListener(null);
    rlSafeMsgView = null;
  }
}
