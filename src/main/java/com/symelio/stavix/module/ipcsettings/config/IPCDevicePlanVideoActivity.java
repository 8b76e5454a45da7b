/*
 * Shows a device's recording plans in a list, lets the user turn each plan on or off, open one in
 * IPCDevicePlanActivity to edit it, add a new one (at most three), and delete several after a long
 * press. The presenter fetches and deletes plans and reports back through getRecPlanSuc, interFali
 * and deleteSavePlanResult. The editable flag switches between normal and multi-delete mode.
 * showIsEditable keeps the items, the bottom sheet and the check-all box in step with that flag. A
 * sticky SettingEvent of the save-success type reloads the list after a plan is saved elsewhere.
 */
package com.symelio.stavix.module.ipcsettings.config;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.OnSheetDismissedListener;
import com.google.gson.Gson;
import com.symelio.mkiot.NativeBean.RecordPlanBean;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.IPCManager;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.eventbus.SettingEvent;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.SpecialLineDivider;
import com.symelio.stavix.widget.VrActionBar;
import com.symelio.stavix.widget.deletetool.CustomerViewTransformer;
import com.symelio.stavix.widget.deletetool.MultiDeleteController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IPCDevicePlanVideoActivity extends BaseActionBarActivity<IPCDevicePlanVideoPresenter> implements IIPCDevicePlanVideoView {
    @BindView(R.id.activity_ipc_device_plan_video_sheet)
    BottomSheetLayout sheetLayout;
    @BindView(R.id.activiy_ipc_device_plan_video_rec)
    RecyclerView mRecycleView;
    @BindView(R.id.activity_ipc_and_videoplan)
    TextView mAndplan;

    private IPCPlanVideoAdapter mAdapter;
    /**
     * Handed to the adapter in initView and later refilled in place rather than replaced, so the
     * adapter and the three-plan limit in onViewClicked both see the current plans.
     */
    private List<RecordPlanBean> beans = new ArrayList<>();
    private String strDeviceId;
    private String strDeviceName;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ipc_device_plan_video;
    }

    /**
     * Inflated without a parent. It is given to the adapter only when the device reports zero
     * plans.
     */
    private View emptyView ;

    @Override
    protected void initView() {
        // Both extras come from the launching intent. They are passed on to IPCDevicePlanActivity
        // and to every presenter and IPCManager call.
        strDeviceId =getIntent().getStringExtra("DEVICE_ID");
        strDeviceName =getIntent().getStringExtra("DEVICE_NAME");
        // Needed for the sticky SettingEvent subscriber below; onDestroy unregisters to match.
        EventBus.getDefault().register(this);
        initActionBar();
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_default_no_data,null);
        // Must run before the adapter is built, because it assigns itemSelectListener, which the
        // adapter receives as a constructor argument.
        addMultiDeleteController();
        final LinearLayoutManager linerLayout = new LinearLayoutManager(this);
        mRecycleView.setLayoutManager(linerLayout);
        SpecialLineDivider divider = new SpecialLineDivider(ResourcesCompat.getColor(getResources(), R.color.newDividerColor, null),
                getResources().getDimension(R.dimen.multi_item_dimen),
                getResources().getDimension(R.dimen.divider_padding), getResources().getDimension(R.dimen.divider_padding));
        divider.setDrawLastItem(true);
        mRecycleView.addItemDecoration(divider);
        mAdapter = new IPCPlanVideoAdapter(this,beans,itemSelectListener);
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setVideoPlanClickListener(new IPCPlanVideoAdapter.VideoPlanClickListener() {
            @Override
            public void switchClick(final SwitchCompat mCompat, final boolean isChecked ,final RecordPlanBean bean) {
                // The dialog stays up until the device answers; setRecPlan sends the whole bean
                // for this plan.
                showWaitingDialog();
                IPCManager.setRecPlan(strDeviceId, bean, new OnResponseListener<Void>() {
                    @Override
                    public void onResponse(long errorCode, Void aVoid) {
                        dismissWaitingDialog();
                        if (errorCode == MkIot.RESPONSE_SUCCESS){
                            KLog.i("setRecPlan onSuccess");
                        }else {
                            // On failure the switch is flipped back to its previous state so the
                            // screen matches the device; the tag is set first, before the change.
                            mCompat.setTag(false);
                            mCompat.setChecked(!isChecked);
                            KLog.e("setRecPlan onError");
                            ToastUtil.showToast(R.string.set_alarm_fail);
                        }
                    }
                });
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode, taps only toggle selection, so the editor is not opened.
                if (editable){
                    return;
                }
                Intent intent = new Intent(IPCDevicePlanVideoActivity.this,IPCDevicePlanActivity.class);
                intent.putExtra("DEVICE_ID",strDeviceId);
                intent.putExtra("DEVICE_NAME",strDeviceName);

                // The plan's fields go out as extras so the editor opens pre-filled; pos is the
                // row index in the adapter data.
                RecordPlanBean bean= mAdapter.getData().get(position);

                intent.putExtra("recordNo", bean.getRecordNo());
                intent.putExtra("startTime",bean.getStartTime());
                intent.putExtra("endTime",bean.getEndTime());
                intent.putExtra("status",bean.getStatus());
                intent.putExtra("week",bean.getWeek());
                intent.putExtra("pos",position);
                KLog.d(new Gson().toJson(bean));

                startActivity(intent);
            }
        });

        // A long press enters multi-delete mode; returning true consumes the event so no click
        // follows.
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                editable =true;
                showIsEditable();
                return true;
            }
        });

    }

    /**
     * Appends index + 1 to the item label, so index 0 gives the label followed by "1".
     */
    public static String getPlanNameByPos(Context context ,int index){
        return context.getResources().getString(R.string.activity_ipc_device_plan_item)+(index+1);
    }

    /**
     * Does nothing if the presenter is not yet created. Otherwise the dialog shown here is
     * dismissed in getRecPlanSuc or interFali.
     */
    private void initData() {
        if (mPresenter!=null){
            showWaitingDialog();
            mPresenter.getVideoPlan(strDeviceId);
        }
    }

    private void initActionBar() {
        actionBar.setLeftButton(VrActionBar.LEFT_BUTTON.BACK_ICON);
        actionBar.setTitleText(getString(R.string.activity_ipc_device_plan_video_title));
    }

    @Override
    protected void initPresenterData() {
        // The presenter is created and the first load starts at once.
        mPresenter = new IPCDevicePlanVideoPresenter(this);
        initData();
    }

    @OnClick(R.id.activity_ipc_and_videoplan)
    public void onViewClicked() {
        // Three plans is the limit; the count is of shown plans, after empty-week plans are
        // filtered out.
        if (beans.size()>=3){
            ToastUtil.showToast(R.string.str_max_limit);
            return;
        }
        Intent  intent = new Intent(this,IPCDevicePlanActivity.class);
        intent.putExtra("DEVICE_ID",strDeviceId);
        intent.putExtra("DEVICE_NAME",strDeviceName);
        // Picks the lowest free record number among 1 to 3 in two passes. With plans {1,2}, the
        // first pass moves to 2 and the second to 3. With {1,3}, the first pass gives 2 and the
        // second finds no 2, so 2 stays. With {2}, neither pass matches, so 1 stays.
        int recordNo = 1;
        for (int index = 0 ;index<beans.size();index++){
            if (recordNo == beans.get(index).getRecordNo()){
               recordNo =  2;
            }
        }
        for (int index = 0 ;index<beans.size();index++){
            if (recordNo == beans.get(index).getRecordNo()){
                recordNo =  3;
            }
        }

        KLog.d("recordNo-->"+recordNo);
        intent.putExtra("recordNo",recordNo);
        intent.putExtra("new",0);
        startActivity(intent);
    }

    /**
     * On success, edit mode is left and the list is reloaded from the device. On failure, edit
     * mode and the current selections stay as they were.
     */
    @Override
    public void deleteSavePlanResult(long code) {
        dismissWaitingDialog();
        if (code == MkIot.RESPONSE_SUCCESS){
            ToastUtil.showToast(R.string.delete_successful);
            editable = false;
            showIsEditable();
            initData();
        }else {
            ToastUtil.showToast(R.string.delete_error);
        }
    }

    /**
     * Only a non-empty reply replaces the list. Plans whose week array is empty are removed from
     * planList itself before copying, so a reply of two plans with one empty week shows one row.
     */
    @Override
    public void getRecPlanSuc(ArrayList<RecordPlanBean> planList) {
        dismissWaitingDialog();
        if (beans !=null && mAdapter!=null ){
            if (planList.size() >0 ){
                beans.clear();
                Iterator<RecordPlanBean> iterator=planList.iterator();
                while(iterator.hasNext()){
                    RecordPlanBean recordPlanBean = iterator.next();
                    if (recordPlanBean.getWeek().length == 0){
                        iterator.remove();
                    }
                }
                beans.addAll(planList);
                mAdapter.notifyDataSetChanged();
            }else {
                // The empty view is attached only in this branch, when the device returns no plans
                // at all.
                beans.clear();
                mAdapter.setEmptyView(emptyView);
                mAdapter.notifyDataSetChanged();
                KLog.d("数据为空,显示空页面");
            }
        }
    }

    /**
     * Shows the fetch error and closes the dialog opened by initData.
     */
    @Override
    public void interFali() {
        ToastUtil.showToast(getString(R.string.get_recplan_fali));
        dismissWaitingDialog();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        dismissWaitingDialog();
        super.onDestroy();
    }
    private MultiDeleteController multiDeleteController;
    /**
     * Wires three pieces that edit mode depends on: the bottom-sheet tool's check-all, cancel and
     * delete actions, the action bar back button, and itemSelectListener for per-row checks.
     */
    private void addMultiDeleteController(){
        multiDeleteController = new MultiDeleteController(this);
        multiDeleteController.setToolListener(new MultiDeleteController.ControllerToolListener() {
            @Override
            public void onAllCheckChanged(boolean checkedStatus) {
                // Check-all sets every row's flag, then redraws once.
                for (RecordPlanBean dao : mAdapter.getData()) {
                    dao.setChecked(checkedStatus);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelClick(View view) {
                editable = false;
                showIsEditable();
            }

            @Override
            public void onDeleteClick(View view) {
                // This local list shadows the field. Only the record numbers of checked rows are
                // collected, and nothing is sent when none are checked.
                List<RecordPlanBean> beans =mAdapter.getData();
                List<Integer> deleteBean = new ArrayList<>();
                for (RecordPlanBean listBean : beans) {
                    if (listBean.isChecked()) {
                        deleteBean.add(listBean.getRecordNo());
                    }
                }

                if (deleteBean.size() == 0) {
                    return;
                }
                // The presenter takes a plain int array, so the boxed list is copied across.
                int[] recordList = new int[deleteBean.size()];
                for (int a =0; a<deleteBean.size();a++){
                    recordList[a] = deleteBean.get(a);
                }
                mPresenter.deletePlan(recordList,strDeviceId);
            }
        });
        // The first back press only leaves edit mode; a later one finishes the activity if
        // notExitState() allows it.
        actionBar.setBackDownListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editable) {
                    editable = false;
                    showIsEditable();
                } else {
                    if (notExitState()) {
                        finish();
                    }
                }
            }
        });

        // Recomputes whether every row is checked after each change so the check-all box follows.
        // An empty list counts as all checked.
        itemSelectListener = new ItemSelectListener() {
            @Override
            public void itemCheckedChanged() {
                boolean isAllChecked = true;
                for (RecordPlanBean dao : mAdapter.getData()) {
                    if (!dao.isChecked()) {
                        isAllChecked = false;
                    }
                }
                multiDeleteController.setAllCheck(isAllChecked);
            }
        };
    }

    @Override
    public void onBackPressed() {
        // Same rule as the action bar back button: leave edit mode first, then exit only if
        // notExitState() allows it.
        if (editable) {
            editable = false;
            showIsEditable();
        } else {
            if (notExitState()) {
                super.onBackPressed();
            }
        }
    }

    private void showIsEditable() {
        // Entering edit mode clears every check and shows the delete sheet. Leaving it resets the
        // rows and the check-all box, then dismisses the sheet.
        if (editable) {
            for (RecordPlanBean dao : mAdapter.getData()) {
                dao.setEditMode(true);
                dao.setChecked(false);
            }
            mAdapter.notifyDataSetChanged();
            // 展开底部编辑模式菜单
            sheetLayout.showWithSheetView(multiDeleteController, new CustomerViewTransformer());
            sheetLayout.setPeekOnDismiss(false);
            sheetLayout.setInterceptContentTouch(false);
            // When the sheet is dismissed by the user, this listener removes itself first, so it
            // runs once per opening, then turns edit mode off.
            sheetLayout.addOnSheetDismissedListener(new OnSheetDismissedListener() {
                @Override
                public void onDismissed(BottomSheetLayout bottomSheetLayout) {
                    bottomSheetLayout.removeOnSheetDismissedListener(this);
                    editable = false;
                    showIsEditable();
                }
            });
        } else {
            for (RecordPlanBean dao : mAdapter.getData()) {
                dao.setEditMode(false);
                dao.setChecked(false);
            }
            multiDeleteController.setAllCheck(false);
            mAdapter.notifyDataSetChanged();
            sheetLayout.dismissSheet();
        }


    }

    /**
     * Sticky, so a save event posted before registration is still delivered; it is handled on the
     * main thread, where the list is updated.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMoonStickyEvent(SettingEvent event) {
        if (event == null) {
            return;
        }
        KLog.d(new Gson().toJson(event));
        if (event.getEventType() == SettingEvent.Type.PlanVideoSaveSucType) {
            initData();
        }
    }
}
