/*
 * Base RecyclerView adapter. For each view type it inflates the layout from getLayoutId and wraps
 * it in the subclass's holder from getHolder. It binds a row by passing the list item and its
 * position to bindHolder. getItemViewType returns 0 by default, so there is a single layout unless
 * a subclass overrides it.
 */
package com.symelio.stavix.module.adddevice.manualAdd

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class RvAdapter<T>(mContext: Context, list: List<out T>, listener: RvListener) : RecyclerView.Adapter<RvHolder<T>>() {


    protected var mContext = mContext
    protected var mInflater: LayoutInflater = LayoutInflater.from(mContext)
    protected var list: List<out T> = list
    protected var listener: RvListener = listener
    private var mRecyclerView: RecyclerView? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RvHolder<T> {
        // Inflating against parent lets the parent's layout params apply. attachToRoot is false
        // because RecyclerView attaches the view itself.
        val view = mInflater.inflate(getLayoutId(viewType), parent, false)
        return getHolder(view, viewType)
    }

    override fun onBindViewHolder(holder: RvHolder<T>, position: Int) {
        holder.bindHolder(list[position], position)
    }

    override fun getItemCount() = list.size

    protected abstract fun getHolder(view: View, viewType: Int): RvHolder<T>

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    protected abstract fun getLayoutId(viewType: Int): Int

}
