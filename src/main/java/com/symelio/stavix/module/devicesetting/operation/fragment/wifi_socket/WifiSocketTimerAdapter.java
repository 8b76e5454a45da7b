/*
 * Turns each timer rule into a list row that shows the start time with an on or off action, the
 * repeat-day text and a switch for the enabled state. Row clicks, long clicks and switch clicks go
 * to the WifiSocketClickListener. Checkbox changes in edit mode mark the item and notify the
 * ItemSelectListener given to the constructor. Each rule is read only through its first expression
 * and the first command of its first right-hand side. setmWifiSocketClickListener must be called
 * before the user can tap a row, because the click handlers call that listener directly.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.wifi_socket;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.module.automation.utils.TimePickerUtil;
import com.symelio.stavix.module.automation.utils.WeekCheck;
import com.symelio.stavix.widget.deletetool.DeleteSortLayout;

import jalnodor.RuleInfo;

import java.util.List;

/**
 * 智能插座-定时列表适配器
 */

public class WifiSocketTimerAdapter extends BaseQuickAdapter<TimerAdapterBean, BaseViewHolder> {
    private final Context mContext;
    private WifiSocketClickListener mWifiSocketClickListener;
    /**
     * Built once in the constructor and reused on every bind to format expression start times.
     */
    private final TimePickerUtil pickerUtil;
    private final BaseActionBarActivity.ItemSelectListener itemSelectListener;

    public WifiSocketTimerAdapter(Context mContext, BaseActionBarActivity.ItemSelectListener itemSelectListener) {
        super(R.layout.item_plan_video);
        this.mContext = mContext;
        this.itemSelectListener = itemSelectListener;
        pickerUtil = new TimePickerUtil(mContext, 2);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TimerAdapterBean item) {
        DeleteSortLayout view = helper.getView(R.id.id_delete_sort_layout);
        view.setEditMode(item.isEditMode());
        view.setItemChecked(item.isChecked());
        // Each bind attaches a new listener so that, when views are recycled, a check writes to
        // the item now shown and not to an earlier one.
        view.setCheckedListener(new DeleteSortLayout.ItemCheckedListener() {
            @Override
            public void beChecked(boolean isChecked) {
                item.setChecked(isChecked);
                if (itemSelectListener != null)
                    itemSelectListener.itemCheckedChanged();
            }
        });
        SwitchCompat mCompat = helper.getView(R.id.item_plan_witch_compat);
        mCompat.setVisibility(View.VISIBLE);
        //设置时间
        List<Integer> weekDaysList = item.getRuleInfo().getExprs(0).getWeekDaysList();
        //星期传0表示一次性定时
        if (item.getRuleInfo().getExprs(0).getClass_() == 3 || weekDaysList.size() == 0 || weekDaysList.get(0) == 0) {
            helper.setText(R.id.item_plan_name, new StringBuilder().append(pickerUtil.getTimeByUTCSecond(
                    item.getRuleInfo().getExprs(0).getStartTime())).append(" ")
                    .append(item.getRuleInfo().getRhs(0).getCmd().getCmds(0).getArgInt32(0) == 0 ? mContext.getString(R.string.str_turnoff) :
                            mContext.getString(R.string.str_turnon)).toString());
            // Start time is in seconds, so it is scaled to milliseconds and allows 2 s of slack.
            // Example: start 1000 s gives 1,000,000 ms, and at now = 1,002,500 ms the limit is
            // 1,000,500, so the past one-shot timer shows off whatever its enable flag says.
            if (item.getRuleInfo().getExprs(0).getStartTime() * 1000L < (System.currentTimeMillis() - 2000L)) {
                mCompat.setChecked(false);
            } else {
                mCompat.setChecked(item.getRuleInfo().getEnable() == 1);
            }
        } else {
            helper.setText(R.id.item_plan_name, new StringBuilder().append(pickerUtil.getFormatTime(
                    item.getRuleInfo().getExprs(0).getStartTime())).append(" ")
                    .append(item.getRuleInfo().getRhs(0).getCmd().getCmds(0).getArgInt32(0) == 0 ? mContext.getString(R.string.str_turnoff) :
                            mContext.getString(R.string.str_turnon)).toString());
            mCompat.setChecked(item.getRuleInfo().getEnable() == 1);
        }
        helper.setText(R.id.item_plan_time,
                WeekCheck.getWeeks(mContext, weekDaysList, true));
        helper.getView(R.id.item_plan_video_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not at bind time, so it stays right
                // after items are inserted or removed.
                mWifiSocketClickListener.itemClick(item.getRuleInfo(), helper.getAdapterPosition());
            }
        });
        helper.getView(R.id.item_plan_video_parent).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mWifiSocketClickListener.onLongClick(item.getRuleInfo(), helper.getAdapterPosition());
                return true;
            }
        });
        mCompat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CompoundButton toggles itself before the click listener runs, so isChecked()
                // here is the state the user just chose.
                mWifiSocketClickListener.switchClick(mCompat, mCompat.isChecked(), item.getRuleInfo());
            }
        });
    }

    void setmWifiSocketClickListener(final WifiSocketClickListener mWifiSocketClickListener) {
        this.mWifiSocketClickListener = mWifiSocketClickListener;
    }

    /**
     * Callbacks for a row; every one of them receives the full RuleInfo of the clicked item.
     */
    public interface WifiSocketClickListener {

        void itemClick(RuleInfo entity, int position);

        void onLongClick(RuleInfo entity, int position);

        void switchClick(CompoundButton v, boolean isChecked, RuleInfo entity);

    }
}
