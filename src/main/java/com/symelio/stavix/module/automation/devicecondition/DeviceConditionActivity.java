/*
 * Lists the household devices that can still be chosen as an automation condition and turns a tap
 * on one into a condition. initView reads the rule's existing conditions from the Intent and
 * prepares a builder with class 1. initPresenterData then loads candidates on an IO thread, drops
 * every device an existing condition already uses, and shows the rest. A tap on one of six listed
 * product codes completes a fixed condition at once and posts it as a sticky AutomationDataEvent.
 * Any other tap fills in the device ids and hands off to AutomationUtilsKt.gotoConditionActivity;
 * an OK result for request code 1003 is passed back and ends this screen as well.
 */
package com.symelio.stavix.module.automation.devicecondition;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.eventbus.AutomationDataEvent;
import com.symelio.stavix.greendao.bean.automation.AutomaticDeviceBean;
import com.symelio.stavix.module.automation.deviceaction.AutomationDevicePresenter;
import com.symelio.stavix.module.automation.deviceaction.AutomationDeviceView;
import com.symelio.stavix.module.automation.utils.AutomationUtilsKt;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.utils.dbutil.AutomaticDeviceBeanManager;
import com.symelio.stavix.utils.dbutil.HouseDeviceBeanManager;
import com.symelio.stavix.widget.SpecialLineDivider;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import jalnodor.ExprInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.eventbus.EventBus;

public class DeviceConditionActivity extends BaseActionBarActivity<AutomationDevicePresenter> implements AutomationDeviceView {


    @BindView(R.id.activity_device_condition_recycler)
    RecyclerView mRecyclerView;

    /**
     * Outgoing list; before it is sent or handed on it holds only the single condition just built.
     */
    private List<ExprInfo> mExprInfoList;
    private DeviceConditionAdapter mAdapter;
    private View emptyView;
    /**
     * Conditions already in the rule, read from the Intent; used only to exclude their devices
     * from the list, and must be non-null because the loader iterates it.
     */
    private List<ExprInfo> ruleInfo;
    /**
     * One builder shared by all taps; class 1 is set once in initView and each tap overwrites only
     * the fields it sets.
     */
    private ExprInfo.Builder builder;

    @Override
    protected void initView() {
        // Inflated without a parent; the adapter shows it while the data list is empty.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_default_no_data, null);
        actionBar.setTitleText(getString(R.string.activity_device_condition_title));
        mExprInfoList = new ArrayList<>();
        ruleInfo = (List<ExprInfo>) getIntent().getSerializableExtra("automation_exprInfo");
        builder = ExprInfo.newBuilder();
        builder.setClass_(1);
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mAdapter = new DeviceConditionAdapter();
        SpecialLineDivider itemDecoration = new SpecialLineDivider(
                ResourcesCompat.getColor(getResources(), R.color.newDividerColor, null),
                getResources().getDimension(R.dimen.multi_item_dimen),
                getResources().getDimension(R.dimen.divider_padding),
                getResources().getDimension(R.dimen.divider_padding)
        );
        itemDecoration.setDrawLastItem(true);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(layoutManager);
        // Fires for the row layout registered with addOnClickListener in DeviceConditionAdapter;
        // the position indexes the adapter's current data.
        mAdapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            //进行item点击处理
            AutomaticDeviceBean automaticDeviceBean = (AutomaticDeviceBean) adapter.getData().get(position);
            // For these six product codes the condition is fixed as operator "==", value 1, cmdid
            // 100, item type 1 and index 2, so it is sent at once with no detail screen.
            if ("SHSJ".equals(automaticDeviceBean.getProdtCode()) || "SHYG".equals(automaticDeviceBean.getProdtCode()) || "SHFG".equals(automaticDeviceBean.getProdtCode()) || "SHCM".equals(automaticDeviceBean.getProdtCode()) || "BSOS".equals(automaticDeviceBean.getProdtCode()) || "BHDB".equals(automaticDeviceBean.getProdtCode())) {
                builder.setDeviceId(automaticDeviceBean.getDeviceId());
                builder.setSubDeviceId(automaticDeviceBean.getSubDeviceId());
                builder.setItemType(1);
                builder.setExpr("==");
                builder.setCmdid(100);
                builder.setItemIndex(2);
                builder.setValue(1);
                mExprInfoList.clear();
                mExprInfoList.add(builder.build());
                // The same sticky-event publication the detail screens use: drop the old sticky
                // event if a subscriber exists, post the new one, return OK and finish.
                AutomationDataEvent event = new AutomationDataEvent();
                if (EventBus.getDefault().hasSubscriberForEvent(AutomationDataEvent.class)) {
                    EventBus.getDefault().removeStickyEvent(AutomationDataEvent.class);
                }
                event.setAction(getIntent().getAction());
                event.setExprInfoList(mExprInfoList);
                event.setDateType(AutomationDataEvent.DeviceCondition);
                EventBus.getDefault().postSticky(event);
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
                // Stops the tap from also reaching the device-id path below.
                return;
            }
            String deviceId = automaticDeviceBean.getDeviceId();
            String subId = automaticDeviceBean.getSubDeviceId();
            // For product codes the helper flags, the condition targets the house hub: the hub's
            // device id becomes deviceId and the tapped device's own id becomes the sub id.
            if (AutomationUtilsKt.checkAutomationIndependenceDevice(automaticDeviceBean.getProdtCode())) {
                deviceId = HouseDeviceBeanManager.queryHouseHubDevice().getDeviceId();
                subId = automaticDeviceBean.getDeviceId();
            }
            // If the resolved device id is null or empty, a toast is shown and no condition is
            // built or sent.
            if (TextUtils.isEmpty(deviceId)) {
                ToastUtil.showToast(R.string.not_get_usfull_controller);
                return;
            }
            //给builder赋值deviceId和subDeviceId
            builder.setDeviceId(deviceId);
            builder.setSubDeviceId(subId);
            // The list is reset to this one partly filled condition; the screen opened next
            // receives it.
            mExprInfoList.clear();
            mExprInfoList.add(builder.build());
            AutomationUtilsKt.gotoConditionActivity(DeviceConditionActivity.this, getIntent().getAction(), mExprInfoList, automaticDeviceBean);
        });

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_device_condition;
    }

    @Override
    protected void initPresenterData() {
        // Set before loading starts, so an empty result shows the placeholder.
        mAdapter.setEmptyView(emptyView);
        mPresenter = new AutomationDevicePresenter(this);
        //获取所有尚未被选为条件的设备
        Flowable.just(ruleInfo)
                .map(new Function<List<ExprInfo>, List<AutomaticDeviceBean>>() {
                    @Override
                    public List<AutomaticDeviceBean> apply(@NonNull List<ExprInfo> exprInfos) throws Exception {
                        // Collects one key per existing condition: the part of subDeviceId before
                        // the first "_", or the whole id if it has none; "abc_2" gives "abc". Each
                        // subDeviceId must be non-null.
                        HashSet<String> conditions = new HashSet<>();
                        for (ExprInfo exprInfo : exprInfos) {
                            if (exprInfo.getSubDeviceId().contains("_")) {
                                conditions.add(exprInfo.getSubDeviceId().split("_")[0]);
                            } else {
                                conditions.add(exprInfo.getSubDeviceId());
                            }
                        }
                        List<AutomaticDeviceBean> condidiontLists = AutomaticDeviceBeanManager.queryAllUnselectedCondition(false);
                        // Removals go through the ListIterator so the list can shrink while it is
                        // being walked.
                        ListIterator<AutomaticDeviceBean> iterator = condidiontLists.listIterator();
                        //剔除已经被选为条件的设备
                        while (iterator.hasNext()) {
                            AutomaticDeviceBean device = iterator.next();
                            for (String condition : conditions) {
                                // A device without a sub id is matched on its deviceId; a device
                                // with one is matched on its subDeviceId.
                                if (TextUtils.isEmpty(device.getSubDeviceId()) && device.getDeviceId().equals(condition)) {
                                    iterator.remove();
                                }
                                if (ObjUtil.notEmpty(device.getSubDeviceId()) && device.getSubDeviceId().equals(condition)) {
                                    iterator.remove();
                                }
                            }
                        }
                        return condidiontLists;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AutomaticDeviceBean>>() {
                    @Override
                    public void accept(@NonNull List<AutomaticDeviceBean> condidionLists) throws Exception {
                        mAdapter.setNewData(condidionLists);
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1003 is passed on: its data Intent goes up unchanged
        // and this screen closes, so the stacked screens close one after another.
        if (resultCode == RESULT_OK && requestCode == 1003) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
