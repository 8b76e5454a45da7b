/*
 * Adapter listing houses by name, one row per house, with the text gravity fixed at construction.
 * setDatas replaces the rows and records which house guid is current; getView inflates a fresh row
 * on every call, marks the first row with its own background and a right arrow, and puts a
 * selected icon on the row whose guid equals the current one.
 */
package com.symelio.stavix.module.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.symelio.stavix.R;

import garrovex.houseList.HouseInfo;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends BaseAdapter {

    public static final int ManagePosition = 0;
    private List<HouseInfo> mData = new ArrayList<>();
    private int gravity;

    private Context mContext;

    private String currentHouse;

    public UserListAdapter(Context context,int gravity) {
        mContext = context;
        this.gravity = gravity;
    }

    /**
     * Copies the entries into its own list, so later changes to the caller's list don't show until
     * the next call; currentHouse must not be null, since getView calls equals on it for every
     * row.
     */
    public void setDatas(List<HouseInfo> datas,String currentHouse) {
        mData.clear();
        mData.addAll(datas);
        this.currentHouse = currentHouse;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view =  LayoutInflater.from(mContext).inflate(R.layout.item_switch_user,null);

        TextView userName = (TextView)view.findViewById(R.id.item_switch_user_name);
        View divider = view.findViewById(R.id.item_switch_user_divider);
        userName.setGravity(gravity);
        userName.setText(mData.get(position).getHouseName());

        // ManagePosition is 0, so this check and the next both single out the first row.
        if (position == ManagePosition)
            divider.setVisibility(View.INVISIBLE);
        else
            divider.setVisibility(View.VISIBLE);

        if (position == 0) {
            userName.setCompoundDrawablesWithIntrinsicBounds(null,null,ContextCompat.getDrawable(mContext,R.drawable.arrow_right_blue),null);
            view.setBackgroundResource(R.drawable.dialog_family_manage_bg);
        }

        // Runs after the row-0 arrow, so when the first row is also the current house its icon
        // becomes the selected mark while it keeps the row-0 background.
        if (currentHouse.equals(mData.get(position).getHouseGuid())) {
            userName.setCompoundDrawablesWithIntrinsicBounds(null,null,ContextCompat.getDrawable(mContext,R.drawable.icon_sel),null);
        }

        return view;
    }

}
