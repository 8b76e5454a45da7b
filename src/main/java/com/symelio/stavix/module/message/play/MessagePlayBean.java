/*
 * Serializable holder pairing a message with playback state: a pause flag, a prot flag and a
 * percent value, all set through plain setters with no range checks.
 */
package com.symelio.stavix.module.message.play;

import com.symelio.stavix.greendao.bean.msg.MessageBean;

import java.io.Serializable;

public class MessagePlayBean implements Serializable {
    /**
     * Kept fixed so serialized copies stay readable while the field layout stays compatible.
     */
    private static final long serialVersionUID = 2269086152938604262L;

    /**
     * Serializing this bean fails unless the held MessageBean is itself serializable or null.
     */
    private MessageBean messageBean;

    private boolean pause;
    private boolean prot;
    private int percent;

    public MessagePlayBean(MessageBean messageBean, boolean pause, boolean prot, int percent) {
        this.messageBean = messageBean;
        this.pause = pause;
        this.prot = prot;
        this.percent = percent;
    }

    public MessageBean getMessageBean() {
        return messageBean;
    }

    public void setMessageBean(MessageBean messageBean) {
        this.messageBean = messageBean;
    }

    public boolean isPause() {
        return pause;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    public boolean isProt() {
        return prot;
    }

    public void setProt(boolean prot) {
        this.prot = prot;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    @Override
    public String toString() {
        return "MessagePlayBean{" +
                "messageBean=" + messageBean +
                ", pause=" + pause +
                ", prot=" + prot +
                ", percent=" + percent +
                '}';
    }

    /**
     * Static accessor only; Java serialization reads the field directly, not through this method.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
