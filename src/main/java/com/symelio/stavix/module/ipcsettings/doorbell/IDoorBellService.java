/*
 * Receives device data updates as a success flag plus an untyped payload.
 */
package com.symelio.stavix.module.ipcsettings.doorbell;

public interface IDoorBellService {
    /**
     * 更新 doorBell数据
     */
    void updateDoorBellData(boolean ret, Object data);

}
