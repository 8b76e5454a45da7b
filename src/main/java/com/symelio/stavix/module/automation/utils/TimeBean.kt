/*
 * Mutable holder for a chosen hour, minute and second plus a hex string.
 */
package com.symelio.stavix.module.automation.utils

data class TimeBean(
        var selectHour: Int = 0,
        var selectMinute:Int = 0,
        var selectSecond:Int = 0,
        var selectHex:String = ""
)
