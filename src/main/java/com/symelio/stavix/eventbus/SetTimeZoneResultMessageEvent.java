/*
 * Event reporting the result of setting a time zone: an offset in minutes and an outcome.
 */
package com.symelio.stavix.eventbus;

public class SetTimeZoneResultMessageEvent {

    private int zoneMinute;
    /**
     * Defaults to failure, so an event whose type is never set reads as failed.
     */
    private EVENT_TYPE mEventType = EVENT_TYPE.SET_RESULT_FAILED;

    public int getZoneMinute() {
        return zoneMinute;
    }

    public void setZoneMinute(int zoneMinute) {
        this.zoneMinute = zoneMinute;
    }

    public EVENT_TYPE getEventType() {
        return mEventType;
    }

    public void setEventType(EVENT_TYPE eventType) {
        mEventType = eventType;
    }

    public enum EVENT_TYPE {
        SET_RESULT_FAILED,
        SET_RESULT_SUCCESS;
    }
}
