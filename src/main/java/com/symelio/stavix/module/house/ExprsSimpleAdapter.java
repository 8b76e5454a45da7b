/*
 * Feeds a RecyclerView of automation summaries. Raw ExprInfo records go through
 * ExprAdapterUtilKt.dealWithData, which turns them into AutoListData rows, and each row is drawn
 * by ExprsSimpleAdapterViewHolder with the item_simple_automation layout.
 */
package com.symelio.stavix.module.house;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.symelio.stavix.R;
import com.symelio.stavix.module.automation.utils.AutoListData;
import com.symelio.stavix.module.automation.utils.ExprAdapterUtilKt;

import jalnodor.ExprInfo;

import java.util.ArrayList;
import java.util.List;

public class ExprsSimpleAdapter extends RecyclerView.Adapter<ExprsSimpleAdapterViewHolder> {

    /**
     * Holds the converted rows; it is final and only ever cleared and refilled, never replaced.
     */
    private final List<AutoListData> listData = new ArrayList<>();

    private final Context context;

    public ExprsSimpleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Overload that replaces all rows at once: it empties the list, adds the converted rows, then
     * redraws the whole list. The conversion may return more or fewer rows than the ExprInfo list
     * it is given.
     */
    public void notifyDataSetChanged(List<ExprInfo> data) {
        listData.clear();
        listData.addAll(ExprAdapterUtilKt.dealWithData(data, context));
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listData == null ? 0 : listData.size();
    }

    /**
     * Package-private lookup by adapter position; an index outside 0..getItemCount()-1 throws
     * IndexOutOfBoundsException.
     */
    AutoListData getDateAt(int position) {
        return listData.get(position);
    }

    @Override
    public ExprsSimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExprsSimpleAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_simple_automation, parent, false));
    }

    @Override
    public void onBindViewHolder(ExprsSimpleAdapterViewHolder holder, int position) {
        holder.setData(listData.get(position));
    }
}
