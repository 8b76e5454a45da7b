package com.symelio.stavix.module.adddevice.manualAdd

/**
 * 右边列表悬浮头部的监听
 */
interface CheckListener{

    /**
     * 滚动到最底部
     * @param bottom
     */
    fun checkBottom(bottom: Boolean)

    /**
     * 正在显示顶部是哪条数据
     * @param pos 该条数据是第几条数据
     * @param isScroll 是否滚动到这条数据
     */
    fun check(pos: Int, isScroll: Boolean)

}
