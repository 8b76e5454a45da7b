/*
 * Shows the devices of one house or room in a two-column grid with pull-to-refresh. The FamilyBean
 * arrives through the fragment arguments and is reread on each onResume, which then asks
 * HouseDeviceListPresenter for the list. The presenter answers through getHouseDeviceListResult,
 * which refills the list shared with HouseDeviceListAdapter. Tapping a cell opens the device
 * screen, while tapping its switch sends a switch or light command, and a failed command reloads
 * the list. Managers viewing a room also get an empty view and a footer that lead to adding
 * devices, and two EventBus events force a reload.
 */
package com.symelio.stavix.module.house;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseFragment;
import com.symelio.stavix.eventbus.DeviceChangedFamilyEvent;
import com.symelio.stavix.eventbus.UpdateTabSwitchEvent;
import com.symelio.stavix.module.family.FamilyAddDeviceToAreaActivity;
import com.symelio.stavix.module.family.FamilyAreaListActivity;
import com.symelio.stavix.module.family.util.FamilyUtil;
import com.symelio.stavix.module.home.bean.DataConvertUtil;
import com.symelio.stavix.module.home.bean.DeviceBaseBean;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import garrovex.HouseDeviceListV2.HouseDeviceListV2Proto;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HouseDeviceListFragment extends BaseFragment<HouseDeviceListPresenter> implements HouseDeviceListView {

    /**
     * Bundle key under which the FamilyBean is stored in the fragment arguments; the constant has
     * the same name as the FamilyBean type.
     */
    public static final String FamilyBean = "FamilyBean";
    @BindView(R.id.fragment_house_device_list_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_house_device_list_refreshLayout)
    SmartRefreshLayout refreshLayout;
    private HouseDeviceListAdapter mDeviceAdapter;

    private FamilyBean familyBean;
    /**
     * The single list instance passed to the adapter in initRecyclerView. It is cleared and
     * refilled in place rather than replaced, so the adapter shows the new rows after
     * notifyDataSetChanged.
     */
    private final List<HouseDeviceListV2Proto.HouseDeviceInfoV2> infoV2List = new ArrayList<>();
    private View emptyView;
    private View footerView;

    public HouseDeviceListFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the bean in the arguments, where initView and onResume read it back, so it survives
     * fragment recreation.
     */
    public static HouseDeviceListFragment newInstance(FamilyBean familyBean) {
        HouseDeviceListFragment fragment = new HouseDeviceListFragment();
        Bundle args = new Bundle();
        args.putSerializable(FamilyBean, familyBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Writes the new bean into the existing arguments as well as the field. Without this, the next
     * onResume would reload the old bean from the bundle and fetch the wrong room. If no arguments
     * were set, only the field changes.
     */
    void updateArguments(FamilyBean mFamilyBean) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putSerializable(FamilyBean, mFamilyBean);
        }
        this.familyBean = mFamilyBean;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads the bean on every resume, so changes made through updateArguments take effect,
        // and then always refetches the list.
        if (getArguments() != null)
            familyBean = (FamilyBean) getArguments().getSerializable(FamilyBean);
        getData();
    }

    /**
     * True only when a bean exists, its role passes the manager check and it names a room; this
     * gates the actionable empty view and the footer.
     */
    private boolean showCanAdd(){
        return ObjUtil.notNull(familyBean) && FamilyUtil.roleManagerCheck(familyBean.getRole()) && ObjUtil.notEmpty(familyBean.getRoomId());
    }

    @Override
    protected void initView() {
        if (getArguments() != null)
            familyBean = (FamilyBean) getArguments().getSerializable(FamilyBean);
        // The kind of empty view is fixed here from the bean present at creation. Managers of a
        // room get a clickable add prompt, and everyone else gets a plain placeholder.
        if (showCanAdd()) {
            emptyView = LayoutInflater.from(mActivity).inflate(R.layout.layout_family_no_data, null);
            emptyView.findViewById(R.id.layout_family_no_data_icon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a room ID the tap opens the family area list; with one, it opens the
                    // screen for adding devices to that area.
                    if (TextUtils.isEmpty(familyBean.getRoomId())) {
                        Intent intent = new Intent(mActivity, FamilyAreaListActivity.class);
                        intent.putExtra("role", familyBean.getRole());
                        intent.putExtra("familyId", familyBean.getHouseId());
                        intent.putExtra("familyName", familyBean.getHouseName());
                        intent.setAction("viewFamily");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mActivity, FamilyAddDeviceToAreaActivity.class);
                        intent.putExtra("familyId", familyBean.getHouseId());
                        intent.putExtra("AreaId", familyBean.getRoomId());
                        startActivity(intent);
                    }
                }
            });
        } else {
            emptyView = LayoutInflater.from(mActivity).inflate(R.layout.layout_default_no_data, null);
        }

        // The footer is built for every user, but it is only attached in getHouseDeviceListResult
        // when the room and manager conditions hold.
        footerView = LayoutInflater.from(mActivity).inflate(R.layout.layout_house_device_footer, null);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(familyBean.getRoomId())) {
                    Intent intent = new Intent(mActivity, FamilyAreaListActivity.class);
                    intent.putExtra("role", familyBean.getRole());
                    intent.putExtra("familyId", familyBean.getHouseId());
                    intent.putExtra("familyName", familyBean.getHouseName());
                    intent.setAction("viewFamily");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mActivity, FamilyAddDeviceToAreaActivity.class);
                    intent.putExtra("familyId", familyBean.getHouseId());
                    intent.putExtra("AreaId", familyBean.getRoomId());
                    startActivity(intent);
                }

            }
        });

        // Must run after emptyView and footerView exist, because the adapter receives the empty
        // view here.
        initRecyclerView();
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new HouseDeviceListPresenter(this);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_house_device_list;
    }

    private void getData() {
        if (showCanAdd()) {
            // Replaces the "XXXX" placeholder in the no-device text with the area name; only the
            // actionable empty layout has this text view.
            if (emptyView != null) {
                ((TextView) emptyView.findViewById(R.id.layout_family_no_data_text)).setText(getString(R.string.str_no_device).replace("XXXX", familyBean.getAreaName()));
            }
        }
        // Nothing is requested until both the bean and the presenter exist, though the empty text
        // above is still updated.
        if (!ObjUtil.notNull(familyBean) || !ObjUtil.notNull(mPresenter)) {
            return;
        }
        mPresenter.getHouseDeviceAdvList(familyBean.getHouseId(), familyBean.getRoomId());
    }

    @Override
    public void getHouseDeviceListResult(long rspCode, List<HouseDeviceListV2Proto.HouseDeviceInfoV2> infoV2s) {
        // The footer is removed first, so repeated results never add it twice; after a failure it
        // stays off and the list stays empty.
        refreshLayout.finishRefresh();
        mDeviceAdapter.removeFooterView(footerView);
        infoV2List.clear();
        if (rspCode == MkIot.RESPONSE_SUCCESS) {
            if (ObjUtil.notNull(familyBean) && ObjUtil.notEmpty(familyBean.getRoomId()) && FamilyUtil.roleManagerCheck(familyBean.getRole())) {
                mDeviceAdapter.addFooterView(footerView);
            }
            infoV2List.addAll(infoV2s);
        } else {
            showErrorToast(rspCode);
        }
        // Runs on success and on failure, so a failed load shows the empty view instead of stale
        // rows.
        mDeviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void setSwitchFinish(long rspCode) {
        // Both outcomes close the waiting dialog. A failure also reloads the list, so the switch
        // that the tap already flipped is redrawn from the stored status.
        if (rspCode == MkIot.RESPONSE_SUCCESS) {
            dismissWaitingDialog();
        } else {
            dismissWaitingDialog();
            showErrorToast(rspCode);
            getData();
        }
    }

    private void initRecyclerView() {
        // Two columns; setFooterViewAsFlow(true) places the footer in the grid like a normal cell
        // instead of spanning the whole row.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mDeviceAdapter = new HouseDeviceListAdapter(familyBean);
        mDeviceAdapter.setFooterViewAsFlow(true);
        mRecyclerView.setAdapter(mDeviceAdapter);
        mDeviceAdapter.setEmptyView(emptyView);
        mDeviceAdapter.setNewData(infoV2List);

        mDeviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HouseDeviceListV2Proto.HouseDeviceInfoV2 houseDeviceInfoV2 = (HouseDeviceListV2Proto.HouseDeviceInfoV2) adapter.getData().get(position);
                DeviceBaseBean deviceBaseBean = new DeviceBaseBean();
                DataConvertUtil.convert(houseDeviceInfoV2, deviceBaseBean);
                // The role is copied from the family bean onto the converted device before the
                // device screen opens.
                deviceBaseBean.setRole(familyBean.getRole());
                AppUtil.gotoDeviceOperator(mActivity, deviceBaseBean, deviceBaseBean.getOnline());
            }
        });

        mDeviceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DeviceBaseBean deviceBaseBean;
                // The switch has already toggled itself when this runs, so isChecked gives the
                // requested state, and every path that refuses the request flips it back.
                switch (view.getId()) {
                    case R.id.item_house_device_switch:
                        SwitchCompat switchCompat = (SwitchCompat) view;
                        deviceBaseBean = new DeviceBaseBean();
                        DataConvertUtil.convert((HouseDeviceListV2Proto.HouseDeviceInfoV2) adapter.getItem(position), deviceBaseBean);
                        // Only devices with online value 2 can be switched; any other device is
                        // reverted and an offline toast is shown.
                        if (deviceBaseBean.getOnline() == 2) {
                            //CHLL  CWLB  ZBCZ  CHCZ BHSW   CHSW  CRSL CR2L
                            if (!"CRSL".equals(deviceBaseBean.getProdtCode().get(0)) && !"CR2L".equals(deviceBaseBean.getProdtCode().get(0))) {
                                mPresenter.setSocketSwitch(deviceBaseBean.getDeviceId(), deviceBaseBean.getSubDeviceId(),
                                    switchCompat.isChecked() ? 1 : 0, deviceBaseBean.getProdtCode().get(0));
                            } else {
                                List<Integer> infos = deviceBaseBean.getLatestStatus() == null ? null : deviceBaseBean.getLatestStatus().getArgInt32List();
                                // CR2L needs six status ints and CRSL five, since index 4 is read
                                // for both and index 5 only for CR2L. For example, a CRSL status
                                // of five ints passes, with color left at 0.
                                int need = "CR2L".equals(deviceBaseBean.getProdtCode().get(0)) ? 6 : 5;
                                if (infos == null || infos.size() < need) {
                                    // Without a full status the command cannot be built, so the
                                    // toggle is undone.
                                    switchCompat.setChecked(!switchCompat.isChecked());
                                    break;
                                }
                                int per = infos.get(4);
                                int color = 0;
                                if ("CR2L".equals(deviceBaseBean.getProdtCode().get(0))) {
                                    color = infos.get(5);
                                }
                                // Arguments go in the order: on state, then per (status index 4),
                                // then color (0 for CRSL).
                                mPresenter.set2_4GLight(deviceBaseBean.getDeviceId(), deviceBaseBean.getSubDeviceId(), deviceBaseBean.getProdtCode().get(0), switchCompat.isChecked() ? 1 : 0, per, color);
                            }
                        } else {
                            switchCompat.setChecked(!switchCompat.isChecked());
                            ToastUtil.showToast(R.string.list_device_offline);
                        }
                        break;
                    default:

                        break;
                }
            }
        });

        // Pull-to-refresh reruns the same fetch; getHouseDeviceListResult stops the refresh
        // spinner.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KLog.e("requestCode :" + requestCode + "  resultCode :" + resultCode);
    }

    /**
     * Being sticky, an event posted while this fragment was not registered is still delivered on
     * registration. Removing it afterwards stops it being redelivered on later registrations.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeviceChangedFamilyEvent(DeviceChangedFamilyEvent obj) {
        getData();
        EventBus.getDefault().removeStickyEvent(obj);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTabSwitchEvent(UpdateTabSwitchEvent obj) {
        // This subscription is not sticky, but the event is still cleared from the sticky store
        // before the reload.
        EventBus.getDefault().removeStickyEvent(obj);   //移除sticky事件
        getData();
    }
}
