package com.symelio.stavix.module.account;

/**
 * 启动页广告图：图片地址和点击跳转链接。
 * SplashActivity stores a list of these as JSON (Gson) under AdCache/ad_pic_list and reads it back
 * with fastjson, so the fields keep their names and the bean has an empty constructor and setters.
 */
public class AdPic {

    private String picUrl;
    private String jumpLink;

    public AdPic() {
    }

    public AdPic(String picUrl, String jumpLink) {
        this.picUrl = picUrl;
        this.jumpLink = jumpLink;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }
}
