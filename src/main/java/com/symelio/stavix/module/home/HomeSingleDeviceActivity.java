/*
 * Lists the user's devices for one category in a single column, loading them page by page from
 * ApiNetUtil on an IO thread and merging them into beanList on the main thread. initView reads the
 * category, title and query type from the launching intent before the list is built, and onResume
 * reloads the current page every time the screen returns. Pull-to-refresh reloads page 1;
 * load-more moves on to the next page only when the list is a whole number of pages long.
 * IPCCDeviceDataBean rows go to IpccDeviceBeanBinder and other rows to NormalDeviceBinder. A
 * delete event or result closes the screen when one row is left.
 */
package com.symelio.stavix.module.home;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.google.gson.Gson;
import com.symelio.mkiot.bean.ApiException;
import com.symelio.mkiot.iotsys.QUERY_DEVICE_TYPE;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.eventbus.DeviceEvent;
import com.symelio.stavix.eventbus.NotifyConfEvent;
import com.symelio.stavix.module.home.bean.DeviceBaseBean;
import com.symelio.stavix.module.home.bean.IPCCBean;
import com.symelio.stavix.module.home.bean.IPCCDeviceDataBean;
import com.symelio.stavix.module.home.bean.NormalDeviceDataBean;
import com.symelio.stavix.module.home.binder.IpccDeviceBeanBinder;
import com.symelio.stavix.module.home.binder.NormalDeviceBinder;
import com.symelio.stavix.module.ipcsettings.util.ConfigParseUtil;
import com.symelio.stavix.module.share.ShareDeviceListActivity;
import com.symelio.stavix.utils.ApiNetUtil;
import com.symelio.stavix.utils.AppUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 单类型设备显示页-不展示场景
 */

public class HomeSingleDeviceActivity extends BaseActionBarActivity {

    @BindView(R.id.activity_home_single_type_device_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_home_single_type_device_refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Category id sent with every device query; 0 when the intent has no HOME_CATEGORY extra.
     */
    private int homeCategory;
    private String homeCategoryName;
    /**
     * The default only lasts until initView, which replaces it with the intent's QUERY_DEVICE_TYPE
     * extra.
     */
    private QUERY_DEVICE_TYPE queryType = QUERY_DEVICE_TYPE.ALL;
    private MultiTypeAdapter mAdapter;
    private IpccDeviceBeanBinder ipccDeviceBeanBinder;
    /**
     * The adapter is given this same list object in initRecyclerView, so getData edits it in place
     * and never reassigns it.
     */
    private List<DeviceBaseBean> beanList = new ArrayList<>();

    /**
     * Last page that came back with rows. It moves only on a non-empty response, so a load-more
     * that returns nothing asks for that page again next time.
     */
    private int mPage = 1;
    /**
     * Rows asked for per request; load-more also uses it to tell whether the last page came back
     * full.
     */
    private int mPageSize = 90;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home_single_type_device;
    }


    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initPresenterData() {

    }

    @Override
    protected void initView() {
        homeCategory = getIntent().getIntExtra("HOME_CATEGORY", 0);
        homeCategoryName = getIntent().getStringExtra("HOME_CATEGORY_NAME");
        queryType = (QUERY_DEVICE_TYPE) getIntent().getSerializableExtra("QUERY_DEVICE_TYPE");

        actionBar.setTitleText(homeCategoryName);

        initRecyclerView();
    }

    /**
     * Turns the binder's continue flag back on, after ItemClick switched it off before leaving
     * this screen; the null check covers a start before initRecyclerView has run.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (ipccDeviceBeanBinder != null)
            ipccDeviceBeanBinder.setContinue(true);
    }

    /**
     * Reloads mPage rather than page 1. When mPage is above 1, rows come back through the merge
     * path, so the rows already listed stay in place.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData(mPage, mPageSize);
    }


    private void initRecyclerView() {
        mAdapter = new MultiTypeAdapter();
        ipccDeviceBeanBinder = new IpccDeviceBeanBinder();
        NormalDeviceBinder normalDeviceBinder = new NormalDeviceBinder();
        mAdapter.register(IPCCDeviceDataBean.class, ipccDeviceBeanBinder);
        mAdapter.register(NormalDeviceDataBean.class, normalDeviceBinder);

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // One span, so the grid acts as a plain vertical list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setItems(beanList);


        ipccDeviceBeanBinder.setOnItemFunctionListener(new IpccDeviceBeanBinder.OnItemFunctionListener() {
            @Override
            public void ItemClick(int position, DeviceBaseBean dataBean, IPCCBean itemDataBean) {

                // Turned off before opening the device screen; onStart turns it back on when this
                // screen comes back.
                ipccDeviceBeanBinder.setContinue(false);
                AppUtil.gotoDeviceOperator(HomeSingleDeviceActivity.this, dataBean, 2);

            }

            @Override
            public void ShareClick(int position, DeviceBaseBean dataBean) {
                // The cast holds because this binder is registered only for IPCCDeviceDataBean
                // rows.
                IPCCDeviceDataBean deviceDataBean = (IPCCDeviceDataBean) dataBean;

                Intent intent = new Intent(HomeSingleDeviceActivity.this, ShareDeviceListActivity.class);
                intent.putExtra("DEVICE_ID", deviceDataBean.getDeviceId());
                intent.putExtra("DEVICE_NAME", deviceDataBean.getDeviceName());
                intent.putExtra("DEVICE_OWNER_TYPE", deviceDataBean.getDeviceOwnerType());
                HomeSingleDeviceActivity.this.startActivity(intent);
            }

            @Override
            public void MessageClick(int position, DeviceBaseBean dataBean) {
                IPCCDeviceDataBean ipccDeviceDataBean = (IPCCDeviceDataBean) dataBean;
                // Uses only the first parsed config entry, so the device's conf must parse to at
                // least one entry.
                IPCCBean itemDataBean = ConfigParseUtil.parsDeviceConfList(ipccDeviceDataBean.getConf())[0];
                // The last argument is true only when getOnline() returns 2.
                AppUtil.startIpcSettings(HomeSingleDeviceActivity.this, ipccDeviceDataBean.getDeviceId(), ipccDeviceDataBean.getDeviceName(),
                        ipccDeviceDataBean.getSubDeviceId(), ipccDeviceDataBean.getDeviceOwnerType(), itemDataBean,
                        7230, dataBean.getRole(), dataBean.getOnline() == 2);
            }
        });
        normalDeviceBinder.setOnItemClickListener(new NormalDeviceBinder.OnItemClickListener() {
            @Override
            public void ItemClick(int position, DeviceBaseBean dataBean) {

                AppUtil.gotoDeviceOperator(HomeSingleDeviceActivity.this, dataBean, 2);
            }
        });


        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes getData replace the whole list instead of merging into it.
                getData(1, mPageSize);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With 180 rows, 180 % 90 == 0, so page mPage + 1 is requested. With 130 rows the
                // last page was short, so mPage is fetched again to pick up any rows added since.
                // An empty list also counts as full and asks for mPage + 1.
                if (beanList.size() % mPageSize == 0) {
                    getData(mPage + 1, mPageSize);
                } else {
                    getData(mPage, mPageSize);
                }
            }
        });
    }

    /**
     * Observable.just("") only triggers the chain: the blocking API call runs in map on an IO
     * thread, and both result handlers run on the main thread, where beanList and the views are
     * touched.
     */
    private void getData(final int page, final int page_size) {

        Disposable disposable = Observable.just("")
                .map(new Function<String, List<DeviceBaseBean>>() {
                    @Override
                    public List<DeviceBaseBean> apply(String s) throws Exception {

                        return ApiNetUtil.userDeviceCategoryInfoGet(queryType.getType(), homeCategory, page, page_size);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DeviceBaseBean>>() {
                    @Override
                    public void accept(List<DeviceBaseBean> response) throws Exception {
                        KLog.i("getData page:" + page + ", page_size:" + page_size + ", mPage:" + mPage + ", response:" + response.size());

                        // An empty page leaves mPage alone, so the next load-more asks for the
                        // same page again instead of skipping ahead.
                        if (response.size() > 0) mPage = page;

                        // Page 1 replaces the list, which drops devices the server no longer
                        // returns.
                        if (page == 1) {
                            beanList.clear();
                            beanList.addAll(response);
                        } else {
                            // Each incoming row is checked by device id against beanList,
                            // including rows added earlier in this loop, so duplicates inside one
                            // response are also dropped. This costs about existing × incoming
                            // comparisons.
                            for (int i = 0; i < response.size(); i++) {
                                DeviceBaseBean newBean = response.get(i);
                                boolean is_new = true;
                                //  已经存在的数据不添加
                                for (int j = 0; j < beanList.size(); j++) {
                                    if (beanList.get(j).getDeviceId().equals(newBean.getDeviceId())) {
                                        is_new = false;
                                        break;
                                    }
                                }
                                if (is_new) beanList.add(newBean);
                            }
                        }

                        // Both indicators are stopped because either a refresh or a load-more
                        // could have started this call.
                        mAdapter.notifyDataSetChanged();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;

                            // An ApiException on page 1 empties the whole list; a failed later
                            // page keeps the rows already shown.
                            showErrorToast(apiException.getErrorCode());
                            if (page == 1) beanList.clear();
                            mAdapter.notifyDataSetChanged();
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();

                        } else {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                });

        // Handed to the base class so the subscription is kept with the activity's other
        // disposables.
        addDisposable(disposable);

    }

    /**
     * Request 1006 ending in any of the three listed result codes closes the screen when one row
     * was listed; otherwise page 1 is reloaded so the list is rebuilt from the server.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        KLog.e("requestCode :" + requestCode + "  resultCode :" + resultCode);
        if (requestCode == 1006) {
            if (resultCode == 12954 ||
                    resultCode == 12955 ||
                    resultCode == 1186) {
                if (mAdapter.getItems().size() == 1) {
                    finish();
                } else {
                    getData(1, mPageSize);
                }
            }
        }
    }


    /**
     * Sticky, so a DeviceEvent posted before this activity registered is still delivered.
     * Device_IPC_Delete closes the screen only when the adapter holds exactly one item.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceEvent event) {
        KLog.e("===========" + new Gson().toJson(event));
        switch (event.getEventType()) {
            case Device_IPC_Delete:
                if (mAdapter.getItemCount() == 1) {
                    finish();
                }
                break;
        }
    }

    /**
     * Redraws the current rows without fetching again; the null check covers an event that arrives
     * before initRecyclerView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyConfEvent(NotifyConfEvent notifyConfEvent) {
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }
}
