/*
 * Callback receiving the clicked view's id and the row position.
 */
package com.symelio.stavix.module.adddevice.manualAdd

interface RvListener {

    fun onItemClick(id: Int, pos: Int)
}
