/*
 * Serializable brand record with a selection flag, device type and group, passed as an Intent
 * extra.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.cuic;

import java.io.Serializable;

public class Brand implements Serializable {
    public String name;
    public boolean isSelected;
    public CONTROL_DEVICE_TYPE type;
    //所属分组
    public String groupList;
}
