/*
 * Serializable holder pairing an SIOTCMD with a HouseDeviceInfoV2 device record and a mutable
 * selected flag.
 */
package com.symelio.stavix.module.scene

import jalnodor.SIOTCMD
import garrovex.HouseDeviceListV2.HouseDeviceListV2Proto
import java.io.Serializable

data class SceneData(
    var siotcmd: SIOTCMD,
    var devBean: HouseDeviceListV2Proto.HouseDeviceInfoV2,
    var selected: Boolean
) : Serializable
