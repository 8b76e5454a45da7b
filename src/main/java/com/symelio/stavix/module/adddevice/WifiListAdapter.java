/*
 * Feeds a list view from a list of Wi-Fi info beans, showing each entry's SSID as one text row.
 * The constructor keeps the list reference it is given, so edits to that list show up after the
 * adapter is told its data changed.
 */
package com.symelio.stavix.module.adddevice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.symelio.stavix.R;
import com.symelio.stavix.module.adddevice.apAdd.APAddBean.WiFiInfoBean;

import java.util.List;

public class WifiListAdapter extends BaseAdapter {

    private Context mContext;
    private List<WiFiInfoBean> mWiFiInfoList;

    public WifiListAdapter(Context context, List<WiFiInfoBean> wiFiInfoList) {
        mWiFiInfoList = wiFiInfoList;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mWiFiInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return mWiFiInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row keeps its ViewHolder in the view tag, so findViewById runs only once per
        // inflated row.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_wifi_list_view, null);
            holder.mTextView = convertView.findViewById(R.id.item_wifi_list_view_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTextView.setText(mWiFiInfoList.get(position).getSsid());
        return convertView;
    }

    class ViewHolder {
        TextView mTextView;
    }
}
