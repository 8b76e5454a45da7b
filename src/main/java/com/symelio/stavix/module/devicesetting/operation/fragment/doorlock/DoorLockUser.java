/*
 * Holds one door lock user. The five-argument constructor splits the comma-separated key code into
 * a key type, start and end timestamps and an optional password. It then turns the HHmm part of
 * each timestamp into seconds since midnight. Equality and the hash use only userId, userType,
 * keyCode and enable, so the name, times and password never affect them. The end-date getters fall
 * back to the current date when the end time can't be parsed.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.doorlock;

import com.symelio.mkiot.utils.ObjUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 门锁用户实体类
 */
public class DoorLockUser implements Serializable {
    private static final long serialVersionUID = 3821680042250247571L;

    private int userId;

    private int userType;

    private String userName;

    private String keyCode;

    private int enable;

    //密码 如果有
    private String passWord;

    //类型
    private String keyType;

    //格式 yyyyMMddHHmmss
    private String startTime;

    //格式 yyyyMMddHHmmss
    private String endTime;

    //通过startTime 拿到输入的 "1700" 即 17点, * 60 * 60 再 + 分钟数 * 60 = startTimeSec;
    private int startTimeSec;
    /**
     * Computed from endTime in the same way as startTimeSec. Both default to 9 * 3600 (09:00) when
     * the time is missing or unreadable.
     */
    private int endTimeSec;

    private SimpleDateFormat mKeyFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    private SimpleDateFormat mShowDateFormat = new SimpleDateFormat("yyyy-MM-dd");


    /**
     * This constructor does not run processKeyCode. keyType, the times and the password stay null,
     * and both seconds fields stay 0.
     */
    public DoorLockUser() {
    }

    public DoorLockUser(int userId, int userType, String userName, String keyCode, int enable) {
        this.userId = userId;
        this.userType = userType;
        this.userName = userName;
        this.keyCode = keyCode;
        this.enable = enable;
        // This must run before processTimeSec, because it fills startTime and endTime. Without it
        // both seconds fields get the 9 * 3600 default. A null keyCode makes split throw
        // NullPointerException.
        processKeyCode();

        startTimeSec = processTimeSec(startTime);
        endTimeSec = processTimeSec(endTime);
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(String keyCode) {
        this.keyCode = keyCode;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public String getKeyType() {
        return keyType;
    }

    public void setKeyType(String keyType) {
        this.keyType = keyType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Returns "" instead of null. The date getters then parse an empty string, which fails and
     * falls back to today.
     */
    public String getEndTime() {
        if (endTime == null) return "";
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPassWord() {
        if (passWord == null) return "";
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public int getStartTimeSec() {
        return startTimeSec;
    }

    public void setStartTimeSec(int startTimeSec) {
        this.startTimeSec = startTimeSec;
    }

    public int getEndTimeSec() {
        return endTimeSec;
    }

    public void setEndTimeSec(int endTimeSec) {
        this.endTimeSec = endTimeSec;
    }

    /**
     * Parses endTime as yyyyMMddHHmmss and reformats it as yyyy-MM-dd. On a parse failure,
     * including an empty end time, it shows today's date instead.
     */
    public String getShowEndDate() {
        try {
            Date date = mKeyFormat.parse(getEndTime());
            return mShowDateFormat.format(date);
        } catch (ParseException e) {
        }
        return mShowDateFormat.format(new Date());
    }

    /**
     * Same parse as getShowEndDate, but returns the Date itself. Any parse failure yields the
     * current moment.
     */
    public Date getEndDate() {
        try {
            return mKeyFormat.parse(getEndTime());
        } catch (ParseException e) {
        }
        return new Date();
    }

    /**
     * Example: a 14-digit time ending in 173000 keeps "1730", giving hour 17 and minute 30. That
     * is 17 * 3600 + 30 * 60 = 63000. Strings too short to slice, or with non-digits there, throw
     * inside the try and return the 09:00 default.
     */
    private int processTimeSec(String time) {
        if (time == null) return 9 * 3600;
        try {
            // 取出 HHmm 部分
            time = time.substring(8, time.length() - 2);
            int hour = Integer.parseInt("" + time.substring(0, 2));
            // The minute is everything after the first two characters, which is two digits for the
            // standard 14-character format.
            int min = Integer.parseInt("" + time.substring(2));
            return hour * 60 * 60 + min * 60;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 9 * 3600;
    }

    /**
     * Fields are set only when split yields at least 4 parts. Index 0 is the type, 1 the start and
     * 2 the end. Index 5 is the password when there are 6 or more parts; indexes 3 and 4 are never
     * read. With fewer parts the fields stay null.
     */
    private void processKeyCode() {
        String[] codeArr = keyCode.split(",");
        if (ObjUtil.notEmpty(codeArr) && codeArr.length > 3) {
            keyType = codeArr[0];
            startTime = codeArr[1];
            endTime = codeArr[2];
            if (codeArr.length >= 6) {
                passWord = codeArr[5];
            }

            // A two-character type starting with "0" is read as hex and stored as a decimal
            // string. For example, "0A" becomes "10" and "03" becomes "3". A non-hex second
            // character throws NumberFormatException out of the constructor.
            if (keyType.startsWith("0") && keyType.length() == 2) {
                keyType = String.valueOf(Integer.parseInt(keyType, 16));
            }
        }

    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (obj instanceof DoorLockUser) {
            DoorLockUser other = (DoorLockUser) obj;
            if (userId == other.userId) {
                if (this.userType == other.userType &&
                        equalsStr(this.keyCode, other.keyCode) &&
                        this.enable == other.enable) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Two values that ObjUtil.isEmpty reports as empty count as equal. Otherwise the first must be
     * non-empty and equal to the second.
     */
    private boolean equalsStr(String str1, String str2) {
        if (ObjUtil.isEmpty(str1) && ObjUtil.isEmpty(str2)) {
            return true;
        }
        return !ObjUtil.isEmpty(str1) && str1.equals(str2);
    }

    @Override
    public int hashCode() {
        int result = userId;
        result = 31 * result + userType;
        // Empty key codes hash to 0, matching equalsStr, which treats any two empty key codes as
        // equal.
        result = 31 * result + (ObjUtil.isEmpty(keyCode) ? 0 : keyCode.hashCode());
        result = 31 * result + enable;
        return result;
    }

    @Override
    public String toString() {
        // Starts with a newline, so a printed list shows one user per line. The times and password
        // are left out.
        return "\nDoorLockUser{" +
                "userId=" + userId +
                ", userType=" + userType +
                ", userName='" + userName + '\'' +
                ", keyCode='" + keyCode + '\'' +
                ", enable=" + enable +
                '}';
    }
}
