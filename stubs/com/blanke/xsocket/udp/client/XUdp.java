// Replaces XSocket (com.blanke.xsocket, not served): a UDP client that stays on this machine. Every message goes to
// loopback: to the host and port in the system property "xsocket.udp.target" ("host:port"), else to 127.0.0.1 at the
// port of the message's target (never the device address the code names); a target that is not a loopback address is
// refused with onError. The client's socket is bound on 127.0.0.1 to the port in "xsocket.udp.localPort", else to a
// free one (on one machine the stand-in device at the other end holds the device's port). Replies are read while the
// client runs and reported with onReceive.
package com.blanke.xsocket.udp.client;

import android.os.Handler;
import android.os.Looper;

import com.blanke.xsocket.tcp.client.bean.TargetInfo;
import com.blanke.xsocket.udp.client.bean.UdpMsg;
import com.blanke.xsocket.udp.client.listener.UdpClientListener;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class XUdp {

    private static XUdp sInstance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<UdpClientListener> listeners = new CopyOnWriteArrayList<>();
    private UdpClientConfig config = new UdpClientConfig.Builder().create();
    private DatagramSocket socket;
    private Thread receiver;

    public static synchronized XUdp getUdpClient() {
        if (sInstance == null) {
            sInstance = new XUdp();
        }
        return sInstance;
    }

    public void config(UdpClientConfig config) {
        this.config = config;
    }

    public UdpClientConfig getConfig() {
        return config;
    }

    public void addUdpClientListener(UdpClientListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeUdpClientListener(UdpClientListener listener) {
        listeners.remove(listener);
    }

    public void sendMsg(final UdpMsg msg, final boolean openReceive) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InetSocketAddress to = resolve(msg.getTarget());
                    if (!to.getAddress().isLoopbackAddress()) {
                        throw new IOException("refused: " + to + " is not a loopback address");
                    }
                    DatagramSocket s = open(openReceive);
                    byte[] data = msg.getSourceDataBytes();
                    s.send(new DatagramPacket(data, data.length, to));
                    post(new Event() {
                        @Override
                        public void to(UdpClientListener l) {
                            l.onSended(XUdp.this, msg);
                        }
                    });
                } catch (final IOException | RuntimeException e) {
                    post(new Event() {
                        @Override
                        public void to(UdpClientListener l) {
                            l.onError(XUdp.this, String.valueOf(e.getMessage()), e);
                        }
                    });
                }
            }
        }, "xudp-send").start();
    }

    private static InetSocketAddress resolve(TargetInfo target) throws IOException {
        String setting = System.getProperty("xsocket.udp.target");
        if (setting != null && !setting.isEmpty()) {
            int colon = setting.lastIndexOf(':');
            String host = colon > 0 ? setting.substring(0, colon) : setting;
            int port = colon > 0 ? Integer.parseInt(setting.substring(colon + 1)) : target.getPort();
            return new InetSocketAddress(InetAddress.getByName(host), port);
        }
        return new InetSocketAddress(InetAddress.getLoopbackAddress(), target.getPort());
    }

    private synchronized DatagramSocket open(boolean openReceive) throws IOException {
        if (socket == null || socket.isClosed()) {
            int port = Integer.getInteger("xsocket.udp.localPort", 0);
            socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
            post(new Event() {
                @Override
                public void to(UdpClientListener l) {
                    l.onStarted(XUdp.this);
                }
            });
        }
        if (openReceive && (receiver == null || !receiver.isAlive())) {
            final DatagramSocket s = socket;
            receiver = new Thread(new Runnable() {
                @Override
                public void run() {
                    byte[] buffer = new byte[64 * 1024];
                    while (!s.isClosed()) {
                        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                        try {
                            s.receive(packet);
                        } catch (IOException e) {
                            break;
                        }
                        final UdpMsg msg = UdpMsg.received(
                                Arrays.copyOfRange(packet.getData(), packet.getOffset(), packet.getOffset() + packet.getLength()),
                                new TargetInfo(packet.getAddress().getHostAddress(), packet.getPort()));
                        post(new Event() {
                            @Override
                            public void to(UdpClientListener l) {
                                l.onReceive(XUdp.this, msg);
                            }
                        });
                    }
                }
            }, "xudp-receive");
            receiver.start();
        }
        return socket;
    }

    public synchronized void stopUdpServer() {
        if (socket != null) {
            socket.close();
            socket = null;
            receiver = null;
            post(new Event() {
                @Override
                public void to(UdpClientListener l) {
                    l.onStoped(XUdp.this);
                }
            });
        }
    }

    private interface Event {
        void to(UdpClientListener listener);
    }

    private void post(final Event event) {
        main.post(new Runnable() {
            @Override
            public void run() {
                for (UdpClientListener l : listeners) {
                    event.to(l);
                }
            }
        });
    }
}
