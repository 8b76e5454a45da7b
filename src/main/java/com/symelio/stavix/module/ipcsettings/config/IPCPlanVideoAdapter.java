/*
 * Binds each RecordPlanBean to a plan row and writes row changes back into the bean. The edit-mode
 * check box sets the bean's checked flag and tells the item-select listener. The text is built
 * from the row's position, the plan's start and end times, and its days. The switch stores the new
 * status in the bean, then hands the switch, the new state and the bean to the
 * VideoPlanClickListener. A switch whose tag is Boolean.FALSE only updates the bean on its next
 * change, so it can be set back without a second request.
 */
package com.symelio.stavix.module.ipcsettings.config;

import android.content.Context;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.mkiot.NativeBean.RecordPlanBean;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.module.automation.utils.TimePickerUtil;
import com.symelio.stavix.module.automation.utils.WeekCheck;
import com.symelio.stavix.widget.deletetool.DeleteSortLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a device's recording plans: the plan's name, its start and end times with its days, and
 * a switch turning it on or off. In edit mode each row shows a check box.
 */
public class IPCPlanVideoAdapter extends BaseQuickAdapter<RecordPlanBean, BaseViewHolder> {
    private final Context mContext;
    private final BaseActionBarActivity.ItemSelectListener itemSelectListener;
    private final TimePickerUtil pickerUtil;
    private VideoPlanClickListener mVideoPlanClickListener;

    public IPCPlanVideoAdapter(Context context, List<RecordPlanBean> data, BaseActionBarActivity.ItemSelectListener itemSelectListener) {
        super(R.layout.item_plan_video, data);
        this.mContext = context;
        this.itemSelectListener = itemSelectListener;
        pickerUtil = new TimePickerUtil(context, 2);
    }

    public void setVideoPlanClickListener(VideoPlanClickListener listener) {
        mVideoPlanClickListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final RecordPlanBean item) {
        // Rows are recycled, so the check listener is replaced on every bind; a listener left over
        // from another bean would otherwise write into the wrong plan.
        DeleteSortLayout view = helper.getView(R.id.id_delete_sort_layout);
        view.setEditMode(item.isEditMode());
        view.setItemChecked(item.isChecked());
        view.setCheckedListener(new DeleteSortLayout.ItemCheckedListener() {
            @Override
            public void beChecked(boolean isChecked) {
                item.setChecked(isChecked);
                if (itemSelectListener != null) {
                    itemSelectListener.itemCheckedChanged();
                }
            }
        });
        // Taps on the whole row reach the owner through BaseQuickAdapter's item-child click
        // listener, not through this adapter.
        helper.addOnClickListener(R.id.item_plan_video_parent);
        // The name follows the row's layout position, not the bean: after a plan above is removed,
        // each later row takes the name of the position it moves to.
        helper.setText(R.id.item_plan_name, IPCDevicePlanVideoActivity.getPlanNameByPos(mContext, helper.getLayoutPosition()));
        // A null week array leaves this list empty, and WeekCheck still gets a list.
        List<Integer> weeks = new ArrayList<>();
        if (item.getWeek() != null) {
            for (int day : item.getWeek()) {
                weeks.add(day);
            }
        }
        // Gives text like "<start>-<end> <days>", each time formatted by the same TimePickerUtil.
        helper.setText(R.id.item_plan_time, pickerUtil.getFormatTime(item.getStartTime()) + "-"
                + pickerUtil.getFormatTime(item.getEndTime()) + " " + WeekCheck.getWeeks(mContext, weeks, true));

        final SwitchCompat mCompat = helper.getView(R.id.item_plan_witch_compat);
        // The listener is taken off while the bound state is set, so binding sends nothing.
        mCompat.setOnCheckedChangeListener(null);
        // A recycled switch may still carry a FALSE tag from its last binding; clearing it keeps
        // that tag from swallowing the user's next toggle on this row.
        mCompat.setTag(null);
        // Status 1 shows the switch on; any other status shows it off.
        mCompat.setChecked(item.getStatus() == 1);
        mCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A switch tagged false is being put back after a failed save: no new request.
                if (Boolean.FALSE.equals(buttonView.getTag())) {
                    buttonView.setTag(null);
                    item.setStatus(isChecked ? 1 : 0);
                    return;
                }
                // The bean is updated before the listener runs, so the listener sees the new
                // status in the bean as well as in isChecked.
                item.setStatus(isChecked ? 1 : 0);
                if (mVideoPlanClickListener != null) {
                    mVideoPlanClickListener.switchClick(mCompat, isChecked, item);
                }
            }
        });
    }

    public interface VideoPlanClickListener {
        void switchClick(SwitchCompat mCompat, boolean isChecked, RecordPlanBean bean);
    }
}
