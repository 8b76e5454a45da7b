/*
 * Air conditioner run modes, each tied to the integer code that the device commands carry, with a
 * lookup from code back to mode.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.airconditioner;

/** 空调运行模式 */
public enum  AIR_RUN_MODE{
    /** 自动 */
    AUTOMATIC(1),
    /** 制冷 */
    COLD_MODE(2),
    /** 除湿 */
    DRY_MODE(3),
    /** 通风 */
    WIND_MODE(4),
    /** 制热 */
    HOT_MODE(5),
    /** 辅热 */
    HELP_HOT_MODE(6);

    /**
     * Integer code sent to and read from the device for this mode, 1 to 6 in declaration order.
     */
    private int type;
    AIR_RUN_MODE(int type)
    {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Unknown codes fall back to AUTOMATIC, so 0 or 7 both give AUTOMATIC rather than null or an
     * exception.
     */
    public static AIR_RUN_MODE valueOf(int value)
    {
        switch (value)
        {
            case 1:
                return AUTOMATIC;
            case 2:
                return COLD_MODE;
            case 3:
                return DRY_MODE;
            case 4:
                return WIND_MODE;
            case 5:
                return HOT_MODE;
            case 6:
                return HELP_HOT_MODE;
            default:
                return AUTOMATIC;
        }
    }
}
