/*
 * Holds integer codes for an air conditioner's power state, fan level and mode as plain static
 * constants.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.cuic.controllerdb;

/**
 * Values are zero-based: power on is 0 and off is 1, fan level n is n - 1 (level 3 is 2), and the
 * five modes run from 0 to 4.
 */
public class ArcConstant {
    // 功率
    /**
     * 空调关机
     */
    public final static int ARC_POWER_OFF = 1;
    /**
     * 空调开机
     */
    public final static int ARC_POWER_ON = 0;

    // 风速0~3
    /**
     * 1风速
     */
    public final static int ARC_FANLEV_1 = 0;
    /**
     * 2风速
     */
    public final static int ARC_FANLEV_2 = 1;
    /**
     * 3风速
     */
    public final static int ARC_FANLEV_3 = 2;
    /**
     * 4风速
     */
    public final static int ARC_FANLEV_4 = 3;

    // 模式取值0~4
    /**
     * 自动
     */
    public final static int ARC_MODE_AUTO = 0;
    /**
     * 制冷
     */
    public final static int ARC_MODE_COOL = 1;
    /**
     * 除湿
     */
    public final static int ARC_MODE_DHMD = 2;
    /**
     * 送风
     */
    public final static int ARC_MODE_FAN = 3;
    /**
     * 制热
     */
    public final static int ARC_MODE_HEAT = 4;
}
