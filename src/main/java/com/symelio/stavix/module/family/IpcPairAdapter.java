/*
 * Renders each DeviceInfo as an item_cloud_device row with an image and a name, and hides the
 * date, order text and arrow views. A static SparseBooleanArray holds an open flag per adapter
 * position and is shared by every instance. setNewData replaces the array with all-closed entries
 * sized to its list. convert reads the array to choose the arrow icon and divider visibility. An
 * arrow click flips the flag and rebinds that row.
 */
package com.symelio.stavix.module.family;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.utils.AppUtil;

import iothelp.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

class IpcPairAdapter extends BaseQuickAdapter<DeviceInfo, BaseViewHolder> {

    private IpcPairActivity activity;

    private static final long DAY_SECONDS = 86400000L;
    private static final int STATE_NONE = 1;
    private static final int STATE_NORMAL = 2;
    private static final int STATE_EXPIRED = 3;
    /**
     * Null until the first setNewData call, so no row can be bound before data has been set.
     */
    private static SparseBooleanArray sSparseBooleanArray = null;

    public IpcPairAdapter(IpcPairActivity activity) {
        super(R.layout.item_cloud_device);
        this.activity = activity;
    }

    @Override
    public void setNewData(List<DeviceInfo> data) {
        // Null or empty input becomes an empty list, so the sizing below and the base adapter
        // always get a non-null list.
        if (ObjUtil.isEmpty(data)) {
            data = new ArrayList<>();
        }

        // Every position starts closed. For example, three devices give keys 0, 1 and 2, each
        // false.
        sSparseBooleanArray = new SparseBooleanArray(data.size());
        for (int i = 0; i < data.size(); i++) {
            sSparseBooleanArray.put(i, false);
        }

        super.setNewData(data);

    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceInfo userDeviceInfo) {
        // Registers the order view as a child-click target, which goes to whatever item child
        // listener the adapter has.
        helper.addOnClickListener(R.id.item_cloud_device_order);
        helper.getView(R.id.item_cloud_device_vip_date).setVisibility(View.GONE);
        ImageView imgView = (ImageView) helper.getView(R.id.item_cloud_device_image);
        // A non-empty file id is loaded directly with Glide; otherwise the empty id is passed to
        // AppUtil.showDeviceImageByUrl.
        if (ObjUtil.notEmpty(userDeviceInfo.getPic1Fileid())){
            KLog.i("s914 userDeviceInfo="+userDeviceInfo.getPic1Fileid());
            Glide.with(mContext).load(userDeviceInfo.getPic1Fileid()).into(imgView);
        } else {
            KLog.i("s914 item="+new Gson().toJson(userDeviceInfo));
            AppUtil.showDeviceImageByUrl(userDeviceInfo.getPic1Fileid(), imgView);
        }

        helper.setText(R.id.item_cloud_device_name, userDeviceInfo.getDeviceName())
        ;
        TextView surplusDays = (TextView) helper.getView(R.id.item_cloud_device_order);
        surplusDays.setVisibility(View.GONE);


        final ImageView arraw = (ImageView) helper.getView(R.id.iv_arrow);

        arraw.setVisibility(View.GONE);

        final ImageView lineImg = (ImageView) helper.getView(R.id.view_line);
        // Flips the flag at the row's current adapter position and calls notifyItemChanged so
        // convert runs again and redraws the arrow and the line.
        arraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean itemOpen = IpcPairAdapter.sSparseBooleanArray.get(helper.getAdapterPosition());
                KLog.i("itemOpen ="+itemOpen+", helper.getAdapterPosition()="+helper.getAdapterPosition());
                if (itemOpen) {
                    IpcPairAdapter.sSparseBooleanArray.put(helper.getAdapterPosition(), false);
                } else {
                    IpcPairAdapter.sSparseBooleanArray.put(helper.getAdapterPosition(), true);
                }
                IpcPairAdapter.this.notifyItemChanged(helper.getAdapterPosition());
            }
        });
        // Both branches set the icon and the line, because recycled rows keep whatever state the
        // previous binding left.
        if (IpcPairAdapter.sSparseBooleanArray.get(helper.getAdapterPosition())) {
            arraw.setImageResource(R.drawable.arrow_u);
            lineImg.setVisibility(View.VISIBLE);
        } else {
            arraw.setImageResource(R.drawable.arrow_d);
            lineImg.setVisibility(View.GONE);
        }

    }

}
