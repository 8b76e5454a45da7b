/*
 * Turns each node of a Topo graph into a card view for TopoView, reading node data as TopoDevice
 * or as plain text. The hub node, type 0, is drawn from the gateway name and online flag given to
 * the constructor. Other devices are looked up by MAC address in the local sub-device store to get
 * their name, product icon and online state. Each node's RSSI is reduced to a 1–4 bar signal level
 * by processRssi. TopoViewHolder caches the card's child views once, from the topo_node layout.
 */
package com.symelio.stavix.module.devicesetting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.symelio.stavix.R;
import com.symelio.stavix.greendao.bean.SubDeviceInfoBean;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.dbutil.SubDeviceInfoManager;
import com.symelio.stavix.widget.BatteryView;
import com.symelio.stavix.widget.SignalView;
import com.symelio.stavix.widget.topoview.BaseGraphAdapter;
import com.symelio.stavix.widget.topoview.Topo;
import com.symelio.stavix.widget.topoview.ViewHolder;

/**
 * @description 拓扑结构适配器
 */
public class TopologyAdapter extends BaseGraphAdapter<TopologyAdapter.TopoViewHolder> {
    Context mContext;
    private boolean mHubOnline;
    private String mDevId;
    private String mHubDevName;

    public TopologyAdapter(Topo data, Context context, boolean hubOnline, String hubDevName) {
        super(data);
        mContext = context;
        mHubOnline = hubOnline;
        mHubDevName = hubDevName;
    }

    public void setDevId(String devId) {
        mDevId = devId;
    }

    @Override
    public TopoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.topo_node, parent, false);
        // Replaces the constructor's context with the parent's, so resources in onBindViewHolder
        // come from the hosting view's context.
        mContext = parent.getContext();

        return new TopoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TopoViewHolder viewHolder, Object data, int position) {
        if (data instanceof TopoDevice) {
            TopoDevice nodeData = (TopoDevice) data;

            // Hub cards use the online flag from the intent, not a store lookup, and their name
            // text is always black whatever their state.
            if (nodeData.getNodeType() == 0) {   //HUB
                viewHolder.vgBg.setBackground(mContext.getResources().getDrawable((mHubOnline ? R.drawable.shape_hub_bg : R.drawable.shape_offline_bg)));
                viewHolder.tvDevName.setTextColor(mContext.getResources().getColor(R.color.color_black));
                viewHolder.ivOnlineStatus.setImageDrawable(mContext.getResources().getDrawable(mHubOnline ? R.drawable.ic_zr_on : R.drawable.ic_zr_off));
                viewHolder.svXinhao.setSignalValue(processRssi(nodeData.getRssi()));
                //显示默认HUB网关
                AppUtil.showImageInAssets("topo_icons", "YHUB", viewHolder.ivDevIcon);
                viewHolder.tvDevName.setText(mHubDevName);
            } else {
                // The lookup uses the node's MAC address. When no stored record matches, only the
                // signal level and a fixed status icon are set, and the name, device icon and
                // colours are left as they were.
                SubDeviceInfoBean subBean = SubDeviceInfoManager.getSubDeviceInfoLike(nodeData.getMacAddress());
                if (subBean == null) {
                    viewHolder.svXinhao.setSignalValue(processRssi(nodeData.getRssi()));
                    viewHolder.ivOnlineStatus.setImageResource(R.drawable.ic_pohuai);
                } else {
                    // As with the hub, a stored online value of 2 means online, and any other
                    // value means offline.
                    boolean subDevOnline = subBean.getOnline() == 2;
                    viewHolder.vgBg.setBackground(mContext.getResources().getDrawable((subDevOnline ? R.drawable.shape_online_bg : R.drawable.shape_offline_bg)));
                    viewHolder.ivOnlineStatus.setImageDrawable(mContext.getResources().getDrawable(subDevOnline ? R.drawable.ic_zr_on : R.drawable.ic_zr_off));
                    viewHolder.svXinhao.setSignalValue(processRssi(nodeData.getRssi()));
                    // Online cards use white with translucent white on their coloured background,
                    // and offline cards use the primary colour with the line colour, for both the
                    // signal view and the battery view.
                    viewHolder.svXinhao.setSignalColor((subDevOnline ? mContext.getResources().getColor(R.color.color_white) : mContext.getResources().getColor(R.color.colorPrimary)), (subDevOnline ? mContext.getResources().getColor(R.color.translucent_white) : mContext.getResources().getColor(R.color.shape_line)));
                    viewHolder.ivPower.setBatteryAndBorderColor((subDevOnline ? mContext.getResources().getColor(R.color.color_white) : mContext.getResources().getColor(R.color.colorPrimary)), (subDevOnline ? mContext.getResources().getColor(R.color.translucent_white) : mContext.getResources().getColor(R.color.shape_line)));
                    viewHolder.tvDevName.setTextColor(mContext.getResources().getColor((subDevOnline ? R.color.color_white : R.color.color_black)));
                    // The product type string picks the icon file from the topo_icons assets.
                    AppUtil.showImageInAssets("topo_icons", subBean.getProductType(), viewHolder.ivDevIcon);
                    viewHolder.tvDevName.setText(subBean.getDeviceName());
                }
            }
        } else if (data instanceof String) {
            // Non-device nodes are shown by their text alone, and the card's colours and icons are
            // left unchanged.
            viewHolder.tvDevName.setText(data.toString());
        }
    }

    /**
     * Sorts RSSI in dBm into signal levels using strict lower bounds. For example -55 gives 4 and
     * -70 gives 3. An RSSI of exactly -75 is not above -75, so it falls through to 2. An RSSI of
     * -90 or below gives 1.
     */
    private int processRssi(int strength) {
        int rssiValue = 1;
        if (strength > -60) rssiValue = 4;
        else if (strength > -75) rssiValue = 3;
        else if (strength > -90) rssiValue = 2;

        return rssiValue;
    }

    /**
     * Views are looked up once per inflated card and then reused for every bind, so each id must
     * exist in the topo_node layout.
     */
    class TopoViewHolder extends ViewHolder {
        TextView tvDevName;
        ImageView ivOnlineStatus;
        ImageView ivDevIcon;
        SignalView svXinhao;
        BatteryView ivPower;
        ViewGroup vgBg;

        TopoViewHolder(View v) {
            super(v);
            vgBg = v.findViewById(R.id.card_view);
            ivOnlineStatus = v.findViewById(R.id.iv_onlineStatus);
            ivDevIcon = v.findViewById(R.id.iv_devIcon);
            tvDevName = v.findViewById(R.id.tv_name);
            svXinhao = v.findViewById(R.id.sv_xinhao);
            ivPower = v.findViewById(R.id.iv_power);
        }
    }
}
