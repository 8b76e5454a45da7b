/*
 * Shows the days of the week as a checklist and returns the user's choice through a sticky
 * EventBus event. initView reads an int array of day values (1 to 7) from the "week" extra. It
 * builds seven WeekDate rows in Monday-to-Sunday order, ticks the rows that match, and shows them
 * through the inner adapter. Tapping a row flips its flag. The action bar's finish button turns
 * the ticked rows back into 1-based day numbers, posts them as a RepleatWeekType SettingEvent and
 * closes the screen.
 */
package com.symelio.stavix.module.ipcsettings.config;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.eventbus.SettingEvent;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.VrActionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IPCDeviceCustomActivity extends BaseActionBarActivity<IPCDeviceCustomPresenter> implements IIPCDeviceCustomView, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.activity_ipc_device_custom_rec)
    RecyclerView mRecycleView;
    /**
     * Backing list shared with the adapter by reference; index i always stands for day value i+1,
     * so index 0 is the Monday row.
     */
    private List<WeekDate> customDates = new ArrayList<>();
    private IPCPlanCustomAdapter mAdapter;
    /**
     * Day values handed in by the caller; they are read only once, by initData, to set the initial
     * ticks.
     */
    private int[] week;

    @Override
    protected void initView() {
        initActionBar();

        week = (int[]) getIntent().getSerializableExtra("week");

        Gson gson = new Gson();
        KLog.d("weekDates=" + gson.toJson(week));
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps this same list instance, so the clear and add calls in initData appear
        // once notifyDataSetChanged runs.
        mAdapter = new IPCPlanCustomAdapter(customDates);
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        // Must come after the adapter is created, because initData ends by notifying mAdapter.
        initData();
    }

    @Override
    protected void initPresenterData() {
        
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ipc_device_custom;
    }

    /**
     * Rebuilds the seven rows unticked, then ticks index value-1 for each incoming value. For
     * example, {1,3,7} ticks indices 0, 2 and 6. Values above 7 are skipped by the first check,
     * values below 1 give a negative index and are skipped by the second, and duplicates just set
     * the same flag again.
     */
    private void initData(){
        customDates.clear();
        customDates.add(new WeekDate(getResources().getString(R.string.automatic_monday), false));
        customDates.add(new WeekDate(getResources().getString(R.string.automatic_tuesday), false));
        customDates.add(new WeekDate(getResources().getString(R.string.automatic_wednesday), false));
        customDates.add(new WeekDate(getResources().getString(R.string.automatic_thursday), false));
        customDates.add(new WeekDate(getResources().getString(R.string.automatic_friday), false));
        customDates.add(new WeekDate(getResources().getString(R.string.automatic_saturday), false));
        customDates.add(new WeekDate(getResources().getString(R.string.automatic_sunday), false));
        for (int i : week) {
            if (i > 7){
                continue;
            }
            int index = i-1;
            if (index >= 0){
                customDates.get(index).setSelect(true);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void initActionBar(){
        actionBar.setLeftButton(VrActionBar.LEFT_BUTTON.BACK_ICON);
        actionBar.setTitleText(getString(R.string.activity_ipc_device_date_custom));
        actionBar.setRightButtonResource(R.drawable.icon_finish);
        actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postEvent();
            }
        });
    }

    /**
     * Collects ticked rows in list order as 1-based numbers, so ticked rows 0 and 4 give {1,5}.
     * With nothing ticked it shows a toast and keeps the screen open. Otherwise it posts the array
     * as a sticky event, so a subscriber that registers after this screen finishes still receives
     * it.
     */
    private void postEvent(){
        int[] weeks;
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < customDates.size(); i++) {
            if (customDates.get(i).isSelect()){
                list.add(i+1);
            }
        }
        weeks = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            weeks[i] = list.get(i);
        }
        if(weeks.length == 0){
            ToastUtil.showToast(R.string.activity_time_condition_select);
            return;
        }
        SettingEvent event = new SettingEvent();
        event.setEventType(SettingEvent.Type.RepleatWeekType);
        event.setObject(weeks);
        EventBus.getDefault().postSticky(event);
        finish();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter position equals the customDates index because both share one list, so the
        // flip lands on the tapped day.
        customDates.get(position).setSelect(!customDates.get(position).isSelect());
        mAdapter.notifyItemChanged(position);
    }

    /**
     * Row adapter: each row routes taps on its parent layout to onItemChildClick, draws a checked
     * or unchecked icon from the flag and hides the divider on the final row.
     */
    class IPCPlanCustomAdapter extends BaseQuickAdapter<WeekDate, BaseViewHolder> {

        private IPCPlanCustomAdapter(List<WeekDate> data) {
            super(R.layout.item_plan_repeat, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, WeekDate item) {
            helper.addOnClickListener(R.id.item_plan_repleat_parent);
            helper.setImageResource(R.id._item_plan_repleat_icon, item.isSelect() ? R.drawable.checkcircle_sel : R.drawable.checkcircle_unsel);
            // With seven rows, only layout position 6 hides its divider; rebinding sets the
            // visibility explicitly both ways, so recycled rows never keep a stale state.
            if (helper.getLayoutPosition() == getData().size()-1){
                helper.getView(R.id._item_plan_repleat_line).setVisibility(View.GONE);
            } else {
                helper.getView(R.id._item_plan_repleat_line).setVisibility(View.VISIBLE);
            }
            // A name that ObjUtil.notEmpty rejects is shown as empty text.
            helper.setText(R.id._item_plan_repleat_text, ObjUtil.notEmpty(item.getName()) ? item.getName() : "");
        }
    }
}
