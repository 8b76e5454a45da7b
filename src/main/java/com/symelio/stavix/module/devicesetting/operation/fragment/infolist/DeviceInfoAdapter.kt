/*
 * Binds two row types of the device history list: date headers and message entries. Both are
 * registered in init against MultipleItem type constants. convert chooses its branch from
 * itemViewType and casts item.t to String or DeviceContentBean, so each item's type has to match
 * the kind of payload it carries. Each field is written on every bind, so recycled holders never
 * keep text or images from an earlier row.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.infolist

import android.content.Context

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.symelio.mkiot.utils.ObjUtil
import com.symelio.stavix.R
import com.symelio.stavix.module.devicesetting.DeviceContentBean
import com.symelio.stavix.module.devicesetting.MultipleItem

class DeviceInfoAdapter( data: List<MultipleItem<Any>>,context: Context) : BaseMultiItemQuickAdapter<MultipleItem<Any>, BaseViewHolder>(data) {

    init {
        // convert reads colors through mContext, so it is set here from the constructor argument.
        this.mContext = context
        addItemType(MultipleItem.ITEM_TITLE_TXT, R.layout.item_device_message_date)
        addItemType(MultipleItem.ITEM_CONTENT, R.layout.item_socket_history)
    }

    override fun convert(helper: BaseViewHolder, item: MultipleItem<Any>) {
        if (helper.itemViewType == MultipleItem.ITEM_TITLE_TXT) {
            helper.setBackgroundColor(R.id.item_device_message_date_layout, mContext.resources.getColor(R.color.transparent, null))
            // A title item whose t is not a String throws ClassCastException at this cast.
            val date = item.t as String
            if (ObjUtil.notEmpty(date)) {
                helper.setText(R.id.item_device_message_date_text, date)
            } else {
                // Writing an empty string clears any date left over from a recycled row.
                helper.setText(R.id.item_device_message_date_text, "")
            }
        }

        if (helper.itemViewType == MultipleItem.ITEM_CONTENT) {
            helper.setBackgroundColor(R.id.item_socket_history_layout, mContext.resources.getColor(R.color.transparent, null))
            // Content items must carry a DeviceContentBean. Any other payload fails at this cast.
            val contentBean = item.t as DeviceContentBean
            // A resource id of 0 means there is no image, so the image view is cleared.
            if (contentBean.imageResId != 0) {
                helper.setImageResource(R.id.iv_socket_switch, contentBean.imageResId)
            } else {
                helper.setImageDrawable(R.id.iv_socket_switch, null)
            }
            // Empty time or content clears the text in the view.
            if (ObjUtil.notEmpty(contentBean.time)) {
                helper.setText(R.id.tv_msg_time, contentBean.time)
            } else {
                helper.setText(R.id.tv_msg_time, "")
            }
            if (ObjUtil.notEmpty(contentBean.content)) {
                helper.setText(R.id.tv_msg_content, contentBean.content)
            } else {
                helper.setText(R.id.tv_msg_content, "")
            }
        }
    }


}
