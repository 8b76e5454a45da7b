// Replaces XSocket (com.blanke.xsocket, not served): what the UDP client reports, on the main thread.
package com.blanke.xsocket.udp.client.listener;

import com.blanke.xsocket.udp.client.XUdp;
import com.blanke.xsocket.udp.client.bean.UdpMsg;

public interface UdpClientListener {

    void onStarted(XUdp xUdp);

    void onStoped(XUdp xUdp);

    void onSended(XUdp xUdp, UdpMsg udpMsg);

    void onReceive(XUdp xUdp, UdpMsg udpMsg);

    void onError(XUdp xUdp, String msg, Exception e);

    void onTimeOut(XUdp xUdp);
}
