// Replaces XSocket (com.blanke.xsocket, not served; the app used a copy that knows its packet form): a UDP message.
// Packets are 0xC8, a 2-byte big-endian type, a 4-byte big-endian body length and the body; a received packet of that
// form gives its type and body, any other its whole text with type 0.
package com.blanke.xsocket.udp.client.bean;

import com.blanke.xsocket.tcp.client.bean.TargetInfo;
import com.blanke.xsocket.tcp.client.bean.TcpMsg;

import java.nio.charset.StandardCharsets;

public class UdpMsg {

    private static final int HEADER = 7;

    private final byte[] sourceDataBytes;
    private final TargetInfo target;
    private final TcpMsg.MsgType msgType;
    private final int iType;
    private final String sourceDataString;

    public UdpMsg(byte[] data, TargetInfo target, TcpMsg.MsgType type, int iType) {
        this.sourceDataBytes = data;
        this.target = target;
        this.msgType = type;
        this.iType = iType;
        this.sourceDataString = body(data);
    }

    /** A received packet. */
    public static UdpMsg received(byte[] data, TargetInfo from) {
        int type = 0;
        if (isFramed(data)) {
            type = ((data[1] & 0xff) << 8) | (data[2] & 0xff);
        }
        return new UdpMsg(data, from, TcpMsg.MsgType.Receive, type);
    }

    private static boolean isFramed(byte[] data) {
        if (data == null || data.length < HEADER || (data[0] & 0xff) != 0xC8) {
            return false;
        }
        long len = ((long) (data[3] & 0xff) << 24) | ((data[4] & 0xff) << 16) | ((data[5] & 0xff) << 8) | (data[6] & 0xff);
        return len == data.length - HEADER;
    }

    private static String body(byte[] data) {
        if (data == null) {
            return "";
        }
        if (isFramed(data)) {
            return new String(data, HEADER, data.length - HEADER, StandardCharsets.UTF_8);
        }
        return new String(data, StandardCharsets.UTF_8);
    }

    public byte[] getSourceDataBytes() {
        return sourceDataBytes;
    }

    public String getSourceDataString() {
        return sourceDataString;
    }

    public TargetInfo getTarget() {
        return target;
    }

    public TcpMsg.MsgType getMsgType() {
        return msgType;
    }

    public int getiType() {
        return iType;
    }

    @Override
    public String toString() {
        return "UdpMsg{type=" + iType + ", target=" + target + ", data='" + sourceDataString + "'}";
    }
}
