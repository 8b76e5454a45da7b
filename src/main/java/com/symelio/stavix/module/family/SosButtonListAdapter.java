/*
 * Adapts the SOS button beans to rows that show each help device id and a checkbox for delete
 * mode. Each bind copies the bean's edit and check state into the row, and check changes are
 * written back to the bean before the activity is told.
 */
package com.symelio.stavix.module.family;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.module.family.bean.HouseHelpDeviceBean;
import com.symelio.stavix.widget.deletetool.DeleteSortLayout;

class SosButtonListAdapter extends BaseQuickAdapter<HouseHelpDeviceBean, BaseViewHolder> {
	private SosButtonListActivity mActivity;

	public SosButtonListAdapter(SosButtonListActivity activity, BaseActionBarActivity.ItemSelectListener itemSelectListener) {
		super(R.layout.item_help_family);
		this.mActivity = activity;
		this.itemSelectListener = itemSelectListener;
	}

	@Override
	protected void convert(BaseViewHolder helper, final HouseHelpDeviceBean helpDeviceInfo) {
		DeleteSortLayout deleteSortLayout = helper.getView(R.id.id_delete_sort_layout);
		// Rows are recycled, so edit mode and check state are set again from the bean on every
		// bind.
		deleteSortLayout.setEditMode(helpDeviceInfo.isEditMode());
		deleteSortLayout.setItemChecked(helpDeviceInfo.isChecked());
		// A new listener is set on each bind, so a recycled row reports to the bean it now shows.
		deleteSortLayout.setCheckedListener(new DeleteSortLayout.ItemCheckedListener() {
			@Override
			public void beChecked(boolean isChecked) {
				// The bean is updated before the callback, so the activity's select-all scan sees
				// the new state.
				helpDeviceInfo.setChecked(isChecked);
				if (itemSelectListener != null) {
					itemSelectListener.itemCheckedChanged();
				}
			}
		});
		helper.setText(R.id.item_help_family_name, helpDeviceInfo.getDeviceInfo().getHelpDeviceId());
	}


	private BaseActionBarActivity.ItemSelectListener itemSelectListener;
}
