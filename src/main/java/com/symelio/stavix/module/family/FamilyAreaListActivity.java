/*
 * Lists the rooms of one family with their devices and lets members with a non-zero role add,
 * delete or open rooms. Each refresh, including the automatic one in onResume, asks the presenter
 * for the device list and the area list in parallel. The two callbacks each record success in a
 * flag, and whichever succeeds second merges both lists into row beans. The action-bar button
 * toggles edit mode, which blocks row taps, enables the delete buttons and freezes refreshes. A
 * confirmed delete goes to the presenter, and its callback removes the row at the remembered
 * position. When opened to place a central device, tapping a room assigns the device there and
 * closes the screen with a result.
 */
package com.symelio.stavix.module.family;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.collect.Lists;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.eventbus.UserFamilyChangedEvent;
import com.symelio.stavix.module.house.FamilyDeviceFragment;
import com.symelio.stavix.module.house.HouseDeviceUtils;
import com.symelio.stavix.module.ipcsettings.IPCChangeNameActivity;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.CustomDialog;
import com.symelio.stavix.widget.SpecialLineDivider;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import garrovex.HouseDeviceListV2.HouseDeviceListV2Proto.HouseDeviceInfoV2;
import garrovex.housearealist.AreaInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FamilyAreaListActivity extends BaseActionBarActivity<FamilyAreaListPresenter> implements IFamilyAreaListView {

    @BindView(R.id.activity_family_area_list_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_family_area_list_add)
    TextView areaAdd;
    @BindView(R.id.activity_family_area_list_refresh_layout)
    SmartRefreshLayout refreshLayout;
    private FamilyAreaListSmallAdapter mAdapter;

    /**
     * Raw area list with default areas removed, kept until the device list also arrives.
     */
    private final List<AreaInfo> mAreaList = new ArrayList<>();
    /**
     * Merged row beans that the adapter is given at setup; packingData refills this list and
     * notifies the adapter.
     */
    private final List<FamilyAreaDeviceBean> mAreaDeviceList = new ArrayList<>();
    private final List<HouseDeviceInfoV2> mDeviceList = new ArrayList<>();

    private View emptyView;
    private View loadFailedView;

    /**
     * Each flag is set by its own callback and reset at the start of every reload. packingData
     * runs only from the callback that finds the other flag already true, so the merge happens
     * once per successful reload in either arrival order.
     */
    private boolean bAreaListOk = false;
    private boolean bDeviceListOk = false;

    /**
     * Only read when mIsCentralAddToRoom is true, as the device assigned to the tapped room.
     */
    private String mCentralDeviceId = null; // 中控添加到房间会传入

    private boolean mIsCentralAddToRoom = false; // 是否中控首次添加到房间
    private String houseId;
    private String action;
    private boolean isEditMode = false;
    private int role = 0;
    /**
     * Position of the row awaiting deletion. It is set when a delete button is tapped, used in
     * onHouseAreaDelCallback, and set back to -1 there.
     */
    private int deletePos = -1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_family_area_list;
    }

    @Override
    protected void initView() {
        // Both placeholder views are inflated once without a parent and swapped in as the
        // adapter's empty view, depending on whether the last load failed.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_default_no_data, null);
        loadFailedView = LayoutInflater.from(this).inflate(R.layout.layout_default_load_failed, null);
        actionBar.setTitleRes(R.string.str_managing_rooms);
        role = getIntent().getIntExtra("role", 0);
        action = getIntent().getAction();
        houseId = getIntent().getStringExtra("familyId");

        mIsCentralAddToRoom = getIntent().getBooleanExtra("DEVICE_CENTRAL_FIRST_ADD_TO_ROOM", false);

        // Role 0 gets neither the edit button nor the add button. Any other role gets both, and
        // edit mode hides the add button while it is on.
        if (role != 0) {
            actionBar.setRightButtonResource(R.drawable.icon_edit);
            actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEditMode) {
                        isEditMode = false;
                        actionBar.setRightButtonResource(R.drawable.icon_edit);
                        areaAdd.setVisibility(View.VISIBLE);
                    } else {
                        isEditMode = true;
                        actionBar.setRightButtonResource(R.drawable.icon_finish);
                        areaAdd.setVisibility(View.GONE);
                    }

                    // Every bean carries the edit flag so the adapter can draw each row in edit
                    // mode, and the full notify redraws all rows.
                    List<FamilyAreaDeviceBean> data = mAdapter.getData();
                    for (FamilyAreaDeviceBean datum : data) {
                        datum.setIsEditMode(isEditMode);
                    }

                    mAdapter.notifyDataSetChanged();
                }
            });
        }

        if (mIsCentralAddToRoom) {
            mCentralDeviceId = getIntent().getStringExtra("DEVICE_ID");
        }

        initRecyclerView();
        if (role == 0) {
            areaAdd.setVisibility(View.GONE);
        } else {
            areaAdd.setVisibility(View.VISIBLE);
            // While a new family is being set up, the add button is relabelled as finish, and
            // onViewClicked then just closes this screen.
            if ("newFamily".equals(action)) {
                areaAdd.setText(R.string.pickerview_custom_options_finish);
            }
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mAdapter = new FamilyAreaListSmallAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mAreaDeviceList);
        SpecialLineDivider specialLineDivider = new SpecialLineDivider(
                ResourcesCompat.getColor(getResources(), R.color.newDividerColor, null),
                getResources().getDimension(R.dimen.multi_item_dimen),
                getResources().getDimension(R.dimen.divider_padding),
                getResources().getDimension(R.dimen.divider_padding));
        mRecyclerView.addItemDecoration(specialLineDivider);
        mRecyclerView.setLayoutManager(layoutManager);

        //点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row taps are ignored while editing, so only the delete buttons respond.
                if (isEditMode) return;
                FamilyAreaDeviceBean item = mAdapter.getData().get(position);
                // In central-device mode, the tapped room receives the device through the
                // presenter with an empty second argument, and houseDeviceSetResult handles the
                // reply. In the new-family flow a tap does nothing, and in every other case the
                // room's device screen opens.
                if (mIsCentralAddToRoom) { // 中控首次添加进房间
                    String areaId = item.getArea_guid();
                    mPresenter.houseAreaDeviceSet(mCentralDeviceId, "", houseId, areaId);
                } else if (!"newFamily".equals(action)) {
                    Intent intent = new Intent(FamilyAreaListActivity.this,
                            HouseAreaDeviceManageActivity.class);
                    intent.putExtra("role", role);
                    intent.putExtra("familyId", item.getHouse_guid());
                    intent.putExtra("AreaId", item.getArea_guid());
                    intent.putExtra("AreaName", item.getArea_name());
                    intent.putExtra("AreaIcon", item.getImageId());
                    intent.putExtra("IS_DEFAULT", item.getIs_default());
                    startActivity(intent);
                }


            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Delete buttons act only in edit mode, and the position is saved because the
                // delete callback gets only a code.
                if (!isEditMode) return;
                if (view.getId() == R.id.item_house_area_delete) {
                    FamilyAreaDeviceBean item = mAdapter.getData().get(position);
                    deletePos = position;
                    showDeleteDialog(item.getHouse_guid(), item.getArea_guid());
                }
            }
        });

    }

    @Override
    protected void initPresenterData() {
        mPresenter = new FamilyAreaListPresenter(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // While editing, a pull-to-refresh loads nothing and the spinner is closed after
                // 100 ms, so the edit flags on the current rows stay as they are.
                if(isEditMode){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                        }
                    }, 100);
                }else {
                    // Both flags are cleared before the two requests so a success from an earlier
                    // load cannot trigger a merge with half-new data. Devices are requested as
                    // page 1 with 1000 per page, and their result arrives in
                    // getHouseDeviceAdvList.
                    bAreaListOk = false;
                    bDeviceListOk = false;
                    mPresenter.getHouseDeviceAdvList(1, 1000, houseId, "");
                    mPresenter.getHouseAreaList(houseId);
                }

            }
        });
    }

    /**
     * Cancel only dismisses the dialog. Sure dismisses it and sends the delete, whose result
     * arrives in onHouseAreaDelCallback.
     */
    private void showDeleteDialog(String familyId, String areaId) {

        LinearLayout mDialogView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_cancel_sure, null);

        final CustomDialog mConfirmDialog = new CustomDialog(this, mDialogView, R.style.MyDialog);
        TextView mDialogCancel = (TextView) mDialogView.findViewById(R.id.btn_dialog_cancel);
        TextView mDialogMessage = (TextView) mDialogView.findViewById(R.id.tv_dialog_msg);
        mDialogMessage.setText(R.string.activity_house_comfirm_del_room);
        TextView mDialogSure = (TextView) mDialogView.findViewById(R.id.btn_dialog_sure);

        mDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mConfirmDialog.dismiss();
            }
        });

        mDialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mConfirmDialog.dismiss();
                mPresenter.deleteArea(familyId, areaId);
            }
        });

        mConfirmDialog.show();
    }

    @Override
    public void onHouseAreaDelCallback(long code) {
        if (code == MkIot.RESPONSE_SUCCESS) {
            ToastUtil.showToast(getString(R.string.delete_successful));
            // The row is removed locally at the saved position instead of reloading both lists.
            mAdapter.getData().remove(deletePos);
            mAdapter.notifyDataSetChanged();

            String fromActivityClassName = getIntent().getStringExtra("FromActivity");
            // If this screen was opened from FamilyDeviceFragment, listeners are told through a
            // sticky UserFamilyChangedEvent. The previous sticky event is removed first when a
            // subscriber exists. In every other case the static flag on FamilyMemberActivity is
            // set instead.
            if (FamilyDeviceFragment.class.getSimpleName().equals(fromActivityClassName)) {
                if (EventBus.getDefault().hasSubscriberForEvent(UserFamilyChangedEvent.class)) {
                    EventBus.getDefault().removeStickyEvent(UserFamilyChangedEvent.class);
                }
                EventBus.getDefault().postSticky(new UserFamilyChangedEvent());
            } else {
                FamilyMemberActivity.FAMILY_INFO_UPDATE = true;
            }
        } else {
            showErrorToast(code);
        }
        deletePos = -1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh fires the refresh listener, so both lists reload every time the screen
        // returns to the foreground, for example after a room is added in IPCChangeNameActivity.
        refreshLayout.autoRefresh();
    }

    @Override
    public void getHouseAreaListResult(long code, List<AreaInfo> data) {
        bAreaListOk = (code == MkIot.RESPONSE_SUCCESS);
        if (bAreaListOk) {
            mAreaList.clear();
            // Stored only on success. Merging waits for the device list, while a failure stops the
            // spinner, shows the load-failed view and reports the code.
            mAreaList.addAll(removeDefault(data));
            if (bDeviceListOk) {
                packingData();
            }
        } else {
            refreshLayout.finishRefresh();
            mAdapter.setEmptyView(loadFailedView);
            showErrorToast(code);
        }
    }

    @Override
    public void getHouseDeviceAdvList(long code, List<HouseDeviceInfoV2> deviceInfos) {
        bDeviceListOk = (code == MkIot.RESPONSE_SUCCESS);
        if (bDeviceListOk) {
            mDeviceList.clear();
            // Mirrors the area callback: on success the list is stored and merged only if the area
            // list has already succeeded.
            mDeviceList.addAll(deviceInfos);
            if (bAreaListOk) {
                packingData();
            }
        } else {
            refreshLayout.finishRefresh();
            mAdapter.setEmptyView(loadFailedView);
            showErrorToast(code);
        }
    }

    @Override
    public void houseDeviceSetResult(long code) {
        if (code == MkIot.RESPONSE_SUCCESS) {
            EventBus.getDefault().postSticky(new UserFamilyChangedEvent());
            ToastUtil.showToast(getString(R.string.str_add_success));
            // On success the screen closes with result code 6666 and an empty intent after posting
            // a sticky family-changed event.
            setResult(6666, new Intent());
            finish();
        } else {
            showErrorToast(code);
        }
    }

    /**
     * Works on a Guava copy so the presenter's list is not changed. For example, areas A, B and C
     * with isDefault 0, 1 and 0 come back as A and C.
     */
    private List<AreaInfo> removeDefault(List<AreaInfo> src) {
        List<AreaInfo> targetList = Lists.newArrayList(src);
        Iterator<AreaInfo> iterator = targetList.iterator();
        while (iterator.hasNext()) {
            AreaInfo info = iterator.next();
            if (info.getIsDefault() == 1) iterator.remove();
        }
        return targetList;
    }

    /**
     * Rebuilds every row bean from the current areas and devices through HouseDeviceUtils. The
     * empty view is then switched back to no-data, so a successful load with no rooms no longer
     * shows the load-failed view left by an earlier error.
     */
    private void packingData() {
        mAreaDeviceList.clear();
        mAreaDeviceList.addAll(HouseDeviceUtils.dealHouseDevice(mAreaList, mDeviceList));
        mAdapter.notifyDataSetChanged();
        mAdapter.setEmptyView(emptyView);
        if (refreshLayout != null){
            refreshLayout.finishRefresh();
        }
    }


    @OnClick(R.id.activity_family_area_list_add)
    public void onViewClicked() {
        // In the new-family flow this button is labelled finish and closes the screen. Otherwise
        // it opens IPCChangeNameActivity with the add_house_area action and the house id, and the
        // new room appears on the refresh in onResume.
        if ("newFamily".equals(action)) {
            finish();
        } else {
            Intent intent = new Intent(this, IPCChangeNameActivity.class);
            intent.setAction("add_house_area");
            intent.putExtra("house_id", houseId);
            startActivity(intent);
        }
    }
}
