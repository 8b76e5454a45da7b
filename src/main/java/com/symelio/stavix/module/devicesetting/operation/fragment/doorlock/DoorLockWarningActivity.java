/*
 * Shows a lock's alarm history as a list grouped by day. The screen reads the device id,
 * sub-device id and product code from the intent, sets up the list, then auto-refreshes, which
 * asks DoorLockWarningPresenter for the history. getWarningInfoResult receives the reply. On
 * success, processData filters and sorts the entries on an IO thread, puts a date header before
 * each day's rows, and swaps the rows into the adapter on the main thread. Any failure stops the
 * refresh spinner and shows the empty view.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.doorlock;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.utils.DateUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import iotdevice.devicehistorystatus.HistoryStatusInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DoorLockWarningActivity extends BaseActionBarActivity<DoorLockWarningPresenter>
        implements DoorLockWarningView {

    @BindView(R.id.activity_door_lock_warning_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.v_none_data)
    View mVNoneDate;
    private DoorUnlockRecordAdapter mAdapter;
    /**
     * Once this is set, getDateDesc returns an empty header instead of reading string resources.
     */
    private boolean mDestroy = false;
    /**
     * This list is final and is only cleared and refilled in place, on the main thread, in
     * processData's subscriber.
     */
    private final List<UnlockRecordSection> mDatas = new ArrayList<>();
    private String mProdtCode;
    private String mDevId;
    private String mSubDevId;
    /**
     * Holds the latest processData subscription. onDestroy disposes it so that the subscriber does
     * not run after destruction.
     */
    private Disposable mDisposable;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_door_lock_warning;
    }

    @Override
    protected void initView() {
        actionBar.setTitleRes(R.string.prodt_name_ALARM);
        // Each extra is read once. A missing extra leaves its field null, and the null is passed
        // on to the adapter and presenter.
        mDevId = getIntent().getStringExtra("DEVICE_ID");
        mSubDevId = getIntent().getStringExtra("SUB_DEVICE_ID");
        mProdtCode = getIntent().getStringExtra("prodt_code");
        initRecyclerView();
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        mAdapter = new DoorUnlockRecordAdapter(
                mDatas,
                false,
                mProdtCode
        );
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setEnableRefresh(true);
        // Every pull-to-refresh, including the automatic one, fetches the full history again.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getWarningInfo(mDevId, mSubDevId);
            }
        });
    }

    @Override
    protected void initPresenterData() {
        // The presenter must be assigned before autoRefresh, because the refresh listener calls
        // mPresenter.
        mPresenter = new DoorLockWarningPresenter(this);
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDestroy = true;
        super.onDestroy();
    }

    @Override
    public void getWarningInfoResult(long resultCode, List<HistoryStatusInfo> historyList) {
        // On failure, mDatas and the recycler view's visibility are left as they were, and only
        // the empty view is made visible.
        if (resultCode == MkIot.RESPONSE_SUCCESS) {
            processData(historyList);
        } else {
            showErrorToast(resultCode);
            mRefreshLayout.finishRefresh();
            mVNoneDate.setVisibility(View.VISIBLE);
        }
    }

    private void processData(List<HistoryStatusInfo> historyList) {
        // Rows are built into a separate list and swapped in on the main thread, so repeated
        // refreshes do not duplicate rows.
        final List<UnlockRecordSection> newDatas = new ArrayList<>();
        // The map step does all filtering, sorting and grouping off the main thread and fills
        // newDatas. The empty string it emits only signals that the work is done.
        mDisposable = Observable.just(historyList)
                .map(new Function<List<HistoryStatusInfo>, String>() {
                    @Override
                    public String apply(List<HistoryStatusInfo> historyStatusInfos) throws Exception {
                        List<HistoryStatusInfo> warnList = new ArrayList<>();
                        for (HistoryStatusInfo statusInfo : historyStatusInfos) {
                            // Only command-150 entries whose first int argument is 3, 4, 5, 7 or
                            // 10 are kept as alarms.
                            if (statusInfo.getCmdid() == 150) {
                                try {
                                    if (statusInfo.getArgInt32(0) == 3
                                            || statusInfo.getArgInt32(0) == 4
                                            || statusInfo.getArgInt32(0) == 5
                                            || statusInfo.getArgInt32(0) == 7
                                            || statusInfo.getArgInt32(0) == 10) {
                                        warnList.add(statusInfo);
                                    }
                                } catch (IndexOutOfBoundsException e) {
                                    // entry without int arguments, skipped
                                }
                            }
                        }
                        // Sorts newest first. Long.compare orders two long times without the
                        // overflow that subtracting them and casting to int could cause.
                        Collections.sort(warnList, new Comparator<HistoryStatusInfo>() {
                            @Override
                            public int compare(HistoryStatusInfo o1, HistoryStatusInfo o2) {
                                return Long.compare(o2.getCreateTime(), o1.getCreateTime());
                            }

                            // Collections.sort only calls compare, so this equals has no effect on
                            // the ordering.
                            @Override
                            public boolean equals(Object other) {
                                return false;
                            }
                        });
                        // The list is sorted, so comparing each entry's day with the previous
                        // entry's gives one header per day. For example, entries from today, today
                        // and two days ago produce header, row, row, header, row.
                        HistoryStatusInfo previousInfo = null;
                        for (HistoryStatusInfo history : warnList) {
                            // createTime is multiplied by 1000, which treats it as seconds since
                            // the epoch and gives the milliseconds Date expects.
                            Date time = new Date(history.getCreateTime() * 1000L);
                            if (previousInfo == null) {
                                newDatas.add(new UnlockRecordSection(true, getDateDesc(time)));
                                newDatas.add(new UnlockRecordSection(history));
                            } else {
                                Date preTime = new Date(previousInfo.getCreateTime() * 1000L);
                                // Days are compared through DateUtil's format 1 text, so two
                                // entries split into separate groups only when that text differs.
                                String preDate = DateUtil.getDateFormatString(DoorLockWarningActivity.this, 1).format(preTime);
                                String date = DateUtil.getDateFormatString(DoorLockWarningActivity.this, 1).format(time);
                                if (preDate.equals(date)) {
                                    newDatas.add(new UnlockRecordSection(history));
                                } else {
                                    newDatas.add(new UnlockRecordSection(true, getDateDesc(time)));
                                    newDatas.add(new UnlockRecordSection(history));
                                }
                            }
                            previousInfo = history;
                        }
                        return "";
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        mRefreshLayout.finishRefresh();
                        mDatas.clear();
                        mDatas.addAll(newDatas);
                        // For an empty result the list is hidden and the empty view shown.
                        // notifyDataSetChanged tells the adapter that the rows were cleared.
                        if (mDatas.size() > 0) {
                            mVNoneDate.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mAdapter.setNewData(mDatas);
                        } else {
                            mVNoneDate.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure while filtering or grouping leaves mDatas unchanged and only
                        // shows the empty view.
                        mRefreshLayout.finishRefresh();
                        mVNoneDate.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Returns the today label, the yesterday label or DateUtil's format 1 text, by comparing
     * yyyyMMdd strings in the default time zone. For example, a time at 23:59 on the previous
     * calendar day gets the yesterday label even if it is less than an hour ago.
     */
    private String getDateDesc(Date time) {
        if (mDestroy) {
            return "";
        }
        String desc;
        // compare whole calendar days, not only the day of month
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Calendar calendar = Calendar.getInstance();
        String today = dayFormat.format(calendar.getTime());
        // Calendar.add rolls over months and years, so on the first of a month, yesterday is the
        // last day of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        String yesterday = dayFormat.format(calendar.getTime());
        String day = dayFormat.format(time);
        if (today.equals(day)) {
            desc = getString(R.string.activity_device_settings_today);
        } else if (yesterday.equals(day)) {
            desc = getString(R.string.activity_device_settings_yestoday);
        } else {
            desc = DateUtil.getDateFormatString(DoorLockWarningActivity.this, 1)
                    .format(time);
        }
        return desc;
    }
}
