package com.symelio.stavix.eventbus;

/**
 * A value chosen on a settings page and handed back to the page that opened it: repeat days, time
 * zone, time server, country, scene panel mode, a saved recording plan.
 */
public class SettingEvent {

    public enum Type {
        WeekType,
        RepleatWeekType,
        TimeZoneType,
        ServerType,
        COUNYY,
        ModleType,
        PlanVideoSaveSucType
    }

    private Type eventType;
    private String describe;
    private Object object;

    public Type getEventType() {
        return eventType;
    }

    public void setEventType(Type eventType) {
        this.eventType = eventType;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
