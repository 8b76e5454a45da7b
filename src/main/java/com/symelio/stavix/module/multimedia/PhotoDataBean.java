package com.symelio.stavix.module.multimedia;

/**
 * A local snapshot (type 0, .jpg) or recording (type 2, .mp4) shown in the media gallery, with its
 * selection state while deleting.
 */
public class PhotoDataBean {
    private String filePath;
    private String fileName;
    private int type;
    private long lastModified;
    private boolean select;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
