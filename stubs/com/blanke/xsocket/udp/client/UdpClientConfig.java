// Replaces XSocket (com.blanke.xsocket, not served): the UDP client's settings.
package com.blanke.xsocket.udp.client;

public class UdpClientConfig {

    private int localPort;

    public int getLocalPort() {
        return localPort;
    }

    public static class Builder {
        private final UdpClientConfig config = new UdpClientConfig();

        public Builder setLocalPort(int localPort) {
            config.localPort = localPort;
            return this;
        }

        public UdpClientConfig create() {
            return config;
        }
    }
}
