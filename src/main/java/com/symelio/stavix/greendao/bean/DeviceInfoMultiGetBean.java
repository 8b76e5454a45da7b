/*
 * Plain data holder for one device record: a user id, a device id and name, a sequence number, an
 * online value and two separately kept code strings, prodtCode and productCode. It is filled
 * either through the all-fields constructor or through the empty constructor plus setters, and
 * toString prints every field for logs.
 */
package com.symelio.stavix.greendao.bean;

public class DeviceInfoMultiGetBean {
    private int uid;
    private String deviceId;
    private String deviceName;
    /**
     * seqNum is an int here, while HouseDeviceBean keeps seqNum as a long, so moving a value from
     * there needs a cast that keeps only the low 32 bits.
     */
    private int seqNum;
    private int online;
    private String prodtCode;
    private String productCode;
    /**
     * Parameters follow field order, with prodtCode before productCode; both are strings, so
     * swapped arguments compile without complaint.
     */
    public DeviceInfoMultiGetBean(int uid, String deviceId, String deviceName, int seqNum, int online, String prodtCode, String productCode) {
        this.uid = uid;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.seqNum = seqNum;
        this.online = online;
        this.prodtCode = prodtCode;
        this.productCode = productCode;
    }

    /**
     * Leaves every String null and every int 0.
     */
    public DeviceInfoMultiGetBean() {
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getSeqNum() {
        return seqNum;
    }

    public void setSeqNum(int seqNum) {
        this.seqNum = seqNum;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getProdtCode() {
        return prodtCode;
    }

    public void setProdtCode(String prodtCode) {
        this.prodtCode = prodtCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    @Override
    public String toString() {
        return "DeviceInfoMultiGetBean{" +
                "uid=" + uid +
                ", deviceId='" + deviceId + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", seqNum=" + seqNum +
                ", online=" + online +
                ", prodtCode='" + prodtCode + '\'' +
                ", productCode='" + productCode + '\'' +
                '}';
    }
}
