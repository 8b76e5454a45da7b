/*
 * Carries a single restart flag, set once by the constructor.
 */
package com.symelio.stavix.module.play.doorbell;

public class EventMessageRestart {
    public boolean restart;

    public EventMessageRestart(boolean restart) {
        this.restart = restart;
    }
}
