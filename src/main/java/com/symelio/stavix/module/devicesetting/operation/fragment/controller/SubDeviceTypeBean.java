/*
 * Holds one row of the sub-device list, either a category header or a product entry. The type
 * field defaults to TYPE_TITLE_3 and is what getItemType reports, so the adapter draws a header
 * unless setType(TYPE_DEVICE) was called. Header rows show deviceCategoryDesc, device rows show
 * prodtCode and prodtName, and the presenter sends prodtCode when it asks for add parameters.
 * Because the class is Serializable, the runtime value of every field, including the list assigned
 * to nbiCode, must be serializable too.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.controller;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class SubDeviceTypeBean implements Serializable, MultiItemEntity {

    /**
     * A newly built bean is a header until its type is changed.
     */
    private int type = SubDeviceTypeBean.TYPE_TITLE_3;
    private int position = 0;
    private int typeCount = 0;
    private String deviceCategory;
    private String deviceCategoryDesc;
    private String prodtCode;
    private String prodtName;
    private String productModel;
    /**
     * Held by reference: setNbiCode and getNbiCode share the caller's list and do not copy it.
     */
    private List<Integer> nbiCode;
    private String pic1Fileid;
    private String pic2Fileid;
    private String config;
    private String resetDesc;
    private String productCode;


    /**
     * Only these two values have layouts registered in SubDeviceTypeAdapter.
     */
    public static final int TYPE_DEVICE = 1;
    public static final int TYPE_TITLE_3 = 3;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getDeviceCategory() {
        return deviceCategory;
    }

    public void setDeviceCategory(String deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public String getDeviceCategoryDesc() {
        return deviceCategoryDesc;
    }

    public void setDeviceCategoryDesc(String deviceCategoryDesc) {
        this.deviceCategoryDesc = deviceCategoryDesc;
    }

    public String getProdtCode() {
        return prodtCode;
    }

    public void setProdtCode(String prodtCode) {
        this.prodtCode = prodtCode;
    }

    public String getProdtName() {
        return prodtName;
    }

    public void setProdtName(String prodtName) {
        this.prodtName = prodtName;
    }

    public String getProductModel() {
        return productModel;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public List<Integer> getNbiCode() {
        return nbiCode;
    }

    public void setNbiCode(List<Integer> nbiCode) {
        this.nbiCode = nbiCode;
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

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public String getResetDesc() {
        return resetDesc;
    }

    public void setResetDesc(String resetDesc) {
        this.resetDesc = resetDesc;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }


    public int getTypeCount() {
        return typeCount;
    }

    public void setTypeCount(int typeCount) {
        this.typeCount = typeCount;
    }

    /**
     * Reports the same field as getType, so changing the type of a bean already in the adapter
     * changes which layout and convert branch it gets when it is next bound.
     */
    @Override
    public int getItemType() {
        return type;
    }

    /**
     * String fields are quoted and null fields print as null, for example prodtName='null', and
     * the list is printed with its own toString.
     */
    @Override
    public String toString() {
        return "SubDeviceTypeBean{" +
                "type=" + type +
                ", position=" + position +
                ", typeCount=" + typeCount +
                ", deviceCategory='" + deviceCategory + '\'' +
                ", deviceCategoryDesc='" + deviceCategoryDesc + '\'' +
                ", prodtCode='" + prodtCode + '\'' +
                ", prodtName='" + prodtName + '\'' +
                ", productModel='" + productModel + '\'' +
                ", nbiCode=" + nbiCode +
                ", pic1Fileid='" + pic1Fileid + '\'' +
                ", pic2Fileid='" + pic2Fileid + '\'' +
                ", config='" + config + '\'' +
                ", resetDesc='" + resetDesc + '\'' +
                ", productCode='" + productCode + '\'' +
                '}';
    }
}
