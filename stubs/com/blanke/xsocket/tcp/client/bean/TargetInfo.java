// Replaces XSocket (com.blanke.xsocket, not served): the address and port a message goes to.
package com.blanke.xsocket.tcp.client.bean;

public class TargetInfo {

    private final String ip;
    private final int port;

    public TargetInfo(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    @Override
    public String toString() {
        return "TargetInfo{ip='" + ip + "', port=" + port + "}";
    }
}
