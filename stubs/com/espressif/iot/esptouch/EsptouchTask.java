// Replaces EspTouch (com.espressif.iot.esptouch, not served) with a stand-in: no Wi-Fi packets are sent. One stand-in
// device listens; given an SSID it joins that network and answers with a successful result (its BSSID, the loopback
// address) and, when "stavix.standin.device" names its id, shows online in the cloud stand-in; with no SSID it does
// not answer and the round fails. interrupt() cancels the round.
package com.espressif.iot.esptouch;

import android.content.Context;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class EsptouchTask implements IEsptouchTask {

    /** The stand-in device's BSSID. */
    public static final String STAND_IN_DEVICE_BSSID = "18fe34a0b1c2";

    private final byte[] apSsid;
    private final byte[] apBssid;
    private final byte[] apPassword;
    private IEsptouchListener listener;
    private boolean broadcast = true;
    private volatile boolean cancelled;

    public EsptouchTask(byte[] apSsid, byte[] apBssid, byte[] apPassword, Context context) {
        this.apSsid = apSsid;
        this.apBssid = apBssid;
        this.apPassword = apPassword;
    }

    @Override
    public void setEsptouchListener(IEsptouchListener listener) {
        this.listener = listener;
    }

    @Override
    public void setPackageBroadcast(boolean broadcast) {
        this.broadcast = broadcast;
    }

    @Override
    public void interrupt() {
        cancelled = true;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public List<IEsptouchResult> executeForResults(int expectTaskResultCount) {
        List<IEsptouchResult> results = new ArrayList<>();
        if (cancelled) {
            results.add(new Result(false, null, true));
            return results;
        }
        if (apSsid == null || apSsid.length == 0) {
            results.add(new Result(false, null, false));
            return results;
        }
        Result device = new Result(true, STAND_IN_DEVICE_BSSID, false);
        // Once on the network the stand-in device (its id in "stavix.standin.device") reports to the cloud stand-in.
        String deviceId = System.getProperty("stavix.standin.device");
        if (deviceId != null && !deviceId.isEmpty()) {
            com.symelio.cloudstub.CloudStore.deviceOnline(deviceId);
        }
        results.add(device);
        if (listener != null) {
            listener.onEsptouchResultAdded(device);
        }
        return results;
    }

    private static final class Result implements IEsptouchResult {
        private final boolean suc;
        private final String bssid;
        private final boolean cancelled;

        Result(boolean suc, String bssid, boolean cancelled) {
            this.suc = suc;
            this.bssid = bssid;
            this.cancelled = cancelled;
        }

        @Override
        public boolean isSuc() {
            return suc;
        }

        @Override
        public String getBssid() {
            return bssid;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public InetAddress getInetAddress() {
            return suc ? InetAddress.getLoopbackAddress() : null;
        }

        @Override
        public String toString() {
            return "EsptouchResult{suc=" + suc + ", bssid=" + bssid + ", cancelled=" + cancelled + "}";
        }
    }
}
