/*
 * Shows the user's help services in a pull-to-refresh list and sends each row's buttons to the
 * purchase, settings-edit or new-subscription screens. Every onResume calls autoRefresh, whose
 * listener asks the presenter for page 0 with size 0. The presenter calls back
 * QueryServiceInfoResult, which replaces the adapter data, shows or hides the no-data and
 * load-failed placeholder views and stops the refresh animation. The settings screen receives the
 * chosen HelpServiceInfo as bytes under the "helpSetting" extra, and the intent action tells it
 * whether to edit or create.
 */
package com.symelio.stavix.module.addedservices.helpservice;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.widget.SpecialLineDivider;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import iothelp.HelpServiceInfo;
import iothelp.UserHelpServiceInfoQueryResponse;

import java.util.ArrayList;

public class HelpServersListActivity extends BaseActionBarActivity<HelpServersListPresenter> implements IHelpServersListView {

    @BindView(R.id.activity_help_servers_list_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_help_servers_list_refreshLayout)
    SmartRefreshLayout refreshLayout;

    private HelpServersListAdapter mAdapter;

    /**
     * Starts this screen with the given id stored under the "help_service_id" extra.
     */
    public static void startCloudActivity(Context mActivity, String familyId) {
        Intent intent= new Intent(mActivity, HelpServersListActivity.class);
        intent.putExtra("help_service_id", familyId);
        mActivity.startActivity(intent);
    }

    @Override
    protected void initView() {
        actionBar.setTitleRes(R.string.str_help_service);
        initRecyclerView();
    }

    /**
     * Must run after the view binding has filled mRecyclerView and refreshLayout, because both are
     * dereferenced here. The divider is also drawn under the last row.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mAdapter = new HelpServersListAdapter(this);
        SpecialLineDivider dividerItemDecoration = new SpecialLineDivider(
                ResourcesCompat.getColor(getResources(), R.color.newDividerColor,null),
                getResources().getDimension(R.dimen.multi_item_dimen),
                getResources().getDimension(R.dimen.divider_padding),
                getResources().getDimension(R.dimen.divider_padding));
        dividerItemDecoration.setDrawLastItem(true);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(layoutManager);

        // Row button clicks arrive here because the adapter registers the buy, settings and
        // subscribe ids as child-click targets. position indexes the adapter's current data list.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.item_help_server_buy:
                        // Buying passes only the row's service id, and the second argument is left
                        // empty.
                        HelpH5PayActivity.startHelpH5PayActivity(HelpServersListActivity.this,mAdapter.getData().get(position).getServiceId(),"");
                        break;
                    case R.id.item_help_server_settings:
                        Intent intent = new Intent(HelpServersListActivity.this, HelpServerSettingsActivity.class);
                        // The protobuf message travels as its byte encoding so the receiving
                        // screen can parse it back. The action "automation_edit" marks an existing
                        // configuration.
                        intent.putExtra("helpSetting",mAdapter.getData().get(position).toByteArray());
                        intent.setAction("automation_edit");
                        startActivity(intent);
                        break;

                    //进入订阅界面
                    case R.id.item_help_server_subscribe:
                        Intent subScribeIntent = new Intent(HelpServersListActivity.this, HelpServerSettingsActivity.class);
                        subScribeIntent.putExtra("helpSetting",mAdapter.getData().get(position).toByteArray());
                        // Same payload as the settings branch, but the action "automation_new"
                        // asks the settings screen to create a subscription for this service.
                        subScribeIntent.setAction("automation_new");
                        startActivity(subScribeIntent);
                        break;
                    default:
                        break;
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The presenter is null-checked because it is created in initPresenterData, not
                // here. Page and page size are both sent as 0.
                if (null != mPresenter){
                    ((HelpServersListPresenter)mPresenter).QueryServiceInfo(0,0);
                }
            }
        });

    }

    @Override
    protected void initPresenterData() {
        mPresenter =new HelpServersListPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_help_servers_list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes the list show changes made in the pay or settings
        // screens after the user returns. autoRefresh also fires the refresh listener set above.
        refreshLayout.autoRefresh();
    }

    @Override
    public void QueryServiceInfoResult(long resultNo, UserHelpServiceInfoQueryResponse resbody) {

        // Both placeholders are looked up by id on each result. On success the load-failed view is
        // hidden in either branch, and the no-data view is shown only when the returned list is
        // empty.
        if (resultNo == MkIot.RESPONSE_SUCCESS) {

            if(resbody.getHelpServiceInfosList().size() == 0){
                mAdapter.setNewData(new ArrayList<>());
                View defaultView = findViewById(R.id.layout_default_load_failed_id);
                defaultView.setVisibility(View.GONE);
                defaultView = findViewById(R.id.layout_default_no_data_id);
                defaultView.setVisibility(View.VISIBLE);
            }else{
                mAdapter.setNewData(resbody.getHelpServiceInfosList());
                View defaultView = findViewById(R.id.layout_default_load_failed_id);
                defaultView.setVisibility(View.GONE);
                defaultView = findViewById(R.id.layout_default_no_data_id);
                defaultView.setVisibility(View.GONE);
            }

        } else {
            // On failure the list is cleared and the load-failed view is shown, while the no-data
            // view keeps whatever visibility it had.
            showErrorToast(resultNo);
            mAdapter.setNewData(new ArrayList<>());
            View defaultView = findViewById(R.id.layout_default_load_failed_id);
            defaultView.setVisibility(View.VISIBLE);
        }

        // Runs on every path, so the pull-to-refresh spinner stops after both success and failure.
        refreshLayout.finishRefresh();
    }


    @OnClick(R.id.activity_help_servers_list_sure)
    public void subscribeNew(){
        Intent subScribeIntent = new Intent(HelpServersListActivity.this, HelpServerSettingsActivity.class);
        // A default HelpServiceInfo, with every field at its protobuf default, is sent so the
        // settings screen starts a new subscription under the "automation_new" action.
        subScribeIntent.putExtra("helpSetting", HelpServiceInfo.newBuilder().build().toByteArray());
        subScribeIntent.setAction("automation_new");
        startActivity(subScribeIntent);
    }

}
