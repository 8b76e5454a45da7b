/*
 * Base holder that makes every row clickable and reports clicks to the shared RvListener.
 */
package com.symelio.stavix.module.adddevice.manualAdd

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class RvHolder<T>(itemView: View, viewType: Int, listener: RvListener) : RecyclerView.ViewHolder(itemView) {

    protected var mListener = listener
    var viewType = viewType

    init {
        itemView.setOnClickListener {
            // Sends the clicked view's id and the holder's current adapter position.
            mListener.onItemClick(it.id, adapterPosition)
        }
    }

    abstract fun bindHolder(t: T, position: Int)
}
