package com.symelio.stavix.module.ipcsettings.config;

/**
 * One weekday row of the custom repeat list: its name and whether it is ticked.
 */
public class WeekDate {
    private String name;
    private boolean select;

    public WeekDate(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
