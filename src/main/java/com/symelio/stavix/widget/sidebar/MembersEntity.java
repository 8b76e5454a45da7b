/*
 * Holds one member or region entry: an id, username, numeric area code, zone offset, names in
 * several languages, a nickname, pinyin and sort letters. It joins the sidebar index by
 * implementing Indexable, and getIndex returns sortLetters. So the index shown is whatever a
 * caller last passed to setSortLetters, and it is null until then. The other accessors read and
 * write their fields directly, with no checks or conversions. toString prints every field, for
 * logging.
 */
package com.symelio.stavix.widget.sidebar;

public class MembersEntity implements Indexable {
    private String id;
    private String username;
    /**
     * A primitive int, so an entry whose area code was never set reports 0 rather than null.
     */
    private int areaCode;
    private String zoneOffset;
    private String cnName;
    private String enName;
    private String itName;
    private String ptName;
    private String rsName;
    private String nlName;
    private String deName;
    private String frName;
    private String niceName;
    /**
     * Kept alongside sortLetters but never read by getIndex, so changing it alone does not move
     * the entry in the index.
     */
    private String pinyin;          //姓名的拼音
    private String sortLetters;  //显示数据拼音的首字母



    public String getNiceName() {
        return niceName;
    }

    public void setNiceName(String niceName) {
        this.niceName = niceName;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }


    public int getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(int areaCode) {
        this.areaCode = areaCode;
    }

    public String getZoneOffset() {
        return zoneOffset;
    }

    public void setZoneOffset(String zoneOffset) {
        this.zoneOffset = zoneOffset;
    }

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getItName() {
        return itName;
    }

    public void setItName(String itName) {
        this.itName = itName;
    }

    public String getPtName() {
        return ptName;
    }

    public void setPtName(String ptName) {
        this.ptName = ptName;
    }

    public String getRsName() {
        return rsName;
    }

    public void setRsName(String rsName) {
        this.rsName = rsName;
    }

    public String getNlName() {
        return nlName;
    }

    public void setNlName(String nlName) {
        this.nlName = nlName;
    }

    public String getDeName() {
        return deName;
    }

    public void setDeName(String deName) {
        this.deName = deName;
    }

    public String getFrName() {
        return frName;
    }

    public void setFrName(String frName) {
        this.frName = frName;
    }

    /**
     * Returns sortLetters with no fallback to pinyin or any name. An entry whose sort letters were
     * never set therefore gives a null index, which any IndexAdapter consumer has to handle.
     */
    @Override
    public String getIndex() {
        return sortLetters;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }


    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * Null string fields appear as the word null inside the quotes, for example id='null', because
     * Java string concatenation turns a null reference into that text.
     */
    @Override
    public String toString() {
        return "MembersEntity{" +
                "id='" + id + '\'' +
                ", username='" + username + '\'' +
                ", areaCode=" + areaCode +
                ", zoneOffset='" + zoneOffset + '\'' +
                ", cnName='" + cnName + '\'' +
                ", enName='" + enName + '\'' +
                ", itName='" + itName + '\'' +
                ", ptName='" + ptName + '\'' +
                ", rsName='" + rsName + '\'' +
                ", nlName='" + nlName + '\'' +
                ", deName='" + deName + '\'' +
                ", frName='" + frName + '\'' +
                ", niceName='" + niceName + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", sortLetters='" + sortLetters + '\'' +
                '}';
    }
}
