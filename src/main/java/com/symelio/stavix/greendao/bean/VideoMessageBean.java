/*
 * Plain holder for one media message: a remote url, an aes_secret string, a file type, a storage
 * state, start and end times and a local path. file_stat starts at 4 when the empty constructor is
 * used, while the other fields start null or 0.
 */
package com.symelio.stavix.greendao.bean;

/*
 * 视频类实体类封装
 */
public class VideoMessageBean {
    private String url;               // url 路径
    private String aes_secret;         // AES加密
    private int file_type;              // 媒体类型
    /**
     * Any value passed to the full constructor replaces this default of 4, including 0.
     */
    private int file_stat = 4;          // 媒体存储状态
    private long end;                  // 结束时间
    private long start;                //开始时间
    private String localPath;          //保存到本地URL

    public VideoMessageBean() {

    }

    /**
     * Takes start before end, while the fields declare end first; both are longs, so swapped
     * arguments compile and store a reversed range.
     */
    public VideoMessageBean(String url, String aes_secret, int file_type, int file_stat, long start, long end, String localPath) {
        this.url = url;
        this.aes_secret = aes_secret;
        this.file_type = file_type;
        this.file_stat = file_stat;
        this.start = start;
        this.end = end;
        this.localPath = localPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAes_secret() {
        return aes_secret;
    }

    public void setAes_secret(String aes_secret) {
        this.aes_secret = aes_secret;
    }

    public int getFile_type() {
        return file_type;
    }

    public void setFile_type(int file_type) {
        this.file_type = file_type;
    }

    public int getFile_stat() {
        return file_stat;
    }

    public void setFile_stat(int file_stat) {
        this.file_stat = file_stat;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    @Override
    public String toString() {
        return "VideoMessageBean{" +
                "url='" + url + '\'' +
                ", aes_secret='" + aes_secret + '\'' +
                ", file_type=" + file_type +
                ", file_stat=" + file_stat +
                ", localPath='" + localPath + '\'' +
                '}';
    }
}
