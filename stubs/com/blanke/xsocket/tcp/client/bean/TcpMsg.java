// Replaces XSocket (com.blanke.xsocket, not served): the message kinds.
package com.blanke.xsocket.tcp.client.bean;

public class TcpMsg {

    public enum MsgType {
        Send, Receive
    }
}
