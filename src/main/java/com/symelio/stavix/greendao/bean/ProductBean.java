/*
 * Describes one product: its code, name, company code, two image file ids, a remark, an enable
 * flag with its note, two lists of compatible-device codes and the address of a configuration file
 * the app parses. All strings start empty and isReview starts at 0, while both lists start null
 * until set or passed in. toString prints every field, the lists included.
 */
package com.symelio.stavix.greendao.bean;

import java.util.List;

public class ProductBean {
    private String productCode = "";//产品Code
    private String productName = "";//产品名称
    private String companyCode = "";//产品所属公司
    private String pic1Fileid = "";//产品图片1
    private String pic2Fileid = "";//产品图片2
    private String remark = "";//产品备注
    private int isReview = 0;//云端设备端有效位,0禁用1启用
    private String reviewMark_ = "";//云端设备端有效位说明
    /**
     * A List of Integer matches InterConverter, which would store [3, 7] as "[3,7]".
     */
    private List<Integer> nbiCode;//可兼容设备
    /**
     * prodtCode is a list of strings here, while HouseDeviceBean and DeviceInfoMultiGetBean keep a
     * single prodtCode string, so copying between them means picking an element or building a
     * list.
     */
    private List<String> prodtCode;//可兼容设备
    private String productCodeConf = "";//产品设备配置文件的URL,APP解析该配置文件内容
    public ProductBean() {

    }

    /**
     * Parameters follow field order; the constructor stores the caller's list references as they
     * are, so later changes to a passed list show up in this bean.
     */
    public ProductBean(String productCode, String productName, String companyCode, String pic1Fileid, String pic2Fileid, String remark, int isReview, String reviewMark_, List<Integer> nbiCode, List<String> prodtCode, String productCodeConf) {
        this.productCode = productCode;
        this.productName = productName;
        this.companyCode = companyCode;
        this.pic1Fileid = pic1Fileid;
        this.pic2Fileid = pic2Fileid;
        this.remark = remark;
        this.isReview = isReview;
        this.reviewMark_ = reviewMark_;
        this.nbiCode = nbiCode;
        this.prodtCode = prodtCode;
        this.productCodeConf = productCodeConf;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getPic1Fileid() {
        return pic1Fileid;
    }

    public void setPic1Fileid(String pic1Fileid) {
        this.pic1Fileid = pic1Fileid;
    }

    public String getPic2Fileid() {
        return pic2Fileid;
    }

    public void setPic2Fileid(String pic2Fileid) {
        this.pic2Fileid = pic2Fileid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getIsReview() {
        return isReview;
    }

    public void setIsReview(int isReview) {
        this.isReview = isReview;
    }

    public String getReviewMark_() {
        return reviewMark_;
    }

    public void setReviewMark_(String reviewMark_) {
        this.reviewMark_ = reviewMark_;
    }

    /**
     * Returns the stored list itself, so edits made through it change this bean.
     */
    public List<Integer> getNbiCode() {
        return nbiCode;
    }

    public void setNbiCode(List<Integer> nbiCode) {
        this.nbiCode = nbiCode;
    }

    public List<String> getProdtCode() {
        return prodtCode;
    }

    public void setProdtCode(List<String> prodtCode) {
        this.prodtCode = prodtCode;
    }

    public String getProductCodeConf() {
        return productCodeConf;
    }

    public void setProductCodeConf(String productCodeConf) {
        this.productCodeConf = productCodeConf;
    }

    @Override
    public String toString() {
        return "ProductBean{" +
                "productCode='" + productCode + '\'' +
                ", productName='" + productName + '\'' +
                ", companyCode='" + companyCode + '\'' +
                ", pic1Fileid='" + pic1Fileid + '\'' +
                ", pic2Fileid='" + pic2Fileid + '\'' +
                ", remark='" + remark + '\'' +
                ", isReview=" + isReview +
                ", reviewMark_='" + reviewMark_ + '\'' +
                ", nbiCode=" + nbiCode +
                ", prodtCode=" + prodtCode +
                ", productCodeConf='" + productCodeConf + '\'' +
                '}';
    }
}
