package com.symelio.stavix.eventbus;

/**
 * Sent when formatting a device's memory card has ended, with its result.
 */
public class FormatEvent {

    private final boolean success;

    public FormatEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
