/*
 * Turns a list of weekday numbers into one display label. getWeeks clears seven shared flags, sets
 * them from the list, then hands off to checkResult. checkResult matches the flag pattern against
 * fixed presets, or else builds a spaced list of day names or returns a custom label. The flags
 * live on the object and survive between calls, so they are only meaningful right after getWeeks
 * has reset and refilled them.
 */
package com.symelio.stavix.module.automation.utils

import android.content.Context
import com.symelio.stavix.R
import kotlin.jvm.JvmStatic

object WeekCheck {
    /**
     * Flags bWeek1 to bWeek7 mirror list values 1 to 7; only getWeeks writes them.
     */
    private var bWeek1:Boolean = false
    private var bWeek2:Boolean = false
    private var bWeek3:Boolean = false
    private var bWeek4:Boolean = false
    private var bWeek5:Boolean = false
    private var bWeek6:Boolean = false
    private var bWeek7:Boolean = false


    /**
     * Four exact patterns are tested first: days 1 to 5 only, all seven, 6 and 7 only, or none.
     * Any other mix yields either a name list when undefine is true or the custom label. Example:
     * flags for 1, 3 and 6 with undefine false give the custom label.
     */
    private fun checkResult(context: Context, undefine: Boolean):String{
        var result = ""
        result = if (bWeek1 && bWeek2 && bWeek3 && bWeek4 && bWeek5 && !bWeek6 && !bWeek7) {
            context.getString(R.string.activity_device_settings_workday)
        }else if (bWeek1 && bWeek2 && bWeek3 && bWeek4 && bWeek5 && bWeek6 && bWeek7) {
            context.getString(R.string.activity_device_settings_everyday)
        } else if (!bWeek1 && !bWeek2 && !bWeek3 && !bWeek4 && !bWeek5 && bWeek6 && bWeek7) {
            context.getString(R.string.activity_device_settings_week)
        } else if (!bWeek1 && !bWeek2 && !bWeek3 && !bWeek4 && !bWeek5 && !bWeek6 && !bWeek7) {
            context.getString(R.string.activity_device_settings_once)
        } else if (undefine) {
            // Every name after the first day gets a leading space. If day 1 is absent the result
            // starts with a space, so [2, 3] yields " " + tu + " " + thir.
            var string: String = ""
            if (bWeek1) {
                string += context.getString(R.string.activity_player_mon)
            }
            if (bWeek2) {
                string += " " + context.getString(R.string.activity_player_tu)
            }
            if (bWeek3) {
                string += " " + context.getString(R.string.activity_player_thir)
            }
            if (bWeek4) {
                string += " " + context.getString(R.string.activity_player_four)
            }
            if (bWeek5) {
                string += " " + context.getString(R.string.activity_player_fifith)
            }
            if (bWeek6) {
                string += " " + context.getString(R.string.activity_player_six)
            }
            if (bWeek7) {
                string += " " + context.getString(R.string.activity_player_sun)
            }
            string
        } else {
            context.getString(R.string.activity_ipc_device_date_custom)
        }
        return result
    }

    @JvmStatic
    fun getWeeks(context: Context, weeks:MutableList<Int?>, undefine: Boolean):String{
        // The reset is required because the flags keep the previous call's values.
        bWeek1 = false
        bWeek2 = false
        bWeek3 = false
        bWeek4 = false
        bWeek5 = false
        bWeek6 = false
        bWeek7 = false
        for (day in weeks){
            when (day) {
                1 -> bWeek1 = true
                2 -> bWeek2 = true
                3 -> bWeek3 = true
                4 -> bWeek4 = true
                5 -> bWeek5 = true
                6 -> bWeek6 = true
                7 -> bWeek7 = true
                // Value 8 turns on all seven days, so [8] gives the everyday label.
                8 -> {
                    bWeek1 = true
                    bWeek2 = true
                    bWeek3 = true
                    bWeek4 = true
                    bWeek5 = true
                    bWeek6 = true
                    bWeek7 = true

                }
            }
        }
        return checkResult(context, undefine)
    }
}
