/*
 * MultiMediaActivity builds these rows in alternating order. The title constructor makes a header,
 * and the list constructor makes a content row whose files the adapter reads from t.
 */
package com.symelio.stavix.module.multimedia;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

/**
 * 按日期分组的列表项：标题或一组图片/视频
 */
public class MultiMediaSection extends SectionEntity<List<PhotoDataBean>> {
    private static final long serialVersionUID = -532285361016223867L;


    public MultiMediaSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MultiMediaSection(List<PhotoDataBean> list) {
        super(list);
    }


}
