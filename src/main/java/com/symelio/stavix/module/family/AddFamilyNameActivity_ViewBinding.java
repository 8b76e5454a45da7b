/*
 * Binds AddFamilyNameActivity's annotated fields to the views under a root view, and routes clicks
 * on the delete icon and the Done button to clearNameEditText and onViewClicked. The constructor
 * looks up each view by id and fails if one is missing or has the wrong type. It keeps the two
 * clickable views so unbind can detach their listeners. unbind clears the activity's fields and
 * listeners and then the base class's bindings, and may run only once.
 */
package com.symelio.stavix.module.family;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class AddFamilyNameActivity_ViewBinding extends BaseActionBarActivity_ViewBinding{
	private AddFamilyNameActivity target;

	private View ivDeleteView;
	private View tvDoneView;

	@UiThread
	public AddFamilyNameActivity_ViewBinding(AddFamilyNameActivity target) {
		// Uses the window's decor view as the root, so the activity's content view must already be
		// set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AddFamilyNameActivity_ViewBinding(final AddFamilyNameActivity target, View source) {
		super(target, source);
		this.target = target;

		target.mTvFamilyName = Utils.findRequiredViewAsType(source, R.id.tv_family_name, "field 'mTvFamilyName'", TextView.class);
		target.mEtFamilyName = Utils.findRequiredViewAsType(source, R.id.et_family_name, "field 'mEtFamilyName'", EditText.class);
		// The description names both the field and the click method, so a missing view reports
		// which binding needed it.
		View ivDeleteview = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'clearNameEditText'");
		target.mIvDelete = Utils.castView(ivDeleteview, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
		ivDeleteView=ivDeleteview;
		// DebouncingOnClickListener ignores a click that arrives before the main thread has run
		// again after the previous one.
		ivDeleteview.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.clearNameEditText();
			}
		});

		target.mEtFamilyAddress = Utils.findRequiredViewAsType(source, R.id.et_family_address, "field 'mEtFamilyAddress'", EditText.class);
		View tvDonview=Utils.findRequiredView(source,R.id.tv_done,"field 'mTvDone' and method 'onViewClicked'");
		target.mTvDone = Utils.castView(tvDonview, R.id.tv_done, "field 'mTvDone'", TextView.class);
		tvDoneView=tvDonview;
		// The debounce keeps a fast double tap on Done from sending two create or edit requests.
		tvDonview.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked();
			}
		});
	}

	@Override
	public void unbind(){
		AddFamilyNameActivity target=this.target;
		// A second unbind throws, because the first one clears target.
		if(target==null){
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target=null;

		target.mTvFamilyName=null;
		target.mEtFamilyName=null;
		target.mIvDelete=null;
		target.mEtFamilyAddress=null;
		target.mTvDone=null;

		// Removing the listeners stops the views from keeping a reference to the activity through
		// the click handlers.
		ivDeleteView.setOnClickListener(null);
		ivDeleteView=null;

		tvDoneView.setOnClickListener(null);
		tvDoneView=null;

		super.unbind();
	}
}
