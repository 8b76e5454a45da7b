/*
 * Draws divider lines for a three-column grid of sub-device types by returning a Y_Divider for
 * each adapter position. Each item's type, its 1-based position within its group and the group's
 * item count decide which right and bottom lines it gets; title items get none. calcuCenter finds
 * the last cell before the group's final row, so that row gets no bottom lines. The bean list is
 * copied at construction and indexed by adapter position, so it must stay in step with the
 * adapter's data.
 */
package com.symelio.stavix.utils;

import android.content.Context;

import androidx.core.content.res.ResourcesCompat;

import com.symelio.stavix.R;
import com.symelio.stavix.module.devicesetting.operation.fragment.controller.SubDeviceTypeBean;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ManualAddItemDecoration extends Y_DividerItemDecoration {

    private final Context mContext;
    /**
     * The constructor copies entries into this list, so later additions to the caller's list are
     * not seen. A position beyond the copy throws from get.
     */
    private final List<SubDeviceTypeBean> subDeviceTypeBeanList = new ArrayList<>();

    public ManualAddItemDecoration(Context context, List<SubDeviceTypeBean> subDeviceTypeBeanList) {
        super(context);
        mContext = context;
        this.subDeviceTypeBeanList.addAll(subDeviceTypeBeanList);
    }


    @Override
    public Y_Divider getDivider(int itemPosition) {

        Y_Divider divider = null;
        SubDeviceTypeBean subDeviceTypeBean = subDeviceTypeBeanList.get(itemPosition);

        //如果是TITLE
        if (3 == subDeviceTypeBean.getType()) {
            // Type 3 items get an empty divider, so no lines are drawn around them.
            divider = new Y_DividerBuilder()
                    .create();
        } else { //不是TITLE
            //当只有3个 item 时，不加中间分隔线
            if (subDeviceTypeBean.getTypeCount() < 4) {

                //竖着的分隔线
                if (subDeviceTypeBean.getPosition() % 3 > 0) {
                    divider = new Y_DividerBuilder()
                            .setRightSideLine(true, ResourcesCompat.getColor(mContext.getResources(),
                                    R.color.newDividerColor, null), 1, 6.0F, 16.0F)
                            .create();
                } else {
                    divider = new Y_DividerBuilder().create();
                }

            } else {
                /**
                 * Example　3,6,9
                 * |----------------------|
                 * |   1   |   2   |   3  |
                 * |----------------------|
                 * |   4   |   5   |   6  |
                 * |----------------------|
                 */
                if (subDeviceTypeBean.getPosition() < 4) {
                    //竖着的分隔线
                    if (subDeviceTypeBean.getPosition() == 1) {
                        // In the first row, positions 1 and 2 get right and bottom lines and
                        // position 3 only a bottom line. The bottom line's trailing values differ
                        // per cell: 16 then 0 at position 1, 0 and 0 at position 2, and 0 then 16
                        // at position 3.
                        divider = new Y_DividerBuilder()
                                .setRightSideLine(true, ResourcesCompat.getColor(mContext.getResources(),
                                        R.color.newDividerColor, null), 1, 6.0F, 0.0F)
                                .setBottomSideLine(true, ResourcesCompat.getColor(mContext.getResources(),
                                        R.color.newDividerColor, null), 1, 16.0F, 0.0F)
                                .create();
                    }
                    //竖着的分隔线
                    if (subDeviceTypeBean.getPosition() == 2) {
                        divider = new Y_DividerBuilder()
                                .setRightSideLine(true, ResourcesCompat.getColor(mContext.getResources(),
                                        R.color.newDividerColor, null), 1, 6.0F, 0.0F)
                                .setBottomSideLine(true, ResourcesCompat.getColor(mContext.getResources(),
                                        R.color.newDividerColor, null), 1, 0.0F, 0.0F)
                                .create();
                    }
                    if (subDeviceTypeBean.getPosition() == 3) {
                        divider = new Y_DividerBuilder()
                                .setBottomSideLine(true, ResourcesCompat.getColor(mContext.getResources(),
                                        R.color.newDividerColor, null), 1, 0.0F, 16.0F)
                                .create();
                    }
                } else {
                    // Rows before the last get bottom lines. For example, typeCount 7 gives
                    // calcuCenter 6, so positions 4 to 6 take this branch and position 7 goes to
                    // the last-row branch.
                    if (subDeviceTypeBean.getPosition() <= calcuCenter(subDeviceTypeBean.getTypeCount())) {
                        // Remainder 0 is the third column, which needs only a bottom line; columns
                        // 1 and 2 also get a right line.
                        if (subDeviceTypeBean.getPosition() % 3 == 0) {
                            divider = new Y_DividerBuilder()
                                    .setBottomSideLine(true, ResourcesCompat.getColor(mContext.getResources(),
                                            R.color.newDividerColor, null), 1, 0.0F, 16.0F)
                                    .create();
                        } else if (subDeviceTypeBean.getPosition() % 3 == 1) {
                            divider = new Y_DividerBuilder()
                                    .setBottomSideLine(true, ResourcesCompat.getColor(mContext.getResources(),
                                            R.color.newDividerColor, null), 1, 16.0F, 0.0F)
                                    .setRightSideLine(true, ResourcesCompat.getColor(mContext.getResources(),
                                            R.color.newDividerColor, null), 1, 0.0F, 0.0F)
                                    .create();
                        } else {
                            divider = new Y_DividerBuilder()
                                    .setBottomSideLine(true, ResourcesCompat.getColor(mContext.getResources(),
                                            R.color.newDividerColor, null), 1, 0.0F, 0.0F)
                                    .setRightSideLine(true, ResourcesCompat.getColor(mContext.getResources(),
                                            R.color.newDividerColor, null), 1, 0.0F, 0.0F)
                                    .create();
                        }
                    } else {
                        // In the last row there are no bottom lines. The third column gets
                        // nothing, and the other two get a right line.
                        if (subDeviceTypeBean.getPosition() % 3 == 0) {
                            divider = new Y_DividerBuilder().create();
                        } else if (subDeviceTypeBean.getPosition() % 3 == 1) {
                            //竖着的分隔线
                            divider = new Y_DividerBuilder()
                                    .setRightSideLine(true, ResourcesCompat.getColor(mContext.getResources(),
                                            R.color.newDividerColor, null), 1, 0.0F, 16.0F)
                                    .create();
                        } else {
                            divider = new Y_DividerBuilder()
                                    .setRightSideLine(true, ResourcesCompat.getColor(mContext.getResources(),
                                            R.color.newDividerColor, null), 1, 0.0F, 16.0F)
                                    .create();
                        }
                    }
                }
            }
        }
        return divider;
    }

    /**
     * Returns the position of the last cell before the final row. A full last row (count divisible
     * by 3) drops three, so 9 gives 6. Otherwise the count rounds down to a multiple of three, so
     * 8 gives 6 and 4 gives 3.
     */
    private int calcuCenter(int typeCount) {
        if (typeCount % 3 == 0) {
            return typeCount - 3;
        } else {
            return (typeCount / 3) * 3;
        }
    }
}
