/*
 * Shows sub-devices as list rows and keeps an editable selection of bindings, where each binding
 * is a sub-device id paired with a switch-key index. The selection starts as a copy of the request
 * entries, turned into set-message builders, so existing bindings show as selected. The add and
 * remove methods edit the selection. convert reads it to pick each row's icon and key-name suffix,
 * and getSelectDevices builds it into the messages to send. Every lookup matches by sub-device id
 * alone and takes the first match in insertion order.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.fanlight;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.R;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.ProductCodeDevice;

import iotdevice.devicehubdevicelist.SubDeviceInfo;
import iotdevice.multswitchkeyget.MultSwitchKeyGetProto;
import iotdevice.multswitchkeyset.MultSwitchKeySetProto;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DeviceMatchAdapter extends BaseQuickAdapter<SubDeviceInfo, BaseViewHolder> {
    /**
     * The reference is kept as given and is read only for key names when rows are drawn.
     */
    private final List<iotdevice.multswitchkeyget.MultSwitchKeyGetProto.BindingSubDevInfo> bindRequestList;
    /**
     * Builders kept in insertion order; nothing stops two entries with one id, and lookups then
     * see only the first.
     */
    private final List<iotdevice.multswitchkeyset.MultSwitchKeySetProto.BindingSubDevInfo.Builder> bindResultList;

    DeviceMatchAdapter(List<MultSwitchKeyGetProto.BindingSubDevInfo> pBindingSubDevInflist) {
        super(R.layout.item_light_match);
        bindRequestList = pBindingSubDevInflist;
        bindResultList = new ArrayList<>();
        if (ObjUtil.notEmpty(pBindingSubDevInflist)) {
            for (MultSwitchKeyGetProto.BindingSubDevInfo info : pBindingSubDevInflist) {
                // Each request entry becomes one selected binding with the same id and key index.
                MultSwitchKeySetProto.BindingSubDevInfo.Builder builder = MultSwitchKeySetProto.BindingSubDevInfo.newBuilder();
                builder.setSubDeviceId(info.getSubDeviceId());
                builder.setSwitchKeyIndex(info.getSwitchKeyIndex());
                bindResultList.add(builder);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SubDeviceInfo item) {
        ImageView icon = helper.getView(R.id.item_light_match_icon);
        helper.setText(R.id.item_light_match_location, AppUtil.getDeviceLocation(mContext, item.getHouseName(), item.getAreaName()));
        if (ProductCodeDevice.is2_4DanKongMulti(item.getProductId())) {
            String name = "";
            // Only multi-key devices get a key-name suffix. The name comes from the last request
            // entry with the same sub-device id and switch-key index, because the loop does not
            // stop at a match.
            MultSwitchKeySetProto.BindingSubDevInfo selectWtitchKey = getSelectWtitchKey(item.getSubDeviceId());
            if (ObjUtil.notEmpty(selectWtitchKey) && ObjUtil.notEmpty(bindRequestList)) {
                for (MultSwitchKeyGetProto.BindingSubDevInfo info : bindRequestList) {
                    if (info.getSubDeviceId().equals(selectWtitchKey.getSubDeviceId())
                            && info.getSwitchKeyIndex() == selectWtitchKey.getSwitchKeyIndex()) {
                        name = info.getSwitchKeyName();
                    }
                }
            }
            // With an empty key name the row shows the plain device name; otherwise a device
            // "Lamp" with key "K1" shows as "Lamp-K1".
            if (ObjUtil.isEmpty(name)) {
                helper.setText(R.id.item_light_match_name, item.getDeviceName());
            } else {
                helper.setText(R.id.item_light_match_name, String.format(Locale.CHINA, "%s-%s", item.getDeviceName(), name));
            }
        } else {
            helper.setText(R.id.item_light_match_name, item.getDeviceName());
        }
        AppUtil.showLocalDeviceImage(2, item.getProductId(), icon);

        // The icon reflects the selection: delete for a selected sub-device, add otherwise.
        if (containsDevice(item.getSubDeviceId())) {
            helper.setImageResource(R.id.item_light_match_add, R.drawable.icon_configuration_delete);
        } else {
            helper.setImageResource(R.id.item_light_match_add, R.drawable.icon_configuration_add);
        }

        // Taps on the position view and the icon go to the adapter's child-click listener,
        // together with the row position.
        helper.addOnClickListener(R.id.item_light_match_position, R.id.item_light_match_add);
    }

    /**
     * Builds a fresh message from the first matching builder, or returns null when the id is not
     * selected.
     */
    private MultSwitchKeySetProto.BindingSubDevInfo getSelectWtitchKey(String subDeviceId) {
        for (MultSwitchKeySetProto.BindingSubDevInfo.Builder info : bindResultList) {
            if (info.getSubDeviceId().equals(subDeviceId)) {
                return info.build();
            }
        }
        return null;
    }

    /**
     * Returns the stored builder itself, so edits through it change the selection directly.
     */
    private MultSwitchKeySetProto.BindingSubDevInfo.Builder contains(String subDeviceId) {
        for (MultSwitchKeySetProto.BindingSubDevInfo.Builder info : bindResultList) {
            if (info.getSubDeviceId().equals(subDeviceId)) {
                return info;
            }
        }
        return null;
    }//判断是否包含，不包含返回null

    /**
     * Removes only the first match. The break is needed because going on with a for-each after
     * remove would throw ConcurrentModificationException.
     */
    public void removeDevice(String subDeviceId) {
        for (MultSwitchKeySetProto.BindingSubDevInfo.Builder info : bindResultList) {
            if (info.getSubDeviceId().equals(subDeviceId)) {
                bindResultList.remove(info);
                break;
            }
        }
    }//移除

    /**
     * Appends without checking for the id. If the id is already selected, the older entry still
     * wins every lookup.
     */
    public void addDevice(String subDeviceId, int keyIndex) {
        MultSwitchKeySetProto.BindingSubDevInfo.Builder result = MultSwitchKeySetProto.BindingSubDevInfo.newBuilder();
        result.setSubDeviceId(subDeviceId);
        result.setSwitchKeyIndex(keyIndex);
        bindResultList.add(result);
    }//添加

    public boolean containsDevice(String subDeviceId) {
        for (MultSwitchKeySetProto.BindingSubDevInfo.Builder info : bindResultList) {
            if (info.getSubDeviceId().equals(subDeviceId)) {
                return true;
            }
        }
        return false;
    }//判断是否包含

    /**
     * Returns -1 when the id is not selected; otherwise the key index of the first match.
     */
    public int checkDeviceIndex(String subDeviceId) {
        for (MultSwitchKeySetProto.BindingSubDevInfo.Builder info : bindResultList) {
            if (info.getSubDeviceId().equals(subDeviceId)) {
                return info.getSwitchKeyIndex();
            }
        }
        return -1;
    }//获取开关的index

    /**
     * Builds new messages in selection order, so later edits to the builders do not change a list
     * already returned.
     */
    public List<MultSwitchKeySetProto.BindingSubDevInfo> getSelectDevices() {
        List<MultSwitchKeySetProto.BindingSubDevInfo> lists = new ArrayList<>();
        for (MultSwitchKeySetProto.BindingSubDevInfo.Builder info : bindResultList) {
            lists.add(info.build());
        }
        return lists;
    }//已选
}
