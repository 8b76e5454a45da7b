/*
 * RecyclerView adapter for a list of RhsInfo entries. Each entry is bound to its holder with a
 * flag: true when the entry's command sub-device id is in the reverse-curtain id list.
 */
package com.symelio.stavix.module.house;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.symelio.stavix.R;

import jalnodor.RhsInfo;

import java.util.ArrayList;
import java.util.List;

public class RhsInfoSimpleAdapter extends RecyclerView.Adapter<RhsInfoSimpleAdapterViewHolder> {
    private final Context context;
    private List<RhsInfo> mDataList;
    /**
     * Starts empty so binding works before any reverse list is given; then every flag is false.
     */
    private List<String> mReverseCurtainIdList = new ArrayList<>();

    public RhsInfoSimpleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the held reference and rebinds every row so the flags are recomputed.
     */
    public void setReverseCurtainIdList(List<String> mReverseCurtainIdList) {
        this.mReverseCurtainIdList = mReverseCurtainIdList;
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list reference rather than a copy, then refreshes all rows.
     */
    public void notifyDataSetChanged(List<RhsInfo> rhsInfos) {
        mDataList = rhsInfos;
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null data list shows zero rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public RhsInfoSimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RhsInfoSimpleAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_simple_automation, parent, false), context);
    }

    @Override
    public void onBindViewHolder(RhsInfoSimpleAdapterViewHolder holder, int position) {
        // The contains check is a linear search of the reverse list for each bound row.
        boolean isReverse = mReverseCurtainIdList.contains(mDataList.get(position).getCmd().getSubDeviceId());
        holder.setData(mDataList.get(position), isReverse);
    }
}
