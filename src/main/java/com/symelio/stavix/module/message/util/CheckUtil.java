/*
 * Turns a device's cloud-storage records into one status and flags plans that are near or past
 * expiry. checkCloudBean reads only the first config. It returns NOT_SUPPORT unless that config's
 * conf allows alarm or cloud, and otherwise folds every unexpired record into a CloudBean.
 * checkCloudNeedBuy tests that bean against a caller's millisecond time, while
 * checkCloudBeanExp3Day rescans the records on its own. Record expirations are epoch seconds and
 * are scaled by 1000 before any comparison with millisecond clocks.
 */
package com.symelio.stavix.module.message.util;

import com.symelio.stavix.module.home.bean.IPCCBean;
import com.symelio.stavix.module.ipcsettings.util.ConfigParseUtil;
import com.symelio.stavix.utils.AppUtil;

import dalvevia.usercsscfgget.DevCssCfg;
import dalvevia.usercsscfgget.DevRecCfg;

import java.util.List;

public class CheckUtil {

    /**
     * Both constants are milliseconds, whatever the names say: three days is 259,200,000 and one
     * day is 86,400,000, compared against System.currentTimeMillis.
     */
    public static final long THREE_DAYS_SEC = 3 * 24 * 60 * 60 * 1000L;
    public static final long ONE_DAYS_SEC = 24 * 60 * 60 * 1000L;

    public enum CLOUD_STATE {
        NOT_SUPPORT,
        NO_OPENING,
        //云录像
        NORMAL,
        //云报警
        ALARM
    }

    /**
     * Result of checkCloudBean: expiration keeps the record's seconds value and lifeDay its day
     * count, and both stay 0 when no unexpired record sets them.
     */
    public static class CloudBean {
        CLOUD_STATE state;
        int type;
        long expiration;
        int lifeDay;

        public CLOUD_STATE getState() {
            return state;
        }

        public void setState(CLOUD_STATE state) {
            this.state = state;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getExpiration() {
            return expiration;
        }

        public void setExpiration(long expiration) {
            this.expiration = expiration;
        }

        public int getLifeDay() {
            return lifeDay;
        }

        public void setLifeDay(int lifeDay) {
            this.lifeDay = lifeDay;
        }

        @Override
        public String toString() {
            return "CloudBean{" +
                    "state=" + state +
                    ", type=" + type +
                    ", expiration=" + expiration +
                    ", lifeDay=" + lifeDay +
                    '}';
        }
    }

    public static CloudBean checkCloudBean(List<DevCssCfg> devCssCfgs) {

        CloudBean cloudBean = new CloudBean();

        // Only the first config is used, and an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        IPCCBean.ConfBean confBean = ConfigParseUtil.parsDeviceConfList(devCssCfgs.get(0).getConf())[0].getConf();
        if (!AppUtil.isSupportAlarm(confBean) && !AppUtil.isSupportYun(confBean)) {
            cloudBean.setState(CLOUD_STATE.NOT_SUPPORT);
            cloudBean.setType(1);
            return cloudBean;
        }

        CLOUD_STATE state = CLOUD_STATE.NO_OPENING;
        int type = 1;
        long executor = 0;
        int lifeDay = 0;

        List<DevRecCfg> list = devCssCfgs.get(0).getRcfgsList();
        long currentTime = System.currentTimeMillis();
        for (DevRecCfg devRecCfg : list) {
            // Remaining time adds lifeDay days to the expiration: an expiration one day ago with
            // lifeDay 2 leaves about +1 day, so the record still counts.
            long time = devRecCfg.getLifeDay() * ONE_DAYS_SEC + devRecCfg.getExpiration() * 1000L - currentTime;
            //已经过期：忽略云录像和云报警
            if (!(time > 0)) {
                continue;
            }

            int curType = devRecCfg.getRecTyp();
            // Type 1 outranks type 2 whatever the list order: it always sets NORMAL, while type 2
            // sets ALARM only while nothing has been found yet.
            if (curType == 1) {
                state = CLOUD_STATE.NORMAL;
                executor = devRecCfg.getExpiration();
                lifeDay = devRecCfg.getLifeDay();
            } else if (state == CLOUD_STATE.NO_OPENING && curType == 2) {
                state = CLOUD_STATE.ALARM;
                executor = devRecCfg.getExpiration();
                lifeDay = devRecCfg.getLifeDay();
            }

            // A type 6 record sets type to 6 and overwrites expiration and lifeDay; when several
            // records qualify, the last matching one processed supplies those two values.
            if (curType == 6) {
                type = curType;
                executor = devRecCfg.getExpiration();
                lifeDay = devRecCfg.getLifeDay();
            }
        }

        cloudBean.setState(state);
        cloudBean.setType(type);
        cloudBean.setExpiration(executor);
        cloudBean.setLifeDay(lifeDay);
        return cloudBean;
    }

    /**
     * True once curTime passes expiration*1000, with lifeDay not added here; a null bean counts as
     * not needing purchase.
     */
    public static boolean checkCloudNeedBuy(CloudBean cloudBean, long curTime) {
        if (cloudBean == null) {
            return false;
        }

        //当前时间已经超过有效期
        return curTime > cloudBean.getExpiration() * 1000L;
    }

    public static boolean checkCloudBeanExp3Day(List<DevCssCfg> devCssCfgs) {
        IPCCBean.ConfBean confBean = ConfigParseUtil.parsDeviceConfList(devCssCfgs.get(0).getConf())[0].getConf();
        if (!AppUtil.isSupportAlarm(confBean) && !AppUtil.isSupportYun(confBean)) {
            return false;
        }

        List<DevRecCfg> list = devCssCfgs.get(0).getRcfgsList();
        long currentTime = System.currentTimeMillis();
        for (DevRecCfg devRecCfg : list) {
            long time = devRecCfg.getExpiration() * 1000L - currentTime;
            // Uses the bare expiration without lifeDay: a type 1 or 6 record expiring in 2 days
            // gives 172,800,000 ms, inside (0, 259,200,000), so the result is true; records
            // already expired give false.
            if (time < THREE_DAYS_SEC && time > 0) {
                int curType = devRecCfg.getRecTyp();
                if (curType == 1 ||
                        curType == 6) {
                    return true;
                }
            }
        }

        return false;
    }
}
