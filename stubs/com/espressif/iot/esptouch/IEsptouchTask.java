// Replaces EspTouch (com.espressif.iot.esptouch, not served): one provisioning round.
package com.espressif.iot.esptouch;

import java.util.List;

public interface IEsptouchTask {

    void setEsptouchListener(IEsptouchListener listener);

    void setPackageBroadcast(boolean broadcast);

    void interrupt();

    /** Blocks until {@code expectTaskResultCount} devices answered (all that answer for 0 or less) or the round ends. */
    List<IEsptouchResult> executeForResults(int expectTaskResultCount);

    boolean isCancelled();
}
