/*
 * Shows the devices assigned to one area of a house and lets the user open, add or delete them and
 * rename the area. Loading follows one path: onResume calls autoRefresh, the refresh listener asks
 * HouseAreaPresenter for the list, and getHouseDeviceListResult wraps each proto in a
 * HouseDeviceBean for HouseAreaAdapter. The editable flag is shared state: a long press sets it,
 * showIsEditable copies it onto every bean and the bottom sheet, and back, cancel, sheet dismissal
 * and a successful delete clear it. Deletes go through the presenter, and
 * onHouseDeviceDeleteCallback reloads the list on success.
 */
package com.symelio.stavix.module.family;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.OnSheetDismissedListener;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.eventbus.UserFamilyChangedEvent;
import com.symelio.stavix.module.family.bean.HouseDeviceBean;
import com.symelio.stavix.module.home.bean.DataConvertUtil;
import com.symelio.stavix.module.home.bean.DeviceBaseBean;
import com.symelio.stavix.module.ipcsettings.IPCChangeNameActivity;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.SettingItemView;
import com.symelio.stavix.widget.SpecialLineDivider;
import com.symelio.stavix.widget.deletetool.CustomerViewTransformer;
import com.symelio.stavix.widget.deletetool.MultiDeleteController;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import garrovex.HouseDeviceListV2.HouseDeviceListV2Proto;
import garrovex.houseareadevicedel.DelDevice;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HouseAreaDeviceManageActivity extends BaseActionBarActivity<HouseAreaPresenter> implements
        IHouseAreaView {
    @BindView(R.id.activity_house_device_manage_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_house_device_manage_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.activity_house_device_manage_add)
    Button addDevice;
    @BindView(R.id.activity_house_device_manage_house)
    SettingItemView areaName;
    @BindView(R.id.activity_house_device_manage_sheet)
    com.flipboard.bottomsheet.BottomSheetLayout sheetLayout;
    private Context mContext;
    private HouseAreaAdapter mAdapter;
    private View emptyView;
    /**
     * Permission level from the "role" extra; 0 hides add and rename, and only 1 or 2 may enter
     * delete mode.
     */
    private int role = 0;

    private MultiDeleteController multiDeleteController;

    /**
     * Both ids come from intent extras and are passed unchanged to every list, delete, add and
     * rename request.
     */
    private String houseId;
    private String areaId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_house_device_manage;
    }

    @Override
    protected void initView() {
        mContext = this;
        houseId = getIntent().getStringExtra("familyId");
        areaId = getIntent().getStringExtra("AreaId");
        actionBar.setTitleText(getIntent().getStringExtra("AreaName"));

        areaName.setSubtitle(getIntent().getStringExtra("AreaName"));

        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_default_no_data, null);

        role = getIntent().getIntExtra("role", 0);

        // Adding devices and renaming are offered only when the role is nonzero and the area's
        // IS_DEFAULT extra is 0; onViewClicked repeats the rename check because the area row is
        // clickable either way.
        if (role != 0 && getIntent().getIntExtra("IS_DEFAULT", 0) == 0) {
            addDevice.setVisibility(View.VISIBLE);
            areaName.setRightIconShow(true);
        }

        // Must run before initRecyclerView, because it assigns itemSelectListener, which the
        // adapter constructor takes; reversing the calls would hand the adapter the listener
        // before it is assigned.
        addMultiDeleteController();
        initRecyclerView();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // In edit mode a pull to refresh does not reload, since new data would replace the
                // beans that hold the edit and checked state; the spinner is closed after 100 ms.
                if (editable) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.finishRefresh();
                        }
                    }, 100);
                    return;
                }
                mPresenter.getHouseDeviceAdvList(houseId, areaId);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // The cast expects the default item animator; turning off change animations stops rows
        // from cross-fading each time their check state is redrawn.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mRecyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(manager);
        SpecialLineDivider divider = new SpecialLineDivider(ResourcesCompat.getColor(getResources(),
                R.color.newDividerColor, null),
                getResources().getDimension(R.dimen.multi_item_dimen),
                getResources().getDimension(R.dimen.divider_padding),
                getResources().getDimension(R.dimen.divider_padding));
        divider.setDrawLastItem(true);
        mRecyclerView.addItemDecoration(divider);

        mAdapter = new HouseAreaAdapter(this, itemSelectListener);
        mRecyclerView.setAdapter(mAdapter);
        // Shown whenever the adapter holds no items, including after a failed load, which clears
        // the data.
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Only roles 1 and 2 enter edit mode; returning true consumes the press for all
                // roles, so a long press never also counts as a click.
                if (role == 1 || role == 2) {
                    editable = true;
                    showIsEditable();
                }
                return true;
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps do not open a device while rows are being selected for deletion.
                if (editable) {
                    return;
                }
                HouseDeviceBean bean = mAdapter.getItem(position);
                DeviceBaseBean device = new DeviceBaseBean();
                // The list proto is copied into a DeviceBaseBean because that is the type
                // gotoDeviceOperator takes.
                DataConvertUtil.convert(bean.getHouseDeviceInfoV2(), device);
                AppUtil.gotoDeviceOperator(HouseAreaDeviceManageActivity.this, device, 2);
            }
        });
    }


    @Override
    protected void initPresenterData() {
        mPresenter = new HouseAreaPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the front, so devices added in
        // FamilyAddDeviceToAreaActivity show up without a manual refresh.
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.activity_house_device_manage_add, R.id.activity_house_device_manage_house})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_house_device_manage_add:
                Intent intent = new Intent(this, FamilyAddDeviceToAreaActivity.class);
                intent.putExtra("familyId", houseId);
                intent.putExtra("AreaId", areaId);
                startActivity(intent);
                break;
            case R.id.activity_house_device_manage_house:
                if (role == 0 || getIntent().getIntExtra("IS_DEFAULT", 0) != 0) {
                    return;
                }
                Intent renameIntent = new Intent(this, IPCChangeNameActivity.class);
                renameIntent.setAction("area");
                renameIntent.putExtra("house_id", houseId);
                renameIntent.putExtra("area_id", areaId);
                renameIntent.putExtra("nikeName", areaName.getSubtitle());
                // The request code 1762 is matched in onActivityResult to apply the new area name.
                startActivityForResult(renameIntent, 1762);
                break;
        }
    }

    @Override
    public void getHouseDeviceListResult(long code, List<HouseDeviceListV2Proto.HouseDeviceInfoV2> list) {
        // On success an empty list clears the adapter, and otherwise each proto is wrapped in a
        // new bean; on failure the list is cleared and an error toast shown; the refresh spinner
        // is closed in every case.
        if (code == MkIot.RESPONSE_SUCCESS) {
            if (list.size() == 0) {
                mAdapter.setNewData(new ArrayList<>());
            } else {
                List<HouseDeviceBean> mData = new ArrayList<>();
                for (HouseDeviceListV2Proto.HouseDeviceInfoV2 info : list) {
                    HouseDeviceBean bean = new HouseDeviceBean();
                    bean.setHouseDeviceInfoV2(info);
                    mData.add(bean);
                }
                mAdapter.setNewData(mData);
            }
        } else {
            mAdapter.setNewData(new ArrayList<>());
            showErrorToast(code);
        }
        refreshLayout.finishRefresh();
    }

    @Override
    public void onHouseDeviceDeleteCallback(long code) {
        if (code == MkIot.RESPONSE_SUCCESS) {
            ToastUtil.showToast(getString(R.string.delete_successful));
            // Edit mode is left before reloading so that the beans are reset and the sheet is
            // dismissed.
            editable = false;
            showIsEditable();
            refreshLayout.autoRefresh();
        } else {
            showErrorToast(code);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KLog.e("requestCode :" + requestCode + "  resultCode :" + resultCode);
        // Only a RESULT_OK for request 1762 is handled; the new name comes from the "AreaName"
        // extra and updates both the title and the area row.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1762:
                    String nikeName = data.getStringExtra("AreaName");
                    actionBar.setTitleText(nikeName);
                    areaName.setSubtitle(nikeName);
                    // Any older sticky UserFamilyChangedEvent is removed before a new one is
                    // posted, so family screens, including ones that subscribe later, see that the
                    // area was renamed.
                    if (EventBus.getDefault().hasSubscriberForEvent(UserFamilyChangedEvent.class)) {
                        EventBus.getDefault().removeStickyEvent(UserFamilyChangedEvent.class);
                    }
                    EventBus.getDefault().postSticky(new UserFamilyChangedEvent());
                    break;
            }
        }
    }

    /**
     * Builds the bottom-sheet delete controller, routes the action bar back button through
     * onBackPressed, and creates the listener that keeps the select-all box in step with the rows.
     */
    private void addMultiDeleteController() {
        multiDeleteController = new MultiDeleteController(this);
        multiDeleteController.setToolListener(new MultiDeleteController.ControllerToolListener() {
            @Override
            public void onAllCheckChanged(boolean checked) {
                // Select-all sets or clears every row, then redraws the whole list.
                for (HouseDeviceBean bean : mAdapter.getData()) {
                    bean.setChecked(checked);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelClick(View colseView) {
                editable = false;
                showIsEditable();
            }

            @Override
            public void onDeleteClick(View deleteView) {
                List<HouseDeviceBean> mData = mAdapter.getData();

                List<DelDevice> mSelectList = new ArrayList<>();

                // One DelDevice, holding the device id and sub-device id, is built for each
                // checked row; with nothing checked no request is sent.
                for (HouseDeviceBean bean : mData) {
                    if (bean.isChecked()) {
                        DelDevice.Builder aDelete = DelDevice.newBuilder();
                        aDelete.setDeviceId(bean.getHouseDeviceInfoV2().getDeviceId());
                        aDelete.setSubDeviceId(bean.getHouseDeviceInfoV2().getSubDeviceId());
                        mSelectList.add(aDelete.build());
                    }
                }
                if (mSelectList.size() == 0) {
                    return;
                }

                mPresenter.houseDeviceDelete(houseId, areaId, mSelectList);
            }
        });
        actionBar.setBackDownListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going through onBackPressed means the back button first leaves edit mode instead
                // of closing the screen.
                onBackPressed();
            }
        });
        itemSelectListener = new ItemSelectListener() {
            @Override
            public void itemCheckedChanged() {
                // Select-all shows as checked only when every row is checked, e.g. 2 of 3 checked
                // gives false; an empty list gives true.
                boolean mCheckedAll = true;
                for (HouseDeviceBean bean : mAdapter.getData()) {
                    if (!bean.isChecked()) {
                        mCheckedAll = false;
                    }
                }
                multiDeleteController.setAllCheck(mCheckedAll);
            }
        };
    }

    @Override
    public void onBackPressed() {
        // While editing, back only leaves edit mode; a second press closes the screen.
        if (editable) {
            editable = false;
            showIsEditable();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Applies the editable flag: entering puts every bean in edit mode unchecked and opens the
     * delete sheet; leaving unchecks everything, clears select-all and dismisses the sheet.
     */
    private void showIsEditable() {
        if (editable) {
            for (HouseDeviceBean bean : mAdapter.getData()) {
                bean.setEditMode(true);
                bean.setChecked(false);
            }
            mAdapter.notifyDataSetChanged();
            //显示底部编辑工具

            sheetLayout.showWithSheetView(multiDeleteController, new CustomerViewTransformer());
            // The sheet does not stay peeking when dismissed, and the list behind it is not
            // blocked, so rows can still be checked while it is open.
            sheetLayout.setPeekOnDismiss(false);
            sheetLayout.setInterceptContentTouch(false);
            sheetLayout.addOnSheetDismissedListener(new OnSheetDismissedListener() {
                @Override
                public void onDismissed(BottomSheetLayout bottomSheetLayout) {
                    // The listener removes itself before clearing edit mode, because the nested
                    // showIsEditable calls dismissSheet and would otherwise fire it again; swiping
                    // the sheet away therefore leaves edit mode exactly once.
                    bottomSheetLayout.removeOnSheetDismissedListener(this);
                    editable = false;
                    showIsEditable();
                }
            });
        } else {
            for (HouseDeviceBean bean : mAdapter.getData()) {
                bean.setEditMode(false);
                bean.setChecked(false);
            }
            multiDeleteController.setAllCheck(false);
            mAdapter.notifyDataSetChanged();
            //隐藏底部编辑工具
            sheetLayout.dismissSheet();
        }
    }
}
