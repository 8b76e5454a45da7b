/*
 * Edits a time-window automation rule. A protobuf RuleInfo.Builder holds the rule, and
 * mExprInfoList and mRhsInfoList mirror its conditions and actions for the two adapters. initView
 * loads the rule from the intent or starts a blank one. Child screens for the time window,
 * conditions and actions post sticky AutomationDataEvents, which onAutomationDataEvent merges into
 * the lists and copies back into the builder; onResume then refreshes the lists and views. The
 * time expression lives apart in mTimeExprBuilder and joins the rule, at index 0, only while
 * saving; the presenter's add, edit and delete callbacks close the screen on success.
 */
package com.symelio.stavix.module.automation;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.gms.common.util.ArrayUtils;
import com.google.gson.Gson;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.eventbus.AutomationDataEvent;
import com.symelio.stavix.greendao.bean.HouseDeviceBean;
import com.symelio.stavix.greendao.bean.automation.AutomaticDeviceBean;
import com.symelio.stavix.module.automation.deviceaction.DeviceActionActivity;
import com.symelio.stavix.module.automation.deviceaction.SwitchKeyActivity;
import com.symelio.stavix.module.automation.devicecondition.DeviceConditionActivity;
import com.symelio.stavix.module.automation.sceneaction.SceneOpenListActivity;
import com.symelio.stavix.module.automation.timecondition.TimePeriodActivity;
import com.symelio.stavix.module.automation.utils.AutoListData;
import com.symelio.stavix.module.automation.utils.AutomationUtilsKt;
import com.symelio.stavix.module.automation.utils.TimePickerUtil;
import com.symelio.stavix.module.automation.utils.WeekCheck;
import com.symelio.stavix.utils.EditNotSavedDialog;
import com.symelio.stavix.utils.InputFilterUtils;
import com.symelio.stavix.utils.ProductCodeDevice;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.utils.WifiUtil;
import com.symelio.stavix.utils.dbutil.HouseDeviceBeanManager;
import com.symelio.stavix.widget.CustomDialog;
import com.symelio.stavix.widget.CustomPopWindow;
import com.symelio.stavix.widget.SpecialLineDivider;

import jalnodor.ExprInfo;
import jalnodor.RhsInfo;
import jalnodor.RuleInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * show Time Period Automation
 */
public class NewPeriodAutomationActivity extends BaseActionBarActivity<NewAutomationPresenter> implements View.OnClickListener, INewAutomationView {
    @BindView(R.id.activity_new_period_automation)
    LinearLayout newAutomation;
    @BindView(R.id.new_automation_new_name)
    EditText newName;
    @BindView(R.id.new_automation_new_name_delete) ImageView nameDelete;
    @BindView(R.id.automation_timer_image)
    ImageView timerImage;
    @BindView(R.id.automation_timer_title)
    TextView timerTimeTitle;
    @BindView(R.id.automation_timer_time)
    TextView timerTime;
    @BindView(R.id.automation_timer_repeat)
    TextView timerRepeat;
    @BindView(R.id.new_automation_conditions_recycler)
    RecyclerView conditionsRecycler;
    @BindView(R.id.new_automation_add_condition)
    LinearLayout addCondition;
    @BindView(R.id.new_automation_actions_recycler)
    RecyclerView actionsRecycler;
    @BindView(R.id.new_automation_add_action)
    LinearLayout addAction;
    @BindView(R.id.activity_new_period_automation_delete)
    TextView automationDelete;
    @BindView(R.id.activity_new_period_automation_sheet)
    BottomSheetLayout automationSheet;

    /**
     * Intent action; "automation_edit" makes initData load an existing rule, and anything else
     * starts a new one.
     */
    private String action;

    /**
     * The time-window expression, kept outside ruleInfoBuilder while editing so the condition list
     * and its drag positions only hold device conditions.
     */
    private ExprInfo.Builder mTimeExprBuilder;
    /**
     * The rule being edited and the single source that gets saved; each list change is copied back
     * here with a clear followed by an addAll.
     */
    private RuleInfo.Builder ruleInfoBuilder;
    /**
     * Snapshot taken in initData and compared byte for byte in hasChange to decide whether leaving
     * needs the unsaved-edit dialog.
     */
    private RuleInfo oldData;
    /**
     * Mirror of the builder's expressions shown by mConditionsAdapter; its positions match adapter
     * positions, which the click, drag and delete handlers rely on.
     */
    private final List<ExprInfo> mExprInfoList = new ArrayList<>();
    private final List<RhsInfo> mRhsInfoList = new ArrayList<>();

    private ExprsAdapter mConditionsAdapter;
    private RhsInfoAdapter mActionsAdapter;
    /**
     * actionPosition is the index in mRhsInfoList of the action being edited, or -1 when a child
     * screen adds a new one. dragStartPosition is saved when a condition drag starts, because only
     * the end position is known in onItemDragEnd.
     */
    private int actionPosition = -1, dragStartPosition = 0;
    /**
     * Holds the last delete popup so its button handler can dismiss it; each long press replaces
     * it.
     */
    private CustomPopWindow mDeleteDialog;

    private String houseId;
    /**
     * Hub device id passed to the condition and action pickers; initData takes it from the rule,
     * or else from the house's hub device record.
     */
    private String hubDeviceId;


    /**
     * Hides the soft keyboard for the given field's window, but only when the input method reports
     * itself active.
     */
    public static void hideKeybord(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(INPUT_METHOD_SERVICE);
        //如果输入法在窗口上已经显示，则隐藏
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(
                    editText.getWindowToken(), 0);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_period_automation;
    }

    /**
     * Returning true enables the base activity's EventBus use, which onAutomationDataEvent needs
     * to receive results from child screens.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }


    @Override
    protected void initView() {
        // Reads the mode and house id first, because initData uses both.
        action = getIntent().getAction();
        houseId = getIntent().getStringExtra("automation_houseId");
        newName.setFilters(InputFilterUtils.getNameInputFilter20());
        timerImage.setImageResource(R.drawable.auto_calendar);
        timerTimeTitle.setText(R.string.str_time_period);
        actionBar.setRightButtonResource(R.drawable.icon_finish);
        actionBar.setRightButtonTextColor(R.color.app_theme_color);
        // The toolbar back button acts like the hardware back key: it closes an open bottom sheet
        // first, and leaves only when no sheet is showing.
        actionBar.setBackDownListner(v -> {
            if (automationSheet.isSheetShowing()) {
                automationSheet.dismissSheet();
            } else {
                onBackPressedClick();
            }
        });
        // initListener runs before initData, so the name watcher is already attached when initData
        // fills the name field. initData sets ruleInfoBuilder before that setText, so the watcher
        // always finds a builder.
        initListener();
        initData();
        initConditionRecyclerView();
        initActionRecyclerView();
    }

    /**
     * Builds a throwaway copy of the rule with the current name and the time expression at index
     * 0, matching what a save would send, and compares its serialized bytes with oldData. Any
     * difference in order, name, conditions, actions or time window counts as a change.
     */
    private boolean hasChange () {
        RuleInfo.Builder newData = ruleInfoBuilder.clone();
        newData.setEtName(newName.getText().toString().trim());
        newData.addExprs(0, mTimeExprBuilder);
        KLog.e("oldData : " + new Gson().toJson(oldData));
        KLog.e("newData : " + new Gson().toJson(newData.build()));
        return !oldData.toByteString().equals(newData.build().toByteString());
    }

    /**
     * The hardware back key follows the same order as the toolbar back button: sheet first, then
     * the change check.
     */
    @Override
    public void onBackPressed () {
        if (automationSheet.isSheetShowing()) {
            automationSheet.dismissSheet();
        } else {
            onBackPressedClick();
        }
    }

    /**
     * Finishes at once when nothing changed; otherwise it shows the unsaved-edit dialog, and the
     * screen stays open for now.
     */
    private void onBackPressedClick() {
        if (hasChange()) {
            EditNotSavedDialog.showEditCancelDialog(this);
        } else {
            finish();
        }
    }


    private void initListener() {
        // Copies the trimmed field text into the rule's name, so it becomes "" when only blanks
        // are present. The save handler sets the name again from the field anyway.
        newName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.toString().trim().length() > 0) {
                    ruleInfoBuilder.setEtName(s.toString().trim());
                } else {
                    ruleInfoBuilder.setEtName("");
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Save handler. It checks the name, then device conditions, then actions, and only then
        // inserts the time expression and sends an add or an edit through the presenter.
        actionBar.setOnRightButtonClickListner(v -> {
            ruleInfoBuilder.setEtName(newName.getText().toString().trim());
            // Sets the rule's end flag before validation, so the flag is also set on the builder
            // when validation fails.
            ruleInfoBuilder.setIsEnd(1);
            // The condition check runs before the time expression is added back. At least one
            // expression besides the time window is therefore needed.
            if (TextUtils.isEmpty(newName.getText().toString().trim())) {
                ToastUtil.showToast(getString(R.string.activity_new_automation_name_hint));
            } else if (ruleInfoBuilder.getExprsBuilderList().isEmpty()) {
                ToastUtil.showToast(getString(R.string.activity_new_automation_add_condition));
            } else if (ruleInfoBuilder.getRhsList().isEmpty()) {
                ToastUtil.showToast(getString(R.string.activity_new_automation_add_action));
            } else {
                // add time period expr info
                mTimeExprBuilder.setClass_(2);
                // Inserted at index 0, so the time window always leads the saved expression list.
                // Example: conditions [A, B] are sent as [T, A, B].
                ruleInfoBuilder.addExprs(0, mTimeExprBuilder.build());

                // Takes the device id of the first expression not tagged class 2, which skips the
                // time expression just inserted.
                String deviceId = "";
                for (int i = 0; i < ruleInfoBuilder.getExprsList().size(); i++) {
                    if (ruleInfoBuilder.getExprsList().get(i).getClass_() != 2) {
                        deviceId = ruleInfoBuilder.getExprsList().get(i).getDeviceId();
                        break;
                    }
                }
                ruleInfoBuilder.setOnlyTime(2);
                // An empty rule id means the rule has never been saved, so this branch adds a new
                // rule and fills in the owner fields. The edit branch keeps the ones already
                // stored.
                if (TextUtils.isEmpty(ruleInfoBuilder.getEtId())) {
                    // With no device condition found, falls back to the first action whose type is
                    // not 2. Type-2 actions are the ones opened in SceneOpenListActivity, and the
                    // code does not use their command device id here. If every action is type 2,
                    // deviceId stays "".
                    if (TextUtils.isEmpty(deviceId)) {
                        // without a device condition, take the device of the first non-scene action
                        if (ruleInfoBuilder.getRhsList().size() != 0 && ruleInfoBuilder.getRhsList().get(0).getActionType() != 2) {
                            deviceId = ruleInfoBuilder.getRhsList().get(0).getCmd().getDeviceId();
                        } else {
                            for (int i = 0; i < ruleInfoBuilder.getRhsList().size(); i++) {
                                if (ruleInfoBuilder.getRhsList().get(i).getActionType() != 2) {
                                    deviceId = ruleInfoBuilder.getRhsList().get(i).getCmd().getDeviceId();
                                    break;
                                }
                            }
                        }
                    }

                    ruleInfoBuilder.setDeviceId(deviceId);
                    ruleInfoBuilder.setEnable(1);
                    ruleInfoBuilder.setEtType(2);
                    // User id read from shared preferences, defaulting to 0 when it is missing.
                    ruleInfoBuilder.setUserId(SharedPreferenceUtil.getInt("USERINFO_SFDDER",
                            "USR_ID", 0));
                    //add   新增联动
                    RuleInfo ruleInfo = ruleInfoBuilder.build();
                    KLog.e("add automation :" + ruleInfo);
                    // Offline, nothing is sent; checkTimeExprBuilder removes the just-inserted
                    // time expression again, so the next save attempt does not insert a second
                    // copy.
                    if (!WifiUtil.isNetworkAvailable(SmartHomeApplication.getApplication())) {
                        ToastUtil.showToast(R.string.network_connect_err);
                        checkTimeExprBuilder();
                    } else {
                        showWaitingDialog();
                        mPresenter.eventRuleAdd(ruleInfo);
                    }
                } else {
                    // Edit path: the rule keeps its stored id, device, type and user. Only the
                    // contents change, and the same offline rollback applies.
                    RuleInfo ruleInfo = ruleInfoBuilder.build();
                    KLog.e("edit automation :" + ruleInfo);
                    if (!WifiUtil.isNetworkAvailable(SmartHomeApplication.getApplication())) {
                        ToastUtil.showToast(R.string.network_connect_err);
                        checkTimeExprBuilder();
                    } else {
                        showWaitingDialog();
                        mPresenter.eventRuleEdit(ruleInfo);
                    }
                }
            }
        });
    }

    /**
     * Default window for a new rule: start 0 and end 86400 - 1 = 86399, with all seven week days
     * from 1 to 7 selected. The class is 1 until saving sets it to 2.
     */
    private void newTimeExprBuilder() {
        mTimeExprBuilder = ExprInfo.newBuilder();
        Integer[] dayOfWeek = new Integer[]{1, 2, 3, 4, 5, 6, 7};
        mTimeExprBuilder.setStartTime(0);
        mTimeExprBuilder.setEndTime(86400 - 1);
        mTimeExprBuilder.addAllWeekDays(ArrayUtils.toArrayList(dayOfWeek));
        mTimeExprBuilder.setClass_(1);
    }

    /**
     * Moves the first class-2 expression out of the rule into mTimeExprBuilder. It runs when
     * loading a rule for editing and after any failed save, so the condition lists never show the
     * time window. With no class-2 expression, both stay unchanged.
     */
    private void checkTimeExprBuilder() {
        for (int i = 0; i < ruleInfoBuilder.getExprsCount(); i++) {
            ExprInfo exprInfo = ruleInfoBuilder.getExprs(i);
            if (exprInfo.getClass_() == 2) {
                // Clones the builder before removing the expression, so later edits to the time
                // window do not reach the expression that was removed.
                mTimeExprBuilder = exprInfo.toBuilder().clone();
                ruleInfoBuilder.removeExprs(i);
                break;
            }
        }
    }

    /**
     * Sets up ruleInfoBuilder, oldData and the screen title from the mode, then works out the hub
     * device id.
     */
    private void initData() {
        if ("automation_edit".equals(action)) {
            // The rule arrives as a serialized RuleInfo under "automation_ruleInfoId"; it is
            // turned into a builder and tied to the current house.
            ruleInfoBuilder = ((RuleInfo) getIntent().getSerializableExtra("automation_ruleInfoId")).toBuilder();
            Log.e("ruleInfoBuilder   : ", new Gson().toJson(ruleInfoBuilder));
            ruleInfoBuilder.setHouseGuid(houseId);
            // The snapshot is taken before checkTimeExprBuilder, so it still holds the time
            // expression at its stored position. hasChange puts it back at index 0 when comparing.
            oldData = ruleInfoBuilder.clone().build();
            actionBar.setTitleText(ruleInfoBuilder.getEtName());
            newName.setText(ruleInfoBuilder.getEtName());
            automationDelete.setVisibility(View.VISIBLE);
            // Separates the stored time expression from the device conditions for display.
            checkTimeExprBuilder();
        } else {
            // A new rule starts empty with the default whole-week window. Its snapshot includes
            // that window, so leaving without edits is not treated as a change.
            ruleInfoBuilder = RuleInfo.newBuilder();
            newTimeExprBuilder();
            ruleInfoBuilder.setHouseGuid(houseId);
            ruleInfoBuilder.setOnlyTime(2);
            oldData = ruleInfoBuilder.clone().addExprs(mTimeExprBuilder.build()).clone().build();
            actionBar.setTitleRes(R.string.activity_automatic_title_new);
            automationDelete.setVisibility(View.GONE);
        }
        // 获取 hub deviceID
        hubDeviceId = ruleInfoBuilder.getDeviceId();
        // New rules have no device id yet, so the house hub device record is used when one exists;
        // otherwise hubDeviceId stays empty.
        if (TextUtils.isEmpty(hubDeviceId)) {
            HouseDeviceBean primaryDeviceId = HouseDeviceBeanManager.queryHouseHubDevice();
            if (primaryDeviceId != null) {
                hubDeviceId = primaryDeviceId.getDeviceId();
            }
        }
    }

    /**
     * Sets up the condition list: a tap opens the matching condition editor, a long press offers
     * delete, and a drag reorders whole device groups.
     */
    private void initConditionRecyclerView() {
        conditionsRecycler.setLayoutManager(new LinearLayoutManager(this));
        mConditionsAdapter = new ExprsAdapter(this);
        conditionsRecycler.setAdapter(mConditionsAdapter);
        SpecialLineDivider itemDecoration = new SpecialLineDivider(ResourcesCompat.getColor(getResources(), R.color.newDividerColor, null),
                getResources().getDimension(R.dimen.divider_line_size),
                0, 0);
        itemDecoration.setDrawLastItem(true);
        conditionsRecycler.addItemDecoration(itemDecoration);
        // Tap handler. It looks up the device for the tapped expression and ignores it when the
        // device is flagged invalid. It then collects every expression that belongs to the same
        // device and passes them all to the editor.
        mConditionsAdapter.setOnItemClickListener((adapter, view, position) -> {
            ExprInfo info = mExprInfoList.get(position);
            List<ExprInfo> infoList = new ArrayList<>();
            AutomaticDeviceBean deviceBean = AutomationUtilsKt.getDeviceInfoBean(info);
            if (deviceBean != null) {
                if (deviceBean.getInvalid()) {
                    return;
                }
                switch (deviceBean.getProdtCode()) {
                    // Gives the editor exactly two expressions for the same device and sub-device
                    // id: the one whose item index is 2 first, then another one. An empty ExprInfo
                    // fills whichever slot has no match.
                    case "SHWS":
                        String subDeviceId = info.getSubDeviceId();
                        String deviceId = info.getDeviceId();
                        ExprInfo exprAuto = ExprInfo.newBuilder().build();
                        ExprInfo exprInfo = ExprInfo.newBuilder().build();
                        for (int i = 0; i < mExprInfoList.size(); i++) {
                            if (mExprInfoList.get(i).getSubDeviceId().equals(subDeviceId) && mExprInfoList.get(i).getDeviceId().equals(deviceId)) {
                                if (mExprInfoList.get(i).getItemIndex() == 2) {
                                    exprAuto = mExprInfoList.get(i);
                                } else {
                                    exprInfo = mExprInfoList.get(i);
                                }
                            }
                        }
                        infoList.add(exprAuto);
                        infoList.add(exprInfo);
                        deviceBean = AutomationUtilsKt.getDeviceInfoBean(info);
                        if (deviceBean == null) {
                            ToastUtil.showToast(R.string.activity_new_automation_device_moved);
                        } else {
                            AutomationUtilsKt.gotoConditionActivity(NewPeriodAutomationActivity.this, "automation_edit", infoList, deviceBean);
                        }
                        break;
                    // These products match their expressions by the device id being contained in
                    // each expression's sub-device id, so all of a device's expressions are edited
                    // together.
                    case "IPCC":
                    case "VZDB":
                    case "VZMJ":
                        String keyDeviceId = deviceBean.getDeviceId();
                        for (int i = 0; i < mExprInfoList.size(); i++) {
                            if (mExprInfoList.get(i).getSubDeviceId().contains(keyDeviceId)) {
                                infoList.add(mExprInfoList.get(i));
                            }
                        }
                        deviceBean = AutomationUtilsKt.getDeviceInfoBean(info);
                        if (deviceBean == null) {
                            ToastUtil.showToast(R.string.activity_new_automation_device_moved);
                        } else {
                            AutomationUtilsKt.gotoConditionActivity(NewPeriodAutomationActivity.this, "automation_edit", infoList, deviceBean);
                        }
                        break;
                    // Any other product edits only the tapped expression.
                    default:
                        infoList.add(info);
                        deviceBean = AutomationUtilsKt.getDeviceInfoBean(info);
                        if (deviceBean == null) {
                            ToastUtil.showToast(R.string.activity_new_automation_device_moved);
                        } else {
                            AutomationUtilsKt.gotoConditionActivity(NewPeriodAutomationActivity.this, "automation_edit", infoList, deviceBean);
                        }
                }
            }
        });
        // Returning true consumes the long press, so no ordinary click follows it.
        mConditionsAdapter.setOnItemLongClickListener((adapter, v, position) -> {
            showConditionDeleteDialog(v, position);
            return true;
        });
        mConditionsAdapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                // Saved here because onItemDragEnd reports only the end position, and the drag
                // handler needs both.
                dragStartPosition = viewHolder.getAdapterPosition();
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            // Rebuilds mExprInfoList after a drag and copies it into the rule. The adapter item's
            // tag is split on "#", and its second part decides how to move: parts containing "_"
            // and CHCZ devices move as a whole group, and others swap places.
            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                int endDragPosition = viewHolder.getAdapterPosition();
                AutoListData data = mConditionsAdapter.getItem(dragStartPosition);
                String[] productCode = data.getTag().split("#");
                // Example: a tag "x#abc_1" gives "abc_1", so every expression whose sub-device id
                // contains "abc" is removed and reinserted as a block at the drop position.
                if (productCode[1].contains("_")) {
                    List<ExprInfo> oldList = new ArrayList<>();
                    String subDeviceId = productCode[1].split("_")[0];
                    Iterator<ExprInfo> iterator = mExprInfoList.iterator();
                    while (iterator.hasNext()) {
                        ExprInfo info = iterator.next();
                        if (info.getSubDeviceId().contains(subDeviceId)) {
                            oldList.add(info);
                            iterator.remove();
                        }
                    }
                    mExprInfoList.addAll(endDragPosition, oldList);
                } else if ("CHCZ".equals(data.getProdtCode())) {
                    List<ExprInfo> oldList = new ArrayList<>();
                    Iterator<ExprInfo> iterator = mExprInfoList.iterator();
                    while (iterator.hasNext()) {
                        ExprInfo info = iterator.next();
                        if (info.getSubDeviceId().contains(productCode[1])) {
                            oldList.add(info);
                            iterator.remove();
                        }
                    }
                    mExprInfoList.addAll(endDragPosition, oldList);
                } else {
                    // A single expression simply swaps places with the one at the drop position.
                    Collections.swap(mExprInfoList, dragStartPosition, endDragPosition);
                }
                // Writes the reordered list back, so the saved order and hasChange follow what the
                // user sees.
                ruleInfoBuilder.clearExprs();
                ruleInfoBuilder.addAllExprs(mExprInfoList);
            }
        });
    }

    /**
     * Sets up the action list: a tap opens the editor for that action, a long press offers delete,
     * and drag order is copied into the rule.
     */
    private void initActionRecyclerView() {
        actionsRecycler.setLayoutManager(new LinearLayoutManager(this));
        mActionsAdapter = new RhsInfoAdapter(this);
        actionsRecycler.setAdapter(mActionsAdapter);
        SpecialLineDivider itemDecoration = new SpecialLineDivider(ResourcesCompat.getColor(getResources(), R.color.newDividerColor, null),
                getResources().getDimension(R.dimen.divider_line_size),
                0, 0);
        itemDecoration.setDrawLastItem(true);
        actionsRecycler.addItemDecoration(itemDecoration);
        mActionsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Remembered so that the edited result coming back through the event bus replaces this
            // exact entry in addNewRhsInfo.
            actionPosition = position;
            RhsInfo info = mRhsInfoList.get(actionPosition);
            List<RhsInfo> infoList = new ArrayList<>();
            infoList.add(info);
            // Type-2 actions open the scene list. Other actions open a device action editor, the
            // multi-switch key screen for multi-switch products, and nothing happens if the device
            // is no longer found.
            if (info.getActionType() == 2) {
                Intent intent = new Intent(NewPeriodAutomationActivity.this, SceneOpenListActivity.class);
                intent.putExtra("automation_RhsInfoLIST", (Serializable) infoList);
                intent.putExtra("automation_houseId", ruleInfoBuilder.getHouseGuid());
                intent.setAction("automation_edit");
                startActivity(intent);
            } else {
                AutomaticDeviceBean actionDeviceBean = AutomationUtilsKt.getDeviceInfoBean(info);
                if (actionDeviceBean != null) {
                    if (ProductCodeDevice.isMultiSwitch(actionDeviceBean.getProdtCode())) {
                        AutomationUtilsKt.startActionActivity(NewPeriodAutomationActivity.this, "com.symelio.stavix.module.automation.deviceaction." + SwitchKeyActivity.SWITCH_KEY_TAG, "automation_edit", infoList, actionDeviceBean);
                    } else {
                        AutomationUtilsKt.gotoActionActivity(NewPeriodAutomationActivity.this, "automation_edit", infoList, actionDeviceBean);
                    }

                }
            }
        });
        mActionsAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            showActionDeleteDialog(view, position);
            return true;
        });
        mActionsAdapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            // Here the adapter's own data is the new order, so it goes straight into the rule.
            // mRhsInfoList is refreshed from the rule on the next onResume.
            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                ruleInfoBuilder.clearRhs();
                ruleInfoBuilder.addAllRhs(mActionsAdapter.getData());
            }
        });
    }

    /**
     * Shows a small delete popup anchored to the long-pressed condition. Deleting removes the
     * whole group of expressions for that device, or just the entry at that position when the
     * device cannot be found.
     */
    private void showConditionDeleteDialog(View view, int position) {
        View deleteView = LayoutInflater.from(this).inflate(R.layout.layout_delete_text, null);
        TextView deleteTextView = (TextView) deleteView.findViewById(R.id.layout_delete_button);
        deleteTextView.setText(R.string.activity_share_device_delete);
        deleteTextView.setOnClickListener(v -> {
            mDeleteDialog.dissmiss();
            AutoListData data = mConditionsAdapter.getItem(position);
            // Finds the device from the item tag in the same way the drag handler reads it. A part
            // containing "_" is treated as a device id prefix, and a part that checkByDeviceId
            // accepts is used whole. Otherwise both tag parts are passed to the lookup.
            String[] productCode = data.getTag().split("#");
            AutomaticDeviceBean deviceBean;
            if (productCode[1].contains("_")) {
                deviceBean = AutomationUtilsKt.getDeviceInfoBean(productCode[1].split("_")[0], "");
            } else if (ProductCodeDevice.checkByDeviceId(productCode[1])) {
                deviceBean = AutomationUtilsKt.getDeviceInfoBean(productCode[1], "");
            } else {
                deviceBean = AutomationUtilsKt.getDeviceInfoBean(productCode[0], productCode[1]);
            }
            if (deviceBean != null) {
                Iterator<ExprInfo> iterator = mExprInfoList.iterator();
                while (iterator.hasNext()) {
                    ExprInfo info = iterator.next();
                    switch (deviceBean.getProdtCode()) {
                        // For these products, every expression whose sub-device id contains the
                        // device id is removed.
                        case "IPCC":
                        case "VZDB":
                        case "VZMJ":
                            if (info.getSubDeviceId().contains(deviceBean.getDeviceId())) {
                                iterator.remove();
                            }
                            break;
                        // For other products, every expression with exactly the device's
                        // sub-device id is removed.
                        default:
                            if (info.getSubDeviceId().equals(deviceBean.getSubDeviceId())) {
                                iterator.remove();
                            }
                            break;
                    }
                }
            } else {
                // Fallback when the device is unknown: only the long-pressed entry is removed.
                mExprInfoList.remove(position);
            }
            // Updates the rule first, then refreshes the adapter with the trimmed list.
            ruleInfoBuilder.clearExprs();
            ruleInfoBuilder.addAllExprs(mExprInfoList);
            mConditionsAdapter.notifyDataChanged(mExprInfoList);
        });
        mDeleteDialog = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(deleteView)
                .create();
        // Offsets the popup so it is centred horizontally over the item, one and a half item
        // heights above the item's bottom edge.
        mDeleteDialog.showAsDropDown(view, (view.getWidth() / 2) - deleteView.getWidth() / 2, -view.getHeight() * 3 / 2, Gravity.CENTER);
    }

    /**
     * Delete popup for an action; it removes the entry at the long-pressed position, then updates
     * the rule and the adapter in that order.
     */
    private void showActionDeleteDialog(View view, int position) {
        View deleteView = LayoutInflater.from(this).inflate(R.layout.layout_delete_text, null);
        TextView deleteTextView = (TextView) deleteView.findViewById(R.id.layout_delete_button);
        deleteTextView.setText(R.string.activity_share_device_delete);
        deleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteDialog.dissmiss();
                mRhsInfoList.remove(position);
                ruleInfoBuilder.clearRhs();
                ruleInfoBuilder.addAllRhs(mRhsInfoList);
                mActionsAdapter.setNewData(mRhsInfoList);
            }
        });
        mDeleteDialog = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(deleteView)
                .create();
        mDeleteDialog.showAsDropDown(view, (view.getWidth() / 2) - deleteView.getWidth() / 2, -view.getHeight() * 3 / 2, Gravity.CENTER);
    }


    @Override
    protected void initPresenterData() {
        mPresenter = new NewAutomationPresenter(this);
    }

    /**
     * Runs on first show and after every return from a child screen. By then event handlers may
     * have changed the rule, so the lists, adapters and time text are rebuilt from it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the mirror lists from the builder. A list is only replaced when the builder's
        // list is non-empty.
        showAutomationList();
        mConditionsAdapter.notifyDataChanged(mExprInfoList);
        mActionsAdapter.setNewData(mRhsInfoList);
        // Asks the presenter which of the current actions are reversed curtains; the answer
        // arrives in getCurtainReverseResult and goes to the action adapter.
        mPresenter.getCurtainReverse(mRhsInfoList);
        wrapTimeData();
    }


    /**
     * Shows the window as "start - end" with each time formatted by TimePickerUtil, and the repeat
     * days as text produced by WeekCheck.
     */
    private void wrapTimeData() {
        timerTime.setText(String.format("%s - %s", new TimePickerUtil(this, 2).getFormatTime(mTimeExprBuilder.getStartTime()),
                new TimePickerUtil(this, 2).getFormatTime(mTimeExprBuilder.getEndTime())));
        timerRepeat.setText(WeekCheck.getWeeks(this, mTimeExprBuilder.getWeekDaysList(), false));
    }

    @OnClick({R.id.activity_new_period_automation_delete, R.id.automation_timer_layout, R.id.new_automation_add_condition, R.id.new_automation_add_action, R.id.new_automation_new_name_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Confirms deletion in a dialog; on confirmation it sends the rule id to the presenter
            // and waits for eventRuleDelRes.
            case R.id.activity_new_period_automation_delete:
                LinearLayout layout_delete = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_delete_device, null);
                final CustomDialog customDialog = new CustomDialog(this, layout_delete, R.style.MyDialog);
                Button btn_dialog_cancel = (Button) layout_delete.findViewById(R.id.btn_dialog_cancel);
                Button btn_dialog_sure = (Button) layout_delete.findViewById(R.id.btn_dialog_sure);
                btn_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        customDialog.dismiss();
                    }
                });
                btn_dialog_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        customDialog.dismiss();
                        showWaitingDialog();
                        mPresenter.eventRuleDelReq(ruleInfoBuilder.getEtId());
                    }
                });
                customDialog.show();
                break;
            // Opens the time window editor with a snapshot of the current window. The result comes
            // back as a TimeCondition event.
            case R.id.automation_timer_layout:
                TimePeriodActivity.startTimePeriodActivity(this, "automation_edit", mTimeExprBuilder.build());
                break;
            case R.id.new_automation_add_condition:
                Intent intent = new Intent(this, DeviceConditionActivity.class);
                // Passes a copy of the current conditions so the picker knows what is already
                // present; it starts in "automation_new" mode.
                List<ExprInfo> mExprInfoLists = ruleInfoBuilder.clone().build().getExprsList();
                intent.putExtra("automation_exprInfo", (Serializable) mExprInfoLists);
                intent.setAction("automation_new");
                intent.putExtra("automation_houseId", houseId);
                intent.putExtra("automation_hub", hubDeviceId);
                startActivity(intent);
                break;
            // Adding an action first asks, through a bottom sheet, whether it is a device action
            // or a scene.
            case R.id.new_automation_add_action:
                showSheetView();
                break;
            // Clears the name field, which also fires the name watcher.
            case R.id.new_automation_new_name_delete:
                newName.setText("");
            default:
                break;
        }
    }

    /**
     * Hides the keyboard, then shows the sheet with its two choices and a cancel entry. All three
     * use this activity as their click listener, which onClick handles.
     */
    private void showSheetView() {
        hideKeybord(newName);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_new_condition_select, null);
        TextView deviceAction = view.findViewById(R.id.layout_new_condition_select_device_action);
        deviceAction.setVisibility(View.VISIBLE);
        TextView sceneOpen = view.findViewById(R.id.layout_new_condition_select_scene_open);
        TextView cancel = view.findViewById(R.id.layout_new_condition_select_cancel);
        sceneOpen.setText(R.string.layout_new_condition_select_scene_open_str);
        deviceAction.setText(R.string.layout_new_condition_select_device_action_str);
        deviceAction.setOnClickListener(this);
        sceneOpen.setOnClickListener(this);
        cancel.setOnClickListener(this);
        automationSheet.showWithSheetView(view);
        // With peek-on-dismiss set, the sheet is dismissed by going back to its peek state.
        automationSheet.setPeekOnDismiss(true);
    }

    /**
     * Handles the bottom-sheet buttons; the sheet is always dismissed first, and cancel does
     * nothing more.
     */
    @Override
    public void onClick(View v) {
        automationSheet.dismissSheet();
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.layout_new_condition_select_device_action:
                intent.setClass(this, DeviceActionActivity.class);
                intent.setAction("automation_new");
                intent.putExtra("automation_houseId", houseId);
                intent.putExtra("automation_hub", hubDeviceId);
                // Sends the current actions along and resets actionPosition to -1, so the result
                // is added as a new action.
                intent.putExtra("automation_RhsInfoLIST", (Serializable) ruleInfoBuilder.clone().build().getRhsList());
                actionPosition = -1;
                startActivity(intent);
                break;
            // Reuses the existing type-2 action when there is one: it opens it in edit mode and
            // records its index, so the returned scene replaces it. Otherwise an empty RhsInfo is
            // sent in new mode.
            case R.id.layout_new_condition_select_scene_open:
                List<RhsInfo> mRhsInfoLists = new ArrayList<>();
                RhsInfo info = null;
                for (int i = 0; i < mRhsInfoList.size(); i++) {
                    if (mRhsInfoList.get(i).getActionType() == 2) {
                        info = mRhsInfoList.get(i);
                        intent.setAction("automation_edit");
                        actionPosition = i;
                        break;
                    }
                }
                if (info == null) {
                    actionPosition = -1;
                    intent.setAction("automation_new");
                    info = RhsInfo.newBuilder().build();
                }
                intent.setClass(this, SceneOpenListActivity.class);
                mRhsInfoLists.add(info);
                intent.putExtra("automation_RhsInfoLIST", (Serializable) mRhsInfoLists);
                intent.putExtra("automation_houseId", ruleInfoBuilder.getHouseGuid());
                intent.putExtra("automation_hub", hubDeviceId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    // 接收时间段、条件和动作的编辑结果
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAutomationDataEvent(AutomationDataEvent dataEvent) {
        KLog.e("onAutomationDataEvent " + dataEvent.toString());
        // Merges a result from a child screen. Action results go to addNewRhsInfo, time results
        // replace mTimeExprBuilder, and condition results are either merged as a group or passed
        // to addNewExpr.
        switch (dataEvent.getDateType()) {
            case AutomationDataEvent.DeviceAction:
                addNewRhsInfo(dataEvent.getRhsInfo(), dataEvent.getAction());
                break;
            case AutomationDataEvent.SceneOpenList:
                addNewRhsInfo(dataEvent.getRhsInfo(), dataEvent.getAction());
                break;
            case AutomationDataEvent.TimeCondition:// time
                // Cloned so the stored builder does not share state with the event's expression.
                mTimeExprBuilder = dataEvent.getTimeExpr().toBuilder().clone();
                break;
            case AutomationDataEvent.DeviceCondition:// condition
                // The first expression in the event decides which device and product the whole
                // batch belongs to.
                ExprInfo exprInfo = dataEvent.getExprInfoList().get(0);
                AutomaticDeviceBean deviceBean = AutomationUtilsKt.getDeviceInfoBean(exprInfo);
                // For these products one device owns several expressions, and they are replaced as
                // a group. The group is found by device id for IPCC, VZDB and VZMJ, matched with
                // contains, and by the exact sub-device id for SHWS.
                if ("IPCC".equals(deviceBean.getProdtCode())
                        || "SHWS".equals(deviceBean.getProdtCode())
                        || "VZDB".equals(deviceBean.getProdtCode())
                        || "VZMJ".equals(deviceBean.getProdtCode())) {
                    // Removes every existing expression of the same device and remembers the index
                    // of the first one removed, so the new batch is inserted where the old group
                    // began. Example: [A, B1, B2, C] with B replaced gives addPosition 1 and [A,
                    // new…, C].
                    ListIterator<ExprInfo> iterator = mExprInfoList.listIterator();
                    boolean isAddFailed = true;
                    int addPosition = -1;
                    while (iterator.hasNext()) {
                        ExprInfo expr = iterator.next();
                        String subDeviceId = deviceBean.getSubDeviceId();
                        if ("IPCC".equals(deviceBean.getProdtCode()) || "VZDB".equals(deviceBean.getProdtCode()) || "VZMJ".equals(deviceBean.getProdtCode())) {
                            subDeviceId = deviceBean.getDeviceId();
                        }
                        if ("SHWS".equals(deviceBean.getProdtCode()) ? expr.getSubDeviceId().equals(subDeviceId) : expr.getSubDeviceId().contains(subDeviceId)) {
                            if (isAddFailed) {
                                addPosition = iterator.previousIndex();
                                isAddFailed = false;
                            }
                            iterator.remove();
                        }
                    }
                    // No earlier expressions for this device, so the batch is appended at the end.
                    if (addPosition == -1) {
                        mExprInfoList.addAll((dataEvent.getExprInfoList()));
                    } else {
                        mExprInfoList.addAll(addPosition, dataEvent.getExprInfoList());
                    }
                    ruleInfoBuilder.clearExprs();
                    ruleInfoBuilder.addAllExprs(mExprInfoList);
                } else {
                    // For other products only the first expression of the event is used.
                    addNewExpr(dataEvent.getExprInfoList().get(0), dataEvent.getAction());
                }
                break;
            default:
                break;
        }
        // Sticky events stay stored after delivery, so each one is removed once handled to keep it
        // from being applied again when the screen registers again.
        EventBus.getDefault().removeStickyEvent(dataEvent);
    }

    /**
     * Applies an action result. In "automation_new" mode it appends the action, except that a
     * type-2 action replaces the first existing type-2 entry in place, which keeps at most one
     * such entry from this path. In edit mode it replaces the entry at actionPosition, and does
     * nothing when that is -1.
     */
    private void addNewRhsInfo(RhsInfo rhsInfo, String action) {
        if (action.equalsIgnoreCase("automation_new")) {
            if (rhsInfo.getActionType() == 2) {
                boolean isAdd = true;
                for (int i = 0; i < mRhsInfoList.size(); i++) {
                    if (mRhsInfoList.get(i).getActionType() == 2) {
                        mRhsInfoList.remove(i);
                        mRhsInfoList.add(i, rhsInfo);
                        isAdd = false;
                        break;
                    }

                }
                if (isAdd) {
                    mRhsInfoList.add(rhsInfo);
                }
            } else {
                mRhsInfoList.add(rhsInfo);
            }
        } else if (actionPosition != -1) {
            // Replaces the entry by removing and reinserting it at the same index, so the action
            // keeps its place in the list.
            mRhsInfoList.remove(actionPosition);
            mRhsInfoList.add(actionPosition, rhsInfo);
        }
        // Copies the updated list into the rule; onResume later copies it back into the list for
        // display.
        ruleInfoBuilder.clearRhs();
        ruleInfoBuilder.addAllRhs(mRhsInfoList);
        KLog.e("new rhsInfo size :" + mRhsInfoList.size());
        Log.e("rhsInfo  :", new Gson().toJson(ruleInfoBuilder.build()));
    }

    /**
     * Applies a condition result for ordinary products. New mode appends it, and edit mode
     * replaces the first expression with the same device id and sub-device id. If none matches,
     * the list stays the same.
     */
    private void addNewExpr(ExprInfo expr, String action) {
        if (action.equalsIgnoreCase("automation_new")) {
            ExprInfo.Builder mExprInfoBuilder = expr.toBuilder();
            mExprInfoList.add(mExprInfoBuilder.build());
        } else {
            // An edit replaces the first expression whose device id and sub-device id both
            // match.
            for (int i = 0; i < mExprInfoList.size(); i++) {
                if (mExprInfoList.get(i).getDeviceId().equals(expr.getDeviceId()) && mExprInfoList.get(i).getSubDeviceId().equals(expr.getSubDeviceId())) {
                    mExprInfoList.set(i, expr);
                    break;
                }
            }
        }
        ruleInfoBuilder.clearExprs();
        ruleInfoBuilder.addAllExprs(mExprInfoList);
    }

    @Override
    public void eventRuleEditRes(long result) {
        dismissWaitingDialog();
        // Success and result 121 both set result code 2468 and close the screen. 121 also shows
        // its error toast.
        if (result == MkIot.RESPONSE_SUCCESS) {
            ToastUtil.showToast(getString(R.string.str_edit_success));
            setResult(2468, new Intent());
            finish();
        } else if (result == 121L) {
            showErrorToast(result);
            setResult(2468, new Intent());
            finish();
        } else {
            showErrorToast(result);
            // Any other failure keeps the screen open and takes the inserted time expression back
            // out, so the next save inserts it once.
            checkTimeExprBuilder();
        }
    }

    /**
     * Same result handling as an edit, with the add-success message instead.
     */
    @Override
    public void eventRuleAddRes(long result) {
        dismissWaitingDialog();
        if (result == MkIot.RESPONSE_SUCCESS) {
            ToastUtil.showToast(getString(R.string.str_add_success));
            setResult(2468, new Intent());
            finish();
        } else if (result == 121L) {
            showErrorToast(result);
            setResult(2468, new Intent());
            finish();
        } else {
            showErrorToast(result);
            checkTimeExprBuilder();
        }
    }

    @Override
    public void eventRuleDelRes(long result) {
        if (result == MkIot.RESPONSE_SUCCESS) {
            ToastUtil.showToast(R.string.delete_successful);
            setResult(2468, new Intent());
            finish();
        } else {
            showErrorToast(result);
        }
        // The waiting dialog is dismissed after the result is handled, for success and failure
        // alike.
        dismissWaitingDialog();
    }

    /**
     * Passes the reversed-curtain id list from the presenter to the action adapter for display.
     */
    @Override
    public void getCurtainReverseResult(long result, List<String> cardIdList) {
        mActionsAdapter.setReverseCurtainIdList(cardIdList);
    }

    /**
     * Copies the builder's expressions and actions into the mirror lists. Each list is replaced
     * only when the builder's list is non-empty, and is left untouched otherwise.
     */
    private void showAutomationList() {
        if (ruleInfoBuilder.getExprsList() != null && ruleInfoBuilder.getExprsList().size() > 0) {
            mExprInfoList.clear();
            mExprInfoList.addAll(ruleInfoBuilder.getExprsList());
        }
        if (ruleInfoBuilder.getRhsList() != null && ruleInfoBuilder.getRhsList().size() > 0) {
            mRhsInfoList.clear();
            mRhsInfoList.addAll(ruleInfoBuilder.getRhsList());
        }
    }

}
