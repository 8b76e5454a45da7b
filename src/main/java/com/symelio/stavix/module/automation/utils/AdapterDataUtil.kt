package com.symelio.stavix.module.automation.utils

import android.content.Context

import com.symelio.stavix.R
import com.symelio.stavix.utils.DateUtil

import jalnodor.RhsInfo
import jalnodor.YCMD

import kotlin.jvm.JvmStatic

object AdapterDataUtil
{
    /**
     * Converts a byte array to a list of Chars representing the binary string.
     */
    @JvmStatic
    fun byteArrayToCharList(bytes: ByteArray): List<Char>
    {
        val result = mutableListOf<Char>()
        // Each byte gives eight characters, most significant bit first.
        for (b in bytes)
        {
            // Convert the byte to a 9-bit binary string and drop the leading bit
            val binary = Integer.toBinaryString((b.toInt() and 0xFF) + 0x100).substring(1)
            // Add each character of the binary string to the list
            result.addAll(binary.toList())
        }
        return result
    }

    /**
     * Converts a byte array to a list of integers representing each bit.
     * Returns sixteen zeros when the array is empty.
     */
    @JvmStatic
    fun byteArrayToList(bytes: ByteArray): List<Int>
    {
        val result = mutableListOf<Int>()
        for (b in bytes)
            // Most significant bit first, so 0x05 gives 0,0,0,0,0,1,0,1.
            for (i in 7 downTo 0)
                result.add((b.toInt() shr i) and 1)

        if (result.isEmpty())
            return arrayListOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)

        return result
    }

    /**
     * Get the last active status index from the rule command
     *
     * -1 means none is active
     */
    @JvmStatic
    fun getSwitchStatusIndexFromRule(cmds: YCMD): Int
    {
        var index = -1

        val byteStatus = byteArrayToList(cmds.argBytes.toByteArray())
        // The argInt32Count check guards reading index 2.
        if (byteStatus.isNotEmpty() && cmds.argInt32Count > 2)
        {
            val keyLen = cmds.getArgInt32(2)
            // Each key uses every other bit, so keyLen must be at most half the bit count. Sixteen
            // bits allow eight keys.
            for (i in 0 until keyLen)
            {
                // Later active keys overwrite earlier ones, so the highest active index wins. For
                // byte 0xA0, keys 0 and 1 are active, and the result is 1.
                if (byteStatus[i * 2] != 0)
                    index = i
            }
        }

        return index
    }

    /**
     * Returns processed "open" percentage string.
     *
     * @param reverse use the value as is instead of 100 minus the value
     */
    @JvmStatic
    fun getCHCLValue(context: Context, intList: List<Int>, reverse: Boolean = false): String
    {
        // intList must be non-empty. An input of 30 gives 70% unless reverse is set.
        val percent = if (reverse) intList[0] else 100 - intList[0]

        return "${context.getString(R.string.str_open)} $percent%"
    }

    /**
     * Returns processed string value of "automatic keep" or delay time
     */
    @JvmStatic
    fun getSwitchTime(context: Context, rhsInfo: RhsInfo): String
    {
        val timeValue =
            if (rhsInfo.actionType == 3) context.getString(
                R.string.automatic_keep_time
            )
            else context.getString(R.string.item_new_automation_delay)

        return ", $timeValue ${DateUtil.secondToData(rhsInfo.delaySec)}"
    }

    /**
     * Returns processed string value of "automatic keep" or delay time in seconds, empty when there is no delay
     */
    @JvmStatic
    fun getLedTime(context: Context, rhsInfo: RhsInfo): String
    {
        // Unlike getSwitchTime, a zero delay adds no text.
        return if (rhsInfo.delaySec == 0) ""
        else
        {
            if (rhsInfo.actionType == 3) ", " + context.getString(R.string.automatic_keep_time) + " " +
                    DateUtil.secondToData(rhsInfo.delaySec) + context.getString(R.string.activity_device_settings_seconds)
            else ", " + context.getString(R.string.item_new_automation_delay) + " " +
                    DateUtil.secondToData(rhsInfo.delaySec) + context.getString(R.string.activity_device_settings_seconds)
        }
    }

    /**
     * Returns current on/off status value
     *
     * @param rhsInfo action structure contains result value
     */
    @JvmStatic
    fun getCAIRValue(context: Context, rhsInfo: RhsInfo): String
    {
        val cmdList = rhsInfo.cmd.cmdsList
        var status = ""

        for (cmdItem in cmdList)
        {
            when (cmdItem.cmdid)
            {
                // Only 0xC9 commands add text. An empty or unmatched list returns "".
                0xC9 ->
                {
                    // Any non-zero first argument counts as on, and only "on" adds the delay text.
                    if (cmdItem.argInt32List[0] == 0)
                        status += " " + context.getString(R.string.str_turnoff)
                    else status += " " + context.getString(R.string.str_turnon) + getLedTime(context, rhsInfo)
                }
            }
        }

        return status
    }
}
