// Replaces OkGo (com.lzy.okgo, not served): how far a download has come.
package com.lzy.okgo.model;

public class Progress {

    public String url;
    public String filePath;
    public long currentSize;
    /** -1 when the server gave no length. */
    public long totalSize = -1;
    /** 0 to 1, or 0 while the length is unknown. */
    public float fraction;

    @Override
    public String toString() {
        return "Progress{url='" + url + "', filePath='" + filePath + "', currentSize=" + currentSize
                + ", totalSize=" + totalSize + ", fraction=" + fraction + "}";
    }
}
