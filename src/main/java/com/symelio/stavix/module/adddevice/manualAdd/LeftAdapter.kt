/*
 * Draws the left category list from ItemBean names and highlights exactly the row whose position
 * equals checkedPosition. SortHolder binds each row, and setCheckedPosition moves the highlight
 * and redraws the whole list.
 */
package com.symelio.stavix.module.adddevice.manualAdd

import android.content.Context
import android.view.View
import android.widget.TextView
import com.symelio.stavix.R

class LeftAdapter<T>(context: Context, list: List<com.symelio.stavix.module.adddevice.manualAdd.ItemBean<T>>, listener: RvListener) : RvAdapter<com.symelio.stavix.module.adddevice.manualAdd.ItemBean<T>>(context, list, listener) {



    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted before any
     * selection, and an index outside the list highlights nothing.
     */
    private var checkedPosition: Int = 0

    fun setCheckedPosition(checkedPosition: Int){
        this.checkedPosition = checkedPosition
        // A full refresh is needed because the old and the new highlighted rows both have to be
        // rebound.
        this.notifyDataSetChanged()
    }

    override fun getHolder(view: View, viewType: Int): RvHolder<com.symelio.stavix.module.adddevice.manualAdd.ItemBean<T>> {
        return SortHolder(view, viewType, listener)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.maunal_item_left_list
    }


    private inner class SortHolder(private val mView: View, viewType: Int, listener: RvListener) : RvHolder<com.symelio.stavix.module.adddevice.manualAdd.ItemBean<T>>(mView, viewType, listener){
        private val tvName: TextView = mView.findViewById<View>(R.id.tv_sort) as TextView

        override fun bindHolder(t: com.symelio.stavix.module.adddevice.manualAdd.ItemBean<T>, position: Int) {
            tvName.text = t.name
            // Both branches set the text and background colors because holders are recycled. If
            // only the checked branch set them, a reused row would keep the highlight colors.
            if (position == checkedPosition){
                val txtColor = tvName.context.resources.getColor(R.color.newColorPrimary)
                val bgColor = tvName.context.resources.getColor(R.color.white)
                mView.setBackgroundColor(bgColor)
                tvName.setTextColor(txtColor)
            }else{
                val txtColor = tvName.context.resources.getColor(R.color.doorbell_black)
                val bgColor = tvName.context.resources.getColor(R.color.newWindowBgGray)
                mView.setBackgroundColor(bgColor)
                tvName.setTextColor(txtColor)
            }
        }
    }
}
