/*
 * Shows one sortable, page-by-page list of devices of a given type and saves the new order each
 * time a drag ends. Pages of 10 come in through the presenter to getUserSortInfoResult, which
 * fills the adapter and records each row's seq number in seqNumList. A drag rebuilds the whole
 * list by pairing the new row order with those recorded seq values by position. A save reply of -1
 * resets to page 1 and refetches, and leaving the screen posts sticky change events if any fetch
 * succeeded.
 */
package com.symelio.stavix.module.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseFragment;
import com.symelio.stavix.eventbus.DeviceChangedFamilyEvent;
import com.symelio.stavix.eventbus.DeviceChangedHomeEvent;
import com.symelio.stavix.widget.CommonLoadMoreView;
import com.symelio.stavix.widget.SpecialLineDivider;

import solrira.usersortinfoget.SortInfo;
import solrira.usersortinfoset.DeviceSortInfo;
import solrira.usersortinfoset.UserSortInfoSetResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 设备排序Tab
 */

public class DeviceSortFragment extends BaseFragment<DeviceSortPresenter> implements IDeviceSortView {
    @BindView(R.id.fragment_device_sort_recycler)
    RecyclerView mRecyclerView;
    private View emptyView;
    private View loadFailedView;

    //分页加载页数变量
    private int page = 1;
    //是否可以加载更多
    private boolean canLoadMore = true;
    //是否执行了更改
    private boolean hasChange = false;
    private DeviceSortAdapter mSortAdapter;
    //fragment的类型
    private int type;
    //存储设备列表对应的Seq列表
    private List<Long> seqNumList = new ArrayList<>();

    /**
     * The type travels in the arguments bundle so it survives the fragment being recreated, and
     * initView reads it back under the same "Type" key.
     */
    public static Fragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("Type", type);
        DeviceSortFragment fragment = new DeviceSortFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_device_sort;
    }

    @Override
    protected void initView() {
        // Both state views are inflated once here and swapped in as the adapter's empty view, one
        // for an empty page and the other for a failed fetch.
        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.layout_default_no_data, null);
        loadFailedView = LayoutInflater.from(mActivity).inflate(R.layout.layout_default_load_failed, null);

        // type must be set before any fetch, since every request passes it.
        type = getArguments().getInt("Type");
        initRecyclerView();
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new DeviceSortPresenter(this);
        // The first request asks for page 1 with an empty time string, and later pages reuse the
        // same arguments with the current page.
        mPresenter.getUserSortInfo(1, type, "", page);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Sticky posting lets home and family screens that register later still receive the change
        // notice.
        if (hasChange) {
            EventBus.getDefault().postSticky(new DeviceChangedHomeEvent());
            EventBus.getDefault().postSticky(new DeviceChangedFamilyEvent());
        }
    }

    @Override
    public void getUserSortInfoResult(long code, List<SortInfo> list) {
        if (code == MkIot.RESPONSE_SUCCESS) {
            //返回正确则存在修改行为
            hasChange = true;
            // An empty page, first or later, ends loading, and on page 1 the empty placeholder
            // then shows.
            if (list.size() == 0) {
                mSortAdapter.setEmptyView(emptyView);
                canLoadMore = false;
                mSortAdapter.loadMoreEnd();
            } else {
                // Page 1 replaces the rows and restarts seqNumList, so after a refetch the seq
                // list again matches the adapter row for row; later pages append to both.
                if (page == 1) {
                    seqNumList.clear();
                    mSortAdapter.setNewData(list);
                    for (SortInfo bean : list) {
                        seqNumList.add(bean.getSeqNum());
                    }
                } else {
                    mSortAdapter.loadMoreComplete();
                    mSortAdapter.addData(list);
                    for (SortInfo bean : list) {
                        seqNumList.add(bean.getSeqNum());
                    }
                }
                // Ten rows is the page size the presenter asks for, so a full page means another
                // may exist: page 1 with 10 rows moves page to 2. Fewer rows marks the end, so 7
                // rows stops further requests.
                if (list.size() == 10) {
                    canLoadMore = true;
                    mSortAdapter.loadMoreComplete();
                    page++;
                } else {
                    canLoadMore = false;
                    mSortAdapter.loadMoreEnd();
                }
            }
        } else {
            // page and canLoadMore are left as they were, so a retried load asks for the same
            // page.
            mSortAdapter.loadMoreFail();
            mSortAdapter.setEmptyView(loadFailedView);
            showErrorToast(code);
        }
    }

    @Override
    public void setUserSortInfoResult(long code, UserSortInfoSetResponse response) {
        // Only -1 triggers a refetch, starting again from the first page. Other codes, success
        // included, do nothing here.
        if (code == -1L) {
            //抛出错误 则重新获取列表
            page = 1;
            mPresenter.getUserSortInfo(1, type, "", page);
            showErrorToast(code);
        }
    }

    private void initRecyclerView() {
        SpecialLineDivider divider = new SpecialLineDivider(ResourcesCompat.getColor(getResources(), R.color.newDividerColor, null),
                getResources().getDimension(R.dimen.multi_item_dimen),
                getResources().getDimension(R.dimen.divider_padding_big), 0f);
        // Dividers are drawn under the last row too.
        divider.setDrawLastItem(true);
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        mSortAdapter = new DeviceSortAdapter(mActivity);
        //设置可拖动
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mSortAdapter);
        // The helper works through the adapter's drag callback, so moving a row reorders
        // mSortAdapter's data, and onItemDragEnd later reads that order.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
        //设置水平方向的滑动标志
        itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
        // Dragging starts from the item_device_sort_sort handle view, and the false argument
        // leaves long-press dragging off.
        mSortAdapter.enableDragItem(itemTouchHelper, R.id.item_device_sort_sort, false);
        mSortAdapter.setOnItemDragListener(listener);
        mSortAdapter.setLoadMoreView(new CommonLoadMoreView());
        mRecyclerView.setAdapter(mSortAdapter);
        // Load-more events are ignored once canLoadMore is false, so no further requests go out
        // after a short page.
        mSortAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (canLoadMore) {
                    mPresenter.getUserSortInfo(1, type, "", page);
                }
            }
        }, mRecyclerView);
    }

    /**
     * Only the end of a drag does any work; the start and move callbacks are left empty.
     */
    private final OnItemDragListener listener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            // The full list is sent on every drop, not just the moved row. Seq values stay tied to
            // positions: if rows A (seq 5) and B (seq 3) are reordered to B, A, then B is sent
            // with 5 and A with 3. seqNumList.get(i) relies on seqNumList holding an entry for
            // every loaded row.
            List<DeviceSortInfo> sortInfoList = new ArrayList<>();
            List<SortInfo> sortInfos = mSortAdapter.getData();
            for (int i = 0; i < sortInfos.size(); i++) {
                SortInfo sortInfo = sortInfos.get(i);
                DeviceSortInfo.Builder items = DeviceSortInfo.newBuilder();
                items.setReferId(sortInfo.getReferId());
                items.setSubReferId(sortInfo.getSubReferId());
                //在seq列表中，根据位置来设置对应的Seq值
                items.setSeqNum(seqNumList.get(i));
                sortInfoList.add(items.build());
            }
            // Platform 1 matches the value used for fetching, and the reply arrives in
            // setUserSortInfoResult.
            mPresenter.setUserSortInfo(1, sortInfoList);

        }

    };

}
