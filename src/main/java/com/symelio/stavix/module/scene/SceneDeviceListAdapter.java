/*
 * Shows house devices as rows with icon, name and area, and in multi mode keeps a check state for
 * each row position. The activity reads the static position-to-checked map through getIsSelected.
 * selectCode is recomputed while rows bind and limits checks to devices sharing the first checked
 * device's product code.
 */
package com.symelio.stavix.module.scene;

import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.R;
import com.symelio.stavix.utils.AppUtil;

import garrovex.HouseDeviceListV2.HouseDeviceListV2Proto;

import java.util.List;

public class SceneDeviceListAdapter extends BaseQuickAdapter<HouseDeviceListV2Proto.HouseDeviceInfoV2, BaseViewHolder> {

    /**
     * Static, so every adapter instance shares these checks; keys are adapter positions.
     * setNewDataList creates it and must run before setCheck or any multi-mode binding.
     */
    private static SparseBooleanArray isSelected;
    /**
     * Product code of the first checked row, or "" when none is checked.
     */
    private String selectCode = "";
    private boolean multiMode = false;

    public SceneDeviceListAdapter() {
        super(R.layout.item_scene_device_list);
    }

    public static SparseBooleanArray getIsSelected() {
        // Returns a new empty array in place of a null or empty stored one, so callers can call
        // size directly.
        if (ObjUtil.isEmpty(isSelected)) {
            return new SparseBooleanArray();
        }
        return isSelected;

    }
    public String getSelectCode() {
        return selectCode;
    }

    /**
     * Counts positions that are currently true; toggled-off entries stay in the array as false.
     */
    private int isFirstSelect() {
        int selectNum = 0;
        for (int i = 0; i < isSelected.size(); i++) {
            if (isSelected.valueAt(i)) {
                selectNum = selectNum + 1;
            }
        }
        return selectNum;
    }

    /**
     * Keys iterate in ascending order, so this returns the product code of the checked row nearest
     * the top.
     */
    private String getFirstSelect() {
        String prodtCode;
        for (int i = 0; i < isSelected.size(); i++) {
            if (isSelected.valueAt(i)) {
                prodtCode = getData().get(isSelected.keyAt(i)).getProdtCode(0);
                return prodtCode;
            }
        }
        return "";
    }

    public void setNewDataList (List<HouseDeviceListV2Proto.HouseDeviceInfoV2> data){
        // The constructor argument is only a capacity, so the array starts with no entries, and
        // unchecked positions read as false through get's default.
        isSelected = new SparseBooleanArray(data.size());
        for(int i=0; i < isSelected.size(); i++){
            isSelected.put(i,false);
        }
        setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseDeviceListV2Proto.HouseDeviceInfoV2 item) {
        if (item.getProdtCodeCount() > 0) {
            if(TextUtils.isEmpty(item.getPic1Fileid())){
                AppUtil.showLocalDeviceImage(item.getOnline(), item.getProdtCode(0),
                        (ImageView) helper.getView(R.id.iv_device_icon));
            }else {
                AppUtil.showDeviceImageByUrl(item.getPic1Fileid(),
                        (ImageView) helper.getView(R.id.iv_device_icon));
            }
            ((TextView) helper.getView(R.id.tv_device_name)).setText(item.getDeviceName());
        }
        helper.setText(R.id.tv_right, "");
        helper.setText(R.id.tv_right, item.getAreaName());
        if (multiMode) {
            // selectCode is reset when there are no checks and set when there is exactly one; with
            // two or more it keeps its earlier value.
            if (isFirstSelect() == 0) {
                selectCode = "";
            } else if (isFirstSelect() == 1) {
                selectCode = getFirstSelect();
            }
            if (isSelected.get(helper.getAdapterPosition())) {
                helper.setImageResource(R.id.scene_device_right, R.drawable.checkcircle_sel);
            } else if (!TextUtils.isEmpty(selectCode) && !selectCode.equals(item.getProdtCode(0))) {
                helper.setImageResource(R.id.scene_device_right, R.drawable.checkcircle_unsel_disable);
            } else {
                helper.setImageResource(R.id.scene_device_right, R.drawable.checkcircle_unsel);
            }
        } else {
            helper.setImageResource(R.id.scene_device_right, R.drawable.arrow_right_gray);
            helper.getView(R.id.scene_device_right).setOnClickListener(null);
        }



    }

    public void setCheck(int position) {
        // Toggles one position, then redraws every row so selectCode and the disabled icons are
        // recomputed.
        isSelected.put(position, !isSelected.get(position));
        notifyDataSetChanged();
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
        // Leaving multi mode unchecks every recorded position; entering it keeps them.
        if (!this.multiMode) {
            for (int i = 0; i < isSelected.size(); i++) {
                isSelected.put(i, false);
            }
        }
        selectCode = "";
        notifyDataSetChanged();
    }

    public boolean isMultiMode() {
        return multiMode;
    }
}
