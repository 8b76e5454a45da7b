/*
 * Forwards each message to an IDoorBellService held through a weak reference, so a pending message
 * does not keep that service alive; messages that arrive after it is collected are dropped.
 */
package com.symelio.stavix.module.ipcsettings.doorbell;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class ServiceHandler extends Handler {

    private WeakReference<IDoorBellService> doorBellServiceWeakReference;

    /**
     * The no-argument Handler constructor ties this handler to the looper of the thread that
     * creates it.
     */
    public ServiceHandler(IDoorBellService doorBellService) {
        this.doorBellServiceWeakReference = new WeakReference<>(doorBellService);
    }

    @Override
    public void handleMessage(Message msg) {
        IDoorBellService doorBellService = doorBellServiceWeakReference.get();
        if (doorBellService != null) {
            // A what of 1 becomes the retry flag, any other value becomes false, and obj is passed
            // through as it is.
            doorBellService.updateDoorBellData(msg.what == 1, msg.obj);
        }
    }
}
