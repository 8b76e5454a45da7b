/*
 * Lists the user's houses with pull-to-refresh and opens either a house screen or the add-house
 * screen. A pull calls MyFamilyPresenter.getHouseList, and the answer returns through
 * familyListResult. EventBus events (a UserFamilyChangedEvent, or a PullMessageEvent of type 14)
 * call autoRefresh, which reloads through that same listener. When started with
 * DEVICE_CENTRAL_FIRST_ADD_TO_ROOM, the screen keeps the device id, lists only houses whose role
 * passes roleManagerCheck, and forwards both extras. A house click in that mode opens
 * FamilyAreaListActivity instead of FamilyMemberActivity. A child that ends with result 6666 for
 * request 7777 makes this screen finish with 6628.
 */
package com.symelio.stavix.module.family;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.eventbus.PullMessageEvent;
import com.symelio.stavix.eventbus.UserFamilyChangedEvent;
import com.symelio.stavix.module.family.util.FamilyUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.SpecialLineDivider;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import garrovex.houseList.HouseInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFamilyActivity extends BaseActionBarActivity<MyFamilyPresenter> implements IMyFamilyView {

    @BindView(R.id.activity_my_family_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_my_family_refresh_layout)
    SmartRefreshLayout refreshLayout;

    private MyFamilyAdapter mAdapter;
    private View emptyView;
    private View loadFailedView;

    /**
     * 中心要接入房间*/
    private boolean mIsCentralAddToRoom = false;
    /**
     * Read from the intent only in central mode; otherwise it stays null and is never forwarded.
     */
    private String mCentralDeviceId = null;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_family;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy; the sticky subscriptions also receive any
        // matching event that was posted before registration.
        EventBus.getDefault().register(this);
        mIsCentralAddToRoom = getIntent().getBooleanExtra("DEVICE_CENTRAL_FIRST_ADD_TO_ROOM", false);
        KLog.e("mIsCentralAddToRoom :" + mIsCentralAddToRoom);
        if (mIsCentralAddToRoom){
            ToastUtil.showToast(R.string.error_code_118);
            mCentralDeviceId = getIntent().getStringExtra("DEVICE_ID");
        }
        // Both views are inflated once and later swapped in as the adapter's empty view, one for
        // an empty result and one for a failed request.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_default_no_data, null);
        loadFailedView = LayoutInflater.from(this).inflate(R.layout.layout_default_load_failed, null);
        actionBar.setTitleRes(R.string.str_family_manage);
        initRecyclerView();
    }

    @Override
    protected void initPresenterData() {
        // Assigned here so the refresh listener below has a presenter to call.
        mPresenter = new MyFamilyPresenter(this);
        // This activity is already registered from initView, so its own onFamilyChangedEvent
        // receives this event and starts the first load through autoRefresh.
        EventBus.getDefault().postSticky(new UserFamilyChangedEvent());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A request is sent only when a presenter exists and notExitState() returns true.
                if (mPresenter != null && notExitState()) {
                   mPresenter.getHouseList();
                }

            }
        });

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPullMsgEvent(PullMessageEvent event) {
        // 14: family list changed
        if (14 == event.getMsgType()) {
            // autoRefresh fires the refresh listener, so the list reloads the same way as a manual
            // pull.
            refreshLayout.autoRefresh();
        }
    }

    private void initRecyclerView() {
        //设置item分隔符
        SpecialLineDivider lineDivider = new SpecialLineDivider(ResourcesCompat.getColor(getResources(), R.color.newDividerColor, null),
                getResources().getDimension(R.dimen.multi_item_dimen), getResources().getDimension(R.dimen.divider_padding),
                getResources().getDimension(R.dimen.divider_padding));
        //设置画出最后一项的分隔线
        lineDivider.setDrawLastItem(true);
        mRecyclerView.addItemDecoration(lineDivider);

        //设置适配器
        mAdapter = new MyFamilyAdapter();
        mRecyclerView.setAdapter(mAdapter);

        //设置布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The click target item_my_family_layout is registered in MyFamilyAdapter.convert, and the
        // position indexes the adapter's current data.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_my_family_layout:
                        HouseInfo item = mAdapter.getData().get(position);
                        Intent intent = new Intent();
                        // Both targets receive the house name, guid and role; only central mode
                        // adds the device extras and the "viewFamily" action.
                        if (mIsCentralAddToRoom){
                            intent.setClass(MyFamilyActivity.this, FamilyAreaListActivity.class);
                            intent.putExtra("DEVICE_ID", mCentralDeviceId);
                            intent.putExtra("DEVICE_CENTRAL_FIRST_ADD_TO_ROOM", mIsCentralAddToRoom);
                            intent.setAction("viewFamily");
                        } else{
                            intent.setClass(MyFamilyActivity.this, FamilyMemberActivity.class);
                        }
                        intent.putExtra("familyName", item.getHouseName());
                        intent.putExtra("familyId", item.getHouseGuid());
                        intent.putExtra("role", item.getRole());
                        // Request code 7777 is the same one onViewClicked uses, so
                        // onActivityResult handles both children alike.
                        MyFamilyActivity.this.startActivityForResult(intent, 7777);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            // Any other result or request code leaves this screen open.
            if (resultCode == 6666 && requestCode == 7777) {
                setResult(6628);
                finish();
            }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onFamilyChangedEvent(UserFamilyChangedEvent event) {
        // Every family change event triggers a full reload, whatever the event contains.
        refreshLayout.autoRefresh();
    }


    /**
     * Opens the add-house screen with action "family_add" and forwards the central-mode extras
     * only when that mode is on.
     */
    @OnClick(R.id.activity_my_family_new)
    public void onViewClicked() {
        Intent intent = new Intent(this, AddFamilyNameActivity.class);
        intent.setAction("family_add");

        if (mIsCentralAddToRoom){
            intent.putExtra("DEVICE_ID", mCentralDeviceId);
            intent.putExtra("DEVICE_CENTRAL_FIRST_ADD_TO_ROOM", mIsCentralAddToRoom);
        }
        startActivityForResult(intent, 7777);
    }

    @Override
    public void familyListResult(long code, List<HouseInfo> houseList) {
        // The spinner stops on both success and failure.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }

        if (code == MkIot.RESPONSE_SUCCESS) {
            // An empty success installs the no-data view and clears the list.
            if (houseList.size() == 0) {
                mAdapter.setEmptyView(emptyView);
                mAdapter.setNewData(new ArrayList<>());
            } else {
                if (mIsCentralAddToRoom){
                    // Filters in place with ListIterator.remove, so houseList must be a mutable
                    // list. For example, in central mode a house whose role fails roleManagerCheck
                    // is dropped before display.
                    ListIterator<HouseInfo> houseInfoListIterator = houseList.listIterator();
                    while(houseInfoListIterator.hasNext()){
                        HouseInfo houseInfo = houseInfoListIterator.next();
                        if (!FamilyUtil.roleManagerCheck(houseInfo.getRole())){
                            houseInfoListIterator.remove();
                        }
                    }
                }

                mAdapter.setNewData(houseList);
            }

        } else {
            // On failure the load-failed view becomes the empty view and the adapter's data is not
            // changed.
            mAdapter.setEmptyView(loadFailedView);
            showErrorToast(code);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so events stop reaching this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
