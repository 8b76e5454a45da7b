/*
 * Shows a door lock's users of one key type, grouped under a header per user type, and lets a user
 * be frozen or unfrozen. A pull to refresh asks the presenter for the list. Its callback
 * getUserListResult hands non-empty results to processData, which filters, sorts and groups them
 * on an io thread and then refills the shared mDatas list on the main thread. A long press opens a
 * popup whose button calls the presenter's operaUser, answered through operaResult. A tap opens
 * DoorLockUserMgrActivity and records the row for checkUserEditResult. The first refresh also
 * sends a device command once.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.doorlock;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.symelio.mkiot.iotsys.DeviceManager;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseFragment;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.CustomPopWindow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import jalnodor.IOTCMD;

import iotdevice.devicedoorlockuserget.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SuppressWarnings("rawtypes")
public class DoorLockUserListFragment extends BaseFragment<DoorLockUserListPresenter> implements IDoorLockUserListView {
	@BindView(R.id.recycler_view_door_lock)
	RecyclerView mRecyclerView;
	@BindView(R.id.smart_fresh_layout_door_lock)
	SmartRefreshLayout mRefreshLayout;
	@BindView(R.id.tv_user_empty)
	TextView mTvUserEmpty;
	@BindView(R.id.rl_user_empty)
	View mVUserEmpty;

	private UserListAdapter mAdapter;
	/**
	 * Backing list shared with the adapter; it is cleared and refilled in place, never replaced,
	 * so the adapter and this fragment always see the same list.
	 */
	private final List<DoorLockUserSection> mDatas = new ArrayList<>();

	/**
	 * These defaults are overwritten from the arguments in initView, where a missing string key
	 * reads as null and a missing int as 0.
	 */
	private String mPageType = PAGE_TYPE_PASSWORD;
	private String mDevId;
	private String mSubDevId;
	private CustomPopWindow mDeleteDialog;
	/**
	 * Adapter position of the last tapped or toggled row, counting header rows, reused by
	 * checkUserEditResult.
	 */
	private int mCurrentPosition;
	private DoorLockUser mCurrentDoorUser;
	private int mDeviceTimeOut = 12;
	private boolean mOnline = false;
	/**
	 * Size of the raw list from the last successful fetch, taken before any filtering by user type
	 * or key type.
	 */
	private int mCurrentUserCount;
	/**
	 * Makes the sync command go out only on the first refresh.
	 */
	private boolean mFirst = true;

	public static final String PAGE_TYPE_VEIN = "1";
	public static final String PAGE_TYPE_CARD = "2";
	public static final String PAGE_TYPE_PASSWORD = "3";
	public static final String PAGE_TYPE_FINGER = "11";

	/**
	 * Packs the ids, key type, timeout and online flag under the same keys that initView reads
	 * back.
	 */
	public static DoorLockUserListFragment newInstance(String dev_id, String  sub_dev_id, String page_type, int device_timeout, boolean online) {
		DoorLockUserListFragment fragment = new DoorLockUserListFragment();
		Bundle args = new Bundle();
		args.putString("DEVICE_ID", dev_id);
		args.putString("SUB_DEVICE_ID", sub_dev_id);
		args.putString("page_type", page_type);
		args.putInt("device_time_out", device_timeout);
		args.putBoolean("DEVICE_ONLINE", online);
		fragment.setArguments(args);
		return fragment;
	}


	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_door_lock_user_list;
	}

	@Override
	protected void initView() {
		if (null != getArguments()) {
			mDevId = getArguments().getString("DEVICE_ID");
			mSubDevId = getArguments().getString("SUB_DEVICE_ID");
			mPageType = getArguments().getString("page_type");
			mDeviceTimeOut = getArguments().getInt("device_time_out");
			mOnline = getArguments().getBoolean("DEVICE_ONLINE");
			// Empty-view text follows the key type; any value other than vein, finger or card
			// falls back to the password text.
			String text = PAGE_TYPE_VEIN.equals(mPageType) ?
					getString(R.string.str_finger_user_empty) :
					PAGE_TYPE_FINGER.equals(mPageType)?getString(R.string.str_no_fingerprint_user):
					PAGE_TYPE_CARD.equals(mPageType)?getString(R.string.str_card_user_empty):getString(R.string.str_pwd_user_empty);
			mTvUserEmpty.setText(text);
		}

		mAdapter = new UserListAdapter(mDatas);
		// With motion event splitting off, two rows cannot receive separate touches at the same
		// time.
		mRecyclerView.setMotionEventSplittingEnabled(false);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
		mRecyclerView.setAdapter(mAdapter);

		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Stores the row so a later checkUserEditResult can send the same user and
				// position to the presenter.
				mCurrentDoorUser = ((DoorLockUserSection)mAdapter.getItem(position)).t;
				mCurrentPosition = position;

				DoorLockUser tempUser = ((DoorLockUserSection)mAdapter.getItem(position)).t;
				Intent intent = new Intent(mActivity, DoorLockUserMgrActivity.class);
				intent.putExtra("DEVICE_ID", mDevId);
				intent.putExtra("SUB_DEVICE_ID", mSubDevId);
				intent.putExtra("DEVICE_ONLINE", mOnline);
				intent.putExtra(DoorLockUserMgrActivity.EXTRA_DOOR_LOCK_USER, tempUser);
				intent.putExtra("page_type", false);
				// The request goes through the hosting activity, so the result with code 22
				// arrives there, not in this fragment.
				mActivity.startActivityForResult(intent, 22);
			}
		});

		mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
				showActionDeleteDialog(view, position);
				// Returning true consumes the long press, so the click listener does not also open
				// the manager screen.
				return true;
			}
		});

		mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// The sync command's callback is empty, so the list request below does not wait
				// for it.
				if (mFirst) {
					syncData();
					mFirst = false;
				}
				mPresenter.getUserList(mDevId, mSubDevId);
			}
		});
	}

	private void showActionDeleteDialog(View view, final int position) {
		mCurrentDoorUser = ((DoorLockUserSection)mAdapter.getItem(position)).t;
		View contentView = LayoutInflater.from(mActivity).inflate(R.layout.layout_delete_text, null);
		TextView textView = contentView.findViewById(R.id.layout_delete_button);
		// A user whose enable value is 6 gets the unfreeze label; any other value gets freeze.
		textView.setText(mCurrentDoorUser.getEnable() == 6 ?R.string.str_unfreeze:R.string.str_freeze);
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The popup closes first, so an offline device only gets the toast and no request
				// is sent.
				mDeleteDialog.dissmiss();
				if (!mOnline) {
					ToastUtil.showToast(R.string.activity_device_settings_device_offline);
					return;
				}

				// Reads the row again at click time and records the position that operaResult
				// later uses to update this row.
				mCurrentDoorUser = ((DoorLockUserSection)mAdapter.getItem(position)).t;
				mCurrentPosition = position;

				// Toggle between frozen (6) and enabled (5)
		        int enable = mCurrentDoorUser.getEnable() == 6 ? 5:6;
				showWaitingDialog();
				mPresenter.operaUser(mDevId, mSubDevId, enable, mCurrentDoorUser, position, mDeviceTimeOut);
			}
		});
		mDeleteDialog = new CustomPopWindow.PopupWindowBuilder(mActivity)
				.setView(contentView)
				.create();
		// The y offset of minus one and a half row heights lifts the popup above the row; for a
		// 100 px row it sits 150 px up.
		mDeleteDialog.showAsDropDown(view, view.getWidth() / 2 - contentView.getWidth() / 2, -view.getHeight() * 3 / 2, Gravity.CENTER);
	}

	private void syncData() {
		// Builds command 206 for the device and sub-device with an empty payload; its response is
		// ignored.
		IOTCMD iotCmd = DeviceManager.buildIotCmdStr(mDevId, mSubDevId, 206, "");
		MkIot.getInstance().getDeviceManager().runDeviceIotCmd(iotCmd, (deviceRunIOTCmdResultCode, deviceRunIOTCmdResponse) -> {
		});
	}

	@Override
	protected void initPresenterData() {
		mPresenter = new DoorLockUserListPresenter(this);
		// The presenter is created first because autoRefresh leads into the refresh listener,
		// which calls it.
		mRefreshLayout.autoRefresh();
	}

	@Override
	public void getUserListResult(long result_code, List<User> datas, boolean is_return) {
		dismissWaitingDialog();
        if (result_code == MkIot.RESPONSE_SUCCESS) {
        	if (is_return) {
        		ToastUtil.showToast(R.string.activity_family_member_do_suc);
			}
    	    // An empty result clears the list and finishes the refresh here, while a non-empty one
    	    // leaves that to the subscriber in processData.
    	    if (ObjUtil.isEmpty(datas)) {
			    mCurrentUserCount = 0;
    	        mRefreshLayout.finishRefresh();
    	        mDatas.clear();
    	        mAdapter.setNewData(mDatas);
    	        mVUserEmpty.setVisibility(View.VISIBLE);
            } else {
			    mCurrentUserCount = datas.size();
    	        processData(datas);
            }
        } else {
			// Code -6 is handled as a timeout; it finishes the refresh and returns before the
			// empty view changes.
			if (result_code == -6L) {
				if (is_return) {
					ToastUtil.showToast(R.string.tips_reason_timeout);
				}
				mRefreshLayout.finishRefresh();
				return;
			}
	        // Other failures show the error and the empty view but keep the rows already loaded.
	        showErrorToast(result_code);
	        mRefreshLayout.finishRefresh();
	        mVUserEmpty.setVisibility(View.VISIBLE);
        }
	}

	public void checkUserAddResult(boolean is_suc) {
		showWaitingDialog();
		// Sends the raw count from the last fetch, which includes users of other key types and of
		// the filtered user types.
		mPresenter.checkUserAdded(mDevId, mSubDevId, mCurrentUserCount, is_suc, mDeviceTimeOut);
	}

	public void checkUserEditResult(boolean is_suc) {
		showWaitingDialog();
		// Relies on mCurrentDoorUser and mCurrentPosition from the last row tap.
		mPresenter.checkUserEdit(mDevId, mSubDevId, mCurrentDoorUser, 2, mCurrentPosition, mDeviceTimeOut, is_suc);
	}

	@Override
	public void operaResult(DoorLockUser doorLockUser, boolean is_timeout, int enable, int position) {
		dismissWaitingDialog();
    	if (!is_timeout) {
    		// Values 5 and 6 only change the row's stored enable flag; any other value replaces
    		// the row's user with the returned one. The position counts header rows, as the
    		// adapter does.
    		if (enable == 5 || enable == 6) {
				((DoorLockUserSection)mAdapter.getItem(position)).t.setEnable(enable);
			} else {
				((DoorLockUserSection)mAdapter.getItem(position)).t = doorLockUser;
			}
    		mAdapter.notifyDataSetChanged();
    		ToastUtil.showToast(R.string.activity_family_member_do_suc);
	    } else {
	    	ToastUtil.showToast(R.string.tips_reason_timeout);
	    }
	}

	/**
	 * Holds only the latest subscription, which onDestroyView disposes.
	 */
	private Disposable mDisposable;
	private void processData(List<User> datas) {
		// The list is built on an io thread and handed to the adapter on the main thread.
		mDisposable = Observable.just(datas).map(new Function<List<User>, List<DoorLockUserSection>>() {
			@Override
			public List<DoorLockUserSection> apply(List<User> data) throws Exception {
				List<DoorLockUserSection> sections = new ArrayList<>();
				if (ObjUtil.notEmpty(data)) {
					List<DoorLockUser> doorLockUsers = new ArrayList<>();
					for (User user : data) {
						// Users of type 3 or 5 are left out of the list.
						if (user.getUserType() != 3 && user.getUserType() != 5) {
							DoorLockUser tempUser = new DoorLockUser(user.getUserId(),user.getUserType(),user.getUserName(),user.getKeyCode(),user.getEnabled());
							doorLockUsers.add(tempUser);
						}
					}

					// The first sort puts higher user ids first.
					Collections.sort(doorLockUsers, new Comparator<DoorLockUser>() {
						@Override
						public int compare(DoorLockUser o1, DoorLockUser o2) {
							return Integer.compare(o2.getUserId(), o1.getUserId());
						}

						@Override
						public boolean equals(Object o) {
							return false;
						}
					});

					// Collections.sort is stable, so sorting by type after sorting by id keeps the
					// descending id order within each type. For example, (id 3, type 0), (id 7,
					// type 1), (id 5, type 0) become 5, 3 of type 0, then 7 of type 1.
					Collections.sort(doorLockUsers, new Comparator<DoorLockUser>() {
						@Override
						public int compare(DoorLockUser o1, DoorLockUser o2) {
							return Integer.compare(o1.getUserType(), o2.getUserType());
						}

						@Override
						public boolean equals(Object o) {
							return false;
						}
					});

					// Group users of the current page type under a header per user type
					DoorLockUser tempUser = null;
					// tempUser is the previous user of this page's key type, because skipped users
					// never reach the assignment below. A header goes in before the first match
					// and whenever the type differs from it, so types 0, 0, 1 yield header, user,
					// user, header, user. Since the list is sorted by type, each type gets one
					// header.
					for (DoorLockUser user : doorLockUsers) {
						if (mPageType.equals(user.getKeyType())) {
							if (null == tempUser) {
								DoorLockUserSection section = new DoorLockUserSection(true, getUserTypeStr(user.getUserType()));
								sections.add(section);
								sections.add(new DoorLockUserSection(user));
							} else {
								if (tempUser.getUserType() == user.getUserType()) {
									sections.add(new DoorLockUserSection(user));
								} else {
									DoorLockUserSection section = new DoorLockUserSection(true, getUserTypeStr(user.getUserType()));
									sections.add(section);
									sections.add(new DoorLockUserSection(user));
								}
							}
						} else {
							continue;
						}
						tempUser = user;
					}
				}

				return sections;
			}
		}).subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Consumer<List<DoorLockUserSection>>() {
			@Override
			public void accept(List<DoorLockUserSection> s) throws Exception {
				// Runs on the main thread; it finishes the refresh and shows the empty view when
				// every user was filtered out.
				mRefreshLayout.finishRefresh();
				mDatas.clear();
				mDatas.addAll(s);
				mAdapter.setNewData(mDatas);
				if (ObjUtil.isEmpty(mDatas)) {
					mVUserEmpty.setVisibility(View.VISIBLE);
				} else {
					mVUserEmpty.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	public void onDestroyView() {
		if (null != mDisposable) {
			// Disposing keeps a pending subscriber from touching views after they are gone.
			mDisposable.dispose();
		}
		super.onDestroyView();
	}

	private String getUserTypeStr(int type) {
		// Types not listed here get an empty header text.
		switch (type) {
			case 4:
				return getString(R.string.str_intimidating_user);
			case 2:
				return getString(R.string.str_babysitter);
			case 1:
				return getString(R.string.str_guest);
			case 0:
				return getString(R.string.str_general_user);
			default:
				return "";
		}
	}

	@Override
	public void hideLoading(long resultCode, boolean is_return) {
		dismissWaitingDialog();
		if (resultCode == MkIot.RESPONSE_SUCCESS) {
			if (is_return) {
				ToastUtil.showToast(R.string.str_up_lock);
			}
		} else {
			showErrorToast(resultCode);
		}
	}

	public DoorLockUserListFragment() {
	}
}
