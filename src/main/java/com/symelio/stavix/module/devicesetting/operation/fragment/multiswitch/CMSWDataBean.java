/*
 * State of one key of a multi-way switch, kept as a Serializable bean: on/off state, whether the
 * user has operated it, its position, name, editability and bound sub-devices. CmswAdapter reads
 * the state to pick the switch image and reads or sets the operate flag to draw the selection
 * mark. The toggle methods flip these values in place; they do not send anything to the device.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.multiswitch;

import com.symelio.mkiot.utils.ObjUtil;

import iotdevice.multswitchkeyget.MultSwitchKeyGetProto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 控制单路开关实体
 */

public class CMSWDataBean implements Serializable {
    /**
     * 状态 0:关 1：开
     */
    private int state = 0;
    /**
     * 操作位 0 未操作 1 操作
     */

    private int operate = 0;

    /**
     * Position of the key; 0 until a caller sets it.
     */
    private int index;
    /**
     * 按键名称
     */
    private String keyName;

    /**
     * 按键是否可以编辑
     */
    private boolean editable;
    /**
     * 按键绑定的子设备
     */
    private List<MultSwitchKeyGetProto.BindingSubDevInfo> bindSubDeviceIds;


    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }


    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getOperate() {
        return operate;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }

    /**
     * 标记为已操作并切换开关状态
     */
    public void operatorForDeviceOperate() {
        // Unlike operateAction, this always sets operate to 1 instead of flipping it, so calling
        // it twice leaves operate at 1 and the state back where it started.
        operate = 1;
        if (state == 0) {
            state = 1;
        } else {
            state = 0;
        }
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public List<MultSwitchKeyGetProto.BindingSubDevInfo> getBindSubDeviceIds() {
        // An empty or null list yields a new empty list, so items added to that result are lost;
        // callers must go through setBindSubDeviceIds to store a list, while a non-empty list is
        // returned as the stored instance.
        if (ObjUtil.isEmpty(bindSubDeviceIds)) {
            return new ArrayList<>();
        }
        return bindSubDeviceIds;
    }


    public void setBindSubDeviceIds(List<MultSwitchKeyGetProto.BindingSubDevInfo> bindSubDeviceIds) {
        this.bindSubDeviceIds = bindSubDeviceIds;
    }

    /**
     * Flips only the state and leaves operate as it is; any value other than 0, such as 2, becomes
     * 0.
     */
    public void operateState() {
        state = state == 0 ? 1 : 0;
    }

    /**
     * Flips the operate flag, so the same call both marks and unmarks a key.
     */
    public void operateAction() {
        operate = operate == 0 ? 1 : 0;

    }
}
