package com.symelio.stavix.module.ipcsettings.doorbellv2.fragment;

import ixsarel.QuickReply;

/**
 * One row of the quick-reply lists: the local name and file of a recorded reply, the reply as the
 * cloud holds it (null for the "close" row), and the row's selected, playing and edit states.
 */
public class QuickReplyItemBean {
    private String localName;
    private String localPath;
    private QuickReply quickReply;
    private boolean selected;
    private boolean playing;
    private boolean checked;
    private boolean editMode;

    public QuickReplyItemBean(String localName, String localPath, QuickReply quickReply) {
        this.localName = localName;
        this.localPath = localPath;
        this.quickReply = quickReply;
    }

    public String getLocalName() {
        return localName;
    }

    public String getLocalPath() {
        return localPath;
    }

    public QuickReply getQuickReply() {
        return quickReply;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
