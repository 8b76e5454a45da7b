/*
 * Lists the user's houses and, on a tap, opens SosDeviceAddActivity for the chosen one.
 * initPresenterData creates a HelpFamilyPresenter and asks it for the house list; the answer
 * returns in familyListResult, which drops houses for which FamilyUtil.notInFamilyCheck reports
 * true on their confirm state, then fills the adapter or shows a no-data or load-failed view.
 */
package com.symelio.stavix.module.adddevice;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.module.addedservices.helpservice.SosDeviceAddActivity;
import com.symelio.stavix.module.family.util.FamilyUtil;
import com.symelio.stavix.widget.SpecialLineDivider;

import garrovex.houseList.HouseInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class HelpFamilyActivity extends BaseActionBarActivity<HelpFamilyPresenter> implements HelpFamilyView {

    @BindView(R.id.activity_help_choose_family_recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.activity_help_choose_family_des)
    TextView familyDes;

    private HelpFamilyAdapter mAdapter;

    /**
     * Placeholder views inflated once in initView and handed to the adapter as its empty view when
     * nothing is left to show or loading failed.
     */
    private View emptyView;
    private View loadFailedView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_help_choose_family;
    }

    @Override
    protected void initView() {
        familyDes.setVisibility(View.GONE);
        actionBar.setTitleRes(R.string.str_select_family);

        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_default_no_data, null);
        loadFailedView = LayoutInflater.from(this).inflate(R.layout.layout_default_load_failed, null);
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mAdapter = new HelpFamilyAdapter(this);
        SpecialLineDivider lineDivider = new SpecialLineDivider(ResourcesCompat.getColor(getResources(), R.color.newDividerColor, null),
                getResources().getDimension(R.dimen.multi_item_dimen), getResources().getDimension(R.dimen.divider_padding), getResources().getDimension(R.dimen.divider_padding));
        lineDivider.setDrawLastItem(true);
        mRecyclerView.addItemDecoration(lineDivider);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(HelpFamilyActivity.this, SosDeviceAddActivity.class);
                // The position indexes the adapter's current list, which holds only the houses
                // kept by familyListResult; the chosen house's GUID goes out as familyId.
                intent.putExtra("familyId", mAdapter.getData().get(position).getHouseGuid());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new HelpFamilyPresenter(this);
        mPresenter.getHouseList();
    }

    @Override
    public void familyListResult(long responseCode, List<HouseInfo> houseList) {
        if (responseCode == MkIot.RESPONSE_SUCCESS) {
            // An empty success result swaps in a fresh empty list and the no-data view.
            if (houseList.size() == 0) {
                mAdapter.setNewData(new ArrayList<>());
                mAdapter.setEmptyView(emptyView);
            } else {
                // Removal goes through the iterator so the list can shrink while being walked;
                // removing inside a for-each loop would throw ConcurrentModificationException.
                ListIterator<HouseInfo> houseInfoListIterator = houseList.listIterator();
                while (houseInfoListIterator.hasNext()){
                    HouseInfo houseInfo = houseInfoListIterator.next();
                    boolean notInFamily = FamilyUtil.notInFamilyCheck(houseInfo.getIsConfirm());
                    if (notInFamily){
                        houseInfoListIterator.remove();
                    }
                }


                mAdapter.setNewData(houseList);
                // If every house was filtered out, e.g. two houses both failing the check, the
                // no-data view shows.
                if (houseList.isEmpty()) {
                    mAdapter.setEmptyView(emptyView);
                }
            }
        } else {
            // On failure the adapter data is left as it was; only the load-failed view and an
            // error toast appear.
            mAdapter.setEmptyView(loadFailedView);
            showErrorToast(responseCode);
        }
    }
}
