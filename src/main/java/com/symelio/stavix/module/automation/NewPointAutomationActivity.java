/*
 * Screen for creating or editing a rule that fires at one time point and runs an ordered list of
 * actions: device actions, plus at most one scene action when added through this screen. The
 * shared state is ruleInfoBuilder. initData creates or loads it. Sticky AutomationDataEvents from
 * the child screens change its time expression and action list. onResume copies both into
 * mTimeExprBuilder and mRhsInfoList for display. The finish button checks the rule and sends an
 * add or an edit through the presenter. mRhsInfoList and the builder's action list are rebuilt
 * from each other with clearRhs and addAllRhs after every change, so the saved order matches the
 * displayed order.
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
import android.view.View.OnClickListener;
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
import com.symelio.stavix.module.automation.sceneaction.SceneOpenListActivity;
import com.symelio.stavix.module.automation.timecondition.TimePointActivity;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnClickListener for the bottom-sheet rows, which showSheetView registers with this
 * activity. INewAutomationView receives the presenter's add, edit, delete and curtain results.
 */
public class NewPointAutomationActivity extends BaseActionBarActivity<NewAutomationPresenter>
		implements OnClickListener, INewAutomationView {

	@BindView(R.id.activity_new_period_automation_sheet)
	BottomSheetLayout automationSheet;
	@BindView(R.id.new_automation_new_name)
	EditText newName;
	@BindView(R.id.automation_timer_time)
	TextView timerTime;
	@BindView(R.id.new_automation_actions_recycler)
	RecyclerView actionsRecycler;
	@BindView(R.id.activity_new_point_automation_delete)
	TextView automationDelete;
	@BindView(R.id.automation_timer_image)
	ImageView timerImage;
	@BindView(R.id.automation_timer_title)
	TextView timerTimeTitle;
	@BindView(R.id.automation_timer_repeat)
	TextView timerRepeat;

	/**
	 * 当前的创建类型
	 */
	private String action;
	/**
	 * 当前家的ID
	 */
	private String houseId;
	/**
	 * 网关的ID
	 */
	private String hubDeviceId;
	/**
	 * 新建主壹时使用到的值
	 */
	private RuleInfo.Builder ruleInfoBuilder;
	/**
	 * 旧的规则数据
	 */
	private RuleInfo oldData;
	/**
	 * 列表的显示数据
	 */
	private final List<RhsInfo> mRhsInfoList = new ArrayList<>();

	/**
	 * 动作列表的适配器
	 */
	private RhsInfoAdapter mActionsAdapter;
	/**
	 * 删除动作的弹窗
	 */
	private CustomPopWindow mDeleteDialog;
	/**
	 * 获取点击项的POS
	 */
	private int actionPosition = -1;

	/**
	 * Working copy of the rule's time expression. The finish button writes it back as the rule's
	 * only expression. It is reset from the builder's first expression on every resume and from
	 * each TimeCondition event.
	 */
	private ExprInfo.Builder mTimeExprBuilder;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_new_point_automation;
	}

	@Override
	protected boolean useEventBus() {
		return true;
	}

	@Override
	protected void initView() {
		// Only the action "automation_edit" loads an existing rule in initData; any other action,
		// including none, starts a new one.
		action = getIntent().getAction();
		houseId = getIntent().getStringExtra("automation_houseId");
		newName.setFilters(InputFilterUtils.getNameInputFilter20());
		timerImage.setImageResource(R.drawable.auto_time);
		timerTimeTitle.setText(R.string.activity_ipc_device_configuration_time_set);
		actionBar.setRightButtonResource(R.drawable.icon_finish);
		actionBar.setRightButtonTextColor(R.color.app_theme_color);
		// The back arrow follows the same rule as the system back key: an open sheet is closed
		// first, and only then is leaving the screen checked.
		actionBar.setBackDownListner(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (automationSheet.isSheetShowing()) {
					automationSheet.dismissSheet();
				} else {
					onBackPressedClick();
				}
			}
		});
		// initData must set ruleInfoBuilder and initRecyclerView must create mActionsAdapter
		// before onResume uses both.
		initData();
		initListener();
		initRecyclerView();
	}

	@Override
	public void onBackPressed() {
		if (automationSheet.isSheetShowing()) {
			automationSheet.dismissSheet();
		} else {
			onBackPressedClick();
		}
	}

	private void onBackPressedClick() {
		// Any difference from the snapshot taken in initData asks before discarding; with no
		// changes the screen just closes.
		if (hasChange()) {
			EditNotSavedDialog.showEditCancelDialog(this);
		} else {
			finish();
		}
	}

	/**
	 * 初始化动作列表
	 */
	private void initRecyclerView() {
		actionsRecycler.setLayoutManager(new LinearLayoutManager(this));
		mActionsAdapter = new RhsInfoAdapter(this);
		actionsRecycler.setAdapter(mActionsAdapter);
		SpecialLineDivider divider = new SpecialLineDivider(
				ResourcesCompat.getColor(getResources(), R.color.newDividerColor, null),
				getResources().getDimension(R.dimen.divider_line_size),
				0, 0);
		divider.setDrawLastItem(true);
		actionsRecycler.addItemDecoration(divider);

		// The tapped index is kept in actionPosition, so the edit event that comes back later
		// replaces that slot in addNewRhsInfo instead of appending.
		mActionsAdapter.setOnItemClickListener((adapter, view, position) -> {
			actionPosition = position;
			RhsInfo info = mRhsInfoList.get(position);
			List<RhsInfo> infoList = new ArrayList<>();
			infoList.add(info);
			// The chosen action is sent as a one-element list. Scene actions go to the scene list
			// with the rule's house id.
			if (info.getActionType() == 2) {
				//代表是场景，需要特殊处理
				Intent intent = new Intent(NewPointAutomationActivity.this,
						SceneOpenListActivity.class);
				intent.putExtra("automation_RhsInfoLIST", (Serializable) infoList);
				intent.putExtra("automation_houseId", ruleInfoBuilder.getHouseGuid());
				intent.setAction("automation_edit");
				startActivity(intent);
			} else if (AutomationUtilsKt.getDeviceInfoBean(info) == null) {
				ToastUtil.showToast(R.string.activity_new_automation_device_moved);
			} else {
				AutomaticDeviceBean bean = AutomationUtilsKt.getDeviceInfoBean(info);
				// Multi-key switches open their key editor by a class name built from a string,
				// not by a class reference.
				if (ProductCodeDevice.isMultiSwitch(bean.getProdtCode())) {
					//跳转到多键开关的自定义动作集合中
					AutomationUtilsKt.startActionActivity(this, "com.symelio.stavix.module.automation.deviceaction."
									+ SwitchKeyActivity.SWITCH_KEY_TAG,
							"automation_edit", infoList, bean);
				} else {
					// 进入到一般的action类型中
					AutomationUtilsKt.gotoActionActivity(this, "automation_edit", infoList, bean);
				}
			}
		});

		mActionsAdapter.setOnItemLongClickListener((adapter, view, position) -> {
			showActionDeleteDialog(view, position);
			// Returning true consumes the long press, so no normal click follows the popup.
			return true;
		});

		//调整位置后，同步更新数据
		mActionsAdapter.setOnItemDragListener(new OnItemDragListener() {
			@Override
			public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
			}

			@Override
			public void onItemDragMoving(RecyclerView.ViewHolder source, int from,
			                             RecyclerView.ViewHolder target, int to) {
			}

			@Override
			public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
				// After a drag the builder's actions are rebuilt from the adapter's reordered
				// data, so the saved order is the order on screen.
				ruleInfoBuilder.clearRhs();
				ruleInfoBuilder.addAllRhs(mActionsAdapter.getData());
			}
		});

	}

	/**
	 * Shows a small popup over a long-pressed action whose button removes that action.
	 */
	private void showActionDeleteDialog(View view, int pos) {
		View contentView = LayoutInflater.from(NewPointAutomationActivity.this).
				inflate(R.layout.layout_delete_text, null);
		TextView textView = contentView.findViewById(R.id.layout_delete_button);

		// 设置按钮的文本
		textView.setText(R.string.activity_share_device_delete);
		textView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mDeleteDialog.dissmiss();
				// pos is the long-pressed index. After it is removed, the builder and the adapter
				// are both rebuilt from mRhsInfoList.
				actionPosition = pos;
				mRhsInfoList.remove(actionPosition);
				ruleInfoBuilder.clearRhs();
				ruleInfoBuilder.addAllRhs(mRhsInfoList);
				mActionsAdapter.setNewData(mRhsInfoList);
			}
		});

		// 创建并显示popWindow
		mDeleteDialog = new CustomPopWindow.PopupWindowBuilder(NewPointAutomationActivity.this)
				.setView(contentView)
				.create();
		// The x offset centres the popup over the item. The y offset lifts it by one and a half
		// item heights: a 120 px row gives -180.
		mDeleteDialog
				.showAsDropDown(view, view.getWidth() / 2 - contentView.getWidth() / 2,
						-view.getHeight() * 3 / 2,
						Gravity.CENTER);
	}

	/**
	 * 事件更新
	 *
	 * @param event 更新事件
	 */
	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void onAutomationDataEvent(AutomationDataEvent event) {
		// Sticky events reach this subscriber on the main thread. Each one is removed at the end
		// so it is not delivered again.
		KLog.e("onAutomationDataEvent " + event.toString());
		switch (event.getDateType()) {
			case AutomationDataEvent.TimeCondition:
				ExprInfo timeExpr = event.getTimeExpr();
				// A time condition replaces every expression with the single one received.
				// mTimeExprBuilder is refreshed so the time row shows it.
				ruleInfoBuilder.setOnlyTime(1);
				ruleInfoBuilder.clearExprs();
				ruleInfoBuilder.addExprs(timeExpr);
				mTimeExprBuilder = timeExpr.toBuilder().clone();
				break;
			case AutomationDataEvent.DeviceAction:
				addNewRhsInfo(event.getRhsInfo(), event.getAction());
				break;
			case AutomationDataEvent.SceneOpenList:
				addNewRhsInfo(event.getRhsInfo(), event.getAction());
				break;
		}
		EventBus.getDefault().removeStickyEvent(event);
	}

	/**
	 * 添加设备的自定义动作数据
	 *
	 * @param info   数据
	 * @param action 标志位
	 */
	private void addNewRhsInfo(RhsInfo info, String action) {
		// "automation_new" appends an action, but a scene keeps one slot: a new scene replaces an
		// existing one in place. For example, [A, S, B] plus scene T gives [A, T, B]. Any other
		// action replaces the item at actionPosition. When that is -1, the info is not stored.
		if (action.equalsIgnoreCase("automation_new")) {
			if (info.getActionType() == 2) {
				boolean isAdd = true;
				for (int i = 0; i < mRhsInfoList.size(); i++) {
					if (mRhsInfoList.get(i).getActionType() == 2) {
						isAdd = false;
						mRhsInfoList.remove(i);
						mRhsInfoList.add(i, info);
						break;
					}
				}
				if (isAdd) {
					mRhsInfoList.add(info);
				}
			} else {
				mRhsInfoList.add(info);
			}
		} else {
			if (actionPosition != -1) {
				mRhsInfoList.remove(actionPosition);
				mRhsInfoList.add(actionPosition, info);
			}
		}
		// The builder's actions are rebuilt from the list in every case, so both end up with the
		// same order.
		ruleInfoBuilder.clearRhs();
		ruleInfoBuilder.addAllRhs(mRhsInfoList);
		KLog.e("new rhsInfo size :" + mRhsInfoList.size());
		Log.e("rhsInfo  :", new Gson().toJson(ruleInfoBuilder.build()));
	}

	@Override
	protected void initPresenterData() {
		mPresenter = new NewAutomationPresenter(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list is refreshed from the builder before the adapter gets it. Curtain reverse
		// states are then requested and come back in getCurtainReverseResult.
		showAutomationList();
		mActionsAdapter.setNewData(mRhsInfoList);
		//获取窗帘的反转状态
		mPresenter.getCurtainReverse(mRhsInfoList);
		//处理时间信息
		wrapTimeData();
		newName.clearFocus();
	}

	private void wrapTimeData() {
		TimePickerUtil tp = new TimePickerUtil(this, 2);
		// Shows the start time and the selected week days of the working time expression.
		timerTime.setText(tp.getFormatTime(mTimeExprBuilder.getStartTime()));
		timerRepeat.setText(WeekCheck.getWeeks(this, mTimeExprBuilder.getWeekDaysList(), false));
	}

	@OnClick({
			R.id.new_automation_add_action,
			R.id.new_automation_new_name_delete,
			R.id.activity_new_point_automation_delete,
			R.id.automation_timer_layout
	})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.new_automation_add_action:
				showSheetView();
				break;
			case R.id.new_automation_new_name_delete:
				newName.setText("");
				break;
			case R.id.activity_new_point_automation_delete:
				// A confirmation dialog; only the confirm button sends the delete, using the
				// rule's etId, and the result arrives in eventRuleDelRes.
				final LinearLayout view_dialog = (LinearLayout) LayoutInflater.from(this)
						.inflate(R.layout.dialog_delete_device, null);
				final CustomDialog HintDialog = new CustomDialog(this,
						view_dialog, R.style.MyDialog);
				Button btn_cancel = (Button) view_dialog.findViewById(R.id.btn_dialog_cancel);
				Button btn_sure = (Button) view_dialog.findViewById(R.id.btn_dialog_sure);
				btn_cancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						HintDialog.dismiss();
					}
				});
				btn_sure.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						HintDialog.dismiss();
						showWaitingDialog();
						mPresenter.eventRuleDelReq(ruleInfoBuilder.getEtId());
					}
				});
				HintDialog.show();
				break;
			case R.id.automation_timer_layout:
				// Opens the time screen with the current working expression. The chosen time
				// returns as a TimeCondition event.
				TimePointActivity.startTimePointActivity(this, "automation_edit",
						mTimeExprBuilder.build());
				break;
			default:
				break;
		}
	}

	/**
	 * 底部条选择动画，点击的时候调用的动画效果
	 */
	private void showSheetView() {
		// Hides the keyboard for the name field before the sheet slides up.
		NewPeriodAutomationActivity.hideKeybord(newName);
		final View sheetView = LayoutInflater.from(this).inflate(R.layout.layout_new_condition_select, null);
		TextView layout_device_condition = (TextView) sheetView.findViewById(R.id.layout_new_condition_select_device_action);
		// The sheet offers two options here: add a device action or open a scene. Both rows and
		// cancel are handled in onClick.
		layout_device_condition.setVisibility(View.VISIBLE);
		TextView textView = sheetView.findViewById(R.id.layout_new_condition_select_scene_open);
		TextView cancel = (TextView) sheetView.findViewById(R.id.layout_new_condition_select_cancel);
		textView.setText(R.string.layout_new_condition_select_scene_open_str);
		layout_device_condition.setText(R.string.layout_new_condition_select_device_action_str);
		layout_device_condition.setOnClickListener(this);
		textView.setOnClickListener(this);
		cancel.setOnClickListener(this);
		automationSheet.showWithSheetView(sheetView);
		automationSheet.setPeekOnDismiss(true);
	}

	private void newTimeExprBuilder() {
		// A new rule starts with one time expression covering week days 1 to 7, class 2 and start
		// and end times of 0, plus the house id from the intent.
		ruleInfoBuilder = RuleInfo.newBuilder();
		ExprInfo.Builder timeExpr = ExprInfo.newBuilder();
		timeExpr.addAllWeekDays(ArrayUtils.toArrayList(new Integer[]{1, 2, 3, 4, 5, 6, 7}));
		timeExpr.setClass_(2);
		timeExpr.setStartTime(0);
		timeExpr.setEndTime(0);
		ruleInfoBuilder.addExprs(timeExpr.build());
		ruleInfoBuilder.setHouseGuid(houseId);
	}

	private void initData() {
		if ("automation_edit".equals(action)) {
			RuleInfo ruleInfo = (RuleInfo) getIntent().getSerializableExtra("automation_ruleInfoId");
			ruleInfoBuilder = ruleInfo.toBuilder();
			actionBar.setTitleText(ruleInfoBuilder.getEtName());
			newName.setText(ruleInfoBuilder.getEtName());
			automationDelete.setVisibility(View.VISIBLE);
		} else {
			newTimeExprBuilder();
			actionBar.setTitleRes(R.string.activity_automatic_title_new);
			automationDelete.setVisibility(View.GONE);
		}
		// onlyTime is set before the snapshot, so the snapshot holds the same value the screen
		// keeps. Setting it afterwards would make hasChange report a change for any rule loaded
		// with another value.
		ruleInfoBuilder.setOnlyTime(1);
		// A built copy of the builder taken at entry, which hasChange compares against.
		oldData = ruleInfoBuilder.clone().build();

		// The hub id comes from the rule, or else from the house hub stored locally. If neither
		// exists it stays empty.
		hubDeviceId = ruleInfoBuilder.getDeviceId();
		if (TextUtils.isEmpty(hubDeviceId)) {
			HouseDeviceBean houseHubDevice = HouseDeviceBeanManager.queryHouseHubDevice();
			if (houseHubDevice != null) {
				hubDeviceId = houseHubDevice.getDeviceId();
			}
		}
	}

	/**
	 * 显示列表
	 */
	private void showAutomationList() {
		// Expects the rule to have at least one expression; new rules get one from
		// newTimeExprBuilder.
		mTimeExprBuilder = ruleInfoBuilder.getExprs(0).toBuilder().clone();
		// When the builder has no actions, the list keeps its current contents instead of being
		// cleared.
		if (ruleInfoBuilder.getRhsList() != null && ruleInfoBuilder.getRhsList().size() > 0) {
			mRhsInfoList.clear();
			mRhsInfoList.addAll(ruleInfoBuilder.getRhsList());
		}
	}

	private void initListener() {
		newName.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				if (s.toString().trim().length() > 0) {
					ruleInfoBuilder.setEtName(s.toString().trim());
				} else {
					ruleInfoBuilder.setEtName("");
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		actionBar.setOnRightButtonClickListner(new OnClickListener() {

			@Override
			public void onClick(View v) {
				//首先校验下
				String deviceId = "";
				// The name is read from the field itself, trimmed, and isEnd is set before any
				// check runs.
				ruleInfoBuilder.setEtName(newName.getText().toString().trim());
				ruleInfoBuilder.setIsEnd(1);
				// Saving needs a non-blank name and at least one action; otherwise a toast is
				// shown and nothing is sent.
				if (TextUtils.isEmpty(newName.getText().toString().trim())) {
					ToastUtil.showToast(getString(R.string.activity_new_automation_name_hint));
					return;
				} else if (ruleInfoBuilder.getRhsList().isEmpty()) {
					ToastUtil.showToast(getString(R.string.activity_new_automation_add_action));
					return;
				}
				// The working time expression becomes the rule's only expression, which is where
				// edits from the time screen get saved.
				ruleInfoBuilder.clearExprs();
				ruleInfoBuilder.addExprs(mTimeExprBuilder.build());
				// An empty etId means the rule has no id yet, so it is added. A non-empty etId
				// sends an edit of the existing rule.
				if (TextUtils.isEmpty(ruleInfoBuilder.getEtId())) {
					if (TextUtils.isEmpty(deviceId)) {
						// The rule's device id comes from the first action, or, when that is a
						// scene, from the first non-scene action. For example, [scene, X, Y] gives
						// X. A list of only scenes leaves it empty.
						if (ruleInfoBuilder.getRhsList().size() == 0) {
						} else if (ruleInfoBuilder.getRhsList().get(0).getActionType() == 2) {
							// 取第一个非场景动作的设备ID
							for (int i = 0; i < ruleInfoBuilder.getRhsList().size(); i++) {
								if (ruleInfoBuilder.getRhsList().get(i).getActionType() != 2) {
									deviceId = ruleInfoBuilder.getRhsList().get(i).getCmd().getDeviceId();
									break;
								}
							}
						} else {
							deviceId = ruleInfoBuilder.getRhsList().get(0).getCmd().getDeviceId();
						}
					}
					ruleInfoBuilder.setDeviceId(deviceId);
					ruleInfoBuilder.setEnable(1);
					ruleInfoBuilder.setEtType(2);
					// The user id comes from shared preferences, with 0 when none is stored.
					ruleInfoBuilder.setUserId(SharedPreferenceUtil.getInt("USERINFO_SFDDER", "USR_ID", 0));
					RuleInfo ruleInfo = ruleInfoBuilder.build();
					KLog.e("add automation :" + ruleInfo);
					// Nothing is sent without a network. Otherwise a waiting dialog is shown and
					// the reply comes to eventRuleAddRes.
					if (WifiUtil.isNetworkAvailable(SmartHomeApplication.getApplication())) {
						showWaitingDialog();
						mPresenter.eventRuleAdd(ruleInfo);
					} else {
						ToastUtil.showToast(R.string.network_connect_err);
					}
				} else {
					RuleInfo ruleInfo = ruleInfoBuilder.build();
					KLog.e("edit automation :" + ruleInfo);
					if (WifiUtil.isNetworkAvailable(SmartHomeApplication.getApplication())) {
						showWaitingDialog();
						// The edit reply comes to eventRuleEditRes, which closes the waiting
						// dialog.
						mPresenter.eventRuleEdit(ruleInfo);
					} else {
						ToastUtil.showToast(R.string.network_connect_err);
					}
				}
			}
		});
	}

	/**
	 * 判断是否修改过数据
	 *
	 * @return 是否改变
	 */
	private boolean hasChange() {
		// Works on a clone so the live builder is not touched. The current field text is used as
		// the name, and the two rules are compared by their serialized bytes.
		RuleInfo.Builder builder = ruleInfoBuilder.clone();
		builder.setEtName(newName.getText().toString().trim());
		KLog.e("oldData : " + new Gson().toJson(oldData));
		KLog.e("newData : " + new Gson().toJson(builder.build()));
		return !oldData.toByteString().equals(builder.build().toByteString());
	}

	@Override
	public void onClick(View v) {
		// Handles the bottom-sheet rows. The sheet is closed first in every case, including
		// cancel.
		automationSheet.dismissSheet();
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.layout_new_condition_select_device_action:
				//不用判断是否含有场景
				actionPosition = -1;
				intent.setClass(this, DeviceActionActivity.class);
				intent.setAction("automation_new");
				intent.putExtra("automation_houseId", houseId);
				intent.putExtra("automation_hub", hubDeviceId);
				intent.putExtra("automation_RhsInfoLIST",
						(Serializable) ruleInfoBuilder.clone().build().getRhsList());
				startActivity(intent);
				break;
			case R.id.layout_new_condition_select_scene_open:
				// If a scene action already exists, it is opened for editing at its index.
				// Otherwise an empty action is passed with the action "automation_new".
				boolean hasSceneAction = false;
				RhsInfo rhsInfo = null;
				for (int i = 0; i < mRhsInfoList.size(); i++) {
					if (mRhsInfoList.get(i).getActionType() == 2) {
						rhsInfo = mRhsInfoList.get(i);
						hasSceneAction = true;
						actionPosition = i;
						intent.setAction("automation_edit");
						break;
					}
				}
				if (!hasSceneAction) {
					rhsInfo = RhsInfo.newBuilder().build();
					actionPosition = -1;
					intent.setAction("automation_new");
				}
				intent.setClass(this, SceneOpenListActivity.class);
				List<RhsInfo> infoList = new ArrayList<>();
				infoList.add(rhsInfo);
				intent.putExtra("automation_RhsInfoLIST", (Serializable) infoList);
				intent.putExtra("automation_houseId", ruleInfoBuilder.getHouseGuid());
				intent.putExtra("automation_hub", hubDeviceId);
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	@Override
	public void eventRuleEditRes(long resCode) {
		dismissWaitingDialog();
		// Success and code 121 both set result 2468 and close the screen, and 121 also shows its
		// error. Any other code leaves the screen open with an error toast.
		if (resCode == MkIot.RESPONSE_SUCCESS.longValue()) {
			ToastUtil.showToast(getString(R.string.str_edit_success));
			setResult(2468, new Intent());
			finish();
		} else if (resCode == 121L) {
			showErrorToast(resCode);
			setResult(2468, new Intent());
			finish();
		} else {
			showErrorToast(resCode);
		}
	}

	@Override
	public void eventRuleAddRes(long resCode) {
		dismissWaitingDialog();
		// Handled the same way as an edit: success or 121 closes the screen with result 2468, and
		// other codes only show an error.
		if (resCode == MkIot.RESPONSE_SUCCESS.longValue()) {
			ToastUtil.showToast(getString(R.string.str_add_success));
			setResult(2468, new Intent());
			finish();
		} else if (resCode == 121L) {
			showErrorToast(resCode);
			setResult(2468, new Intent());
			finish();
		} else {
			showErrorToast(resCode);
		}
	}

	@Override
	public void eventRuleDelRes(long resCode) {
		// Only success closes the screen. The waiting dialog is dismissed afterwards in both
		// branches.
		if (resCode == MkIot.RESPONSE_SUCCESS.longValue()) {
			ToastUtil.showToast(R.string.delete_successful);
			setResult(2468, new Intent());
			finish();
		} else {
			showErrorToast(resCode);
		}
		dismissWaitingDialog();
	}

	@Override
	public void getCurtainReverseResult(long resCode, List<String> deviceList) {
		// The list of curtain devices is handed straight to the adapter; resCode is not checked.
		mActionsAdapter.setReverseCurtainIdList(deviceList);
	}
}
