package com.symelio.stavix.module.family.bean;

import com.symelio.stavix.widget.deletetool.MultiSelectBaseBean;

import java.util.List;

/**
 * One member of a house as shown on the member screen: the user, their role and confirm state in
 * the house, the permission ids they hold (edit mode and check state come from MultiSelectBaseBean).
 */
public class FamilyMemberData extends MultiSelectBaseBean {
    private int memberUserId;
    private String userName;
    private String headUrl;
    private int role;
    private int confirm;
    private List<Integer> shareAclList;

    public int getMemberUserId() {
        return memberUserId;
    }

    public void setMemberUserId(int memberUserId) {
        this.memberUserId = memberUserId;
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

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getConfirm() {
        return confirm;
    }

    public void setConfirm(int confirm) {
        this.confirm = confirm;
    }

    public List<Integer> getShareAclList() {
        return shareAclList;
    }

    public void setShareAclList(List<Integer> shareAclList) {
        this.shareAclList = shareAclList;
    }
}
