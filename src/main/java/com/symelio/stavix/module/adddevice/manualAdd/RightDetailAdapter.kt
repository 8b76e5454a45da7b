/*
 * Shows the right-hand list as one flat sequence of ItemBeans, where itemType picks the row kind:
 * title, subtitle, model entry or spacer. getItemViewType reads itemType and getLayoutId maps it
 * to a layout. ClassifyHolder then looks up only that layout's views, and bindHolder fills them. A
 * model entry's picUrl is parsed as JSON for its thumbnail. A spacer keeps its height in pixels in
 * its name.
 */
package com.symelio.stavix.module.adddevice.manualAdd

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.symelio.stavix.R
import com.symelio.stavix.module.adddevice.PicBean
import com.symelio.stavix.utils.AppUtil

class RightDetailAdapter(context: Context,list: List<com.symelio.stavix.module.adddevice.manualAdd.ItemBean<*>>,listener: RvListener): RvAdapter<com.symelio.stavix.module.adddevice.manualAdd.ItemBean<*>>(context, list, listener) {

    companion object {
        const val TYPE_TITLE = 0 //标题
        const val TYPE_TITLE_SUB = 1 //标题说明
        const val TYPE_DETAIL = 2 //型号条目
        const val TYPE_EMPTY = 3 //撑起空间，防止被浮动的标题遮挡住
    }

    override fun getItemViewType(position: Int): Int {
        return list[position]!!.itemType
    }

    override fun getHolder(view: View, viewType: Int): RvHolder<com.symelio.stavix.module.adddevice.manualAdd.ItemBean<*>> {
        return ClassifyHolder(view, viewType, listener)
    }

    /**
     * Any type other than 0, 1 or 3 gets the detail layout. ClassifyHolder binds views only for
     * type 2, so another value such as 5 shows that layout unfilled.
     */
    override fun getLayoutId(viewType: Int): Int {
        return if (viewType == TYPE_TITLE) {
            R.layout.manual_item_right_title
        } else if (viewType == TYPE_TITLE_SUB) {
            R.layout.manual_item_right_title_sub
        } else if (viewType == TYPE_EMPTY) {
            R.layout.manual_item_right_empty
        } else R.layout.manual_item_right_detail

    }

    inner class ClassifyHolder(itemView: View, viewType: Int, listener: RvListener): RvHolder<com.symelio.stavix.module.adddevice.manualAdd.ItemBean<*>>(itemView,viewType,listener) {


        /**
         * init sets only the fields for the holder's own viewType and the rest stay null.
         * bindHolder therefore dereferences only the fields of the matching type.
         */
        var tvTitle: TextView? = null
        var tvTitleSub: TextView? = null
        var ivDetailPic: ImageView? = null
        var tvDetailName: TextView? = null
        var tvEmpty: TextView? = null
        var rootEmpty: LinearLayout? = null

        init {
            when (viewType) {
                TYPE_TITLE -> tvTitle = itemView.findViewById<View>(R.id.tv_title) as TextView
                TYPE_TITLE_SUB -> tvTitleSub = itemView.findViewById<View>(R.id.tv_title_sub) as TextView
                TYPE_DETAIL -> {
                    tvDetailName = itemView.findViewById<View>(R.id.tvCity) as TextView
                    ivDetailPic = itemView.findViewById<View>(R.id.ivAvatar) as ImageView
                }
                TYPE_EMPTY -> {
                    rootEmpty = itemView.findViewById(R.id.root_empty)
                    tvEmpty = itemView.findViewById<View>(R.id.tv_cut) as TextView
                }
            }
        }

        override fun bindHolder(itemBean: com.symelio.stavix.module.adddevice.manualAdd.ItemBean<*>, position: Int) {
            // The type is read again from the bean at this position. It matches the holder's type
            // because RecyclerView binds only holders created for that position's view type.
            when (getItemViewType(position)) {
                TYPE_TITLE -> tvTitle!!.text = itemBean.name
                TYPE_TITLE_SUB -> tvTitleSub!!.text = itemBean.name
                TYPE_DETAIL -> {
                    tvDetailName!!.text = itemBean.name
                    // When parsing gives null, no image is requested. Otherwise the thumb field is
                    // passed to the loader.
                    val picBean = PicBean.parseJson(itemBean.picUrl)
                    picBean?.let { AppUtil.showDeviceImageByUrl(picBean.thumb, ivDetailPic) }
                }
                TYPE_EMPTY -> {
                    tvEmpty!!.text = itemBean.name
                    // 空白条目的名字保存的是需要撑起的高度
                    val params = rootEmpty!!.layoutParams
                    // The name must be an integer string, for example "300", which gives a
                    // 300-pixel spacer. A non-numeric name makes toInt throw
                    // NumberFormatException.
                    params.height = itemBean.name.toInt()
                    rootEmpty!!.layoutParams = params
                }
            }
        }
    }
}
