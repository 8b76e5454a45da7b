package com.symelio.stavix.module.safeprotection;

/**
 * One house member in the notice-receiver list: the member's user id, the name shown (nickname or
 * user name) and whether the member is chosen to receive security notices.
 */
public class UserSelectBean {
    private int userId;
    private String userName;
    private boolean bSelected;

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

    public boolean isbSelected() {
        return bSelected;
    }

    public void setbSelected(boolean bSelected) {
        this.bSelected = bSelected;
    }
}
