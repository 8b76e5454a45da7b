/*
 * Field-less event whose type alone is the signal to subscribers.
 */
package com.symelio.stavix.eventbus;

/**
 * 通知刷新token
 */

public class TokenUpdateEvent {


    public TokenUpdateEvent() {
    }


}
