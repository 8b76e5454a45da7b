/*
 * Shows four rows, three day presets and a custom row, checking the row that matches the days
 * passed in. A preset tap posts its days and closes; the custom row opens the custom screen, whose
 * answer comes back as a sticky RepleatWeekType event that this screen hands on as its own
 * WeekType result before closing.
 */
package com.symelio.stavix.module.ipcsettings.config;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.base.BasePresenter;
import com.symelio.stavix.eventbus.SettingEvent;
import com.symelio.stavix.widget.VrActionBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Picks the days a plan repeats on: every day, workdays, the weekend, or days of the user's own
 * choice (IPCDeviceCustomActivity). The days, 1-based with 1 = Monday, go back to the screen that
 * opened it as a sticky SettingEvent of type WeekType.
 */
public class IPCDeviceRepeatActivity extends BaseActionBarActivity<BasePresenter> implements IIPCDeviceRepleatView, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Presets are kept ascending because selectedRow compares them with a sorted copy of the days
     * using Arrays.equals, which is order-sensitive.
     */
    private static final int[] EVERYDAY = {1, 2, 3, 4, 5, 6, 7};
    private static final int[] WORKDAY = {1, 2, 3, 4, 5};
    private static final int[] WEEKEND = {6, 7};

    private int[] week;
    private final List<String> options = new ArrayList<>();
    private RepeatAdapter mAdapter;

    /**
     * @param from  the screen that asks, kept in the intent
     * @param weeks the days chosen so far
     */
    public static void startTimeRepeatActivity(Context context, String from, int[] weeks) {
        Intent intent = new Intent(context, IPCDeviceRepeatActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("week", weeks);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ipc_device_repeat;
    }

    @Override
    protected void initView() {
        week = getIntent().getIntArrayExtra("week");
        // A missing extra becomes an empty array, so selectedRow never meets null and an empty
        // choice checks no row.
        if (week == null) {
            week = new int[0];
        }
        actionBar.setLeftButton(VrActionBar.LEFT_BUTTON.BACK_ICON);
        actionBar.setTitleText(getString(R.string.activity_ipc_device_plan_repleat));
        options.add(getString(R.string.activity_device_settings_everyday));
        options.add(getString(R.string.activity_device_settings_workday));
        options.add(getString(R.string.activity_device_settings_week));
        options.add(getString(R.string.activity_ipc_device_date_custom));
        RecyclerView recyclerView = findViewById(R.id.activity_ipc_device_repeat_rec);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RepeatAdapter(options);
        mAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(mAdapter);
        // Registered here and unregistered in onDestroy; being sticky, the subscriber also gets a
        // RepleatWeekType event that is already waiting.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initPresenterData() {
    }

    /** The row that stands for the days chosen so far: 0..2 a preset, 3 any other choice. */
    private int selectedRow() {
        // Sorting a clone leaves week in its own order for the custom screen. Example: {7, 6}
        // sorts to {6, 7}, equal to WEEKEND, so row 2; {1, 3} matches no preset, so row 3.
        int[] sorted = week.clone();
        Arrays.sort(sorted);
        if (Arrays.equals(sorted, EVERYDAY)) return 0;
        if (Arrays.equals(sorted, WORKDAY)) return 1;
        if (Arrays.equals(sorted, WEEKEND)) return 2;
        return sorted.length == 0 ? -1 : 3;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions follow the order in which options were filled in initView.
        switch (position) {
            case 0:
                postWeeks(EVERYDAY);
                break;
            case 1:
                postWeeks(WORKDAY);
                break;
            case 2:
                postWeeks(WEEKEND);
                break;
            default:
                // This screen stays open until the custom screen answers through
                // onRepeatWeekEvent.
                Intent intent = new Intent(this, IPCDeviceCustomActivity.class);
                intent.putExtra("week", week);
                startActivity(intent);
                break;
        }
    }

    private void postWeeks(int[] weeks) {
        SettingEvent event = new SettingEvent();
        event.setEventType(SettingEvent.Type.WeekType);
        // A copy is sent so that no receiver can change the shared preset arrays.
        event.setObject(weeks.clone());
        // Posted sticky so that a subscriber registering later still gets it; this screen's own
        // subscriber also sees it, but its type check ignores WeekType.
        EventBus.getDefault().postSticky(event);
        finish();
    }

    /** The custom screen's choice is handed on as this screen's own. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRepeatWeekEvent(SettingEvent event) {
        if (event != null && event.getEventType() == SettingEvent.Type.RepleatWeekType) {
            // Removed before handing on, so the same custom choice is not delivered again to a
            // later subscriber.
            EventBus.getDefault().removeStickyEvent(event);
            postWeeks((int[]) event.getObject());
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    class RepeatAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        RepeatAdapter(List<String> data) {
            super(R.layout.item_plan_repeat, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Clicks on the row's parent view reach onItemChildClick with the row's position.
            helper.addOnClickListener(R.id.item_plan_repleat_parent);
            // selectedRow is worked out again for each bound row; with no days chosen it is -1, so
            // no icon is checked.
            helper.setImageResource(R.id._item_plan_repleat_icon,
                    helper.getLayoutPosition() == selectedRow() ? R.drawable.checkcircle_sel : R.drawable.checkcircle_unsel);
            // The separator line is hidden only under the last row.
            helper.getView(R.id._item_plan_repleat_line).setVisibility(
                    helper.getLayoutPosition() == getData().size() - 1 ? View.GONE : View.VISIBLE);
            helper.setText(R.id._item_plan_repleat_text, item);
        }
    }
}
