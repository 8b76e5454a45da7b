/*
 * Lists the user's devices for one query type taken from the fragment arguments, reloading on
 * resume, pull-to-refresh and load-more through getData. getData first fetches the category list
 * on the main thread. Several categories are shown as a two-column grid of category cells. A
 * single category leads to a paged device request on the IO thread, which also pre-connects
 * low-power online devices. Results land in beanList, the adapter's backing list, and in viewType,
 * which the span lookup reads to size each cell; showResult ends the refresh indicators and
 * inserts or removes an empty-state view in the root layout.
 */
package com.symelio.stavix.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.symelio.mkiot.bean.ApiException;
import com.symelio.mkiot.iotsys.IPCManager;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.iotsys.QUERY_DEVICE_TYPE;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseFragment;
import com.symelio.stavix.eventbus.DeviceChangedHomeEvent;
import com.symelio.stavix.eventbus.NotifyConfEvent;
import com.symelio.stavix.module.home.bean.DeviceBaseBean;
import com.symelio.stavix.module.home.bean.IPCCBean;
import com.symelio.stavix.module.home.bean.IPCCDeviceDataBean;
import com.symelio.stavix.module.home.bean.NormalDeviceDataBean;
import com.symelio.stavix.module.home.binder.HomeTypeBinder;
import com.symelio.stavix.module.home.binder.IpccDeviceBeanBinder;
import com.symelio.stavix.module.home.binder.NormalDeviceBinder;
import com.symelio.stavix.module.ipcsettings.util.ConfigParseUtil;
import com.symelio.stavix.module.share.ShareDeviceListActivity;
import com.symelio.stavix.utils.ApiNetUtil;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.DensityUtil;
import com.symelio.stavix.utils.dbutil.ProductBeanManager;
import com.symelio.stavix.widget.CustomClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import solrira.userdevicecategorylist.DeviceCategoryInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeDeviceListFragment extends BaseFragment {

    @BindView(R.id.tv_total_count)
    TextView mTvTotalCount;

    /**
     * Argument key for the query type; newInstance writes it and initView reads it back.
     */
    protected static final String QUERY_TYPE = "QUERY_DEVICE_TYPE";

    @BindView(R.id.fragment_home_device_list_recycler)
    RecyclerView mRecyclerView;
    private MultiTypeAdapter mAdapter;
    /**
     * Backing list given to the adapter in initRecyclerView; it holds category cells or device
     * beans depending on the last load, and each change to it is followed by a notify call.
     */
    private final List<Object> beanList = new ArrayList<>();

    @BindView(R.id.fragment_home_device_list_refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Empty-state view inflated in initView rather than bound from the layout; showResult adds it
     * to and removes it from the root layout.
     */
    RelativeLayout noDataLayout;

    /**
     * Page size for every device request; load-more compares beanList.size() against multiples of
     * it to decide whether a full page has arrived.
     */
    private final int mPageSize = 90;

    @BindView(R.id.fragment_home_device_list_root)
    ConstraintLayout tabLayout;

    private IpccDeviceBeanBinder ipccDeviceBeanBinder;

    /**
     * Replaced in initView by the value from the arguments; its type value is sent with both the
     * category and device requests and forwarded when a category cell is opened.
     */
    private QUERY_DEVICE_TYPE queryType = QUERY_DEVICE_TYPE.ALL;

    /**
     * Last page that returned at least one device; load-more and onResume build on it.
     */
    private int mPage = 1;
    /**
     * Read by the span lookup on every layout pass, so it has to agree with what beanList
     * currently holds.
     */
    private int viewType = 1; // 1: category grid; 2: device list

    public HomeDeviceListFragment(){}

    /**
     * Intended way to supply the query type: initView reads it from the arguments, and
     * getArguments() returns null for a fragment built with only the bare constructor.
     */
    public static Fragment newInstance(QUERY_DEVICE_TYPE type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(QUERY_TYPE, type);
        HomeDeviceListFragment fragment = new HomeDeviceListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initView() {
        queryType  = (QUERY_DEVICE_TYPE)getArguments().getSerializable(QUERY_TYPE);
        // Share-to-me lists get the generic empty layout; every other type gets the no-device
        // layout.
        if(queryType == QUERY_DEVICE_TYPE.SHARE_TO_ME) {
            noDataLayout = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.layout_default_no_data, null);
        }else {
            noDataLayout = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.layout_my_device_no_device, null);
        }
        // The view is inflated without a parent, so it has no layout params until they are set
        // here to fill the root.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        noDataLayout.setLayoutParams(params);

        initRecyclerView();
    }

    @Override
    protected void initPresenterData() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // ItemClick clears the binder's continue flag before opening a device; setting it again
        // here restores it when the fragment becomes visible again.
        if(ipccDeviceBeanBinder != null) {
            ipccDeviceBeanBinder.setContinue(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the current page, not page 1; with mPage at 2 the reply is merged
        // into the list by device id instead of replacing it.
        onHiddenChanged();
    }

    void onHiddenChanged() {
        getData(mPage, mPageSize);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onDeviceChangedHomeEvent(DeviceChangedHomeEvent changedEvent) {
        if(changedEvent == null) {
            return;
        }
        // Only consumes the sticky event so EventBus does not deliver it again to later
        // subscribers; it triggers no reload by itself.
        EventBus.getDefault().removeStickyEvent(changedEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyConfEvent(NotifyConfEvent event) {
        // Rebinds every row so the binders redraw their items.
        if(mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Finishes both refresh indicators and toggles the empty-state view; responseSize only matters
     * as zero or non-zero, so callers pass 1 to mean the page has content.
     */
    private void showResult(int page, int responseSize) {
        if(responseSize == 0){
            // A fragment being removed returns before touching any view, leaving the indicators
            // running.
            if(isRemoving()) {
                return;
            }

            if(page == 1) {
                beanList.clear(); // 第一页数量为空时，将所有的数据删除，如之前有加载数据的话
                // The root has two children without the empty view, so a count of 2 means it is
                // not shown yet and it goes in at index 1; a count of 3 means it is already there.
                if(tabLayout.getChildCount() == 2) {
                    tabLayout.addView(noDataLayout, 1); // 显示空页面
                }
            }

            mAdapter.notifyDataSetChanged();
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        } else {
            if(isRemoving()) {
                return;
            }
            // Only a non-empty first page hides the empty view; a non-empty later page leaves it
            // as it is.
            if(page == 1 && tabLayout.getChildCount() == 3) {
                tabLayout.removeView(noDataLayout); // 有数据返回，则移除空页面。
            }
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Builds one chain per call and registers it with addDisposable; page and page_size are
     * captured by the inner classes, so each reply is handled as the page it was requested for.
     */
    private void getData(int page, int page_size) {
        addDisposable(MkIot.getInstance().getUserDeviceManager().getUserDeviceCategoryList(queryType.getType())
                .observeOn(AndroidSchedulers.mainThread()) //后续任务执行在主线程。
                .map(new Function<List<DeviceCategoryInfo>, Integer>() {
                    @Override
                    public Integer apply(List<DeviceCategoryInfo> deviceCategoryInfos) throws Exception {

                        if(deviceCategoryInfos.size() > 1) { // 多于1个分类时，显示分类界面
                            setMargin( DensityUtil.dp2px(18) ); // 设置左右边距

                            // Categories use span 1, two per row; setting viewType before the
                            // notify calls lets the relayout pick up the new span size.
                            viewType = 1;
                            beanList.clear();
                            mAdapter.notifyDataSetChanged();
                            beanList.addAll(deviceCategoryInfos);
                            mAdapter.notifyDataSetChanged();
                            // Passing 1 as the size removes the empty view on page 1 and stops
                            // both indicators.
                            showResult(1, 1);
                            hideTotalMsg();
                        } else if(deviceCategoryInfos.size() == 1){

                            setMargin( DensityUtil.dp2px(8) ); // 设置左右边距

                            refreshLayout.setEnableLoadMore(true); // 重新启用加载更多
                            //单个分类继续请求设备列表。
                            DeviceCategoryInfo categoryInfo = deviceCategoryInfos.get(0);
                            // The header shows the single category's online and total counts, for
                            // example 3/5.
                            showTotalMsg(categoryInfo.getOnlineAmount(), categoryInfo.getTotalAmount());
                            KLog.i("getData ProductBeanManager.hasData():" + ProductBeanManager.hasData() +", Thread:"+ Thread.currentThread().getName());
                            // The category id moves on to the IO step; the other branches fall
                            // through to return null.
                            return categoryInfo.getDeviceCategory();
                        } else {
                            hideTotalMsg();
                            showResult(1, 0);
                        }
                        return null;
                    }
                })
                .observeOn(Schedulers.io())  //可用&设备Property、ipcc信息获取执行在IO线程。
                .delay(ProductBeanManager.hasData() ? 0 : 200, TimeUnit.MILLISECONDS, Schedulers.io()) //产品信息未就绪时，延迟0.2秒后执行后续操作。
                .map(new Function<Integer, List<DeviceBaseBean>>() {
                    @Override
                    public List<DeviceBaseBean> apply(@io.reactivex.annotations.NonNull Integer deviceCategory) throws Exception {
                        KLog.i("getData userDeviceCategoryInfoGet preConnectDevice Thread:" + Thread.currentThread().getName());
                        // No single category: keep the category span size and pass null on.
                        if(deviceCategory == null) {
                            viewType = 1;
                            return null;
                        }
                        // Device rows take both columns.
                        viewType = 2;
                        // Runs as a blocking call on the IO thread and returns the requested page
                        // of this category's devices.
                        List<DeviceBaseBean> ret =
                                ApiNetUtil.userDeviceCategoryInfoGet(queryType.getType(), deviceCategory, page, page_size);

                        List<String> preConnectDevices = new ArrayList<>();
                        for(DeviceBaseBean bean : ret) {
                            // A device qualifies only when its online value is 2, its conf string
                            // is non-empty and the first entry parsed from it passes the low-power
                            // check; three such devices with one low-power entry give a
                            // one-element array.
                            if(bean.getOnline() == 2 && ObjUtil.notEmpty(bean.getConf())) {
                                IPCCBean ipccBeans[] = ConfigParseUtil.parsDeviceConfList(bean.getConf());
                                if(ipccBeans != null && ipccBeans.length > 0 && AppUtil.checkLowPowerDevice(ipccBeans[0])) {
                                    preConnectDevices.add(bean.getDeviceId());
                                }
                            }
                        }
                        String[] devices = new String[preConnectDevices.size()];
                        preConnectDevices.toArray(devices);
                        // All qualifying ids go in one call, which is made even when the array is
                        // empty.
                        IPCManager.preConnectDevice(devices);
                        return ret;
                    };
                })
                .observeOn(AndroidSchedulers.mainThread()) //后续任务执行在主线程。
                .subscribe(new Consumer<List<DeviceBaseBean>>() {
                    @Override
                    public void accept(List<DeviceBaseBean> deviceBeans) throws Exception {

                        if(deviceBeans != null) {
                            KLog.i("getData page:"+page+", page_size:"+page_size+", mPage:"+mPage+", response:"+deviceBeans.size()+", Thread:"+ Thread.currentThread().getName());
                            // mPage advances only on a non-empty reply: with 180 items, an empty
                            // page 3 leaves mPage at 2, so the next load-more asks for page 3
                            // again.
                            if(deviceBeans.size() > 0){
                                mPage = page;
                            }

                            // Page 1 replaces the list; later pages append only devices whose id
                            // is not already listed, checking each new bean against every existing
                            // entry.
                            if(page == 1) {
                                beanList.clear();
                                beanList.addAll(deviceBeans);
                            } else {
                                for(int i = 0; i < deviceBeans.size(); i++){
                                    DeviceBaseBean deviceBaseBean = deviceBeans.get(i);
                                    boolean isNewBean = true;
                                    for(int j = 0; j < beanList.size(); j++) {
                                        // Each entry is cast to DeviceBaseBean, so this branch
                                        // expects beanList to hold device beans only.
                                        DeviceBaseBean bean = (DeviceBaseBean)beanList.get(j);
                                        if(bean.getDeviceId().equals(deviceBaseBean.getDeviceId())) {
                                            isNewBean = false;
                                            break;
                                        }
                                    }
                                    if(isNewBean) {
                                        beanList.add(deviceBaseBean);
                                    }
                                }
                            }

                            mAdapter.notifyDataSetChanged();
                            mAdapter.notifyItemRangeChanged(0, beanList.size());
                            // Passes the size of the reply, not of the list, so an empty later
                            // page keeps the current items and only stops the indicators.
                            showResult(page, deviceBeans.size());
                        } else {
                            showResult(page, 0);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An ApiException shows a toast and the empty result for the requested
                        // page. Other errors only finish the indicators.
                        if(throwable instanceof ApiException) {
                            final ApiException apiException = (ApiException) throwable;
                            showErrorToast(apiException.getErrorCode());
                            showResult(page, 0);
                        } else {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    }
                }));
    }

    /**
     * Applies equal left and right margins in pixels and requests a new layout; layout params of
     * any other type are left unchanged.
     */
    private void setMargin(int margin) {
        if(mRecyclerView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams)mRecyclerView.getLayoutParams()).setMargins(margin, 0, margin, 0);
            mRecyclerView.requestLayout();
        }
    }

    /**
     * initView calls this before any load, and every getData chain uses mAdapter from its first
     * step.
     */
    private void initRecyclerView() {
        /** 创建MultiTypeAdapter **/
        mAdapter = new MultiTypeAdapter();
        ipccDeviceBeanBinder  = new IpccDeviceBeanBinder();
        NormalDeviceBinder normalDeviceBinder  = new NormalDeviceBinder();
        HomeTypeBinder homeTypeBinder = new HomeTypeBinder();
        // Rows are dispatched by item class: IPCC device beans, normal device beans and category
        // cells each have their own binder.
        mAdapter.register(IPCCDeviceDataBean.class, ipccDeviceBeanBinder);
        mAdapter.register(NormalDeviceDataBean.class, normalDeviceBinder);
        mAdapter.register(DeviceCategoryInfo.class, homeTypeBinder);

        // Two columns; the span lookup below decides whether an item takes one or both.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 2);

        mRecyclerView.setLayoutManager(manager);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false); // 取消item更新动画
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setItems(beanList);

        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Category mode gives two cells per row; device mode gives one full-width row per
                // item.
                if(viewType == 1) {
                    // 设置合并一个Item的所占列数的计算规则
                    return 1;
                }else if(viewType == 2){
                    return 2;
                }
                return 0;
            }
        });

        ipccDeviceBeanBinder.setOnItemFunctionListener(new IpccDeviceBeanBinder.OnItemFunctionListener() {
            @Override
            public void ItemClick(int pos, DeviceBaseBean deviceBaseBean, IPCCBean conf) {
                // Cleared before leaving for the device screen; onStart sets it again on return.
                ipccDeviceBeanBinder.setContinue(false);
                AppUtil.gotoDeviceOperator(mActivity, deviceBaseBean, 2);
            }
            @Override
            public void ShareClick(int pos, DeviceBaseBean deviceBaseBean) {
                // The cast relies on this listener being attached to the IPCC binder, whose items
                // are IPCCDeviceDataBean.
                IPCCDeviceDataBean dataBean = (IPCCDeviceDataBean)deviceBaseBean;

                Intent intent = new Intent(mActivity, ShareDeviceListActivity.class);
                intent.putExtra("DEVICE_ID", dataBean.getDeviceId());
                intent.putExtra("DEVICE_NAME", dataBean.getDeviceName());
                intent.putExtra("DEVICE_OWNER_TYPE", dataBean.getDeviceOwnerType());
                startActivity(intent);
            }
            @Override
            public void MessageClick(int pos, DeviceBaseBean deviceBaseBean) {
                IPCCDeviceDataBean dataBean = (IPCCDeviceDataBean)deviceBaseBean;
                IPCCBean ipccBeans[] = ConfigParseUtil.parsDeviceConfList(dataBean.getConf());
                // Does nothing when the device's config yields no entry.
                if(ipccBeans == null || ipccBeans.length == 0) {
                    return;
                }
                IPCCBean ipccBean = ipccBeans[0]; //取第一个IPCC数据配置。
                // The last argument is true only when the online value is 2; role, owner type and
                // sub-device id are passed as they come.
                AppUtil.startIpcSettings(getActivity(), dataBean.getDeviceId(), dataBean.getDeviceName(),
                        dataBean.getSubDeviceId() ,dataBean.getDeviceOwnerType(), ipccBean, 7230, deviceBaseBean.getRole(), deviceBaseBean.getOnline() == 2);
            }
        });

        normalDeviceBinder.setOnItemClickListener(new NormalDeviceBinder.OnItemClickListener() {
            @Override
            public void ItemClick(int pos, DeviceBaseBean deviceBaseBean) {
                // Same navigation as the IPCC item click, but no continue flag is touched.
                AppUtil.gotoDeviceOperator(mActivity, deviceBaseBean, 2);
            }

        });

        homeTypeBinder.setOnItemClickListener(new HomeTypeBinder.OnItemClickListener() {
            @Override
            public void ItemClick(int pos, DeviceCategoryInfo deviceCategoryInfo) {
                // Opens a screen for one category, passing its id, its description and this
                // fragment's query type.
                Intent intent = new Intent(mActivity, HomeSingleDeviceActivity.class);
                intent.putExtra("HOME_CATEGORY", deviceCategoryInfo.getDeviceCategory());
                intent.putExtra("HOME_CATEGORY_NAME", deviceCategoryInfo.getDeviceCategoryDesc());
                intent.putExtra("QUERY_DEVICE_TYPE", queryType);
                startActivity(intent);
            }
        });

        refreshLayout.setRefreshFooter(new CustomClassicsFooter(requireActivity()));

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A list size that is a multiple of 90 means the last page came back full, so the
                // next page is requested; otherwise the current page is fetched again. For
                // example, 180 items ask for mPage + 1 and 150 items ask for mPage; an empty list
                // also counts as a multiple.
                if(beanList.size() % mPageSize == 0) {
                    getData(mPage + 1, mPageSize);
                } else {
                    getData(mPage, mPageSize);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts from page 1, which replaces the list.
                getData(1, mPageSize);
            }
        });
    }

    private void hideTotalMsg() {
        // The null check covers the field being cleared when the views are unbound.
        if(mTvTotalCount != null) {
            mTvTotalCount.setVisibility(View.GONE);
        }
    }

    private void showTotalMsg(int onlineAmount, int totalAmount) {
        if(mTvTotalCount != null) {
            // The text is the str_total string followed directly by online/total; 3 online of 5
            // appends 3/5.
            String msg  = getString(R.string.str_total) + onlineAmount + "/" + totalAmount;
            mTvTotalCount.setText(msg);
            mTvTotalCount.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 接受 fragment 的onActivityResult回调
        KLog.e("requestCode :"+requestCode+"  resultCode :"+resultCode);
    }

    @Override
    public void onDestroyView() {
        // Stops event delivery once the view is gone, because onNotifyConfEvent touches the
        // adapter.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_device_list;
    }

    @Override
    protected boolean useEventBus() {
        // Returning true marks this fragment as an EventBus subscriber to the base class.
        return true;
    }
}
