package com.symelio.stavix.module.adddevice.manualAdd

import java.io.Serializable

/**
 * Must stay Serializable as a whole, so serializing a bean only succeeds when t is serializable
 * too.
 */
data class ItemBean<T>(
    var name: String,
    var picUrl: String,
    var tag: String,
    var tagName: String, // 用于显示在右边头部的Textview上的名字

    // itemType 用于右侧悬浮头部等的判断, 0 为头部 1为header 2为item 3为尾部
    var itemType: Int,

    //产品描述
    var prodt_desc: String,

    //产品编号
    var prodt_code: String,
    var t: T
) : Serializable
