/*
 * Shows a socket's switch history as a list grouped under date headers, with pull-to-refresh.
 * initView reads the device and sub-device ids from the intent and registers two row types: String
 * headers through DateBeanBinder and HistoryStatusInfo records through SocketHistoryBeanBinder.
 * initData sends a history query for those ids and interleaves header strings with the records on
 * an io thread. Back on the main thread it rebuilds the shared mObjDatas list, appends a marker
 * entry and refreshes the adapter. onDestroy sets mDestroy, which getDateDesc reads while that
 * mapping runs.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.wifi_socket;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.DeviceManager;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.module.message.binder.DateBeanBinder;
import com.symelio.stavix.utils.DateUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import iotdevice.devicehistorystatus.HistoryQueryInfo;
import iotdevice.devicehistorystatus.HistoryStatus;
import iotdevice.devicehistorystatus.HistoryStatusInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class SocketHistoryActivity extends BaseActionBarActivity {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.v_none_data)
    View mViewNoneData;
    private String mDevId;
    private String mSubDevId;
    private MultiTypeAdapter mAdapter;
    SocketHistoryBeanBinder mBeanBinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Set on the main thread in onDestroy and checked by getDateDesc, which runs on the io thread
     * during the mapping step.
     */
    private boolean mDestroy;

    @Override
    protected void onDestroy() {
        mDestroy = true;
        super.onDestroy();
    }

    /**
     * Refilled on the main thread from the io-thread mapping result. It is cleared only when a
     * response has data, so a refresh then replaces the rows instead of appending to them.
     */
    private final List<Object> mObjDatas = new ArrayList<>();

    protected int getLayoutResId() {
        return R.layout.activity_socket_history;
    }

    protected void initView() {
        actionBar.setTitleRes(R.string.str_history);

        // Both ids come from intent extras and are null if the caller leaves them out. They are
        // passed unchanged into the history query.
        mDevId = getIntent().getStringExtra("DEVICE_ID");
        mSubDevId = getIntent().getStringExtra("SUB_DEVICE_ID");

        mAdapter = new MultiTypeAdapter();
        mAdapter.register(String.class, new DateBeanBinder());
        mBeanBinder = new SocketHistoryBeanBinder();
        mAdapter.register(HistoryStatusInfo.class, mBeanBinder);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh reruns the whole query without the waiting dialog. finishRefresh in the
        // response paths stops the refresh indicator.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
    }

    @Override
    protected void initPresenterData() {
        // The first load shows the waiting dialog, and the response paths dismiss it.
        showWaitingDialog();
        initData();
    }

    private void initData() {
        HistoryQueryInfo info = DeviceManager.buildDeviceHistoryQuery(mDevId, mSubDevId, 100, 0, 0);
        MkIot.getInstance().getDeviceManager().getDeviceHistoryStatus(info, new OnResponseListener<List<HistoryStatus>>() {
            @Override
            public void onResponse(long errorCode, List<HistoryStatus> data) {
                if (errorCode == MkIot.RESPONSE_SUCCESS) {
                    if (ObjUtil.notEmpty(data)) {
                        // Only the first HistoryStatus in the response is used. Its hisList is
                        // mapped to rows on an io thread.
                        Observable.just(data.get(0).getHisList())
                                .map(new Function<List<HistoryStatusInfo>, List<Object>>() {
                                    // Holds the previous entry as a field of this Function
                                    // instance. Each initData call creates a new instance, so
                                    // grouping starts fresh on every refresh.
                                    HistoryStatusInfo lastInfo = null;

                                    @Override
                                    public List<Object> apply(List<HistoryStatusInfo> hisList) throws Exception {
                                        List<Object> objDatas = new ArrayList<>();
                                        for (HistoryStatusInfo infoBean : hisList) {
                                            // createTime is in seconds. Multiplying it by 1000L in
                                            // long arithmetic gives the milliseconds that Date
                                            // expects.
                                            Date msgdate = new Date(infoBean.getCreateTime() * 1000L);
                                            // The first entry always gets a header. Example: if
                                            // format 1 renders e1 and e2 the same and e3
                                            // differently, the result is [header, e1, e2, header,
                                            // e3].
                                            if (lastInfo == null) {
                                                objDatas.add(getDateDesc(msgdate));
                                                objDatas.add(infoBean);
                                            } else {

                                                Date lastDate = new Date(lastInfo.getCreateTime() * 1000L);

                                                // Entries are grouped by their format-1 text rather
                                                // than by isSameDay, so two entries share a header
                                                // exactly when that format renders them the same.
                                                String lastMsgTime = DateUtil.getDateFormatString(SocketHistoryActivity.this, 1).format(lastDate);
                                                String curMsgTime = DateUtil.getDateFormatString(SocketHistoryActivity.this, 1).format(msgdate);

                                                if (lastMsgTime.equals(curMsgTime)) {
                                                    objDatas.add(infoBean);
                                                } else {
                                                    objDatas.add(getDateDesc(msgdate));
                                                    objDatas.add(infoBean);
                                                }
                                            }

                                            // Each entry is compared only with the one just before
                                            // it, so the input order decides the grouping. A date
                                            // that appears again later gets a second header.
                                            lastInfo = infoBean;

                                        }
                                        return objDatas;
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<List<Object>>() {
                                    @Override
                                    public void accept(List<Object> datas) throws Exception {
                                        // setItems hands the adapter this same list instance, so
                                        // the list is rebuilt in place on the main thread before
                                        // notifyDataSetChanged.
                                        mObjDatas.clear();
                                        mObjDatas.addAll(datas);
                                        // The marker carries only cmdid 0x3f940aa, and
                                        // SocketHistoryBeanBinder renders it as the no-more-data
                                        // tip instead of a record. In the example above, the
                                        // adapter gets six items.
                                        if (datas.size() > 0) {
                                            HistoryStatusInfo.Builder noneBuilder = HistoryStatusInfo.newBuilder();
                                            noneBuilder.setCmdid(0x3f940aa);
                                            mObjDatas.add(noneBuilder.build());
                                        }
                                        mAdapter.setItems(mObjDatas);
                                        mAdapter.notifyDataSetChanged();
                                        // ButterKnife's unbind sets these view fields to null, so
                                        // this guard skips view updates once the bindings are
                                        // cleared.
                                        if (mRefreshLayout != null && mViewNoneData != null) {
                                            mRefreshLayout.finishRefresh();
                                            dismissWaitingDialog();
                                            // An empty hisList gives an empty list with no marker,
                                            // and the no-data view is shown.
                                            mViewNoneData.setVisibility(datas.size() > 0 ? View.GONE : View.VISIBLE);
                                        }
                                    }
                                });


                    } else {
                        // An empty or missing response shows the no-data view without touching the
                        // adapter's items.
                        if (mRefreshLayout != null && mViewNoneData != null) {
                            mRefreshLayout.finishRefresh();
                            mViewNoneData.setVisibility(View.VISIBLE);
                        }
                        dismissWaitingDialog();

                    }
                } else {
                    // A failed query keeps the current rows and reports the error code through
                    // showErrorToast.
                    dismissWaitingDialog();
                    showErrorToast(errorCode);

                }

            }
        });
    }

    /**
     * Returns the header label: today, yesterday, or the format-1 date. The comparison uses
     * the calendar year and day of year.
     */
    private String getDateDesc(Date date) {
        // Once the activity is destroyed, this returns an empty header, so a mapping that finishes
        // late does not call getString.
        if (mDestroy) {
            return "";
        }
        String msgTime;
        Date curDate = new Date();
        Calendar yesterday = Calendar.getInstance();
        // Yesterday is the current time minus one calendar day. Only its year and day of year
        // matter to isSameDay.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        if (isSameDay(curDate, date)) {
            msgTime = getString(R.string.activity_device_settings_today);
        } else if (isSameDay(yesterday.getTime(), date)) {
            msgTime = getString(R.string.activity_device_settings_yestoday);
        } else {
            msgTime = DateUtil.getDateFormatString(this, 1).format(date);

        }
        return msgTime;
    }

    /**
     * Both calendars use the default time zone, so day boundaries follow the device's setting.
     * Example: 23:59 and 00:01 on consecutive days have different DAY_OF_YEAR values and are not
     * the same day. Checking YEAR as well keeps the same day of year in two different years apart.
     */
    private static boolean isSameDay(Date a, Date b) {
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }
}
