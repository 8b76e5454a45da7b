/*
 * Field-less event whose class alone carries the signal to subscribers.
 */
package com.symelio.stavix.eventbus;

/**
 * 消息事件消息类型
 */

public class HouseMessageEvent {

    public HouseMessageEvent() {

    }


}
