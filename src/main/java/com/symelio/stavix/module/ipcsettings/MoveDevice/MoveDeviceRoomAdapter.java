/*
 * Shows one house's rooms as grid cells with the room name and an image from the "areapicture"
 * assets folder, and sends taps to onItemClickRoom. Cell margins are chosen by position assuming
 * two columns. When the adapter is built with a device detail, the cell whose house guid and area
 * name both match the device's gets a frame and a selection icon; built with null, no cell is
 * marked. OnItemClickHouse is also declared here and is called by MoveDeviceAdapter.
 */
package com.symelio.stavix.module.ipcsettings.MoveDevice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.symelio.stavix.R;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.DensityUtil;

import garrovex.housearealist.AreaInfo;

import solrira.userdevicedetailget.UserDeviceDetailGetResponse;

import java.util.List;

public class MoveDeviceRoomAdapter extends RecyclerView.Adapter<MoveDeviceRoomAdapter.ViewHolder> {
    private Context mContext;

    /**
     * Used only to mark the device's current room; null means no cell is marked.
     */
    private UserDeviceDetailGetResponse infoGetBean;

    private List<AreaInfo> mDataList;
    private OnChildItemClickListener mOnItemClickListener;


    /**
     * Callback shared by both adapters: room cells report through onItemClickRoom, and house rows
     * through OnItemClickHouse.
     */
    public interface OnChildItemClickListener {
        void onItemClickRoom(AreaInfo areaInfo);

        void OnItemClickHouse(MoveDeviceBean moveDeviceBean);

    }

    public MoveDeviceRoomAdapter(Context context, List<AreaInfo> dataList, OnChildItemClickListener onItemClickListener, UserDeviceDetailGetResponse bean) {
        mContext = context;
        mDataList = dataList;
        infoGetBean = bean;
        mOnItemClickListener = onItemClickListener;
    }


    /**
     * Swaps only the room list; the device detail given to the constructor stays.
     */
    public void notifyDataSetChanged(List<AreaInfo> dataList) {
        mDataList = dataList;
        super.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_move_device_room, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The cast expects the cell's layout params to be RelativeLayout.LayoutParams. All four
        // margins are set on every bind, so a recycled cell keeps no values from its earlier
        // position.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.linearLayout.getLayoutParams();
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        //判断左或者右边的item
        if (position % 2 == 0) {//左边的条目
            if (isFirstRow(position)) {
                //第一排item
                right = DensityUtil.dp2px(8);
                bottom = DensityUtil.dp2px(8);
            } else if (isLastRow(position)) {
                //最后一排item
                right = DensityUtil.dp2px(8);
                top = DensityUtil.dp2px(8);
            } else {
                right = DensityUtil.dp2px(8);
                bottom = DensityUtil.dp2px(8);
                top = DensityUtil.dp2px(8);
            }

        } else {//右边的条目
            if (isFirstRow(position)) {
                //第一排item
                left = DensityUtil.dp2px(8);
                bottom = DensityUtil.dp2px(8);
            } else if (isLastRow(position)) {
                //最后一排item
                left = DensityUtil.dp2px(8);
                top = DensityUtil.dp2px(8);
            } else {
                left = DensityUtil.dp2px(8);
                bottom = DensityUtil.dp2px(8);
                top = DensityUtil.dp2px(8);
            }
        }
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        layoutParams.rightMargin = right;
        layoutParams.bottomMargin = bottom;
        holder.linearLayout.setLayoutParams(layoutParams);
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, and a missing listener makes the tap do
                // nothing.
                AreaInfo bean = mDataList.get(holder.getAdapterPosition());
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClickRoom(bean);
                }
            }
        });

        // The area name must be non-null, because it is trimmed before display.
        holder.textView.setText(mDataList.get(position).getAreaName().trim());
        AppUtil.showImageInAssets("areapicture", mDataList.get(position).getResId(), holder.imageView);
        if (infoGetBean != null) {
            // A cell is marked only when both the house guid and the area name equal the device's.
            // Every other case clears the background as well, so a recycled cell does not keep
            // another cell's frame.
            if (infoGetBean.getHouseGuid().equals(mDataList.get(position).getHouseGuid()) && infoGetBean.getAreaName().equals(mDataList.get(position).getAreaName())) {
                holder.linearLayout.setBackgroundResource(R.drawable.bg_select_frame);
                holder.ivSel.setVisibility(View.VISIBLE);
            } else {
                holder.ivSel.setVisibility(View.GONE);
                holder.linearLayout.setBackground(null);
            }
        } else {
            holder.ivSel.setVisibility(View.GONE);
            holder.linearLayout.setBackground(null);
        }


    }

    /**
     * 是否是第一行
     */
    private boolean isFirstRow(int position) {
        // Must stay equal to the two columns of the GridLayoutManager that MoveDeviceAdapter sets
        // on this grid.
        int spanCount = 2;
        return position / spanCount == 0;
    }

    /**
     * 是否是最后一行
     */
    private boolean isLastRow(int position) {
        int spanCount = 2;
        // Index of the last row: 5 rooms give (5 - 1) / 2 = 2, so only position 4 is last; 4 rooms
        // give 3 / 2 = 1, so positions 2 and 3 are last.
        int lastRow = (getItemCount() - 1) / spanCount;
        return position / spanCount == lastRow;
    }


    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ImageView imageView;
        public RelativeLayout linearLayout;
        public ImageView ivSel;

        public ViewHolder(View itemView) {
            super(itemView);
            linearLayout = (RelativeLayout) itemView.findViewById(R.id.llyt_item_room);
            imageView = (ImageView) itemView.findViewById(R.id.iv_room_type);
            ivSel = itemView.findViewById(R.id.iv_sel);
            textView = (TextView) itemView.findViewById(R.id.tv_room_name);
        }
    }
}
