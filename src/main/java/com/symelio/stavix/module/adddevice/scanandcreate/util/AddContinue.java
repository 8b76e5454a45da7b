package com.symelio.stavix.module.adddevice.scanandcreate.util;

/**
 * The outcome carried by ContinueAddEvent, where AddBack is the default.
 */
public enum AddContinue {
    Continue,   //继续添加
    AddBack    //返回确认添加 并返回首页
}
