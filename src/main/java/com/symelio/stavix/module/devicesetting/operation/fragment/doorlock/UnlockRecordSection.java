/*
 * Holds either a header title or any content object for a sectioned list, depending on which
 * constructor is used.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.doorlock;

import com.chad.library.adapter.base.entity.SectionEntity;

public class UnlockRecordSection extends SectionEntity<Object> {

    public UnlockRecordSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public UnlockRecordSection(Object o) {
        super(o);
    }
}
