// Replaces EspTouch (com.espressif.iot.esptouch, not served): the outcome of provisioning for one device.
package com.espressif.iot.esptouch;

import java.net.InetAddress;

public interface IEsptouchResult {

    boolean isSuc();

    /** The device's BSSID as hex digits, or null. */
    String getBssid();

    boolean isCancelled();

    InetAddress getInetAddress();
}
