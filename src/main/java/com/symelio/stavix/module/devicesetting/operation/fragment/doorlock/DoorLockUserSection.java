/*
 * One row of a sectioned list: the first constructor builds a header with text, the second wraps a
 * DoorLockUser item.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.doorlock;

import com.chad.library.adapter.base.entity.SectionEntity;

public class DoorLockUserSection extends SectionEntity<DoorLockUser> {
    public DoorLockUserSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public DoorLockUserSection(DoorLockUser doorLockUser) {
        super(doorLockUser);
    }
}
