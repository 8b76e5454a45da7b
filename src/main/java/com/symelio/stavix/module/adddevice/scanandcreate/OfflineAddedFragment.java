package com.symelio.stavix.module.adddevice.scanandcreate;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseFragment;
import com.symelio.stavix.module.adddevice.PicBean;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.SharedPreferenceUtil;

/**
 * Shows a device that has already been added by someone. It picks the state or online image
 * depending on whether the stored user id matches the owner, and shows an "added by" line with the
 * owner's name.
 */
public class OfflineAddedFragment extends BaseFragment {
	@BindView(R.id.offline_add_header)
	ImageView mHeaderImageOffline;
	@BindView(R.id.offline_add_ownerid)
	TextView mAddOwnerIdText;

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_offline_added;
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initPresenterData() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			PicBean picBean = (PicBean) bundle.getSerializable("STATE_PIC_URL");

			// Both sides fall back to 0 when missing. If neither the stored USR_ID nor the
			// "owner_id" argument is set, 0 == 0 holds and the state image is shown.
			if (SharedPreferenceUtil.getInt("USERINFO_SFDDER", "USR_ID", 0) == bundle.getInt("owner_id")) {
				AppUtil.showAddDeviceImage(picBean.getState(), mHeaderImageOffline);
			} else {
				AppUtil.showAddDeviceImage(picBean.getOnline(), mHeaderImageOffline);
			}

			mAddOwnerIdText.setVisibility(View.VISIBLE);
			String key = mActivity.getString(R.string.activity_add_device_added_by);
			// The owner name is put in place of the "XXXX" placeholder in the localized string.
			// For example, "Added by XXXX" becomes "Added by Ana".
			String result = key.replace("XXXX", bundle.getString("owner_name"));
			mAddOwnerIdText.setText(result);
		}

	}
}
