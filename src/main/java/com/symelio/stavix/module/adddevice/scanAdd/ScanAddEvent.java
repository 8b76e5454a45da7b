/*
 * Event that carries only a show flag, fixed when it is built.
 */
package com.symelio.stavix.module.adddevice.scanAdd;

public class ScanAddEvent {
    private boolean show = false;

    public ScanAddEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }

}
