/*
 * Feeds a banner-style RecyclerView with automation rule cards, one RuleInfo each, through
 * HomeIntelligentView. BannerAdapterHelper takes part in creating and binding each view, as the
 * layout needs. Rule data comes from setList, and the reverse curtain ids from
 * setReverseCurtainIdList. Both redraw the whole list, and each bind passes both to the card.
 * Clicks on the card and on its switch go to one optional OnSwitchCheckedListener. The switch
 * state is set from the rule's enable flag on every bind, while a user toggle is only reported,
 * with the switch itself, to that listener.
 */
package com.symelio.stavix.module.house;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.symelio.stavix.R;
import com.symelio.stavix.widget.HomeIntelligentView;
import com.view.jameson.library.BannerAdapterHelper;

import jalnodor.RuleInfo;

import java.util.ArrayList;
import java.util.List;

class FamilyIntelligentAdapter extends RecyclerView.Adapter<FamilyIntelligentAdapter.ViewHolder> {
    /**
     * Holds copies of the rules passed to setList, in display order.
     */
    private final List<RuleInfo> mList = new ArrayList<>();
    /**
     * Shared by all holders, because the banner layout needs the item count and each position.
     */
    private final BannerAdapterHelper mBannerAdapterHelper = new BannerAdapterHelper();
    /**
     * While null, both card clicks and switch clicks are ignored.
     */
    private @Nullable
    OnSwitchCheckedListener onSwitchCheckedListener;
    /*
     * 处理特殊情况，反向窗帘各窗帘的Id
     *
     * */
    private List<String> mReverseCurtainIdList = new ArrayList<>();

    /**
     * Returns the internal list itself, so changing it bypasses notifyDataSetChanged.
     */
    public List<RuleInfo> getList() {
        return mList;
    }

    public void setList(List<RuleInfo> data) {
        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list reference rather than a copy, and rebinds every card.
     */
    public void setReverseCurtainIdList(List<String> reverseCurtainIdList) {
        mReverseCurtainIdList = reverseCurtainIdList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_family_intelligent, viewGroup, false);
        //必要代码,处理itemView的宽度
        mBannerAdapterHelper.onCreateViewHolder(viewGroup, itemView);
        return new ViewHolder(itemView);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //必要代码,用于判断两边是否有列表
        mBannerAdapterHelper.onBindViewHolder(holder.itemView, position, getItemCount());

        final RuleInfo ruleInfo = mList.get(position);

        // The rule and the reverse curtain ids go to the card together, so a later
        // setReverseCurtainIdList redraws each card with the new ids.
        holder.intelligentView.setRuleInfoBuilder(ruleInfo, mReverseCurtainIdList);

        holder.intelligentView.setName(ruleInfo.getEtName());
        final SwitchCompat aSwitch = holder.intelligentView.getSwitch();
        // Only an enable value of 1 shows as on; every other value shows off.
        aSwitch.setChecked(ruleInfo.getEnable() == 1);
        // A click listener is used rather than a checked-change one, so setChecked during binding
        // never reports a toggle. The listener gets the rule id and the switch.
        aSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSwitchCheckedListener != null) {
                    onSwitchCheckedListener.onSwitchChecked(ruleInfo.getEtId(), aSwitch);
                }
            }
        });
        // A click on the card body, rather than the switch, passes the whole rule to the same
        // listener.
        holder.intelligentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSwitchCheckedListener != null) {
                    onSwitchCheckedListener.onItemClickListener(ruleInfo);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    void setOnSwitchCheckedListener(@Nullable OnSwitchCheckedListener onSwitchCheckedListener) {
        this.onSwitchCheckedListener = onSwitchCheckedListener;
    }

    /**
     * Static, so a holder keeps no reference to the adapter; it holds only the card view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final HomeIntelligentView intelligentView;

        ViewHolder(View v) {
            super(v);
            intelligentView = v.findViewById(R.id.item_family_intelligent_card_view);
        }
    }
}
