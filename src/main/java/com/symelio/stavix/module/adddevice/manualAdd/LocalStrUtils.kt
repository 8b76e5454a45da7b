/*
 * Keeps up to twelve model strings in shared preferences, newest first. writeLocalData reads the
 * list, prepends the new entry, trims it and stores it.
 */
package com.symelio.stavix.module.adddevice.manualAdd

import android.util.Log
import com.symelio.stavix.utils.Constants
import com.symelio.stavix.utils.SharedPreferenceUtil

object LocalStrUtils {

    fun readLocalData(): ArrayList<String> {
        return SharedPreferenceUtil.getStrList("USERINFO_SFDDER", Constants.SP_K_MANUAL_MODEL)
    }

    fun writeLocalData(modelStr: String?) {
        Log.i("addDevice", "modelStr:$modelStr");
        if (modelStr.isNullOrEmpty()) {
            return
        }

        val list: ArrayList<String> = readLocalData()

        // An entry that is already stored stays where it is, so writing B to [A, B] leaves [A, B].
        if (!list.contains(modelStr)) {
            list.add(0, modelStr)
        }

        // Each call adds at most one entry, so dropping one suffices: 13 entries become 12.
        if (list.size > 12) {
            list.removeAt(list.size - 1)
        }

        SharedPreferenceUtil.putStrList("USERINFO_SFDDER", Constants.SP_K_MANUAL_MODEL, list)
    }
}
