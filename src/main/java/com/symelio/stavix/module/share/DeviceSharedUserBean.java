package com.symelio.stavix.module.share;

import com.symelio.stavix.widget.deletetool.MultiSelectBaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One user a device is shared with, as a row of the share list: the user, the permission ids
 * granted to them (edit mode and check state come from MultiSelectBaseBean).
 */
public class DeviceSharedUserBean extends MultiSelectBaseBean {
    private int userId;
    private String userName;
    private String headUrl;
    private List<Integer> shareAcls = new ArrayList<>();

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public List<Integer> getShareAcls() {
        return shareAcls;
    }

    public void setShareAcls(List<Integer> shareAcls) {
        this.shareAcls = shareAcls;
    }
}
