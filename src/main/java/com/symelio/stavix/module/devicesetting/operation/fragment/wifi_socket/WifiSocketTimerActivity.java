/*
 * Shows a socket's timer rules, lets the user switch each one on or off, open one for editing, add
 * a new one, or select several and delete them. On resume and on pull-to-refresh the presenter
 * loads the rules, and getWifiSocketTimerListResult keeps those whose first expression is class 2
 * or 3, filters fan-light products by command count, and leaves edit mode. The editable flag
 * drives edit mode: long press sets it, and showIsEditable applies it to every item and to the
 * bottom sheet holding the MultiDeleteController. Switch changes go to the presenter, and a failed
 * result flips the switch back.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.wifi_socket;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.OnSheetDismissedListener;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.SpecialLineDivider;
import com.symelio.stavix.widget.deletetool.CustomerViewTransformer;
import com.symelio.stavix.widget.deletetool.MultiDeleteController;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import jalnodor.ExprInfo;
import jalnodor.RuleInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class WifiSocketTimerActivity extends BaseActionBarActivity<WifiSocketTimerPresenter>
        implements IWifiSocketTimerView {

    @BindView(R.id.activity_wifi_socket_timer_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_wifi_socket_timer_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.activity_wifi_socket_timer_sheet)
    BottomSheetLayout sheetLayout;

    private String deviceId;
    private String subDeviceId;
    private View emptyView;
    private int status = 0;
    /**
     * One of DeviceDefault, FanLightLed or FanLightFan; for the CWFL product it chooses which
     * timers are listed.
     */
    private int deviceFunc = 0;

    private WifiSocketTimerAdapter mAdapter;

    /**
     * The extra keys here must match those read in initView; the literal "DeviceFunc" equals the
     * DeviceFunc constant.
     */
    public static void gotoTimerPlanActivity(
            Context context,
            int status,
            String deviceId,
            String subDeviceId,
            String prodt_code,
            int deviceFunc) {
        Intent intent = new Intent(context, WifiSocketTimerActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("DEVICE_ID", deviceId);
        intent.putExtra("SUB_DEVICE_ID", subDeviceId);
        intent.putExtra("prodt_code", prodt_code);
        intent.putExtra("DeviceFunc", deviceFunc);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wifi_socket_timer;
    }

    @Override
    protected void initView() {
        deviceId = getIntent().getStringExtra("DEVICE_ID");
        subDeviceId = getIntent().getStringExtra("SUB_DEVICE_ID");
        // A missing extra gives DeviceDefault, for which no command-count filter is applied.
        deviceFunc = getIntent().getIntExtra(DeviceFunc, DeviceDefault);
        status = getIntent().getIntExtra("status",0);
        mProdtCode = getIntent().getStringExtra("prodt_code");
        actionBar.setTitleRes(R.string.str_schedule);

        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_default_no_data, null);
        // Must run before initRecyclerView, because itemSelectListener is assigned inside
        // addMultiDeleteController and handed to the adapter constructor; reversed, the adapter
        // would get the listener before it is set.
        addMultiDeleteController();
        initRecyclerView();
    }

    private void initRecyclerView() {
        mAdapter = new WifiSocketTimerAdapter(this, itemSelectListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        SpecialLineDivider lineDivider = new SpecialLineDivider(
                ResourcesCompat.getColor(getResources(), R.color.newDividerColor, null),
                getResources().getDimension(R.dimen.multi_item_dimen),
                getResources().getDimension(R.dimen.divider_padding),
                getResources().getDimension(R.dimen.divider_padding));
        lineDivider.setDrawLastItem(true);
        mRecyclerView.addItemDecoration(lineDivider);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setmWifiSocketClickListener(new WifiSocketTimerAdapter.WifiSocketClickListener() {
            @Override
            public void switchClick(CompoundButton buttonView, boolean isChecked, RuleInfo bean) {

                // Dismissed in socketEventRuleSetResult or updateTimerPlanResult.
                showWaitingDialog();
                // An enabled one-shot timer whose time has passed is moved forward by one day
                if (bean.getExprs(0).getClass_()==3
                        &&bean.getExprs(0).getStartTime()*1000L<=System.currentTimeMillis()
                        &&bean.getEnable()==1) {
                    // Start time is in seconds, hence the 1000L multiply, done in long to avoid
                    // int overflow. This branch ignores isChecked and keeps enable at 1; for
                    // example a start of 1000 becomes 87400, and start and end are set equal.
                    RuleInfo ruleInfo = bean.toBuilder().clone().setEnable(1).build();
                    ExprInfo.Builder exprInfo = ruleInfo.getExprs(0).toBuilder();
                    int time = exprInfo.getStartTime() + 24 * 60 * 60;
                    exprInfo.setStartTime(time);
                    exprInfo.setEndTime(time);
                    ruleInfo = ruleInfo.toBuilder().setExprs(0, exprInfo.build()).build();

                    mPresenter.updateTimerPlan(buttonView, ruleInfo);
                } else {
                    // Enable is 1 for on and 2 for off.
                    RuleInfo ruleInfo = bean.toBuilder()
                            .clone()
                            .setEnable(isChecked ? 1 : 2)
                            .build();
                    mPresenter.socketEventRuleSet(buttonView, ruleInfo);
                }
            }

            @Override
            public void itemClick(RuleInfo ruleInfo, int position) {
                // In edit mode a tap only toggles selection in the adapter and does not open the
                // editor.
                if (editable) return;
                WifiSocketTimerNewActivity.gotoCreateTimerPlanActivity(
                        WifiSocketTimerActivity.this,
                        ruleInfo,
                        deviceId,
                        subDeviceId,
                        mProdtCode,
                        deviceFunc);
            }

            @Override
            public void onLongClick(RuleInfo ruleInfo, int position) {
                editable = true;
                showIsEditable();
            }
        });
        //下拉刷新
        refreshLayout.setOnRefreshListener(
                new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshlayout) {
                        // Refresh does not reload in edit mode; the spinner is stopped after 100
                        // ms instead.
                        if (editable) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    refreshLayout.finishRefresh();
                                }
                            }, 100);
                            return;
                        }
                        mPresenter.getWifiSocketTimerList(deviceId, subDeviceId);
                    }
                });
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new WifiSocketTimerPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips reloading in edit mode, because a loaded result resets editable and clears every
        // selection.
        if (!editable) {
            mPresenter.getWifiSocketTimerList(deviceId, subDeviceId);
        }
    }

    @Override
    public void getWifiSocketTimerListResult(long code, List<RuleInfo> list) {
        // On failure this stays empty, so the list is cleared and the empty view shows alongside
        // the error toast.
        List<TimerAdapterBean> timers = new ArrayList<>();
        if (code == MkIot.RESPONSE_SUCCESS) {
            List<RuleInfo> socketRuleInfos = ObjUtil.isEmpty(list) ? new ArrayList<>() : list;
            TimerAdapterBean timer;
            for (RuleInfo ruleInfo : socketRuleInfos) {
                // Rules without expressions are skipped so getExprs(0) is not read on an empty
                // list; only first-expression classes 2 and 3 are shown.
                if (ObjUtil.notEmpty(ruleInfo.getExprsList())) {
                    if (ruleInfo.getExprs(0).getClass_() == 2
                            || ruleInfo.getExprs(0).getClass_() == 3) {
                        timer = new TimerAdapterBean();
                        timer.setRuleInfo(ruleInfo);
                        timers.add(timer);
                    }
                }
            }
        } else {
            showErrorToast(code);
        }

        // For CWFL, LED mode keeps rules whose first action has 3 or more commands and fan mode
        // keeps those with 2 or fewer; a rule with 3 commands is listed only under FanLightLed.
        if ("CWFL".equals(mProdtCode)){
            if (deviceFunc==FanLightLed){
                ListIterator<TimerAdapterBean> timerAdapterBeanListIterator = timers.listIterator();
                while (timerAdapterBeanListIterator.hasNext()){
                    TimerAdapterBean next = timerAdapterBeanListIterator.next();
                    if (next.getRuleInfo().getRhs(0).getCmd().getCmdsList().size()<3)timerAdapterBeanListIterator.remove();
                }
            } else if (deviceFunc==FanLightFan){
                ListIterator<TimerAdapterBean> timerAdapterBeanListIterator = timers.listIterator();
                while (timerAdapterBeanListIterator.hasNext()){
                    TimerAdapterBean next = timerAdapterBeanListIterator.next();
                    if (next.getRuleInfo().getRhs(0).getCmd().getCmdsList().size()>2)timerAdapterBeanListIterator.remove();
                }
            }
        }

        // Every load ends edit mode and dismisses the sheet, whether or not it succeeded.
        mAdapter.setNewData(timers);
        editable = false;
        showIsEditable();
        refreshLayout.finishRefresh();
    }

    @Override
    public void deleteTimerPlanResult(long code) {
        if (code == MkIot.RESPONSE_SUCCESS) {
            ToastUtil.showToast(R.string.delete_successful);
            editable = false;
            showIsEditable();
            // autoRefresh fires the refresh listener, which reloads because editable was just
            // cleared.
            refreshLayout.autoRefresh();
        } else {
            showErrorToast(code);
        }
    }

    @Override
    public void socketEventRuleSetResult(CompoundButton buttonView, long code) {
        dismissWaitingDialog();
        if (code == MkIot.RESPONSE_SUCCESS) {
            KLog.i("setRecPlan onSuccess");
        } else {
            // Reverts the switch to the state it had before the tap, so the UI matches the device
            // after a failed change.
            buttonView.setTag(false);
            buttonView.setChecked(!buttonView.isChecked());
            KLog.e("setRecPlan onError");
            ToastUtil.showToast(R.string.set_alarm_fail);
        }
    }

    @Override
    public void updateTimerPlanResult(CompoundButton buttonView, long code) {
        dismissWaitingDialog();
        if (code == MkIot.RESPONSE_SUCCESS) {
            KLog.i("setRecPlan onSuccess");
        } else {
            buttonView.setTag(false);
            buttonView.setChecked(!buttonView.isChecked());
            KLog.e("setRecPlan onError");
            ToastUtil.showToast(R.string.set_alarm_fail);
        }
    }

    private void addMultiDeleteController() {
        // This controller is the view placed in the bottom sheet during edit mode.
        multiDeleteController = new MultiDeleteController(this);
        multiDeleteController.setToolListener(
                new MultiDeleteController.ControllerToolListener() {
                    @Override
                    public void onAllCheckChanged(boolean checked) {
                        for (TimerAdapterBean index : mAdapter.getData()) {
                            index.setChecked(checked);
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancelClick(View v) {
                        editable = false;
                        showIsEditable();
                    }

                    @Override
                    public void onDeleteClick(View v) {
                        // Collects the etId of each checked rule; with nothing checked no delete
                        // request is sent.
                        List<TimerAdapterBean> list = mAdapter.getData();
                        List<String> devIds = new ArrayList<>();
                        for (TimerAdapterBean timer : list) {
                            if (timer.isChecked()) {
                                devIds.add(timer.getRuleInfo().getEtId());
                            }
                        }
                        if (devIds.size() == 0) return;
                        mPresenter.deleteTimerPlan(devIds, deviceId, subDeviceId);
                    }
                });
        // The action bar back button first leaves edit mode, and only finishes when not editing
        // and notExitState allows it.
        actionBar.setBackDownListner(v -> {
            if (editable) {
                editable = false;
                showIsEditable();
            } else {
                if (notExitState())
                    finish();
            }
        });
        // Called when an item's check changes; select-all is set only when every item is checked,
        // which is also true for an empty list.
        itemSelectListener = () -> {
            boolean isAllChecked = true;
            for (TimerAdapterBean index : mAdapter.getData()) {
                if (!index.isChecked()) isAllChecked = false;
            }
            multiDeleteController.setAllCheck(isAllChecked);
        };

    }

    @Override
    public void onBackPressed() {
        if (editable) {
            editable = false;
            showIsEditable();
        } else {
            if (notExitState())
                super.onBackPressed();
        }
    }

    /**
     * Entering clears all checks and shows the sheet; the dismiss listener removes itself so
     * repeated entries do not stack listeners, then leaves edit mode. Leaving clears checks and
     * select-all and dismisses the sheet.
     */
    private void showIsEditable() {
        if (editable) {
            for (TimerAdapterBean index : mAdapter.getData()) {
                index.setEditMode(true);
                index.setChecked(false);
            }
            mAdapter.notifyDataSetChanged();
            sheetLayout.showWithSheetView(multiDeleteController, new CustomerViewTransformer());
            sheetLayout.setPeekOnDismiss(false);
            sheetLayout.setInterceptContentTouch(false);
            sheetLayout.addOnSheetDismissedListener(new OnSheetDismissedListener() {
                @Override
                public void onDismissed(BottomSheetLayout bottomSheetLayout) {
                    bottomSheetLayout.removeOnSheetDismissedListener(this);
                    editable = false;
                    showIsEditable();
                }
            });
        } else {
            for (TimerAdapterBean index : mAdapter.getData()) {
                index.setEditMode(false);
                index.setChecked(false);
            }
            multiDeleteController.setAllCheck(false);
            mAdapter.notifyDataSetChanged();
            sheetLayout.dismissSheet();
        }
    }

    @OnClick({R.id.activity_wifi_socket_timer_add_timer})
    public void onViewClicked() {
        // Caps the list at 8 timers, counted after the fan-light filter.
        if (mAdapter.getData().size() == 8) {
            ToastUtil.showToast(R.string.str_max_limit);
            return;
        }

        // A null rule tells the editor to create a new timer.
        WifiSocketTimerNewActivity.gotoCreateTimerPlanActivity(this, null, deviceId, subDeviceId, mProdtCode, deviceFunc);
    }

    private MultiDeleteController multiDeleteController;

    /**
     * Values for deviceFunc and the intent extra key that carries it.
     */
    public static final int DeviceDefault = 0;
    public static final int FanLightLed = 1;
    public static final int FanLightFan = 2;
    public static final String DeviceFunc = "DeviceFunc";

    private String mProdtCode;
}
