/*
 * Lists the SOS buttons of one house, and lets users with a nonzero role open a button's pairing
 * screen or delete several buttons at once. Each resume starts a pull-to-refresh, whose listener
 * asks the presenter for the list; the presenter calls back getSOSButtonListResult, which rebuilds
 * the adapter data and shows or hides the empty and failed placeholders. A long press sets the
 * shared editable flag, and showIsEditable then shows the multi-delete sheet. The sheet's delete
 * button sends the checked ids to the presenter, and a successful delete leaves edit mode and
 * refreshes. The editable flag gates row clicks, refreshes and both back paths.
 */
package com.symelio.stavix.module.family;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.OnSheetDismissedListener;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.module.family.bean.HouseHelpDeviceBean;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.SpecialLineDivider;
import com.symelio.stavix.widget.deletetool.CustomerViewTransformer;
import com.symelio.stavix.widget.deletetool.MultiDeleteController;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import iothelp.HouseHelpDeviceInfo;
import iothelp.HouseHelpDeviceMateInfo;
import iothelp.UserHouseSOSDeviceListResponse;

import java.util.ArrayList;
import java.util.List;

public class SosButtonListActivity extends BaseActionBarActivity<SosButtonListPresenter> implements ISosButtonListView {

	@BindView(R.id.activity_sos_button_list_recycler)
	RecyclerView mRecyclerView;
	private SosButtonListAdapter    mAdapter;
	/**
	 * Mate records from the last successful fetch, searched by help device id when a row is
	 * clicked; every successful fetch clears it first.
	 */
	private List<HouseHelpDeviceMateInfo> deviceMateInfoList = new ArrayList<>();
	@BindView(R.id.activity_sos_button_list_refreshLayout)
	SmartRefreshLayout refreshLayout;

	/**
	 * Bottom-sheet panel with select-all, cancel and delete actions; it is built before the
	 * adapter exists.
	 */
	private MultiDeleteController multiDeleteController;
	@BindView(R.id.activity_sos_button_list_sheet)
	BottomSheetLayout sheetLayout;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_sos_button_list;
	}

	private int     role;
	@Override
	protected void initView() {
		// A missing extra gives 0, the value that blocks opening rows and entering delete mode.
		role = getIntent().getIntExtra("role", 0);
		actionBar.setTitleRes(R.string.str_sos_button);
		houseId = getIntent().getStringExtra("familyId");
		// Must run before initRecyclerView, because it assigns itemSelectListener and the adapter
		// takes that listener in its constructor.
		addMultiDeleteController();
		initRecyclerView();
	}

	private boolean deletePermission = false;
	/**
	 * Guards against adding another dismiss listener each time edit mode is entered.
	 */
	private boolean sheetDismissListenerAdded = false;
	private String houseId;

	@Override
	protected void initPresenterData() {
		mPresenter = new SosButtonListPresenter(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// autoRefresh fires the refresh listener, so the list is fetched again each time the
		// screen returns to the front, for example after the pairing screen closes.
		refreshLayout.autoRefresh();

	}

	private void initRecyclerView() {
		mAdapter = new SosButtonListAdapter(this, itemSelectListener);
		LinearLayoutManager manager = new LinearLayoutManager(this);
		//是否平滑地结束滚动。默认值为false。true：确保滚动到一个项目
		manager.setSmoothScrollbarEnabled(true);
		//LayoutManager是否可以在父布局测量RecyclerView的宽度和高度。 该值默认为false
		manager.setAutoMeasureEnabled(true);
		mRecyclerView.setLayoutManager(manager);
		SpecialLineDivider specialLineDivider = new SpecialLineDivider(ResourcesCompat.getColor(getResources(), R.color.newDividerColor, null), getResources().getDimension(R.dimen.multi_item_dimen), getResources().getDimension(R.dimen.divider_padding), getResources().getDimension(R.dimen.divider_padding));
		specialLineDivider.setDrawLastItem(true);
		mRecyclerView.addItemDecoration(specialLineDivider);
		// Only a nonzero role may enter delete mode, so role 0 leaves deletePermission false and
		// long presses do nothing.
		if (role != 0) {
			deletePermission = true;
		}
		//固定item的大小 设置这个的前提 item的变化不会影响recyclerView的宽高 即solt的宽高是符合内容的
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setNestedScrollingEnabled(false);

		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				if (editable) {//如果是处于编辑态 则不管
					return;
				}
				if (role != 0) {
					for (HouseHelpDeviceMateInfo mate : deviceMateInfoList) {
						// Matches the clicked row to its mate record by help device id; if no
						// record matches, the click does nothing.
						if (mate.getHelpDeviceId().equals(mAdapter.getData().get(position).getDeviceInfo().getHelpDeviceId())) {
							Intent intent = new Intent(SosButtonListActivity.this, IpcPairActivity.class);
							// The mate record is passed as its serialized bytes together with the
							// house id.
							intent.putExtra("mateInfo", mate.toByteArray());
							intent.putExtra("familyId", houseId);
							startActivity(intent);
							break;
						}
					}
				} else {
					ToastUtil.showToast(R.string.error_code_7);
				}
			}
		});

		mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
				if (!deletePermission) {
					// Returns true even without permission, so the long press is consumed either
					// way.
					return true;
				}
				editable = true;
				showIsEditable();
				return true;
			}
		});

		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout layout) {
				if (editable) {
					//多选删除状态下禁止刷新
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							refreshLayout.finishRefresh();
						}
					}, 100);
				} else {
					mPresenter.getSOSButtonList(houseId);
				}
			}
		});

		mRecyclerView.setAdapter(mAdapter);
	}

	@Override
	public void getSOSButtonListResult(long code, UserHouseSOSDeviceListResponse response) {
		if (code == MkIot.RESPONSE_SUCCESS.longValue()) {
			deviceMateInfoList.clear();
			// An empty device list clears the rows and shows the no-data view in place of the
			// failed view.
			if (response.getHouseHelpDeviceInfoList().size() == 0) {
				mAdapter.setNewData(new ArrayList<HouseHelpDeviceBean>());
				findViewById(R.id.layout_default_load_failed_id).setVisibility(View.GONE);
				findViewById(R.id.layout_default_no_data_id).setVisibility(View.VISIBLE);
			} else {
				deviceMateInfoList.addAll(response.getHouseHelpDeviceMateInfoList());
				List<HouseHelpDeviceBean> addList = new ArrayList<>();
				// Each device info gets a fresh bean, so rows keep no check state from the
				// previous load.
				for (HouseHelpDeviceInfo info : response.getHouseHelpDeviceInfoList()) {
					HouseHelpDeviceBean deviceBean = new HouseHelpDeviceBean();
					deviceBean.setDeviceInfo(info);
					addList.add(deviceBean);
				}
				mAdapter.setNewData(addList);
				findViewById(R.id.layout_default_load_failed_id).setVisibility(View.GONE);
				findViewById(R.id.layout_default_no_data_id).setVisibility(View.GONE);
			}
		} else {
			mAdapter.setNewData(new ArrayList<HouseHelpDeviceBean>());
			findViewById(R.id.layout_default_load_failed_id).setVisibility(View.VISIBLE);
			showErrorToast(code);
		}
		// Runs on every outcome, so the refresh indicator always stops.
		refreshLayout.finishRefresh();
	}

	@Override
	public void deleteSosButtonResult(long code, Void response) {
		if (code == MkIot.RESPONSE_SUCCESS.longValue()) {
			// editable must be cleared before autoRefresh, because the refresh listener skips
			// fetching while in edit mode.
			editable = false;
			showIsEditable();
			refreshLayout.autoRefresh();
		} else {
			showErrorToast(code);
		}
	}


	//<editor-fold desc="删除设备的选择操作">
	private void addMultiDeleteController() {
		multiDeleteController = new MultiDeleteController(this);
		multiDeleteController.setToolListener(new MultiDeleteController.ControllerToolListener() {
			@Override
			public void onAllCheckChanged(boolean check) {
				// Select-all writes the state to every bean, then redraws all rows.
				for (HouseHelpDeviceBean data : mAdapter.getData()) {
					data.setChecked(check);
				}
				mAdapter.notifyDataSetChanged();
			}

			@Override
			public void onCancelClick(View view) {
				editable = false;
				showIsEditable();
			}

			@Override
			public void onDeleteClick(View view) {
				List<HouseHelpDeviceBean> list = mAdapter.getData();
				List<String> helpIdList = new ArrayList<>();
				for (HouseHelpDeviceBean bean : list) {
					if (bean.isChecked()) {
						helpIdList.add(bean.getDeviceInfo().getHelpDeviceId());
					}
				}
				// If nothing is checked, no delete request is sent.
				if (helpIdList.size() == 0) {
					return;
				}

				mPresenter.deleteSosButton(houseId, helpIdList);
			}
		});

		actionBar.setBackDownListner(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//点击返回时 如果在编辑模式
				if (editable) {
					editable = false;
					showIsEditable();
				} else if (notExitState()) {
					finish();
				}
			}
		});

		itemSelectListener = new ItemSelectListener() {
			@Override
			public void itemCheckedChanged() {
				// allCheck stays true only if every bean is checked: with three rows and two
				// checked it becomes false. An empty list leaves it true.
				boolean allCheck = true;
				for (HouseHelpDeviceBean data : mAdapter.getData()) {
					if (!data.isChecked()) {
						allCheck = false;
					}
				}
				multiDeleteController.setAllCheck(allCheck);
			}
		};
	}

	/*屏幕回退*/
	@Override
	public void onBackPressed() {
		//物理回退键时 如果在编辑模式
		if (editable) {
			editable = false;
			showIsEditable();
		} else if (notExitState()) {
			super.onBackPressed();
		}
	}

	//显示多选删除模式
	private void showIsEditable() {
		// Entering edit mode resets every check, so a new selection always starts empty.
		if (editable) {
			for (HouseHelpDeviceBean bean : mAdapter.getData()) {
				bean.setEditMode(true);
				bean.setChecked(false);
			}
			mAdapter.notifyDataSetChanged();

			sheetLayout.showWithSheetView(multiDeleteController, new CustomerViewTransformer());
			sheetLayout.setPeekOnDismiss(false);
			sheetLayout.setInterceptContentTouch(false);
			if (!sheetDismissListenerAdded) {
				sheetDismissListenerAdded = true;
				// Dismissing the sheet, for example by swiping it away, leaves edit mode the same
				// way Cancel does.
				sheetLayout.addOnSheetDismissedListener(new OnSheetDismissedListener() {
					@Override
					public void onDismissed(BottomSheetLayout bottomSheetLayout) {
						editable = false;
						showIsEditable();
					}
				});
			}

		} else {
			// Leaving edit mode clears every check and the select-all box, then closes the sheet.
			for (HouseHelpDeviceBean bean : mAdapter.getData()) {
				bean.setEditMode(false);
				bean.setChecked(false);
			}
			multiDeleteController.setAllCheck(false);
			mAdapter.notifyDataSetChanged();
			sheetLayout.dismissSheet();
		}
	}
	//</editor-fold>
}
