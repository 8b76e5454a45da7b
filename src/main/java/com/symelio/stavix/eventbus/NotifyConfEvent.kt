package com.symelio.stavix.eventbus

/**
 * 通知配置的事件
 */

class NotifyConfEvent
