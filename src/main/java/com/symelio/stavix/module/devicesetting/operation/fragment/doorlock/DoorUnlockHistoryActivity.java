/*
 * Lists a door lock's unlock records, newest first, grouped under date headers. Each
 * pull-to-refresh, including the automatic one on open, sends a device command and then requests
 * the records. A successful response is sorted and sectioned on an io thread, then copied on the
 * main thread into the list the adapter shares. Every request made here goes into one
 * CompositeDisposable that onDestroy disposes.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.doorlock;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.DeviceManager;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.utils.DateUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import jalnodor.IOTCMD;

import iotdevice.devicedoorlockrecordget.Record;
import iotdevice.deviceruniotcmd.DeviceRunIOTCmdResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class DoorUnlockHistoryActivity extends BaseActionBarActivity {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.v_none_data)
    View mVNoneDate;

    private CompositeDisposable mDisposable;
    /**
     * Handed to the adapter at construction, then cleared and refilled in place on the main thread
     * rather than replaced.
     */
    private final List<UnlockRecordSection> mDatas = new ArrayList<>();
    private DoorUnlockRecordAdapter mAdapter;

    private String mDevId;
    private String mSubDevId;
    private String mProdtCode;
    /**
     * Set in onDestroy and read by getDateDesc, which returns "" once it is true instead of
     * loading string resources.
     */
    private boolean mDestroy = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_door_unlock_record;
    }

    @Override
    protected void initPresenterData() {

    }

    @Override
    protected void initView() {
        // Must exist before the refresh started below runs, because initData and processData add
        // to it.
        mDisposable = new CompositeDisposable();
        mDevId = getIntent().getStringExtra("DEVICE_ID");
        mSubDevId = getIntent().getStringExtra("SUB_DEVICE_ID");
        // The product code is passed on to the adapter, which compares it when labelling key type
        // 1.
        mProdtCode = getIntent().getStringExtra("prodt_code");
        actionBar.setTitleText(getString(R.string.str_unlock_record));
        mAdapter = new DoorUnlockRecordAdapter(mDatas, true, mProdtCode);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // syncData does not wait for its response before initData issues the record
                // request.
                syncData();
                initData();
            }
        });
        // Also fires the listener above, so the first load happens without user action.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        if (mDisposable != null) {
            // Disposing keeps pending record callbacks and the sectioning pipeline from touching
            // views after destruction.
            mDisposable.dispose();
        }
        mDestroy = true;
        super.onDestroy();
    }

    private void initData() {
        Disposable disposable = MkIot.getInstance().getDeviceManager().getDoorLockRecord(mDevId, mSubDevId, new OnResponseListener<List<Record>>() {
            @Override
            public void onResponse(long resultCode, List<Record> data) {
                // On failure the indicator stops and the empty view shows, but mDatas keeps what
                // the last successful load put there.
                if (resultCode == MkIot.RESPONSE_SUCCESS) {
                    processData(data);
                } else {
                    showErrorToast(resultCode);
                    mRefreshLayout.finishRefresh();
                    mVNoneDate.setVisibility(View.VISIBLE);
                }
            }
        });
        mDisposable.add(disposable);
    }


    // Asks the lock to push its latest unlock records; the result is not used
    private void syncData() {
        IOTCMD iotcmd = DeviceManager.buildIotCmdStr(mDevId, mSubDevId, 207, "");
        MkIot.getInstance().getDeviceManager().runDeviceIotCmd(iotcmd, new OnResponseListener<DeviceRunIOTCmdResponse>() {
            @Override
            public void onResponse(long resultCode, DeviceRunIOTCmdResponse data) {
            }
        });
    }

    /**
     * Builds the header and record sections off the main thread, then replaces the shared list.
     * The shared list and views are updated only on the main thread.
     */
    private void processData(List<Record> data) {
        // Filled only inside the io-thread map and read only in the main-thread consumer, which
        // runs after map returns.
        final List<UnlockRecordSection> sections = new ArrayList<>();

        // The String result means nothing. It only tells the consumer that sections is ready.
        Disposable disposable = Observable.just(data).map(new Function<List<Record>, String>() {
            @Override
            public String apply(List<Record> data) throws Exception {
                // Newest records first
                Collections.sort(data, new Comparator<Record>() {
                    @Override
                    public int compare(Record o1, Record o2) {
                        return Long.compare(o2.getUtcTime(), o1.getUtcTime());
                    }

                    @Override
                    public boolean equals(Object o) {
                        return false;
                    }
                });
                // Insert a date header whenever the day changes between records
                Record preRecord = null;
                for (Record record :
                        data) {
                    // The UTC seconds are already a long, so the multiply by 1000 turns
                    // 1,700,000,000 s into 1,700,000,000,000 ms without int overflow.
                    Date cur = new Date(record.getUtcTime() * 1000);
                    if (preRecord == null) {
                        sections.add(new UnlockRecordSection(true, getDateDesc(cur)));
                        sections.add(new UnlockRecordSection(record));
                    } else {
                        Date pre = new Date(preRecord.getUtcTime() * 1000);
                        // Days are compared as strings printed with DateUtil pattern 1, so two
                        // records share a header exactly when that pattern prints them the same.
                        if (DateUtil.getDateFormatString(DoorUnlockHistoryActivity.this, 1).format(pre)
                                .equals(DateUtil.getDateFormatString(DoorUnlockHistoryActivity.this, 1).format(cur))) {
                            sections.add(new UnlockRecordSection(record));
                        } else {
                            sections.add(new UnlockRecordSection(true, getDateDesc(cur)));
                            sections.add(new UnlockRecordSection(record));
                        }
                    }
                    preRecord = record;
                }
                return "";
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String data) throws Exception {
                        mRefreshLayout.finishRefresh();
                        mDatas.clear();
                        mDatas.addAll(sections);
                        // With no records the empty view replaces the list. Otherwise the adapter
                        // is given mDatas again to redraw.
                        if (mDatas.size() > 0) {
                            mVNoneDate.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mAdapter.setNewData(mDatas);
                        } else {
                            mVNoneDate.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                    }
                });
        mDisposable.add(disposable);
    }

    /**
     * Labels relative to the device clock at call time, otherwise with DateUtil pattern 1.
     * Example: called on 5 March, a 4 March record gets the Yesterday string.
     */
    private String getDateDesc(Date date) {
        if (mDestroy) return "";
        Calendar current = Calendar.getInstance();
        Calendar target = Calendar.getInstance();
        target.setTime(date);
        if (isSameDay(current, target)) {
            return getString(R.string.activity_device_settings_today);
        }
        // Calendar.add rolls across year ends, so on 1 January this gives 31 December of the
        // previous year.
        current.add(Calendar.DAY_OF_YEAR, -1);
        if (isSameDay(current, target)) {
            return getString(R.string.activity_device_settings_yestoday);
        }
        return DateUtil.getDateFormatString(this, 1).format(date);
    }

    /**
     * Both fields are needed because DAY_OF_YEAR alone matches the same day in different years.
     */
    private boolean isSameDay(Calendar first, Calendar second) {
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }
}
