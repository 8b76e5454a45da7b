/*
 * Carries the text, image and code fields for one automation list entry, all mutable with
 * defaults.
 */
package com.symelio.stavix.module.automation.utils

data class AutoListData(
    var tag: String = "",
    var title: String = "",
    var content: String = "",
    var time: String = "",
    var classX: Int = 0,
    var pic1Url: String = "file",
    var prodtCode: String = "",
)
