/*
 * Forwards handler messages to an IDeviceSwitchCheckService. It holds only a weak reference to the
 * service, and messages that arrive after the service is gone are dropped.
 */
package com.symelio.stavix.module.devicesetting

import android.os.Handler
import android.os.Message
import java.lang.ref.WeakReference

class DeviceSwitchCheckHandler(doorBellService: IDeviceSwitchCheckService) : Handler() {

    /**
     * The weak reference stops queued messages from keeping the service reachable.
     */
    private val doorBellServiceWeakReference = WeakReference(doorBellService)
    override fun handleMessage(msg: Message) {
        val service = doorBellServiceWeakReference.get()
        if (service != null){
            // what == 1 means switched on; obj optionally carries the data list
            service.updateDoorBellData(msg.what == 1, msg.obj as ArrayList<Int?>?)
        }
    }
}
