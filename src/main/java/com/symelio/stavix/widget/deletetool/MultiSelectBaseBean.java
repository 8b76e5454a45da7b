package com.symelio.stavix.widget.deletetool;

/**
 * Base of the beans shown as rows of a multi-select delete list (DeleteSortLayout rows): whether
 * the list is in edit mode, and whether this row is checked.
 */
public class MultiSelectBaseBean {
    private boolean editMode;
    private boolean checked;

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
