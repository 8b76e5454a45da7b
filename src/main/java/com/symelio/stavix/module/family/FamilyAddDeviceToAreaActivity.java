/*
 * Lists the devices of a house that can be placed in an area, and lets the user tick some and
 * assign them to that area. Loading runs through the pull-to-refresh listener, which asks
 * FamilyAddAreaToHousePresenter for the list, and initPresenterData starts the first load with
 * autoRefresh. The action bar's finish button reads the adapter's static selection map, builds one
 * SetAreaDeviceInfo per ticked row, and sends them all in one batch. A successful batch posts a
 * sticky DeviceChangedFamilyEvent and closes the screen.
 */
package com.symelio.stavix.module.family;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.symelio.mkiot.iotsys.HouseManager;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.eventbus.DeviceChangedFamilyEvent;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.SpecialLineDivider;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import garrovex.HouseDeviceListV2.HouseDeviceListV2Proto;
import garrovex.houseareadeviceset.SetAreaDeviceInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FamilyAddDeviceToAreaActivity extends BaseActionBarActivity<FamilyAddAreaToHousePresenter> implements IFamilyAddAreaToHouseView {

    /**
     * Placeholders inflated once and handed to the adapter: emptyView for a successful but empty
     * list, loadFailedView for a failed load.
     */
    private View emptyView;
    private View loadFailedView;
    private String houseId;
    private String areaId;

    @BindView(R.id.activity_family_add_device_to_area_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_family_add_device_to_area_refresh_layout)
    SmartRefreshLayout refreshLayout;
    private FamilyAddDeviceToAreaAdapter mAdapter;

    public FamilyAddDeviceToAreaActivity() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_family_add_device_to_area;
    }

    @Override
    protected void initView() {
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_default_no_data, null);
        loadFailedView = LayoutInflater.from(this).inflate(R.layout.layout_default_load_failed, null);
        // Both ids go into every list request and every assignment, passed on as read, even if
        // null.
        houseId = getIntent().getStringExtra("familyId");
        areaId = getIntent().getStringExtra("AreaId");
        actionBar.setTitleText(getString(R.string.activity_family_add_device_to_area_title));
        initRecyclerView();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getHouseDeviceAdvList(houseId, areaId);
            }
        });
        actionBar.setRightButtonResource(R.drawable.icon_finish);
        actionBar.setRightButtonTextColor(R.color.app_theme_color);
        actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no rows loaded, including after a failed first load, the button only closes
                // the screen.
                if (mAdapter.getData().isEmpty()) {

                    finish();
                } else {
                    // Selection is keyed by adapter position, so each true key indexes
                    // mAdapter.getData(). For entries {0:true, 2:false, 3:true}, two infos are
                    // built, for rows 0 and 3.
                    SparseBooleanArray isSelected = FamilyAddDeviceToAreaAdapter.getIsSelected();
					List<SetAreaDeviceInfo> infoList = new ArrayList<>();
                    for (int i = 0; i < isSelected.size(); i++) {
                        if (isSelected.valueAt(i)) {
                            SetAreaDeviceInfo setAreaDeviceInfo = HouseManager.buildSetAreaDeviceInfo(
                                    mAdapter.getData().get(isSelected.keyAt(i)).getDeviceId(),
                                    mAdapter.getData().get(isSelected.keyAt(i)).getSubDeviceId(),
                                    houseId, areaId);
                            infoList.add(setAreaDeviceInfo);
                        }
                    }
                    // If nothing is ticked, no request is sent and the screen just closes.
                    if (ObjUtil.isEmpty(infoList)) {
                        finish();
                    } else {
                        mPresenter.houseAreaDeviceSet(infoList);
                    }
                }
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        SpecialLineDivider divider = new SpecialLineDivider(ResourcesCompat.getColor(getResources(), R.color.transparent, null), getResources().getDimension(R.dimen.multi_item_dimen), getResources().getDimension(R.dimen.divider_padding_big), 0F);
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new FamilyAddDeviceToAreaAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initPresenterData(){
        mPresenter = new FamilyAddAreaToHousePresenter(this);
        // autoRefresh shows the refresh header and fires the OnRefreshListener, which performs the
        // first load.
        refreshLayout.autoRefresh();
    }

	@Override
	public void houseDeviceSetResult(long rtnSta) {
		refreshLayout.finishRefresh();
		if(rtnSta==MkIot.RESPONSE_SUCCESS){
			// Sticky, so subscribers that register after this screen closes still receive the
			// event.
			EventBus.getDefault().postSticky(new DeviceChangedFamilyEvent());
			ToastUtil.showToast(getString(R.string.str_add_success));
			finish();
		}else {
			showErrorToast(rtnSta);
		}
	}

    @Override
    public void getHouseDeviceListResult(long rtnSta, List<HouseDeviceListV2Proto.HouseDeviceInfoV2> data) {
        if(rtnSta == MkIot.RESPONSE_SUCCESS){
            // An empty list clears earlier rows and shows emptyView. A failure leaves the current
            // rows untouched and sets loadFailedView as the empty view.
            if(data.size() == 0){
                mAdapter.setEmptyView(emptyView);
                mAdapter.setNewData(new ArrayList<>());
            }else {
                mAdapter.setNewDataList(data);
            }
        }else {
            mAdapter.setEmptyView(loadFailedView);
            showErrorToast(rtnSta);
        }
        // The refresh header is closed in every case, on success and on failure.
        refreshLayout.finishRefresh();
    }

}
