/*
 * Appends a unit suffix chosen at construction: "%" for HUMID, "℃" for TEMP, and "lx" for ILL or
 * anything else. The float is joined by string concatenation, so 25 shows as "25.0℃".
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.humiture;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class UnitAxisValueFormatter extends ValueFormatter {
    private final UNIT unit;

    public UnitAxisValueFormatter(UNIT unit) {
        this.unit = unit;
    }

    @Override
    public String getFormattedValue(float value) {
        switch (unit) {
            case HUMID:
                return value + "%";
            case TEMP:
                return value + "℃";
            case ILL:
            default:
                return value + "lx";
        }
    }

    public enum UNIT {
        TEMP,
        HUMID,
        ILL
    }
}
