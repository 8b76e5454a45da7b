package com.symelio.stavix.module.about;

/**
 * One row of the language list: the title, its subtitle and the language code that is applied.
 */
public class LanguageChangeBean {

    private String title;
    private String subTitle;
    private String code;

    public LanguageChangeBean(String title, String subTitle, String code) {
        this.title = title;
        this.subTitle = subTitle;
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getCode() {
        return code;
    }
}
