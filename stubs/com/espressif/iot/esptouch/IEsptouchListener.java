// Replaces EspTouch (com.espressif.iot.esptouch, not served): told of each device that answers.
package com.espressif.iot.esptouch;

public interface IEsptouchListener {

    void onEsptouchResultAdded(IEsptouchResult result);
}
