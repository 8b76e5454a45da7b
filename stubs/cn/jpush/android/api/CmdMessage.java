// Replaces the JPush client SDK (cn.jpush.android, not served): the result of an SDK command (cmd 10000 hands over a
// vendor channel's token, with "platform" in extra).
package cn.jpush.android.api;

import android.os.Bundle;

public class CmdMessage {

    public int cmd;
    public int errorCode;
    public String msg;
    public Bundle extra;

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg='" + msg + "', extra=" + extra + "}";
    }
}
