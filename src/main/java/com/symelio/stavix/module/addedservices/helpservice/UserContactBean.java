package com.symelio.stavix.module.addedservices.helpservice;

/**
 * One row of the help service's choose lists: a phone contact (name, phone) or a device
 * (name, device id kept as phone, picture), and whether it is picked.
 */
public class UserContactBean {
    private String userName;
    private String userPhone;
    private String imageUrl;
    private boolean select;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * A copy for the filtered list, so that picking in it is merged back by checkSelect.
     */
    public UserContactBean cloneData() {
        UserContactBean bean = new UserContactBean();
        bean.userName = userName;
        bean.userPhone = userPhone;
        bean.imageUrl = imageUrl;
        bean.select = select;
        return bean;
    }
}
