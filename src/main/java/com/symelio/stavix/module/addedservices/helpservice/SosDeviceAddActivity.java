/*
 * Lists the devices of one house that support SOS and leads on to the add-check screen. initView
 * reads the house id from the "familyId" extra, and initPresenterData at once requests that
 * house's device list, so it relies on initView having set houseId first. The result callback
 * filters the list in place to devices whose product configuration has a nonzero sos value. It
 * then shows the list with a description footer, or shows an empty or load-failed view. The
 * confirm button continues only when the filtered list is not empty.
 */
package com.symelio.stavix.module.addedservices.helpservice;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.module.ipcsettings.util.ConfigParseUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.utils.dbutil.ProductBeanManager;
import com.symelio.stavix.widget.SpecialLineDivider;

import garrovex.HouseDeviceListV2.HouseDeviceListV2Proto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SosDeviceAddActivity extends BaseActionBarActivity<SosDeviceAddPresenter> implements ISosDeviceAddView {

    @BindView(R.id.activity_help_choose_family_recycler)
    RecyclerView mRecyclerView;

    private SosDeviceAddAdapter mAdapter;
    private View emptyView;
    private View loadFailedView;
    private String houseId;

    @Override
    protected void initView() {
        actionBar.setTitleRes(R.string.str_add_sos_button);
        // Placeholder views are inflated once, without a parent, and reused as the adapter's empty
        // view.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_default_no_data,null);
        loadFailedView = LayoutInflater.from(this).inflate(R.layout.layout_default_load_failed,null);

        houseId = getIntent().getStringExtra("familyId");

        initRecyclerView();
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new SosDeviceAddPresenter(this);
        mPresenter.getHouseDeviceListV2(houseId,"");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_help_choose_family;
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mAdapter = new SosDeviceAddAdapter(this);

        SpecialLineDivider dividerItemDecoration = new SpecialLineDivider(
                ResourcesCompat.getColor(getResources(), R.color.newDividerColor,null),
                getResources().getDimension(R.dimen.multi_item_dimen),
                getResources().getDimension(R.dimen.divider_padding),
                getResources().getDimension(R.dimen.divider_padding));
        dividerItemDecoration.setDrawLastItem(true);
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(layoutManager);
    }


    @Override
    public void getHouseDeviceListResult(long resultNo, List<HouseDeviceListV2Proto.HouseDeviceInfoV2> resbody) {
        if (resultNo == MkIot.RESPONSE_SUCCESS) {
            // keep only devices whose product configuration supports SOS
            Iterator<HouseDeviceListV2Proto.HouseDeviceInfoV2> iterator = resbody.iterator();
            while (iterator.hasNext()){
                HouseDeviceListV2Proto.HouseDeviceInfoV2 next = iterator.next();
                // Only the first parsed configuration entry is checked, and a device is dropped
                // when its sos value is 0.
                int sos = ConfigParseUtil.parsDeviceConfList(ProductBeanManager.queryCodeByProduct(next.getProductCode())
                        .getProductCodeConf())[0].getConf().getSos();
                if(sos == 0){
                    iterator.remove();
                }
            }

            // With nothing left, the no-data view is shown. Otherwise a description footer is
            // attached before the data is set.
            if (resbody.size() == 0) {
                mAdapter.setNewData(new ArrayList<>());
                mAdapter.setEmptyView(emptyView);
            } else {
                View footView = View.inflate(SosDeviceAddActivity.this, R.layout.layout_choose_family_des,null);
                mAdapter.setFooterView(footView);
                mAdapter.setNewData(resbody);
            }

        } else {
            // On failure the adapter data is left as it was, and the load-failed view becomes the
            // empty view.
            mAdapter.setEmptyView(loadFailedView);
            showErrorToast(resultNo);
        }
    }

    @OnClick(R.id.activity_help_choose_family_sure)
    public void doneToAddDevice(){
        // Reads the already filtered list, so an empty list here means no SOS-capable devices.
        // Only the house id is passed on, not the list.
        List<HouseDeviceListV2Proto.HouseDeviceInfoV2> deviceList = mAdapter.getData();

        if(deviceList.size() == 0){
            ToastUtil.showToast(R.string.str_device_empty);
            return;
        }

        Intent intent=new Intent(SosDeviceAddActivity.this, SosDeviceAddCheckActivity.class);
        intent.putExtra("familyId",houseId);
        startActivity(intent);

    }
}
