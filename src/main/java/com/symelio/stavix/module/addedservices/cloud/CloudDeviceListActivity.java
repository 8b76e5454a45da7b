/*
 * Lists the user's devices that support cloud storage or alarm service, depending on the intent
 * action, and lets the user renew, clear or transfer each device's service. A pull-to-refresh,
 * started automatically once the presenter exists, asks the presenter for the devices of the
 * DEVICE_ID extra; queryCloudDeviceResult then filters them by each device's parsed config and
 * fills the adapter. Tapping a row's order button or arrow stores that row's device id and
 * position in mItemDid and mPos. The popup and swipe-menu actions later act on those two fields. A
 * transfer or purchase screen that returns RESULT_OK triggers another refresh.
 */
package com.symelio.stavix.module.addedservices.cloud;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.module.ipcsettings.util.ConfigParseUtil;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.CompanyUtil;
import com.symelio.stavix.utils.DensityUtil;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.CustomDialog;
import com.symelio.stavix.widget.CustomPopWindow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import dalvevia.usercsscfgget.DevCssCfg;
import dalvevia.usercsscfgget.DevRecCfg;
import dalvevia.userobjectdel.DevInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 云服务模块
 */
public class CloudDeviceListActivity extends BaseActionBarActivity<CloudDeviceListPresenter> implements ICloudDeviceListView {

    /**
     * Request code for the transfer screen; a RESULT_OK reply with this code reloads the list.
     */
    public static final int FLAG_A_TRANS_RESULT = 2019;
    private CloudDeviceListAdapter mAdapter;
    private CustomPopWindow mUserPop;
    private int mScreenWidth, mScreenHeight;
    /**
     * Popup size in dp, converted to pixels by DensityUtil each time the popup is built;
     * mPopHeightDp also sets how far the popup is lifted when it opens upward.
     */
    private int mPopWidthDp = 190;
    private int mPopHeightDp = 160;
    private final PopItemClickListener popItemClickListener = new PopItemClickListener();
    /**
     * Set together with mPos on every order-button or arrow tap; renew, clear and transfer all
     * read these fields rather than taking a position argument.
     */
    private String mItemDid; //onItemChildClickListener 选择的did
    private int mPos; //选中的position
    private CustomDialog mCloudDelDialog;
    private View emptyView;
    private View loadFailedView;
    /**
     * 1 when the action is cloud_service, otherwise 2; passed to the adapter as the record type
     * whose expiration each row shows.
     */
    private int mType;
    /**
     * Intent action that selects the mode; it is forwarded to the order list, purchase and
     * transfer screens.
     */
    private String action;

    /**
     * Shown instead of the list when a successful query leaves no supported device; load failures
     * use the adapter's own empty view instead.
     */
    @BindView(R.id.v_none_data)
    View mEmptyView;

    @BindView(R.id.activity_cloud_list_recycler)
    SwipeRecyclerView mRecyclerView;
    @BindView(R.id.activity_cloud_list_refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     *
     * @param action  alarm_service 为报警服务
     */
    public static void startCloudActivity(Context context,String action, String deviceId) {
        // initView reads the action back to pick the title and mode, and every refresh reads
        // DEVICE_ID as the query argument.
        Intent intent = new Intent(context, CloudDeviceListActivity.class);
        intent.setAction(action);
        intent.putExtra("DEVICE_ID", deviceId);
        context.startActivity(intent);
    }

    /**
     *
     * @param rectyp  1：基础  2:报警  3报警增值
     * @return  该类型中最晚的过期时间，没有则为0
     */
    public static long getLargeTime(List<DevRecCfg> ls, int rectyp){
        // Keeps the largest expiration among configs whose record type matches; an empty list or
        // no match returns 0. Expirations are in seconds, so callers multiply by 1000 before
        // comparing with currentTimeMillis. Example: type-1 expirations 100 and 300 plus a type-2
        // expiration of 500 give 300 for rectyp 1.
        long big = 0;
        for (DevRecCfg cfg:ls){
            if (rectyp == cfg.getRecTyp()){
                if (cfg.getExpiration() > big){
                    big = cfg.getExpiration();
                }
            }
        }
        return big;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cloud_device_list;
    }

    @Override
    protected void initView() {
        // Both views are inflated without a parent; only loadFailedView is handed to the adapter,
        // and only when a query fails.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_default_no_data, null);
        loadFailedView = LayoutInflater.from(this).inflate(R.layout.layout_default_load_failed, null);
         action = getIntent().getAction();
        // alarm_service gets its own title; any other action gets one of two titles depending on
        // CompanyUtil.isDMCorNGM.
        if ("alarm_service".equals(action)){
            actionBar.setTitleRes(R.string.str_alarm_service);
        }else {
            if (CompanyUtil.isDMCorNGM()){
                actionBar.setTitleRes(R.string.str_rec_service);
            }else {
                actionBar.setTitleRes(R.string.str_cloud_storge_service);
            }
        }
        actionBar.setRightButtonResource(R.drawable.icon_order);
        actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order list opens with the same action as this screen.
                Intent intent = new Intent(CloudDeviceListActivity.this, OrderListWebActivity.class);
                intent.setAction(action);
                startActivity(intent);
            }
        });

        // Any action other than cloud_service, alarm_service included, gives type 2.
        mType = action.equals("cloud_service") ? 1 : 2;
        initRecyclerView();
        getScreenSize();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mAdapter = new CloudDeviceListAdapter(this, mType);
        // The swipe menu and its click handler are installed, but setSwipeItemMenuEnabled(false)
        // below keeps the items from swiping open.
        mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        mRecyclerView.setOnItemMenuClickListener(mItemMenuClickListener);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setSwipeItemMenuEnabled(false);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row is recorded first so that any popup action that follows knows
                // which device and position it refers to.
                mItemDid = mAdapter.getData().get(position).getDeviceId();
                mPos = position;
                if (view.getId() == R.id.item_cloud_device_order) {
                    //续费
                    List<DevRecCfg> ls = mAdapter.getData().get(position).getRcfgsList();
                    // In cloud mode renewal always opens the purchase page. In alarm mode it is
                    // refused with a toast while the latest type-1 expiration, times 1000, is
                    // later than the current time in milliseconds.
                    if (action.equals("cloud_service")){
                        CloudSaveBuyWebActivity.startCloudSaveBuyWebActivity(CloudDeviceListActivity.this, mItemDid,action);
                    }else {
                        if (getLargeTime(ls,1) * 1000 >System.currentTimeMillis()){
                            ToastUtil.showToast(R.string.str_cloud_service_open);
                        }else {
                            CloudSaveBuyWebActivity.startCloudSaveBuyWebActivity(CloudDeviceListActivity.this, mItemDid,action);
                        }
                    }
                } else if (view.getId() == R.id.iv_arrow) {
                    //点击箭头
                    showPop(view);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The device id is read from the intent on each refresh; the presenter answers
                // through queryCloudDeviceResult.
                mPresenter.queryCloudDevice(getIntent().getStringExtra("DEVICE_ID"));
            }
        });
    }

    @Override
    protected void initPresenterData() {
        // The refresh listener calls mPresenter, so the presenter is assigned before autoRefresh
        // triggers the first query.
        mPresenter = new CloudDeviceListPresenter(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void queryCloudDeviceResult(long errorCode, List<DevCssCfg> lsDevCssCfg) {
        // The refresh spinner stops on both success and failure.
        refreshLayout.finishRefresh();
        if (errorCode == MkIot.RESPONSE_SUCCESS) {
            List<DevCssCfg> newList = new ArrayList<>();
            if (action.equals("cloud_service")){
                for (DevCssCfg devCssCfg : lsDevCssCfg) {
                    // Only the first entry of the parsed config list is checked; the mode decides
                    // whether cloud or alarm support is required.
                    if (AppUtil.isSupportYun(ConfigParseUtil.parsDeviceConfList(devCssCfg.getConf())[0].getConf())) {
                        newList.add(devCssCfg);
                    }
                }
            }else {
                for (DevCssCfg devCssCfg : lsDevCssCfg) {
                    if (AppUtil.isSupportAlarm(ConfigParseUtil.parsDeviceConfList(devCssCfg.getConf())[0].getConf())) {
                        newList.add(devCssCfg);
                    }
                }
            }
            if (ObjUtil.notEmpty(newList)) {
                mEmptyView.setVisibility(View.GONE);
                mAdapter.setNewData(newList);
            } else {
                // The adapter's empty view is switched off so that only mEmptyView shows the
                // no-data state.
                mAdapter.isUseEmpty(false);
                mAdapter.setNewData(null);
                mEmptyView.setVisibility(View.VISIBLE);
            }
        } else {
            showErrorToast(errorCode);
            // On failure the list is cleared and the adapter's empty view shows the load-failed
            // layout; the adapter turns the null into an empty list.
            mAdapter.setNewData(null);
            mAdapter.isUseEmpty(true);
            mAdapter.setEmptyView(loadFailedView);
        }
    }


    private void showDelCloudDialog(final String mDeviceId) {
        // Returns early so a second dialog is not stacked while one is showing.
        if (mCloudDelDialog != null && mCloudDelDialog.isShowing()) {
            return;
        }

        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_delete_cloud_data, null);
        mCloudDelDialog = new CustomDialog(this, layout, R.style.MyDialog);
        // The view with id btn_dialog_cancel only closes the dialog; the one with btn_dialog_sure
        // deletes the device's data and then closes it.
        Button positiveButton = layout.findViewById(R.id.btn_dialog_cancel);
        Button negativeButton = layout.findViewById(R.id.btn_dialog_sure);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCloudDelDialog.dismiss();
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delCloudData(mDeviceId);
                mCloudDelDialog.dismiss();
            }
        });

        mCloudDelDialog.show();
    }

    /**
     * Clears the reference as well as dismissing, so the next showDelCloudDialog builds a new
     * dialog.
     */
    public void dismissCloudDelDialog() {
        if (mCloudDelDialog != null) {
            if (mCloudDelDialog.isShowing()) {
                mCloudDelDialog.dismiss();
            }
            mCloudDelDialog = null;
        }
    }

    private void delCloudData(String mDeviceId) {
        // The delete request carries one object: the given device on channel 1 with record type 1.
        List<DevInfo> ls = new ArrayList<>();
        DevInfo devInfo = DevInfo.getDefaultInstance()
                .toBuilder()
                .setDeviceId(mDeviceId)
                .setChNo(1)
                .setRecTyp(1)
                .build();
        ls.add(devInfo);
        KLog.i("delCloudData devInfo =" + devInfo);
        // The stored access token is set on the OSS manager before the delete request; the result
        // only shows a toast and does not refresh the list.
        String accessToken = SharedPreferenceUtil.getString("USERINFO_SFDDER", "ACCESS_TOKEN", "");
        MkIot.getInstance().getOssManager().setAccessToken(accessToken).delUserObject(ls, new OnResponseListener<String>() {
            @Override
            public void onResponse(long errorCode, String unused) {
                KLog.i("delCloudData errorCode = " + errorCode);
                // Zero means success; any other code shows the failure toast.
                if (errorCode == 0) {
                    ToastUtil.showToast(getResources().getString(R.string.delete_successful));
                }else {
                    ToastUtil.showToast(getResources().getString(R.string.delete_error));
                }
            }
        });
    }


    private void getScreenSize() {
        // Pixel sizes are stored once here and used by showPop to decide whether the popup fits
        // below its anchor.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
    }

    private void showPop(View anchorView) {
        int[] location = new int[2];
        int[] scrLocation = new int[2];
        anchorView.getLocationInWindow(location);
        anchorView.getLocationOnScreen(scrLocation);
        KLog.i("pop location : x=" + location[0] + ", y=" + location[1]);
        KLog.i("pop location scr: x=" + scrLocation[0] + ", y=" + scrLocation[1]);
        KLog.i("pop location v: w=" + anchorView.getWidth() + ", h=" + anchorView.getHeight());
        KLog.i("pop location scr: sw=" + mScreenWidth + ", h=" + mScreenHeight + ", 170dp=" + DensityUtil.dp2px(mPopHeightDp));

        View view = LayoutInflater.from(this).inflate(R.layout.pop_cloud_sevice, null);
        // By default the popup is shifted left by half the anchor width and up by half its height.
        int xoff = -anchorView.getWidth() / 2;
        int yoff = -anchorView.getHeight() / 2;
        // When less than 220dp remain between the anchor's top on screen and the screen bottom,
        // the popup uses the upward background and is lifted by its full height. Example: at
        // density 3 on a 2000px screen, an anchor at y=1500 leaves 500px, under 660px, so yoff
        // becomes -480px.
        if (mScreenHeight - scrLocation[1] < DensityUtil.dp2px(220)) {
            view.findViewById(R.id.pop_cloud_root).setBackgroundResource(R.drawable.popmenu_up);
            yoff = -DensityUtil.dp2px(mPopHeightDp);
        }

        TextView tvRenew = view.findViewById(R.id.pop_cloud_renew);
        TextView tvClear = view.findViewById(R.id.pop_cloud_clear);
        TextView tvTrans = view.findViewById(R.id.pop_cloud_transfer);
        tvRenew.setOnClickListener(popItemClickListener);
        tvClear.setOnClickListener(popItemClickListener);
        tvTrans.setOnClickListener(popItemClickListener);
        // A new popup is built on every arrow tap; mUserPop keeps the latest one so that the item
        // listener can dismiss it.
        mUserPop = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .size(DensityUtil.dp2px(mPopWidthDp), DensityUtil.dp2px(mPopHeightDp))
                .enableBackgroundDark(false)
                .setBgDarkAlpha(0.7f)
                .create();
        mUserPop.showAsDropDown(anchorView, xoff, yoff);
    }

    private class PopItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The popup is closed before any item's action runs.
            if (mUserPop != null) {
                mUserPop.dissmiss();
            }

            switch (v.getId()) {
                case R.id.pop_cloud_renew: //续费
                    cloudRenew();
                    break;
                case R.id.pop_cloud_clear: //清除数据
                    cloudClear();
                    break;
                case R.id.pop_cloud_transfer: //云服务转让
                    cloudTrans();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either request code reloads the list when the result is RESULT_OK; any other result
        // leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1423 || requestCode == FLAG_A_TRANS_RESULT) {
                // 返回成功后刷新列表
                refreshLayout.autoRefresh();
            }
        }
    }

    private final OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int pos) {
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            int position = menuBridge.getPosition();
            // Only right-side items are handled; positions 0, 1 and 2 match the order in which
            // mSwipeMenuCreator adds renew, clear and transfer. The actions use mItemDid and mPos,
            // not the swiped row.
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                switch (position) {
                    case 0:
                        cloudRenew();
                        break;
                    case 1:
                        cloudClear();
                        break;
                    case 2:
                        cloudTrans();
                        break;
                }
            }
        }
    };


    private final SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // All three items share one width from resources and fill the row height.
            int width = getResources().getDimensionPixelSize(R.dimen.new_item_swap_with);
            SwipeMenuItem renewItem = new SwipeMenuItem(getBaseContext())
                    .setBackgroundColor(getColor(R.color.newWindowBgGray))
                    .setImage(R.drawable.cloud_icon_renew)
                    .setText(R.string.item_cloud_device_order_renewal)  //续费
                    .setTextColor(getColor(R.color.newMainTextColor))
                    .setTextSize(10)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            SwipeMenuItem clearItem = new SwipeMenuItem(getBaseContext())
                    .setBackgroundColor(getColor(R.color.newWindowBgGray))
                    .setImage(R.drawable.cloud_icon_clear)
                    .setText(R.string.clear_data)    //清除数据
                    .setTextColor(getColor(R.color.newMainTextColor))
                    .setTextSize(10)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            SwipeMenuItem transferItem = new SwipeMenuItem(getBaseContext())
                    .setBackgroundColor(getColor(R.color.newWindowBgGray))
                    .setImage(R.drawable.cloud_icon_transfer)
                    .setText(R.string.str_transfer_service)   //转让服务
                    .setTextColor(getColor(R.color.newMainTextColor))
                    .setTextSize(10)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            // The order of these calls fixes the positions 0 to 2 that mItemMenuClickListener
            // switches on.
            rightMenu.addMenuItem(renewItem);
            rightMenu.addMenuItem(clearItem);
            rightMenu.addMenuItem(transferItem);
        }
    };

    /**
     * Opens the purchase page for mItemDid in the current mode.
     */
    private void cloudRenew() {
        // 续费
        CloudSaveBuyWebActivity.startCloudSaveBuyWebActivity(CloudDeviceListActivity.this, mItemDid, action);
    }

    /**
     * In alarm mode clearing is refused while the latest type-1 expiration lies in the future; in
     * cloud mode the confirmation dialog always opens.
     */
    private void cloudClear() {
        // 清除数据
        //报警服务开放中则不能删除
        if (action.equals("alarm_service")){
            // mPos indexes the adapter data as it was at the last tap.
            List<DevRecCfg> ls = mAdapter.getData().get(mPos).getRcfgsList();
            if (getLargeTime(ls,1) * 1000 >System.currentTimeMillis()) {
               ToastUtil.showToast( R.string.str_cloud_service_open);
               return;
            }
        }

        showDelCloudDialog(mItemDid);
    }

    private void cloudTrans() {
        // 服务转让
        Intent intent = new Intent(CloudDeviceListActivity.this, CloudDeviceTransActivity.class);
        intent.setAction(action);
        intent.putExtra("DEVICE_ID", mItemDid);
        // Started for a result so that a successful transfer triggers a refresh in
        // onActivityResult.
        startActivityForResult(intent, FLAG_A_TRANS_RESULT);
    }
}
