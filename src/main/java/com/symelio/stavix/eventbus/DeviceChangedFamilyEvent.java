/*
 * Field-less event whose class alone is the signal subscribers match on.
 */
package com.symelio.stavix.eventbus;

public class DeviceChangedFamilyEvent {

    public DeviceChangedFamilyEvent() {
    }


}
