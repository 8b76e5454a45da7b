package com.symelio.stavix.eventbus;

/**
 * A change to a device made on one screen that others show: a device or sub-device added or
 * deleted, a firmware update finished, the alarm switch changed.
 */
public class DeviceEvent {

    public enum Type {
        Device_Controller_Add,
        Device_Add_Cuic_Item_Finish,
        Device_Hub_Delete,
        Device_IPC_Delete,
        Device_Update_Result,
        Device_Alarm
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
