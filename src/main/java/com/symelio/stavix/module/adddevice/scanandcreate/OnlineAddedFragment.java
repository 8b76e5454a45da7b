package com.symelio.stavix.module.adddevice.scanandcreate;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseFragment;
import com.symelio.stavix.module.adddevice.PicBean;
import com.symelio.stavix.utils.AppUtil;

/**
 * Shows the online picture of an already added device and an "added by" line with the owner's
 * name. All the work runs in initView, and initPresenterData is left empty.
 */
public class OnlineAddedFragment extends BaseFragment {

	@BindView(R.id.header_image_online)
	ImageView mHeaderImage;
	@BindView(R.id.online_added_text)
	TextView mOnlineAdded;

	@Override
	protected void initPresenterData() {

	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_online_added;
	}

	@Override
	protected void initView() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			PicBean picBean = (PicBean) bundle.getSerializable("STATE_PIC_URL");
			// Uses the online picture, unlike the offline screen, which can show the state
			// picture.
			AppUtil.showAddDeviceImage(picBean.getOnline(),mHeaderImage);
			String ownerName = bundle.getString("owner_name");
			KLog.d("OWNERNAME ownerName="+ownerName);
			String key = mActivity.getString(R.string.activity_add_device_added_by);
			// Swaps the "XXXX" placeholder in the localized template for the owner name.
			String result = key.replace("XXXX", ownerName);
			mOnlineAdded.setText(result);

		}
	}
}
