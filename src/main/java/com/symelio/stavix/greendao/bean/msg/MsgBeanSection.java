/*
 * Wraps either a header string or a MessageBean as one entry of a sectioned list: the first
 * constructor builds a header row, the second builds an item row.
 */
package com.symelio.stavix.greendao.bean.msg;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MsgBeanSection extends SectionEntity<MessageBean> {

    public MsgBeanSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MsgBeanSection(MessageBean messageBean) {
        super(messageBean);
    }
}
