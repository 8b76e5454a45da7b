package com.symelio.stavix.greendao.bean;

import org.greenrobot.greendao.annotation.Id;

/**
 * 账号记录: an account used on this phone (phone number or e-mail), its password and its country.
 */
public class PhoneCodeBean {
    @Id
    private String phone;// 账号, primary key
    private String password;
    private String area_code;// 国家区号
    private String name_cn;// 国家中文名
    private String name_en;// 国家英文名
    private String nice_name;// 国家代码, e.g. CN

    public PhoneCodeBean() {
    }

    public PhoneCodeBean(String phone, String password, String area_code, String name_cn, String name_en, String nice_name) {
        this.phone = phone;
        this.password = password;
        this.area_code = area_code;
        this.name_cn = name_cn;
        this.name_en = name_en;
        this.nice_name = nice_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    /** The country views pass the area code as the number MembersEntity holds. */
    public void setArea_code(int area_code) {
        this.area_code = String.valueOf(area_code);
    }

    public String getName_cn() {
        return name_cn;
    }

    public void setName_cn(String name_cn) {
        this.name_cn = name_cn;
    }

    public String getName_en() {
        return name_en;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public String getNice_name() {
        return nice_name;
    }

    public void setNice_name(String nice_name) {
        this.nice_name = nice_name;
    }

}
